package com.galladex.product.home.bean;

import java.io.Serializable;

/**
 * A video: its title, where it plays from and its first frame (a path under BASE_IMAGE). It travels
 * to the full-screen player as an intent extra.
 */
public class VideoCourseBean implements Serializable {
    private String title;
    private String linkUrl;
    private String videoFirstImgUrl;

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getVideoFirstImgUrl() {
        return videoFirstImgUrl;
    }
}
