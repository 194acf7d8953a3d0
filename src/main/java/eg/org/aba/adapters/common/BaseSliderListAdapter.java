/*
 * Pager adapter that builds one page per list item with a public static build(Context) and a
 * bind(model, CustomDialogFragment) looked up by reflection in init(). instantiateItem creates,
 * binds, tags and adds each page to the ViewPager, and destroyItem removes it. The page view
 * itself is returned as the page key, which isViewFromObject compares by identity. setListOfItems
 * must be called before the pager reads the count, since getCount does not check for null.
 */
package eg.org.aba.adapters.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import eg.org.aba.commons.utils.Logger;
import eg.org.aba.fragments.common.CustomDialogFragment;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Pages are built like BaseListAdapter rows; the page view's bind takes the model and the hosting
 * dialog, which the pager does not know, so it is given null.
 */
public abstract class BaseSliderListAdapter<T> extends PagerAdapter {

	private static final String BUILD_METHOD_NAME = "build";
	private static final String BIND_METHOD_NAME = "bind";
	private List<T> listOfItems;
	protected Context context;
	private Method build;
	private Method bind;

	protected void init() {
		try {
			if (getItemViewClass() != null && getModelClass() != null) {
				build = getItemViewClass().getMethod(BUILD_METHOD_NAME, Context.class);
				// The second parameter type must be exactly CustomDialogFragment, because
				// getMethod matches declared parameter types exactly.
				bind = getItemViewClass().getMethod(BIND_METHOD_NAME, getModelClass(), CustomDialogFragment.class);
			}
		} catch (Exception e) {
			Logger.error("BaseSliderListAdapter=>init",e);
		}
	}

	@Override
	public int getCount() {
		return listOfItems.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			Object view = build.invoke(null, context);
			// A new page view is built on every call with no reuse; after binding, it is tagged
			// with its Integer position and added to the container.
			bind.invoke(view, listOfItems.get(position), null);
			((View) view).setTag(Integer.valueOf(position));
			((ViewPager) container).addView((View) view);
			return view;
		} catch (Exception e) {
			Logger.error("BaseSliderListAdapter=>instantiateItem",e);
		}
		return null;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the view itself as the page key.
		return view == object;
	}

	public List<T> getListOfItems() {
		return listOfItems;
	}

	public void setListOfItems(List<T> listOfItems) {
		this.listOfItems = listOfItems;
	}

	protected abstract Class<?> getItemViewClass();

	protected abstract Class<T> getModelClass();

}
