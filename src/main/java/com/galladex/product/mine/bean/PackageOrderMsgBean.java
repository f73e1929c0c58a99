/*
 * Carries a list of PackageOrderBean records as its data payload on top of BaseRespMsg.
 */
package com.galladex.product.mine.bean;

import com.galladex.product.common.model.BaseRespMsg;

import java.util.List;

/**
 * 订单记录模型
 */

public class PackageOrderMsgBean extends BaseRespMsg {

    private List<PackageOrderBean> data;

    public void setData(List<PackageOrderBean> data) {
        this.data = data;
    }

    public List<PackageOrderBean> getData() {
        return data;
    }


}
