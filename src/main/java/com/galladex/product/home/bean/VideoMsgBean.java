/*
 * Extends the shared base response with one VideoCourseBean in data, stored and returned
 * unchanged.
 */
package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class VideoMsgBean extends BaseRespMsg {


    private VideoCourseBean data;

    public VideoCourseBean getData() {
        return data;
    }

    public void setData(VideoCourseBean data) {
        this.data = data;
    }
}
