package com.galladex.product.home.bean;

/**
 * A banner: its picture, and what a tap opens by imgUrlType: "0" the screen named by androidKey
 * (after the package name), "1" the web page at linkUrl (shared when isShare is "1"), "2" nothing.
 */
public class ActivitiesBean {
    private String title;
    private String imgUrl;
    private String imgUrlType;
    private String linkUrl;
    private String androidKey;
    private String isShare;
    private String shareUrl;
    private String shareImg;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgUrlType() {
        return imgUrlType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getAndroidKey() {
        return androidKey;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }
}
