package com.galladex.product.common.model;

/**
 * The reply envelope {code, msg, data}: a code of 0 or more is success, a negative code comes with
 * a msg. Subclasses add the data field of their own type.
 */
public class BaseRespMsg {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
