/*
 * Stores three times as strings: an agreed end time, an order time and an agreed start time, each
 * with a getter and setter.
 */
package com.galladex.product.home.bean;

public class OrgRecordTimeBean {

    private String orgEndTime;//约定结束时间
    /**
     * Nothing here parses these values or checks that the start comes before the end.
     */
    private String orderTime;
    private String orgStartTime;//约定开始时间

    public String getOrgEndTime() {
        return orgEndTime;
    }

    public void setOrgEndTime(String orgEndTime) {
        this.orgEndTime = orgEndTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrgStartTime() {
        return orgStartTime;
    }

    public void setOrgStartTime(String orgStartTime) {
        this.orgStartTime = orgStartTime;
    }
}
