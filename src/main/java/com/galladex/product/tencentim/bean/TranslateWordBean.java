package com.galladex.product.tencentim.bean;

/**
 * A subtitle line of a call: who said it (name, role), what, and when (ms; videoStartTime: the call's
 * start).
 */
public class TranslateWordBean {
    private String name;
    private String role;
    private String content;
    private String startTime;
    private String endTime;
    private String videoStartTime;

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setVideoStartTime(String videoStartTime) {
        this.videoStartTime = videoStartTime;
    }
}
