package com.galladex.product.home.bean;

import java.util.List;

/**
 * One service record: the person served and the org's time entries with them. seeMore is the
 * row's own expanded state on screen.
 */
public class ChatRecordBean {
    private String name;
    private String nickName;
    private String gender;
    private String avatar;
    private List<OrgRecordTimeBean> orgServiceDetail;
    private boolean seeMore;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<OrgRecordTimeBean> getOrgServiceDetail() {
        return orgServiceDetail;
    }

    public boolean isSeeMore() {
        return seeMore;
    }

    public void setSeeMore(boolean seeMore) {
        this.seeMore = seeMore;
    }
}
