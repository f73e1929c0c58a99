package com.galladex.product.home.bean;

/**
 * The server's reply envelope {code, msg, data}, read for its msg.
 */
public class BaseRequest<T> {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
