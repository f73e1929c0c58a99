/*
 * Payload of the expert-list response: one summary holder and the expert list, which
 * CounselorFragment hands to its adapter without copying it.
 */
package com.galladex.product.news.bean;

import java.util.List;

public class ButlerServiceBean {


    private HKeeperBean hkeeper;
    /**
     * Stored as given; when it is null, the adapter's list becomes null and onCallClick's guard
     * ignores every call tap.
     */
    private List<ButlerBean> expertList;
    public HKeeperBean getHkeeper() {
        return hkeeper;
    }

    public void setHkeeper(HKeeperBean hkeeper) {
        this.hkeeper = hkeeper;
    }

    public List<ButlerBean> getExpertList() {
        return expertList;
    }

    public void setExpertList(List<ButlerBean> expertList) {
        this.expertList = expertList;
    }
}
