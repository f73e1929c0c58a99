package com.galladex.product.home.bean;

/**
 * One uploaded conversation of a day: when it was uploaded, and its bubbles as a JSON array of
 * VoiceListBean.
 */
public class ChatHistoryDetailsInfo {
    private String content;
    private String dateTime;

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }
}
