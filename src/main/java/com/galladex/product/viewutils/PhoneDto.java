package com.galladex.product.viewutils;

import java.io.Serializable;

/**
 * A contact of the phone: name, number and the letter it is listed under. It travels back to the
 * screen that asked for a contact as an intent extra.
 */
public class PhoneDto implements Serializable {
    private String name;
    private String phoneNum;
    private String index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
