/*
 * Binds each MoreOrgBean to an adapter_video_organization row, showing its service name and
 * address and styling the call button by the organization's status; taps on that button go to the
 * item child click listener.
 */
package com.galladex.product.tencentim.view;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galladex.product.R;
import com.galladex.product.tencentim.bean.MoreOrgBean;

import java.util.List;

public class VideoOrganizationAdapter extends BaseQuickAdapter<MoreOrgBean, BaseViewHolder> {

    public VideoOrganizationAdapter(@Nullable List<MoreOrgBean> data) {
        super(R.layout.adapter_video_organization, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MoreOrgBean moreOrgBean) {
        convertOrganization(baseViewHolder, moreOrgBean);
    }

    /**
     * 组装机构数据
     */
    protected void convertOrganization(BaseViewHolder helper, MoreOrgBean moreOrgBean) {
        if (moreOrgBean != null) {
            helper.setText(R.id.text_organization_name, moreOrgBean.getSer_name());
            helper.setText(R.id.text_organization_address, moreOrgBean.getAddress());
            // online gets the active text colour and the online background, while busy and offline
            // share the grey colour and offline background with different labels; any other status
            // leaves the button's text and styling as the layout or a recycled row left them.
            if ("online".equals(moreOrgBean.getStatus())) {
                helper.setText(R.id.text_call_organization, "线上咨询");
                ((TextView) helper.getView(R.id.text_call_organization)).setTextColor(mContext.getResources().getColor(R.color.navigation_bar_bg));
                helper.getView(R.id.text_call_organization).setBackground(mContext.getResources().getDrawable(R.drawable.call_online_bg));
            } else if ("busy".equals(moreOrgBean.getStatus())) {
                helper.setText(R.id.text_call_organization, "线上忙碌");
                ((TextView) helper.getView(R.id.text_call_organization)).setTextColor(mContext.getResources().getColor(R.color.color_8f8f8f));
                helper.getView(R.id.text_call_organization).setBackground(mContext.getResources().getDrawable(R.drawable.call_offline_bg));
            } else if ("offline".equals(moreOrgBean.getStatus())) {
                helper.setText(R.id.text_call_organization, "休息中");
                ((TextView) helper.getView(R.id.text_call_organization)).setTextColor(mContext.getResources().getColor(R.color.color_8f8f8f));
                helper.getView(R.id.text_call_organization).setBackground(mContext.getResources().getDrawable(R.drawable.call_offline_bg));
            }
        }
        // Registered for every row, even one with a null item, so OrganizationListPopupWindow's
        // onItemChildClick receives the button's taps with the row position.
        helper.addOnClickListener(R.id.text_call_organization);
    }
}
