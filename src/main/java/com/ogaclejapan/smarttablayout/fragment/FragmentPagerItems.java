package com.ogaclejapan.smarttablayout.fragment;

import android.content.Context;

import com.ogaclejapan.smarttablayout.utils.PagerItems;

/**
 * A container for storage of {@link FragmentPagerItem}.
 */
public class FragmentPagerItems extends PagerItems<FragmentPagerItem> {

    /**
     * Creates a new empty {@link FragmentPagerItems}
     * @param context the context.
     */
    public FragmentPagerItems(Context context) {
        // Adds nothing to PagerItems beyond fixing the item type to FragmentPagerItem.
        super(context);
    }

}
