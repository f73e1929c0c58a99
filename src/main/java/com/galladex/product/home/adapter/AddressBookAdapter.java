/*
 * Binds each PhoneDto in phoneDtoList to an inflated row and hands row taps on through
 * RowClickAdapter.clickable. The list is read at every bind and count, so a caller that replaces
 * phoneDtoList must then notify the adapter. The letter headers come out right only when contacts
 * with the same index sit next to each other.
 */
package com.galladex.product.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.viewutils.PhoneDto;

import java.util.List;

/**
 * Rows of the contact list: name and number, with the letter above the first contact of each
 * letter. The screen swaps phoneDtoList for its search results.
 */
public class AddressBookAdapter extends RowClickAdapter<AddressBookAdapter.Holder> {
    private final Context context;
    /**
     * Public so the screen can swap it; it must not be null, since getItemCount reads its size
     * directly.
     */
    public List<PhoneDto> phoneDtoList;

    public AddressBookAdapter(Context context, List<PhoneDto> phoneDtoList) {
        this.context = context;
        this.phoneDtoList = phoneDtoList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_address_book, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        PhoneDto phone = phoneDtoList.get(position);
        // A header shows when the row is the first one or its index differs from the row above.
        // For indexes A, A, B, rows 0 and 2 show a letter and row 1 does not.
        boolean first = position == 0 || !phoneDtoList.get(position - 1).getIndex().equals(phone.getIndex());
        // Visibility is set in both cases because a recycled holder keeps the state of the row it
        // last showed.
        holder.text_index.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.text_index.setText(phone.getIndex());
        holder.text_name.setText(phone.getName());
        holder.text_phone.setText(phone.getPhoneNum());
        clickable(holder);
    }

    @Override
    public int getItemCount() {
        return phoneDtoList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text_index;
        final TextView text_name;
        final TextView text_phone;

        Holder(View view) {
            super(view);
            text_index = view.findViewById(R.id.text_index);
            text_name = view.findViewById(R.id.text_name);
            text_phone = view.findViewById(R.id.text_phone);
        }
    }
}
