/*
 * Abstract list adapter that turns each model into a row view by reflection. init() looks up a
 * public static build(Context) and a bind(model) or bind(model, adapter) method on the item view
 * class that subclasses name. getView calls build only when no recycled view is given, then bind,
 * then plays an animation for rows moving forward. Subclasses must set context before init() runs,
 * and the list may be null or empty.
 */
package eg.org.aba.adapters.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import eg.org.aba.R;
import eg.org.aba.commons.utils.Logger;

import java.lang.reflect.Method;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected static final String BUILD_METHOD_NAME = "build";
	protected static final String BIND_METHOD_NAME = "bind";
	private List<T> listOfItems;
	protected Context context;
	protected Method build;
	protected Method bind;
	protected int lastPosition = -1;

	protected void init() {
		try {
			if (getItemViewClass() != null && getModelClass() != null) {
				// getMethod finds only public methods with exactly these parameter types, and
				// build is later invoked with a null target, so it must be static.
				build = getItemViewClass().getMethod(BUILD_METHOD_NAME, Context.class);
				if (!isAdapterNeeded()) bind = getItemViewClass().getMethod(BIND_METHOD_NAME, getModelClass());
				else bind = getItemViewClass().getMethod(BIND_METHOD_NAME, getModelClass(), getAdapterClass());
			}
		} catch (Exception e) {
			// If lookup fails, build and bind stay null and the error is only logged.
			Logger.error("BaseListAdapter=>init", e);
		}
	}

	/**
	 * Override this method to return true if the adapter should be bound along with the view;
	 * the item view class must then have a bind method that accepts two params.
	 */
	protected boolean isAdapterNeeded() {
		return false;
	}

	@Override
	public int getCount() {
		// A null or empty list both report zero rows, so the list may be unset before the first
		// display.
		if (listOfItems != null && !listOfItems.isEmpty()) {
			return listOfItems.size();
		}
		return 0;
	}

	@Override
	public T getItem(int position) {
		if (listOfItems != null && !listOfItems.isEmpty()) {
			return listOfItems.get(position);
		}
		return null;
	}

	public List<T> getListOfItems() {
		return listOfItems;
	}

	public void setListOfItems(List<T> listOfItems) {
		this.listOfItems = listOfItems;
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			if (convertView == null) {
				convertView = (View) build.invoke(null, context);
			}
			// Recycled views are rebound with the new item each time, so bind must overwrite all
			// state from the previous row.
			if (!isAdapterNeeded()) bind.invoke(convertView, getItem(position));
			else bind.invoke(convertView, getItem(position), this);
			int animationId = getAnimationId();
			if (animationId != 0) {
				// Only rows beyond the furthest shown position animate: after rows 0 to 5
				// lastPosition is 5; scrolling back to 3 plays nothing and sets it to 3, so row 4
				// then animates again.
				if (position > lastPosition) {
					Animation animation = AnimationUtils.loadAnimation(context, animationId);
					convertView.startAnimation(animation);
				}
				lastPosition = position;
			}
			return convertView;
		} catch (Exception e) {
			Logger.error("BaseListAdapter=>getView", e);
		}
		return null;
	}

	/**
	 * This method should be overridden if isAdapterNeeded returns true; it gives the
	 * type of the second param of the item view class's bind method.
	 */
	protected Class<?> getAdapterClass() {
		return BaseListAdapter.class;
	}

	protected abstract Class<?> getItemViewClass();

	protected abstract Class<T> getModelClass();

	public int getLastPosition() {
		return lastPosition;
	}

	/**
	 * Setting -1 makes every row animate again from the top.
	 */
	public void setLastPosition(int lastPosition) {
		this.lastPosition = lastPosition;
	}

	protected int getAnimationId() {
		return R.anim.scale_up;
	}

}
