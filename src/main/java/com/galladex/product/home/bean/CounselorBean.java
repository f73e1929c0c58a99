package com.galladex.product.home.bean;

/**
 * A sign-language interpreter: the account and its call id (uid), the name shown, the photo,
 * online, busy or offline, and isHide "1" when it takes no calls from this list.
 */
public class CounselorBean {
    private String userName;
    private String uid;
    private String name;
    private String avatar;
    private String status;
    private String isHide;

    public String getUserName() {
        return userName;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIsHide() {
        return isHide;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
