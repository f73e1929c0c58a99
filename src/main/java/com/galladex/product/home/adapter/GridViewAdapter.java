/*
 * Adapts a fixed string array to a grid. Each position shows its text in a TextView coloured
 * color_ff6826, and the position also serves as the item id.
 */
package com.galladex.product.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galladex.product.R;

/**
 * Short texts in a grid, one cell each: an expert's service times, an interpreter's translation
 * directions.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context context;
    private final String[] texts;

    public GridViewAdapter(Context context, String[] texts) {
        this.context = context;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return texts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; a new one is a bare TextView with default size and
        // padding. The cast holds because this method only ever creates TextViews.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setText(texts[position]);
        cell.setTextColor(context.getResources().getColor(R.color.color_ff6826));
        return cell;
    }
}
