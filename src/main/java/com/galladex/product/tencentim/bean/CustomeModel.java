/*
 * A plain mutable holder that Gson fills from an incoming message's JSON and that senders fill
 * through setters. Field names are the keys Gson reads, so renaming one changes what is parsed.
 * Which fields carry data depends on the type. For example, the one-to-one call sets type, role,
 * order, room, both parties and the phone number, and leaves the text, time, location and
 * organisation fields unset.
 */
package com.galladex.product.tencentim.bean;

/**
 * A call message between the parties, sent over the instant-messaging service as JSON: its type
 * (100 invite ... 112 typed text), the order and room, who sends it for whom, the subtitle text,
 * and the organisation of a three-party call.
 */
public class CustomeModel {
    /**
     * Compared as a string by the call screens: "100" invite, "102" cancel, "103" reject, "104"
     * hang up, "105" busy, "106" timeout.
     */
    private String type;
    /**
     * The sender's role, copied from the current User.
     */
    private String role;
    private String orderId;
    /**
     * Numeric room; AVChatActivity parses its String roomId into it, and RegisterUtils turns it
     * back with String.valueOf.
     */
    private int roomId;
    /**
     * The account of the party being called, which is also the account the message is addressed
     * to.
     */
    private String callUserId;
    /**
     * The sender's own account; on an invite the receiver uses it, with the display name and head
     * image, as the caller's identity.
     */
    private String mySelfId;
    private String mySelfdisplayName;
    private String mySelfImageHead;
    private String translationContent;
    private String voiceId;
    private String chatWord;
    /**
     * The phone number carried with a call; one-to-one messages copy the caller's phone extra
     * here.
     */
    private String dialTelePhone;
    private String startTime;
    private String endTime;
    /**
     * Location kept as text; nothing in this class parses it.
     */
    private String lat;
    private String lng;
    /**
     * The organisation fields describe a third party joining a call; AVChatActivity never sets
     * them.
     */
    private String organName;
    private String organServiceTime;
    private String organType;
    private String organUid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getCallUserId() {
        return callUserId;
    }

    public void setCallUserId(String callUserId) {
        this.callUserId = callUserId;
    }

    public String getMySelfId() {
        return mySelfId;
    }

    public void setMySelfId(String mySelfId) {
        this.mySelfId = mySelfId;
    }

    public String getMySelfdisplayName() {
        return mySelfdisplayName;
    }

    public void setMySelfdisplayName(String mySelfdisplayName) {
        this.mySelfdisplayName = mySelfdisplayName;
    }

    public String getMySelfImageHead() {
        return mySelfImageHead;
    }

    public void setMySelfImageHead(String mySelfImageHead) {
        this.mySelfImageHead = mySelfImageHead;
    }

    public String getTranslationContent() {
        return translationContent;
    }

    public void setTranslationContent(String translationContent) {
        this.translationContent = translationContent;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setChatWord(String chatWord) {
        this.chatWord = chatWord;
    }

    public String getDialTelePhone() {
        return dialTelePhone;
    }

    public void setDialTelePhone(String dialTelePhone) {
        this.dialTelePhone = dialTelePhone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getOrganServiceTime() {
        return organServiceTime;
    }

    public void setOrganServiceTime(String organServiceTime) {
        this.organServiceTime = organServiceTime;
    }

    public String getOrganType() {
        return organType;
    }

    public void setOrganType(String organType) {
        this.organType = organType;
    }

    public String getOrganUid() {
        return organUid;
    }

    public void setOrganUid(String organUid) {
        this.organUid = organUid;
    }
}
