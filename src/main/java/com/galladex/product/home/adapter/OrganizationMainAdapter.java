/*
 * Binds each chat record card: the person's name, gender and avatar, plus a nested list of that
 * person's service time records with a "more" toggle. convert, called by the base adapter for each
 * item, delegates to convertRecord. convertRecord builds the visible slice of time records from
 * the item's isSeeMore flag and hands it to a fresh OrgTimeRecordListAdapter. The same flag picks
 * the up or down arrow on text_more. Clicks on text_more go to the base adapter's child click
 * listener, and because the slice is built only at bind time, the item must be rebound after the
 * flag changes for the card to update.
 */
package com.galladex.product.home.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.ChatRecordBean;
import com.galladex.product.home.bean.OrgRecordTimeBean;
import com.galladex.product.viewutils.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrganizationMainAdapter  extends BaseQuickAdapter<ChatRecordBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, ChatRecordBean item) {
           convertRecord(holder, item);
    }

    public OrganizationMainAdapter(@Nullable List<ChatRecordBean> data) {
        // Every item uses the one card layout; the list is handed to the base adapter as given.
        super(R.layout.adapter_organzation_record, data);
    }

    protected  void convertRecord(BaseViewHolder holder, ChatRecordBean chatRecordBean){
            // A new list on each bind, so the nested adapter never holds the bean's own list;
            // addAll copies the rows in, including rows taken from subList.
            List<OrgRecordTimeBean> list_timeBeans = new ArrayList();
            List<OrgRecordTimeBean> orgServiceDetail = chatRecordBean.getOrgServiceDetail();
            if(orgServiceDetail!=null&&orgServiceDetail.size()>0){
                 // Expanded cards show every record and collapsed ones at most three, so 5 records
                 // give rows 0 to 2 and 2 records give both. With no records the list stays empty
                 // and the nested list shows no rows.
                 if(chatRecordBean.isSeeMore()){
                         list_timeBeans.clear();
                         list_timeBeans.addAll(orgServiceDetail);
                 }else{
                            // 未展开时最多显示前3条
                            if(orgServiceDetail!=null&&orgServiceDetail.size()> 3){
                                    list_timeBeans.addAll(orgServiceDetail.subList(0, 3));
                            }else{
                                    list_timeBeans.addAll(orgServiceDetail);
                            }
                 }
            }
        // Vertical scrolling is turned off so the nested list does not scroll on its own inside
        // the outer list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance()){
                    @Override
                    public boolean canScrollVertically() {
                           return false;
                    }
        };
        ((RecyclerView)(holder.getView(R.id.recycler_record))).setLayoutManager(linearLayoutManager);
            // A new nested adapter is built from the slice above on each bind and replaces the one
            // a recycled card carried.
            OrgTimeRecordListAdapter orgTimeRecordListAdapter = new OrgTimeRecordListAdapter(mContext, list_timeBeans);
        ((RecyclerView)(holder.getView(R.id.recycler_record))).setAdapter(orgTimeRecordListAdapter);
            if(chatRecordBean!=null){
                // The name wins over the nickname; if both are empty, text_name keeps whatever the
                // layout or an earlier bind left.
                if(!TextUtils.isEmpty(chatRecordBean.getName())){
                        holder.setText(R.id.text_name, chatRecordBean.getName());
                }else  if(!TextUtils.isEmpty(chatRecordBean.getNickName())){
                        holder.setText(R.id.text_name, chatRecordBean.getNickName());
                }
                    // Gender "1" is shown as male and "0" as female; any other value leaves the
                    // label untouched.
                    if("1".equals(chatRecordBean.getGender())){
                            holder.setText(R.id.text_gender,"性别：男");
                    }else if("0".equals(chatRecordBean.getGender())){
                            holder.setText(R.id.text_gender,"性别：女");
                    }
                       String counselor_head = chatRecordBean .getAvatar();
                       if(!TextUtils.isEmpty(counselor_head)){
                               // Paths without "http" are treated as relative and get the
                               // BASE_IMAGE prefix; an empty avatar is passed to Glide unchanged.
                               if(!counselor_head.contains("http")){
                                       counselor_head = Contants.BASE_IMAGE+counselor_head;
                               }
                       }
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.image_head_man);
                    Glide.with(mContext).load(counselor_head)
                            .apply(options).into((CircleImageView)holder.getView(R.id.image_head));
                    // The arrow mirrors the flag: up while expanded, down while collapsed.
                    if(chatRecordBean.isSeeMore()){
                            Drawable moreDrawable = mContext.getResources().getDrawable(R.drawable.up_normal);  //右图
                            moreDrawable.setBounds(0,0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
                            ((TextView)(holder.getView(R.id.text_more))).setCompoundDrawables(null,null,moreDrawable,null);
                    }else{
                            Drawable moreDrawable = mContext.getResources().getDrawable(R.drawable.down_normal);  //右图
                            moreDrawable.setBounds(0,0, moreDrawable.getMinimumWidth(), moreDrawable.getMinimumHeight());//必须设置图片大小，否则不显示
                            ((TextView)(holder.getView(R.id.text_more))).setCompoundDrawables(null,null,moreDrawable,null);
                    }

           }
            // Registers text_more for the base adapter's child click handling, so its clicks reach
            // the child click listener set on this adapter rather than the item click.
            holder.addOnClickListener(R.id.text_more);
    }
}
