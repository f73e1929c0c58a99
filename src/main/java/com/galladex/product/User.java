/*
 * Holds one account's fields as plain strings, which Gson fills and writes by field name when
 * BaseApplication saves the user and reads it back. Seven of the twelve fields have only getters.
 * Only the nickname, avatar, role description, status and certification sign can change after
 * parsing.
 */
package com.galladex.product;

/**
 * The logged-in account, as the log-in reply carries it and BaseApplication saves it. The online
 * status is one field, read with getStatus and written with setOnlineStatus.
 */
public class User {
    private String uid;
    private String userName;
    private String name;
    private String nickName;
    private String avatar;
    private String orgName;
    private String role;
    private String roleDes;
    private String sessionToken;
    private String signature;
    private String status;
    /**
     * It has a setter but no getter, so outside this class its value is read only by Gson, as part
     * of the JSON that putUser stores.
     */
    private String certificationRelSign;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRole() {
        return role;
    }

    public String getRoleDes() {
        return roleDes;
    }

    public void setRoleDes(String roleDes) {
        this.roleDes = roleDes;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public void setOnlineStatus(String status) {
        this.status = status;
    }

    public void setCertificationRelSign(String certificationRelSign) {
        this.certificationRelSign = certificationRelSign;
    }
}
