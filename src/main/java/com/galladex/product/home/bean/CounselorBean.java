package com.galladex.product.home.bean;

/**
 * A sign-language interpreter: the name shown, and online, busy or offline.
 */
public class CounselorBean {
    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
