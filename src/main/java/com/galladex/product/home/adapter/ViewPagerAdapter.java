/*
 * Hands a FragmentPagerAdapter the fragments held in a plain object list, casting each one in
 * getItem.
 */
package com.galladex.product.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a pager, one fragment each, in the list's order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Object> items;

    public ViewPagerAdapter(FragmentManager fm, List<Object> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Every element must be a Fragment; anything else throws ClassCastException when its page
        // is first created.
        return (Fragment) items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
