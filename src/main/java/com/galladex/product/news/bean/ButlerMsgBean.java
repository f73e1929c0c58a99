/*
 * Response wrapper that adds a ButlerServiceBean payload to the code and message that
 * CounselorFragment reads from BaseRespMsg.
 */
package com.galladex.product.news.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class ButlerMsgBean extends BaseRespMsg {


    private ButlerServiceBean data;

    public ButlerServiceBean getData() {
        return data;
    }

    public void setData(ButlerServiceBean data) {
        this.data = data;
    }
}
