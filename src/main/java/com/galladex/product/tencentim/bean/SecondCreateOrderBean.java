package com.galladex.product.tencentim.bean;

/**
 * The order made when an organisation is added to a call.
 */
public class SecondCreateOrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
