/*
 * Wraps a single ConfirmStepBean as the data payload of a BaseRespMsg response.
 */
package com.galladex.product.mine.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class ConfirmStepMsgBean extends BaseRespMsg {

    private ConfirmStepBean data;

    public ConfirmStepBean getData() {
        return data;
    }

    public void setData(ConfirmStepBean data) {
        this.data = data;
    }


}
