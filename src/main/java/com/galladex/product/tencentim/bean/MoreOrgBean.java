package com.galladex.product.tencentim.bean;

/**
 * An organisation that can join a call: its type, service name and hours, address, account and
 * online, busy or offline.
 */
public class MoreOrgBean {
    private String org_type;
    private String ser_name;
    private String ser_time;
    private String address;
    private String uid;
    private String status;

    public String getOrg_type() {
        return org_type;
    }

    public String getSer_name() {
        return ser_name;
    }

    public String getSer_time() {
        return ser_time;
    }

    public String getAddress() {
        return address;
    }

    public String getUid() {
        return uid;
    }

    public String getStatus() {
        return status;
    }
}
