/*
 * Response model that adds a single SignBean payload, data, to BaseRespMsg's fields.
 */
package com.galladex.product.network.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class ManyPartiesOrderMsgBean extends BaseRespMsg {
    private SignBean data;

    public SignBean getData() {
        return data;
    }

    public void setData(SignBean data) {
        this.data = data;
    }
}
