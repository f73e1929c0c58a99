package com.galladex.product.mine.bean;

/**
 * A message to the user: title, text and time, and what a tap opens (urlType 0 the text, 1 the
 * web page linkUrl, 2 the screen named by androidKey).
 */
public class NotifyMessageBean {
    private String msgTitle;
    private String msgContent;
    private String msgTime;
    private int urlType;
    private String linkUrl;
    private String androidKey;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getAndroidKey() {
        return androidKey;
    }
}
