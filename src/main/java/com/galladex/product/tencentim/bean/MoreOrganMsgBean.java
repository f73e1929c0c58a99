/*
 * Response wrapper that adds a list of MoreOrgBean entries, held in data, to the inherited
 * BaseRespMsg fields.
 */
package com.galladex.product.tencentim.bean;

import com.galladex.product.common.model.BaseRespMsg;

import java.util.List;

public class MoreOrganMsgBean extends BaseRespMsg {

    private List<MoreOrgBean> data;

    public void setData(List<MoreOrgBean> data) {
        this.data = data;
    }

    public List<MoreOrgBean> getData() {
        return data;
    }
}
