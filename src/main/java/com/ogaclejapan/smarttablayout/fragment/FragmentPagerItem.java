package com.ogaclejapan.smarttablayout.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ogaclejapan.smarttablayout.utils.PagerItem;

/**
 * A simple container for representing pager item of {@link android.support.v4.view.ViewPager}.
 */
public class FragmentPagerItem extends PagerItem {

    private final String className;
    private final Bundle arguments;

    protected FragmentPagerItem(
            CharSequence title,
            float widthFactor,
            String className,
            Bundle arguments) {
        super(title, widthFactor);
        this.className = className;
        this.arguments = arguments;
    }

    /**
     * Create a new {@link FragmentPagerItem}.
     *
     * @param title the title of this tab.
     * @param klass the target fragment class.
     * @return the new {@link Fragment} container.
     */
    public static FragmentPagerItem of(
            CharSequence title,
            Class<? extends Fragment> klass) {
        // A width factor of 1.0f gives the tab a full ViewPager width.
        return of(title, 1.0f, klass);
    }


    /**
     * Create a new {@link FragmentPagerItem}.
     *
     * @param title       the title of this tab.
     * @param widthFactor a fraction of this tab width as a fraction of the
     *                    {@link ViewPager} width.
     * @param klass       the target fragment class.
     * @return the new {@link Fragment} container.
     */
    public static FragmentPagerItem of(
            CharSequence title,
            float widthFactor,
            Class<? extends Fragment> klass) {
        // Passes a fresh empty Bundle, so items built through this overload never have null
        // arguments.
        return of(title, widthFactor, klass, new Bundle());
    }

    /**
     * Create a new {@link FragmentPagerItem}.
     *
     * @param title       the title of this tab.
     * @param widthFactor a fraction of this tab width as a fraction of the
     *                    {@link ViewPager} width.
     * @param klass       the target fragment class.
     * @param args        optional arguments for assigned to the target fragment.
     * @return the new {@link android.support.v4.app.Fragment} container.
     */
    public static FragmentPagerItem of(
            CharSequence title,
            float widthFactor,
            Class<? extends Fragment> klass,
            Bundle args) {
        // Only the class name is kept. The fragment is built later by reflection, so the class
        // needs a public no-argument constructor. A null args makes createFragment throw
        // NullPointerException.
        return new FragmentPagerItem(
                title,
                widthFactor,
                klass.getName(),
                args);
    }

    static void putPosition(Bundle arguments, int position) {
        // Writes the position into the item's own arguments Bundle. The same Bundle is reused for
        // every fragment this item creates, so it always holds the last position passed in.
        arguments.putInt("FragmentPagerItem:Position", position);
    }

    /**
     * Creates a fragment.
     *
     * @param context the context.
     * @param position the item's position in a {@link ViewPager}
     * @return the new fragment.
     */
    public Fragment createFragment(
            Context context,
            int position) {
        // The position must be written before instantiate, which attaches this Bundle to the new
        // fragment as its arguments.
        putPosition(arguments, position);
        return Fragment.instantiate(
                context,
                className,
                arguments);
    }

}
