package com.galladex.product.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.product.R;

/**
 * The service times of an expert's card, one cell each.
 */
public class ButlerGridAdapter extends BaseAdapter {
    private final Context context;
    private final String[] times;

    public ButlerGridAdapter(Context context, String[] times) {
        this.context = context;
        this.times = times;
    }

    @Override
    public int getCount() {
        return times.length;
    }

    @Override
    public Object getItem(int position) {
        return times[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setText(times[position]);
        cell.setTextColor(context.getResources().getColor(R.color.color_ff6826));
        return cell;
    }
}
