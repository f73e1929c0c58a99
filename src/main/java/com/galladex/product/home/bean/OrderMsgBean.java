package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

/**
 * The reply carrying an order.
 */
public class OrderMsgBean extends BaseRespMsg {
    private OrderBean data;

    public OrderBean getData() {
        return data;
    }
}
