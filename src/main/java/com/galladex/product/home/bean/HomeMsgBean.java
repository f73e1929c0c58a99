package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

/**
 * The reply of sign_technology/getAdviceSigns: the banners and the recommended interpreters.
 */
public class HomeMsgBean extends BaseRespMsg {
    private HomeBean data;

    public HomeBean getData() {
        return data;
    }
}
