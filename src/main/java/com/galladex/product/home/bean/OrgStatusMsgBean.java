/*
 * Extends the shared base response type with one OrgDomainBean payload in data, which is set and
 * read back as is.
 */
package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.network.bean.OrgDomainBean;

public class OrgStatusMsgBean extends BaseRespMsg {


    private OrgDomainBean data;

    public OrgDomainBean getData() {
        return data;
    }

    public void setData(OrgDomainBean data) {
        this.data = data;
    }
}
