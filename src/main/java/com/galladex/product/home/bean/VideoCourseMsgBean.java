/*
 * Extends the shared base response with a list of VideoCourseBean entries in data, kept as given,
 * including null.
 */
package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

import java.util.List;

public class VideoCourseMsgBean extends BaseRespMsg {

    private List<VideoCourseBean> data;

    public List<VideoCourseBean> getData() {
        return data;
    }

    public void setData(List<VideoCourseBean> data) {
        this.data = data;
    }
}
