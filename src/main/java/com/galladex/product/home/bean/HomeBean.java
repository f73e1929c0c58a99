/*
 * Groups two lists for a home payload: banner entries and counselor entries. Both lists are stored
 * and returned as given, so a null list stays null.
 */
package com.galladex.product.home.bean;

import java.util.List;

public class HomeBean {


    private List<ActivitiesBean> allBanner;
    private List<CounselorBean> adviceSigns;

    public List<ActivitiesBean> getAllBanner() {
        return allBanner;
    }

    public void setAllBanner(List<ActivitiesBean> allBanner) {
        this.allBanner = allBanner;
    }

    public List<CounselorBean> getAdviceSigns() {
        return adviceSigns;
    }

    public void setAdviceSigns(List<CounselorBean> adviceSigns) {
        this.adviceSigns = adviceSigns;
    }
}
