package com.galladex.product.home.adapter;

import android.app.Activity;
import android.content.Context;

/**
 * An interpreter's three-party service records, shown as the other records are.
 */
public class SignChatRecordAdapter extends ChatRecordAdapter {
    public SignChatRecordAdapter(Context context, Activity activity) {
        super(context, activity);
    }
}
