/*
 * Holds six strings of extra push info: a role description, an exam and its status, a URL type, a
 * banner title and a URL. Each field has a plain getter and setter with no validation, so an unset
 * field reads as null.
 */
package com.galladex.product.home.bean;

public class JiPushExraInfo {
    private String roleDes ;
    private String exam ;
    private String examStatus;
    /**
     * Kept as text rather than a number, so callers compare it as a string.
     */
    private String urlType;
    private String bannerTitle;
    private String url;

    public String getRoleDes() {
        return roleDes;
    }

    public void setRoleDes(String roleDes) {
        this.roleDes = roleDes;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
