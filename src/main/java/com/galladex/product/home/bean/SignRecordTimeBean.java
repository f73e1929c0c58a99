/*
 * Stores a signing period and its order time as three strings, with getters and setters and no
 * checks.
 */
package com.galladex.product.home.bean;

public class SignRecordTimeBean {

    /**
     * No parsing happens here, so any format the source sends is kept, and the start is never
     * compared with the end.
     */
    private String signStartTime;//签约开始时间
    private String orderTime;//下单时间
    private String signEndTime;//签约结束时间

    public String getSignStartTime() {
        return signStartTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }
}
