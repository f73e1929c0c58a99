package com.galladex.product.home.bean;

import com.galladex.product.User;
import com.galladex.product.common.model.BaseRespMsg;

/**
 * The reply carrying a free interpreter, or no data when none is free.
 */
public class OneCallMsgBean extends BaseRespMsg {
    private User data;

    public User getData() {
        return data;
    }
}
