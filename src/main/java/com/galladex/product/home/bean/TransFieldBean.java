package com.galladex.product.home.bean;

/**
 * An interpreter's translation directions, comma-separated.
 */
public class TransFieldBean {
    private String transDirect;

    public String getTransDirect() {
        return transDirect;
    }
}
