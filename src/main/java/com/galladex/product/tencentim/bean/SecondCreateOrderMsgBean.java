/*
 * Response wrapper that adds one SecondCreateOrderBean payload, held in data, to the fields
 * inherited from BaseRespMsg.
 */
package com.galladex.product.tencentim.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class SecondCreateOrderMsgBean extends BaseRespMsg {
    private SecondCreateOrderBean data;

    public SecondCreateOrderBean getData() {
        return data;
    }

    public void setData(SecondCreateOrderBean data) {
        this.data = data;
    }
}
