package com.galladex.product.home.bean;

import com.galladex.product.User;
import com.galladex.product.common.model.BaseRespMsg;

/**
 * The log-in reply: the account, with its session token.
 */
public class LoginMsgBean extends BaseRespMsg {

    private User data;

    public User getData() {
        return data;
    }
}
