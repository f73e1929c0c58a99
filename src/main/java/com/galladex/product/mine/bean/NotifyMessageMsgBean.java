/*
 * Wraps the list of NotifyMessageBean items as the data payload of a BaseRespMsg response.
 */
package com.galladex.product.mine.bean;

import com.galladex.product.common.model.BaseRespMsg;

import java.util.List;

public class NotifyMessageMsgBean extends BaseRespMsg {

    private List<NotifyMessageBean> data;

    public List<NotifyMessageBean> getData() {
        return data;
    }

    public void setData(List<NotifyMessageBean> data) {
        this.data = data;
    }


}
