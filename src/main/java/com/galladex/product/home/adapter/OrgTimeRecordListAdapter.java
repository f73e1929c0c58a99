/*
 * Binds one row per time record inside an organisation's record card, each row showing a date, a
 * clock time and a duration. The caller's list is kept by reference and read by both getItemCount
 * and onBindViewHolder, so the caller must notify this adapter after changing it. A record's start
 * time is split on a space into date and clock parts. When both start and end times exist, their
 * timestamp difference is shown as seconds or rounded-up minutes; otherwise the order time fills
 * the date and clock labels and the duration label is left as it was.
 */
package com.galladex.product.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.home.bean.OrgRecordTimeBean;
import com.galladex.product.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构用户点击“更多”  时间记录界面的二级Adapter
 * */

public class OrgTimeRecordListAdapter extends RecyclerView.Adapter<OrgTimeRecordListAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Always replaced by the constructor argument, so this empty list only stands until
     * construction finishes.
     */
    public List<OrgRecordTimeBean> timeRecordBeanList = new ArrayList();

    /**
     * Keeps the caller's list itself, not a copy; the inflater is taken once from the context and
     * reused for every row.
     */
    public OrgTimeRecordListAdapter(Context context, List<OrgRecordTimeBean> timeRecordBeanList) {
        mInflater=LayoutInflater.from(context);
        this.context = context;
        this.timeRecordBeanList = timeRecordBeanList;
    }

    @Override
    public OrgTimeRecordListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     // Inflates without attaching (false) because RecyclerView adds the row view to the parent
     // itself.
     return new ViewHolder(mInflater.inflate(R.layout.adapter_time_record_list,parent,false));
     }


     @Override
     public void onBindViewHolder(ViewHolder holder, int position) {
            if(timeRecordBeanList!=null&&timeRecordBeanList.size()>0){
                    OrgRecordTimeBean timeRecordBean = timeRecordBeanList.get(position);
                    if(timeRecordBean!=null){
                            String start_time = timeRecordBean.getOrgStartTime();
                            if(!TextUtils.isEmpty(start_time)){
                                    // Only a split into one or two pieces is shown: one piece goes
                                    // to the date label, and two fill the date and clock labels.
                                    // Three or more pieces, for example from a double space, set
                                    // nothing.
                                    String[] start_times = start_time.split(" ");
                                    if(start_times!=null){
                                            if(start_times.length==1){
                                                   holder.text_time1.setText(start_times[0]);
                                            }else  if(start_times.length==2){
                                                   holder.text_time1.setText(start_times[0]);
                                                   holder.text_time2.setText(start_times[1]);
                                            }
                                    }
                            }
                            // A duration needs both ends. If either is null, the branch below
                            // fills the date and clock labels from the order time, overwriting
                            // anything set from the start time above, and never touches
                            // text_time3.
                            if(timeRecordBean.getOrgStartTime()!=null&&timeRecordBean.getOrgEndTime()!=null){
                                    long stamp_start_time = DateUtils.getStringDate2TimeStamp(timeRecordBean.getOrgStartTime());
                                    long  stamp_end_time = DateUtils.getStringDate2TimeStamp(timeRecordBean.getOrgEndTime());
                                    // The difference is labelled as seconds below, so the parser's
                                    // results are treated as counts of seconds.
                                    long time_stamp = stamp_end_time - stamp_start_time;
                                    // Whole minutes are shown as they are and any remainder rounds
                                    // up: 120 gives 2分钟, 125 gives 125/60+1 = 3分钟, and 45 gives
                                    // 45秒.
                                    if(time_stamp>=60){
                                            if(time_stamp%60==0){
                                                    holder.text_time3.setText(time_stamp/60+"分钟");
                                            }else{
                                                    holder.text_time3.setText((time_stamp/60+1)+"分钟");
                                            }
                                    }else{
                                            holder.text_time3.setText(time_stamp+"秒");
                                    }

                            }else{
                                    start_time = timeRecordBean.getOrderTime();
                                    if(!TextUtils.isEmpty(start_time)){
                                            String[] start_times = start_time.split(" ");
                                            if(start_times!=null){
                                                    if(start_times.length==1){
                                                            holder.text_time1.setText(start_times[0]);
                                                    }else  if(start_times.length==2){
                                                            holder.text_time1.setText(start_times[0]);
                                                            holder.text_time2.setText(start_times[1]);
                                                    }
                                            }
                                    }
                            }
                    }

            }

     }

     @Override
     public int getItemCount() {
               // Counts the list passed to the constructor, so RecyclerView only binds positions
               // that exist in it.
               return timeRecordBeanList.size();
     }

     class  ViewHolder extends RecyclerView.ViewHolder {
          private TextView  text_time1;//年 月 日
          private TextView  text_time2;//时 分
          private TextView  text_time3;//时长
          public ViewHolder(View itemView) {
             super(itemView);
             text_time1 = itemView.findViewById(R.id.text_time1);
             text_time2 = itemView.findViewById(R.id.text_time2);
             text_time3 = itemView.findViewById(R.id.text_time3);
         }
      }
}
