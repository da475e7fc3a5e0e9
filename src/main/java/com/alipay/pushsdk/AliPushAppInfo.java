/*
 * Carries the push trigger between processes as a Parcelable holding a single string. The parcel
 * constructor and writeToParcel are mirror images, and CREATOR lets Parcel rebuild an instance on
 * the receiving side.
 */
package com.alipay.pushsdk;

import android.os.Parcel;
import android.os.Parcelable;

/** What ServiceManager hands to AppInfoRecvIntentService ("appinfo_parcelable"): the trigger that started it. */
public class AliPushAppInfo implements Parcelable {
    /**
     * May be null; writeString and readString carry null through unchanged.
     */
    private String trigger;

    public AliPushAppInfo() {
    }

    /**
     * Reads the one string that writeToParcel writes, so both sides must keep the same fields in
     * the same order.
     */
    public AliPushAppInfo(Parcel in) {
        trigger = in.readString();
    }

    public String getTrigger() { return trigger; }
    public void setTrigger(String trigger) { this.trigger = trigger; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trigger);
    }

    /**
     * Parcel looks up this static field by name to rebuild instances.
     */
    public static final Creator<AliPushAppInfo> CREATOR = new Creator<AliPushAppInfo>() {
        @Override
        public AliPushAppInfo createFromParcel(Parcel in) { return new AliPushAppInfo(in); }

        @Override
        public AliPushAppInfo[] newArray(int size) { return new AliPushAppInfo[size]; }
    };
}
