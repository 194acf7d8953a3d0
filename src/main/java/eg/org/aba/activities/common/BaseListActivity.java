/*
 * Base for list screens that binds itself as the Listable source of a BaseListView and can show a
 * filter spinner above the list. In initView the spinner is filled from the subclass's
 * loadSpinnerData, or its container is hidden, and only then is the list view bound. Choosing a
 * spinner item stores a normalized id in selectedItemId and asks the list view to reload.
 * Subclasses turn on the spinner and the extra refresh action by overriding
 * isMaterialSpinnerEnabled and isMobileAdEnabled, both false here. The view fields must be
 * assigned before initView runs; otherwise the exception is caught and only logged.
 */
package eg.org.aba.activities.common;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;

import com.jaredrummler.materialspinner.MaterialSpinner;

import eg.org.aba.R;
import eg.org.aba.commons.ActivityTransitionAnimation;
import eg.org.aba.commons.MyApplication;
import eg.org.aba.commons.ui.view.BaseListView;
import eg.org.aba.commons.ui.view.MyProgressDialog;
import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;
import eg.org.aba.commons.utils.StringUtil;
import eg.org.aba.models.Listable;
import eg.org.aba.models.SpinnerSelectable;

import java.util.List;

/**
 * This class represents the base class for the list activities in the system.
 */

public abstract class BaseListActivity<T> extends BaseActivity implements Listable<T> {

	protected boolean isOpennedFromHome;

	protected BaseListView baseListView ;

	protected MaterialSpinner spinnerFilter ;

	protected CardView spinnerContainerCardView  ;

	/**
	 * Starts as null; an empty string means no filter is selected, and subclasses read it through
	 * getSelectedItemId.
	 */
	private String selectedItemId ;
	
	@Override
	protected void initView() {
		try{
			if (isMobileAdEnabled()){
				// Registers an extra refresh action with the list view that repeats the spinner
				// setup, so the filters are refilled or hidden again on each refresh.
				baseListView.setMoreActionsOnRefresh(()->{
					if (isMaterialSpinnerEnabled()){
						loadHeaderSearchFilters();
					}else{
						spinnerContainerCardView.setVisibility(View.GONE);
					}
					return null ;
				});
			}
			if (isMaterialSpinnerEnabled()){
				loadHeaderSearchFilters();
			}else{
				spinnerContainerCardView.setVisibility(View.GONE);
			}
			// Binding comes after the spinner setup, so the filter state is ready before the list
			// asks for items.
			baseListView.bind(this);
		} catch (Exception e) {
			Logger.error(getClass() .getName() + "=>initView", e);
		}
	}

	@Override
	public void onResume(){
		super.onResume() ;
	}

	protected void loadHeaderSearchFilters() {
		try{
			fillSpinner(loadSpinnerData());
		}catch( Exception e ){
			Logger.error( e );
		}
	}

	protected void fillSpinner(List<? extends SpinnerSelectable> list) {
		try{
			// An empty or null list, or a missing spinner, hides the whole container; a null
			// container throws here, and the exception is caught below.
			if (list==null || list.isEmpty() || spinnerFilter == null ){
				spinnerContainerCardView.setVisibility(View.GONE);
			}else{
				spinnerContainerCardView.setVisibility(View.VISIBLE);
				spinnerFilter.setItems(list);
				spinnerFilter.setOnItemSelectedListener((view, position, id, item) -> MyApplication.requireNetwork(() -> {
						boolean isChange = false ;
						String oldItemId= selectedItemId;
						// Empty ids, the id "0" and any id containing "All" all become "", meaning
						// no filter: for example "All Types" gives "" while "5" stays "5".
						selectedItemId= StringUtil.isNotEmpty(list.get(position).getSpinnerItem().getItemId()) &&  !list.get(position).getSpinnerItem().getItemId().equals("0") && !list.get(position).getSpinnerItem().getItemId().contains("All")
								? list.get(position).getSpinnerItem().getItemId() : "";
						//reload the list items from the backend when a filter was or is now selected
						if (StringUtil.isNotEmpty(oldItemId) || StringUtil.isNotEmpty(selectedItemId)) {
							isChange = true ;
						}

						if (isChange) {
							baseListView.loadListItems(false);
						}
						return null ;
					}));

			}
		}catch( Exception e ){
			Logger.error( e );
		}
	}

	public BaseListView getBaseListView() {
		return baseListView;
	}

	@Override
	public String getNoResultText() {
		return ResourcesUtil.loadStringByResId(R.string.text_no_result_to_show_pull_down_label);
	}

	@Override
	public Activity getViewParent() {
		return this;
	}
	
	public abstract List<? extends SpinnerSelectable> loadSpinnerData() ;

	protected void showProgress() {
		MyProgressDialog.show(this, true);
	}
	
	public String getSelectedItemId() {
		return selectedItemId;
	}

	@Override
	protected ActivityTransitionAnimation getTransitionAnimation() {
		// The slide animation is built once and cached; a screen opened from home uses the home
		// transition instead.
		if (!isOpennedFromHome) {
			if (transitionAnimation == null) {
				transitionAnimation = new ActivityTransitionAnimation(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right,  R.anim.slide_out_right);
			}
			return transitionAnimation;
		}
		return getHomeTransitionAnimation();
	}

	@Override
	public String getNoResultIcon() {
		return null;
	}

	public boolean isMaterialSpinnerEnabled(){
		return false ;
	}

	public boolean isMobileAdEnabled(){
		return false ;
	}
}
