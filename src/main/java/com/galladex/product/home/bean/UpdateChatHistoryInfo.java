/*
 * Holds one chat message text and a flag saying which side it belongs to. It implements Parcelable
 * so it can travel in a Parcel. writeToParcel writes the text first and then the flag, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.galladex.product.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateChatHistoryInfo implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.infoMsg);
        // The flag is written as one byte, 1 for true and 0 for false, and on reading any nonzero
        // byte counts as true.
        dest.writeByte(this.isLeft ? (byte) 1 : (byte) 0);
    }

    public UpdateChatHistoryInfo() {
    }

    protected UpdateChatHistoryInfo(Parcel in) {
        this.infoMsg = in.readString();
        this.isLeft = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UpdateChatHistoryInfo> CREATOR = new Parcelable.Creator<UpdateChatHistoryInfo>() {
        @Override
        public UpdateChatHistoryInfo createFromParcel(Parcel source) {
            return new UpdateChatHistoryInfo(source);
        }

        @Override
        public UpdateChatHistoryInfo[] newArray(int size) {
            return new UpdateChatHistoryInfo[size];
        }
    };
}
