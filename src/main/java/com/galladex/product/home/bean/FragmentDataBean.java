package com.galladex.product.home.bean;

/**
 * An outlet (an organisation's service point): its service name and hours, type and account.
 */
public class FragmentDataBean {
    private String serName;
    private String serTime;
    private String orgnType;
    private String uid;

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
}
