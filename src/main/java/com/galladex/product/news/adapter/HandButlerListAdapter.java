/*
 * Renders butler cards in a RecyclerView from a public list that callers replace, plus a public
 * type string that sets the call button's mode. Each bind fills the text fields and splits the
 * service-time string on '#' into a grid that takes no input. It then sets the call button from
 * type and status, and loads the avatar with Glide, prefixing relative paths. Taps on the card and
 * on the call button both go to one listener, which must be set before any row is tapped.
 */
package com.galladex.product.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galladex.product.R;
import com.galladex.product.constants.Contants;
import com.galladex.product.news.bean.ButlerBean;
import com.galladex.product.viewutils.CircleImageView;
import com.galladex.product.viewutils.GridViewInScrollView;

import java.util.ArrayList;
import java.util.List;

public class HandButlerListAdapter extends RecyclerView.Adapter<HandButlerListAdapter.ViewHolder> {
    /**
     * Public so callers can swap the whole list; they must notify the adapter themselves, because
     * nothing here does.
     */
    public List<ButlerBean> butlerBeanList=new ArrayList<>();
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    /**
     * Only "1" and "2" change the call button; any other value, null included, leaves it as the
     * layout or a reused holder left it.
     */
    public String type;

    public HandButlerListAdapter(Context context){
        this.mInflater=LayoutInflater.from(context);
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_handbutler_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItemCount returns 0 for a null or empty list, so this guard only matters if the list
        // is swapped without a notify.
        if (butlerBeanList!=null&&butlerBeanList.size()>0){
            ButlerBean butlerBean=butlerBeanList.get(position);
            if (butlerBean!=null){
                holder.text_profession.setText(butlerBean.getItems());
                holder.text_profession1.setText(butlerBean.getPosition());
                // The year gets the suffix 年 appended, so a value of 5 shows "5年".
                holder.text_service_year.setText(butlerBean.getTransYear()+"年");
                holder.text_name.setText(butlerBean.getName());
                // A null or empty experience shows the fixed text 暂无经历 instead.
                if (TextUtils.isEmpty(butlerBean.getExperience())){
                    holder.text_person_info.setText("暂无经历");
                }else {
                    holder.text_person_info.setText(butlerBean.getExperience());
                }

                String serTime=butlerBean.getSerTime();
                if (serTime!=null){
                    // For example, "09:00#14:00" splits into two cells. A string with no '#' gives
                    // one cell, an empty string gives one empty cell, and trailing empty pieces
                    // such as in "a#" are dropped.
                    String[] aTimes = serTime.split("#");
                    ButlerGridAdapter butlerGridAdapter = new ButlerGridAdapter(context, aTimes);
                    // The grid is disabled and not clickable, so it only displays the times and
                    // does not respond to presses.
                    holder.gridView.setClickable(false);
                    holder.gridView.setPressed(false);
                    holder.gridView.setEnabled(false);
                    holder.gridView.setAdapter(butlerGridAdapter);
                } else {
                    holder.gridView.setAdapter(null);  // a reused card shows no other butler's times
                }
                if ("1".equals(type)){
                    // In type "1" the button follows useStatus: "online" shows 空闲中 on the idle
                    // background, "busy" shows 忙碌中 on the busy background, and any other status
                    // hides it.
                    if ("online".equals(butlerBean.getUseStatus())){
                        holder.text_call.setVisibility(View.VISIBLE);
                        holder.text_call.setText("空闲中");
                        holder.text_call.setBackground(context.getResources().getDrawable(R.drawable.icon_butler_nobusy));
                    }else if ("busy".equals(butlerBean.getUseStatus())){
                        holder.text_call.setVisibility(View.VISIBLE);
                        holder.text_call.setText("忙碌中");
                        holder.text_call.setBackground(context.getResources().getDrawable(R.drawable.call_busy_background));
                    }else {
                        holder.text_call.setVisibility(View.GONE);
                    }

                    // This check runs after the useStatus branch and hides the button whenever
                    // roomStatus is not "ing". The button therefore shows only for an online or
                    // busy butler in an active room.
                    if ("ing".equals(butlerBean.getRoomStatus())){
                        holder.text_status.setText("正在进行");
                    }else {
                        holder.text_status.setText("未开启");
                        holder.text_call.setVisibility(View.GONE);
                    }
                }else if ("2".equals(type)){
                    // Type "2" always shows the button as 进入 on the idle background, whatever the
                    // statuses are.
                    holder.text_call.setText("进入");
                    holder.text_call.setBackground(context.getResources().getDrawable(R.drawable.icon_butler_nobusy));
                    holder.text_call.setVisibility(View.VISIBLE);
                }
                String avatar=butlerBean.getAvatar();

                // A path without "http" is treated as relative, so "a/b.png" becomes BASE_IMAGE +
                // "a/b.png". Full URLs, including https ones, pass through unchanged, and so does
                // a null avatar.
                if (avatar!=null&&!avatar.contains("http")){
                    avatar= Contants.BASE_IMAGE+avatar;
                }
                holder. image_head.setBorderColor(context.getResources().getColor(R.color.color_f0eff5));
                holder. image_head.setBorderWidth(2);
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.image_head_man);
                Glide.with(context).load(avatar).apply(requestOptions).into( holder. image_head);

            }

        }
        // Both handlers capture the position passed to this bind and are set even when the row's
        // data is null. The listener field is read when the click happens.
        holder.text_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onCallClick(holder.text_call,position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.itemView,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so callers may set butlerBeanList to null.
        if (butlerBeanList!=null&&butlerBeanList.size()>0){
           return butlerBeanList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image_head;//头像
        private TextView text_name;
        private TextView text_profession;
        private TextView text_profession1;
        private TextView text_call;
        private TextView text_status;
        private TextView text_person_info;
        private TextView text_service_year;
        private GridViewInScrollView gridView;
        public ViewHolder(View view){
            super(view);
             image_head= view.findViewById(R.id.image_head);
            text_name= view.findViewById(R.id.text_name);
            text_profession= view.findViewById(R.id.text_profession);
            text_profession1= view.findViewById(R.id.text_profession1);
            text_call=view.findViewById(R.id.text_call);
            text_status= view.findViewById(R.id.text_status);
            text_person_info=view.findViewById(R.id.text_person_info);
            text_service_year=view.findViewById(R.id.text_service_year);
            gridView= view.findViewById(R.id.grid_view);

        }
    }
    /**
     * Two callbacks: one for the whole card and one for the call button. Each gets the view and
     * the position captured at the latest bind.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onCallClick(View view, int position);
    }

    /**
     * Must be set before any row is tapped, since both click handlers call the stored listener
     * directly.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
