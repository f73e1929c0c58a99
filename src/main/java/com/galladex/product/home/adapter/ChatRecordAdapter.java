package com.galladex.product.home.adapter;

import android.app.Activity;
import android.content.Context;

import com.galladex.product.home.bean.ChatRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An interpreter's service records: each person served with the times, shown as the org's records
 * are; "更多记录" shows a record's other times or hides them again.
 */
public class ChatRecordAdapter extends OrganizationMainAdapter {
    public List<ChatRecordBean> chatRecordBeanList;

    public ChatRecordAdapter(Context context, Activity activity) {
        super(null);
        setOnItemChildClickListener((adapter, view, position) -> {
            ChatRecordBean record = chatRecordBeanList.get(position);
            record.setSeeMore(!record.isSeeMore());
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        mData = chatRecordBeanList == null ? new ArrayList<ChatRecordBean>() : chatRecordBeanList;
        return super.getItemCount();
    }
}
