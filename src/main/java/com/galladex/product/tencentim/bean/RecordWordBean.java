/*
 * A mutable transcript entry: name and content can be read back, while the three time fields have
 * setters only, so outside code can set them but not read them through this class.
 */
package com.galladex.product.tencentim.bean;

/**
 * A line of a call's transcript: the speaker's name, what was said and when.
 */
public class RecordWordBean {
    private String name;
    private String content;
    /**
     * Times are kept as strings; TranslateWordBean describes them as milliseconds.
     */
    private String startTime;
    private String endTime;
    private String videoStartTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
