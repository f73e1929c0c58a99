package com.galladex.product.mine.bean;

/**
 * The mine tab's header: name, photo, the call, connected and translation counters, and "1" in
 * realAthenNameSign once certified.
 */
public class MineInfoBean {
    private String nickName;
    private String avatar;
    private String callNum;
    private String succNum;
    private String transNum;
    private String realAthenNameSign;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCallNum() {
        return callNum;
    }

    public String getSuccNum() {
        return succNum;
    }

    public String getTransNum() {
        return transNum;
    }

    public String getRealAthenNameSign() {
        return realAthenNameSign;
    }
}
