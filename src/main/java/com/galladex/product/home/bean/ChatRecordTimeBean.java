/*
 * Carries a video start time and a consultation date as raw strings, with getters and setters and
 * no parsing or format checks.
 */
package com.galladex.product.home.bean;

public class ChatRecordTimeBean {

    private String startVideoTime;
    private String consultation;//咨询日期

    public String getStartVideoTime() {
        return startVideoTime;
    }

    public void setStartVideoTime(String startVideoTime) {
        this.startVideoTime = startVideoTime;
    }

    public String getConsultation() {
        return consultation;
    }

    public void setConsultation(String consultation) {
        this.consultation = consultation;
    }
}
