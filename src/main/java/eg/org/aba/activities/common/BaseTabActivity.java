/*
 * Builds a tabbed screen from the enum constants returned by loadTabs, reading each constant's
 * title resource and fragment class through reflection. The pager adapter, the ViewPager and the
 * SmartTabLayout are wired together in initView. When action-bar titles are enabled, the tab
 * titles are also stored in pageTitles, and onPageSelected shows the matching one in the action
 * bar.
 */
package eg.org.aba.activities.common;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.fragment.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.fragment.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.fragment.FragmentPagerItems;

import eg.org.aba.commons.utils.Logger;
import eg.org.aba.commons.utils.ResourcesUtil;

import java.util.ArrayList;

public abstract class BaseTabActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	protected ViewPager baseViewPagerTab;

	protected SmartTabLayout baseTabView;

	protected FragmentPagerItemAdapter fragmentPagerItemAdapter;

	/**
	 * Filled only when isActionBarTitleEnabled is true, in tab order, so that onPageSelected can
	 * index it by page position.
	 */
	final ArrayList<String> pageTitles = new ArrayList<String>() ;


	public SmartTabLayout getBaseTabView() {
		return baseTabView;
	}
	
	public Fragment getSelectedFragment() {
		return fragmentPagerItemAdapter.getCachedFragment(baseViewPagerTab.getCurrentItem());
	}

	public ViewPager getBaseViewPagerTab() {
		return baseViewPagerTab;
	}

	public void setBaseViewPagerTab(ViewPager baseViewPagerTab) {
		this.baseViewPagerTab = baseViewPagerTab;
	}

	@Override
	protected void initView() {
		try {
			FragmentPagerItems tabNames = new FragmentPagerItems(this);
			Enum<?>[] tabs = loadTabs();
			for (Enum<?> tab : tabs) {
				// Each enum must declare public getTitleResId and getFragmentClass methods; if one
				// is missing, the reflective call throws and initView logs the error with the tabs
				// left unbuilt.
				int titleResId = (Integer)tab.getDeclaringClass().getMethod("getTitleResId").invoke(tab);
				Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>)tab.getDeclaringClass().getMethod("getFragmentClass").invoke(tab);
				tabNames.add(FragmentPagerItem.of(ResourcesUtil.loadStringByResId(titleResId), fragmentClass));
				if (isActionBarTitleEnabled()){
					titleResId = (Integer)tab.getDeclaringClass().getMethod("getTitleResId").invoke(tab);
					String title =ResourcesUtil.loadStringByResId(titleResId) ;
					pageTitles.add(title);
				}
			}
			fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), tabNames);
			baseViewPagerTab.setAdapter(fragmentPagerItemAdapter);
			// Keeping every page off screen keeps each tab's fragment alive, so getCachedFragment
			// in getSelectedFragment can find the current one.
			baseViewPagerTab.setOffscreenPageLimit(loadTabs().length);
			baseViewPagerTab .addOnPageChangeListener(this);
			// The default provider is null, which leaves the library's standard tab view in place.
			if (getCustomTabProvider() != null) {
				baseTabView.setCustomTabView(getCustomTabProvider());
			}
			baseTabView.setViewPager(baseViewPagerTab);
		} catch (Exception e) {
			Logger.error(getClass().getName() + "=>initView", e);
		}
	}

	@Override
	public void onPageSelected(int position){
		try{
			if (isActionBarTitleEnabled()) {
				getActivityActionBar().setTitle(pageTitles.get(position));
			}
		}catch(Exception e){
			Logger.error(getClass().getName()+ "=>onPageSelected", e);
		}

	}
	
	public abstract Enum<?>[] loadTabs();
	
	public SmartTabLayout.TabProvider getCustomTabProvider(){
		return null ;
	}
	
	
	public abstract boolean isActionBarTitleEnabled();

}
