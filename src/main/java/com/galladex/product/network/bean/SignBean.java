package com.galladex.product.network.bean;

/**
 * The order of a call to an outlet: its number and room, and the interpreter who takes the call.
 */
public class SignBean {
    private String orderNo;
    private int roomId;
    private String uid;
    private String name;
    private String avatar;

    public String getOrderNo() {
        return orderNo;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
