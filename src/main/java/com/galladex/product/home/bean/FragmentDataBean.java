package com.galladex.product.home.bean;

/**
 * An outlet (an organisation's service point): its service name, hours, place and where in it,
 * type, account, status (online, busy or offline), position and distance in metres.
 */
public class FragmentDataBean {
    private String serName;
    private String serTime;
    private String orgnType;
    private String uid;
    private String account;
    private String address;
    private String facliLocation;
    private String status;
    private String lat;
    private String lng;
    private String distance;

    public String getSerName() {
        return serName;
    }

    public String getSerTime() {
        return serTime;
    }

    public String getOrgnType() {
        return orgnType;
    }

    public String getUid() {
        return uid;
    }

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public String getFacliLocation() {
        return facliLocation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDistance() {
        return distance;
    }
}
