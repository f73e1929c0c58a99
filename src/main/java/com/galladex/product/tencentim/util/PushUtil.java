package com.galladex.product.tencentim.util;

import com.galladex.product.tencentim.bean.CustomeModel;
import com.galladex.product.tencentim.event.RegisterUtils;
import com.google.gson.Gson;

import im.ImService;

/**
 * Call messages over the instant-messaging service: a CustomeModel as JSON, to an account's id.
 */
public class PushUtil {
    private static final PushUtil instance = new PushUtil();
    private final Gson gson = new Gson();

    public static PushUtil getInstance() {
        return instance;
    }

    /** Makes sure the other party's replies reach this account: its message listener is set. */
    public void setInitialize() {
        RegisterUtils.initPushMessage();
    }

    public void sendCustomerNewMsg(CustomeModel model, String id) {
        ImService.send(id, gson.toJson(model));
    }
}
