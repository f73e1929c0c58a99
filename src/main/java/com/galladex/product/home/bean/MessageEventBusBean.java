package com.galladex.product.home.bean;

/**
 * An event on the EventBus: what happened (actionType) to which order and room, and the
 * interpreter's id; or, of type 11, that the phone was located (in city).
 */
public class MessageEventBusBean {
    private int type;
    private String city;
    private String actionType;
    private String orderId;
    private String roomId;
    private String sign;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
