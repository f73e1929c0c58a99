package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

/**
 * The reply carrying a new package order.
 */
public class PayOrderMsgBean extends BaseRespMsg {
    private PayOrderBean data;

    public PayOrderBean getData() {
        return data;
    }
}
