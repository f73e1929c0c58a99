package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

/**
 * Response wrapper carrying one page of service records as data.
 */
public class ChatRecordMsgBean extends BaseRespMsg {

    private ChatPageInfo data;

    public ChatPageInfo getData() {
        return data;
    }
}
