/*
 * Replacement for RollViewPager (not served): told the position of a tapped page.
 */
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
