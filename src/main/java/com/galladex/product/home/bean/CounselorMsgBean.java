package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

import java.util.List;

/**
 * The reply of the interpreter list.
 */
public class CounselorMsgBean extends BaseRespMsg {
    private List<CounselorBean> data;

    public List<CounselorBean> getData() {
        return data;
    }
}
