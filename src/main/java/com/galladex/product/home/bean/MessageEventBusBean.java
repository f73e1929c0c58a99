package com.galladex.product.home.bean;

/**
 * An event on the EventBus: what happened (actionType) to which order and room, and the
 * interpreter's id.
 */
public class MessageEventBusBean {
    private String actionType;
    private String orderId;
    private String roomId;
    private String sign;

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
