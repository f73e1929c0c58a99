package com.galladex.product.tencentim.bean;

/**
 * A subtitle line of a call: a transcript line (who, what, and when in ms; videoStartTime: the
 * call's start) with the speaker's role.
 */
public class TranslateWordBean extends RecordWordBean {
    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
