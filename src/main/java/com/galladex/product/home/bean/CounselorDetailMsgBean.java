/*
 * Adds the interpreter object, filled from the reply's data field, to the code and message that
 * BaseRespMsg carries.
 */
package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

/**
 * The reply carrying one interpreter.
 */
public class CounselorDetailMsgBean extends BaseRespMsg {
    private CounselorBean data;

    public CounselorBean getData() {
        return data;
    }
}
