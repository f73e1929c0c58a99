/*
 * Wraps a MineBean as the data payload of a BaseRespMsg response.
 */
package com.galladex.product.mine.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class MineMsgBean extends BaseRespMsg {

    private MineBean data;

    public MineBean getData() {
        return data;
    }

    public void setData(MineBean data) {
        this.data = data;
    }
}
