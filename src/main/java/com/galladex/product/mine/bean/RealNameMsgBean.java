/*
 * Wraps a single RealNameBean as the data payload of a BaseRespMsg response.
 */
package com.galladex.product.mine.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class RealNameMsgBean extends BaseRespMsg {

    private RealNameBean data;

    public RealNameBean getData() {
        return data;
    }

    public void setData(RealNameBean data) {
        this.data = data;
    }

}
