/*
 * Renders order records into adapter_package_order_list rows through BaseQuickAdapter, which calls
 * convert once per data item. Each row shows the order's pay id under a label and styles the
 * status view by pay status.
 */
package com.galladex.product.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galladex.product.R;
import com.galladex.product.mine.bean.PackageOrderBean;

import java.util.List;

public class PackageOrderListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PackageOrderBean; any other type fails this cast.
        convertOrder(helper, (PackageOrderBean) item);
    }

    public PackageOrderListAdapter(@Nullable List data) {
        super(R.layout.adapter_package_order_list, data);
    }


    protected void convertOrder(final BaseViewHolder helper, final PackageOrderBean packageOrderBean) {

        // A null bean leaves the row's views as they were.
        if (packageOrderBean != null) {
            helper.setText(R.id.text_order_number, "单号：" + packageOrderBean.getPayId());

            TextView text_states = helper.getView(R.id.text_states);
            // Only the exact string "2" gets the pass background and the 0A7B4A color. Every other
            // value, including null, gets the no-pass background and the FE893F color.
            if ("2".equals(packageOrderBean.getPayStatus())) {
                // mContext is inherited from BaseQuickAdapter.
                text_states.setBackground(mContext.getResources().getDrawable(R.drawable.package_order_pass_states));
                helper.setTextColor(R.id.text_states, mContext.getResources().getColor(R.color.color_0A7B4A));
            } else {
                text_states.setBackground(mContext.getResources().getDrawable(R.drawable.package_order_no_pass_states));
                helper.setTextColor(R.id.text_states, mContext.getResources().getColor(R.color.color_FE893F));
            }
        }
    }

}
