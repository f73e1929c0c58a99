package com.galladex.product.home.bean;

/**
 * A sign-language interpreter: the account and its call id (uid), the name shown, the photo,
 * online, busy or offline, and isHide "1" when it takes no calls from this list; its rating, number
 * of services, experience, gender ("1" man, "0" woman), translation directions and dialects.
 */
public class CounselorBean {
    private String userName;
    private String uid;
    private String name;
    private String avatar;
    private String status;
    private String isHide;
    private String multiAverage;
    private String statictis;
    private String successCase;
    private String gender;
    private TransFieldBean transField;
    private SignDialectBean signDialect;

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

    public String getMultiAverage() {
        return multiAverage;
    }

    public String getStatictis() {
        return statictis;
    }

    public String getSuccessCase() {
        return successCase;
    }

    public String getGender() {
        return gender;
    }

    public TransFieldBean getTransField() {
        return transField;
    }

    public SignDialectBean getSignDialect() {
        return signDialect;
    }
}
