package com.galladex.product.mine.bean;

/**
 * A package order of the user: its number and pay status ("2" paid).
 */
public class PackageOrderBean {
    private String payId;
    private String payStatus;

    public String getPayId() {
        return payId;
    }

    public String getPayStatus() {
        return payStatus;
    }
}
