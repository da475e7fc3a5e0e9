/*
 * Carries a push message's key between processes inside a NotifierInfo. The single string field is
 * written by writeToParcel and read back by the parcel constructor in the same order.
 */
package com.alipay.pushsdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/** The push message's identity inside a NotifierInfo: its message key. */
public class MsgInfo implements Parcelable {
    private String msgKey;

    public MsgInfo() {
    }

    public MsgInfo(Parcel in) {
        // Must stay in step with writeToParcel; adding a field means reading it here at the same
        // position.
        msgKey = in.readString();
    }

    public String getMsgKey() { return msgKey; }
    public void setMsgKey(String msgKey) { this.msgKey = msgKey; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgKey);
    }

    /**
     * Used by Parcel.readParcelable in NotifierInfo to rebuild this object.
     */
    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel in) { return new MsgInfo(in); }

        @Override
        public MsgInfo[] newArray(int size) { return new MsgInfo[size]; }
    };
}
