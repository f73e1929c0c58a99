/*
 * Holds the data for one step of a confirmation flow: role and apply reason, exam fields, a
 * disable URL, a real-name sign, and home address and contact details. It implements Serializable,
 * so it can be written with Java serialization, for example as an Intent extra. It is usually read
 * from the data field of ConfirmStepMsgBean. All fields are plain getters and setters with no
 * checks.
 */
package com.galladex.product.mine.bean;

import java.io.Serializable;

public class ConfirmStepBean implements Serializable {

    private String roleDes;
    private String applyRea;
    private String exam;
    /**
     * The only primitive field, so it reads as 0 until it is set, while every String field reads
     * as null.
     */
    private int step;
    private String examDes;
    private String disableUrl;
    private String realAthenNameSign;

    private String homeAddress;
    private String tel;
    private String emerTel;
    private String emerContact;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Declared after its accessors but is an ordinary field like the others, with no special
     * handling.
     */
    private String userId;

    public String getDisableUrl() {
        return disableUrl;
    }

    public void setDisableUrl(String disableUrl) {
        this.disableUrl = disableUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getEmerContact() {
        return emerContact;
    }

    public void setEmerContact(String emerContact) {
        this.emerContact = emerContact;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getEmerTel() {
        return emerTel;
    }

    public void setEmerTel(String emerTel) {
        this.emerTel = emerTel;
    }

    public String getRealAthenNameSign() {
        return realAthenNameSign;
    }

    public void setRealAthenNameSign(String realAthenNameSign) {
        this.realAthenNameSign = realAthenNameSign;
    }

    public String getRoleDes() {
        return roleDes;
    }

    public void setRoleDes(String roleDes) {
        this.roleDes = roleDes;
    }

    public String getApplyRea() {
        return applyRea;
    }

    public void setApplyRea(String applyRea) {
        this.applyRea = applyRea;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getExamDes() {
        return examDes;
    }

    public void setExamDes(String examDes) {
        this.examDes = examDes;
    }
}
