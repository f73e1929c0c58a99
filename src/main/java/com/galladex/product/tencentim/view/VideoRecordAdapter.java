/*
 * Binds a list of RecordWordBean records to chat-style rows in a RecyclerView, where each row
 * holds a left and a right TextView and only one of them shows the record's content. The side is
 * chosen per row in onBindViewHolder from the record's name and the current user's role from
 * BaseApplication, so one record can land on opposite sides for different viewers. The adapter
 * holds the list exactly as passed in, and getItemCount reports zero when that list is null.
 */
package com.galladex.product.tencentim.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.tencentim.bean.RecordWordBean;

import java.util.ArrayList;
import java.util.List;

public class VideoRecordAdapter extends RecyclerView.Adapter<VideoRecordAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this with its argument, which may be null, so the adapter and its
     * caller share one list object.
     */
    public List<RecordWordBean> recordWordBeansList = new ArrayList<>();
    private Context context;

    public VideoRecordAdapter(Context context , List<RecordWordBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.recordWordBeansList = list;//创建数据源
    }

    @Override
    public VideoRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_video_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VideoRecordAdapter.ViewHolder holder, int position) {
        // Each branch below hides one TextView and shows the other, which matters because recycled
        // holders keep the visibility left by their previous row.
        RecordWordBean recordWordBean = recordWordBeansList.get(position);
        if (recordWordBean != null) {
            String name = recordWordBean.getName();
            if (!TextUtils.isEmpty(name)) {
                if ("signLanguageConsultant".equals(BaseApplication.getInstance().getCurrentUser().getRole())) {//手语师视角：手语师的消息显示在右侧，其他显示在左侧
                    // For the consultant role only the "手翻" name goes right, and the other branch
                    // swaps this for every other role: a record named "手翻" shows on the right for
                    // a consultant and on the left for anyone else.
                    if (!name.equals("手翻")) {
                        holder.text_right.setVisibility(View.GONE);
                        holder.text_left.setVisibility(View.VISIBLE);
                        holder.text_left.setText(recordWordBean.getContent());
                    } else {
                        holder.text_left.setVisibility(View.GONE);
                        holder.text_right.setVisibility(View.VISIBLE);
                        holder.text_right.setText(recordWordBean.getContent());
                    }
                } else if (name.equals("手翻")) {
                    holder.text_right.setVisibility(View.GONE);
                    holder.text_left.setVisibility(View.VISIBLE);
                    holder.text_left.setText(recordWordBean.getContent());
                } else {
                    holder.text_left.setVisibility(View.GONE);
                    holder.text_right.setVisibility(View.VISIBLE);
                    holder.text_right.setText(recordWordBean.getContent());
                }
            } else {
                // A record with a null or empty name always falls on the left, whatever the role.
                holder.text_right.setVisibility(View.GONE);
                holder.text_left.setVisibility(View.VISIBLE);
                holder.text_left.setText(recordWordBean.getContent());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (recordWordBeansList == null) {
            return 0;
        } else {
            return recordWordBeansList.size();
        }
    }


    /**
     * 自定义的ViewHolder，减少findViewById调用次数
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text_right ;
        private TextView text_left ;

        public ViewHolder(View view) {
            super(view);
            text_right = view.findViewById(R.id.text_right);
            text_left = view.findViewById(R.id.text_left);
        }
    }


}
