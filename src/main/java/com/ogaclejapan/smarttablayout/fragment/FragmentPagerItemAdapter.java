package com.ogaclejapan.smarttablayout.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A convenience class to create fragment item of {@link android.support.v4.view.ViewPager}.
 */
public class FragmentPagerItemAdapter extends FragmentStatePagerAdapter {

    private final FragmentPagerItems items;
    /**
     * Holds weak references so the cache never keeps a fragment alive after the pager releases it.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    /**
     * Constructor
     *
     * @param fm    the {@link FragmentManager} that will interact with this adapter.
     * @param items the pager items.
     */
    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems items) {
        super(fm);
        this.items = items;
        this.fragmentCache = new SparseArrayCompat<>(items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment each call and stamps its position into the item's shared
        // arguments.
        return getPagerItem(position).createFragment(items.getContext(), position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object element = super.instantiateItem(container, position);
        // Only Fragment results are cached; any other object is returned without being tracked.
        if (element instanceof Fragment) {
            fragmentCache.put(position, new WeakReference<>((Fragment) element));
        }
        return element;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    /**
     * Return the proportion of the adapter's hosted {@link ViewPager}'s width
     * that this pager should consume at the given position.
     *
     * @param position the position in this adapter.
     * @return the proportion of ViewPager width to consume at this position.
     */
    @Override
    public float getPageWidth(int position) {
        return getPagerItem(position).getWidth();
    }

    /**
     * @param position the position of the {@link Fragment} to return
     * @return the {@link Fragment} associated with a specified position.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentCache.get(position);
        // Null when nothing is cached for the position or the fragment has already been garbage
        // collected.
        return ref != null ? ref.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return items.get(position);
    }

}
