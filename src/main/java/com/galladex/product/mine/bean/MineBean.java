/*
 * Holds the data payload of MineMsgBean: a MineInfoBean, a message count and a list of banner
 * activities.
 */
package com.galladex.product.mine.bean;

import com.galladex.product.home.bean.ActivitiesBean;

import java.util.List;

public class MineBean {

    private MineInfoBean infos;
    /**
     * A primitive int, so it reads as 0 until it is set.
     */
    private int msgCount;
    /**
     * Null until set; it is not defaulted to an empty list.
     */
    private List<ActivitiesBean> myBanner;

    public List<ActivitiesBean> getMyBanner() {
        return myBanner;
    }

    public void setMyBanner(List<ActivitiesBean> myBanner) {
        this.myBanner = myBanner;
    }

    public MineInfoBean getInfos() {
        return infos;
    }

    public void setInfos(MineInfoBean infos) {
        this.infos = infos;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }


}
