package com.galladex.product.news.adapter;

import android.content.Context;

import com.galladex.product.home.adapter.GridViewAdapter;

/**
 * The service times of an expert's card, one cell each.
 */
public class ButlerGridAdapter extends GridViewAdapter {
    public ButlerGridAdapter(Context context, String[] times) {
        super(context, times);
    }
}
