/*
 * Response wrapper for the getAmount request; joinRoom checks its code, then reads the amount from
 * its JoinRoomBean.
 */
package com.galladex.product.news.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class JoinRoomMsgBean extends BaseRespMsg{


    private JoinRoomBean data;

    public JoinRoomBean getData() {
        return data;
    }

    public void setData(JoinRoomBean data) {
        this.data = data;
    }
}
