package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

/**
 * Response wrapper carrying the newest version as data.
 */
public class VersionMsgBean extends BaseRespMsg {

    private VersionBean data;

    public VersionBean getData() {
        return data;
    }
}
