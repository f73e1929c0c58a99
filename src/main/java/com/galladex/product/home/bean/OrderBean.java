package com.galladex.product.home.bean;

/**
 * A call order: its number and video room, and the interpreter called (account, name, photo) with
 * the call's length.
 */
public class OrderBean {
    private String orderNo;
    private String roomId;
    private String consultantUserName;
    private String name;
    private String avatar;
    private String consultationTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getConsultantUserName() {
        return consultantUserName;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConsultationTime() {
        return consultationTime;
    }
}
