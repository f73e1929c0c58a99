/*
 * Supplies a ViewPager with fragments and tab titles, taken from a list and an array that share
 * the same position index.
 */
package com.galladex.product.home.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class TabViewPagerAdapter : FragmentStatePagerAdapter {

    var mFragments: List<out Fragment>? = null
    var mTitles: Array<String>? = null
    var fragmentManager: FragmentManager


    /**
     * A null FragmentManager throws NullPointerException at once. A null fragment list or title
     * array is accepted here, but throws when the pager asks for the count, an item or a title.
     */
    constructor(mFragments: List<out Fragment>?, mTitles: Array<String>?, fm: FragmentManager?):super(fm) {
        this.mFragments = mFragments
        this.mTitles = mTitles
        this.fragmentManager = fm ?: throw NullPointerException()
    }

    override fun getItem(position: Int): Fragment {
        return mFragments?.get(position) ?:throw  NullPointerException()
    }

    override fun getCount(): Int {
        return mFragments?.size ?: throw NullPointerException()
    }
    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles?.get(position) ?: throw NullPointerException()
    }


}
