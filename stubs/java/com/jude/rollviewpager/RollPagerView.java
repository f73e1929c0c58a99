/*
 * Replacement for RollViewPager (not served): the members this app calls. A pager of banners that
 * turns to the next page every play delay, with an optional row of dots for the current page; a tap
 * on a page tells the listener its position.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ColorPointHintView hintView;
    private OnItemClickListener listener;
    private int delay = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delay);
            }
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) hintView.setCurrent(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /** The time a page takes to slide in; pages here turn at once. */
    public void setAnimationDurtion(int duration) {
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        play();
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        pager.setAdapter(adapter);
        if (hintView != null) hintView.setCount(adapter.getCount());
        play();
    }

    public void setHintView(ColorPointHintView hint) {
        if (hintView != null) removeView(hintView);
        hintView = hint;
        if (hint != null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            hint.setGravity(Gravity.CENTER);
            addView(hint, params);
            hint.setCount(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
            hint.setCurrent(pager.getCurrentItem());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** A tap on the page at this position. */
    public void pageClicked(int position) {
        if (listener != null) listener.onItemClick(position);
    }

    private void play() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
