/*
 * Contract a screen implements to feed a generic list: adapter, data-loading call, parent
 * activity, and no-result icon and text.
 */
package eg.org.aba.models;

import android.app.Activity;

import eg.org.aba.adapters.common.BaseListAdapter;

import java.util.List;

public interface Listable<T> {

    void adjustListingConfig();

    BaseListAdapter<T> getAdapter();

    List<T> initListService();

    Activity getViewParent();

    String getNoResultIcon();

    String getNoResultText();
}
