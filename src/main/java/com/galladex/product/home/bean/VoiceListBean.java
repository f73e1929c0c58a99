/*
 * Describes one voice list entry: ids, a user name, message text, a side flag, heard and playing
 * flags, a count, a type number, text and a date-time string. It implements Parcelable.
 * writeToParcel and the Parcel constructor must list the fields in the same order, because a
 * Parcel stores no field names and one mismatch shifts every later value.
 */
package com.galladex.product.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceListBean implements Parcelable {
    /**
     * voiceId
     */
    private String voiceId;
    private String id;
    private String userName;
    private String infoMsg;
    private boolean isLeft;

    public String getInfoMsg() {
        return infoMsg;
    }

    public void setInfoMsg(String infoMsg) {
        this.infoMsg = infoMsg;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public boolean isHeard() {
        return isHeard;
    }

    public void setHeard(boolean heard) {
        isHeard = heard;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    /**
     * These fields are declared after the accessors that use them. Java resolves fields regardless
     * of where they are declared, so the getters above still work.
     */
    private String countNum;
    private boolean isHeard;
    private boolean isPlay;
    /**
     * Starts at 0 unless setType is called, and is written and read as a full int.
     */
    private int type = 0;
    private String text;
    /**
     * Package-private, and it starts as an empty string, while the other strings start as null.
     * After a trip through a Parcel it holds whatever was written, including null if it was set to
     * null.
     */
    String dateTime = "";


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is text, type, isPlay, isHeard, countNum, voiceId, id, userName, dateTime,
        // infoMsg, isLeft. The constructor below reads exactly this sequence.
        dest.writeString(this.text);
        dest.writeInt(this.type);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isPlay ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHeard ? (byte) 1 : (byte) 0);
        dest.writeString(this.countNum);
        dest.writeString(this.voiceId);
        dest.writeString(this.id);
        dest.writeString(this.userName);
        dest.writeString(this.dateTime);
        dest.writeString(this.infoMsg);
        dest.writeByte(this.isLeft ? (byte) 1 : (byte) 0);
    }

    public VoiceListBean() {
    }

    protected VoiceListBean(Parcel in) {
        this.text = in.readString();
        this.type = in.readInt();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.isPlay = in.readByte() != 0;
        this.isHeard = in.readByte() != 0;
        this.countNum = in.readString();
        this.voiceId = in.readString();
        this.id = in.readString();
        this.userName = in.readString();
        this.dateTime = in.readString();
        this.infoMsg = in.readString();
        this.isLeft = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VoiceListBean> CREATOR = new Parcelable.Creator<VoiceListBean>() {
        @Override
        public VoiceListBean createFromParcel(Parcel source) {
            return new VoiceListBean(source);
        }

        @Override
        public VoiceListBean[] newArray(int size) {
            return new VoiceListBean[size];
        }
    };
}
