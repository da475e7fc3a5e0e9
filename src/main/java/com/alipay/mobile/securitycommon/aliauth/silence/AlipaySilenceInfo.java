package com.alipay.mobile.securitycommon.aliauth.silence;

import android.os.Parcel;
import android.os.Parcelable;

/** Result of a silent authorisation, handed across the IAlipaySilenceCallback binder (no field is read by its callers). */
public class AlipaySilenceInfo implements Parcelable {
    public static final Creator<AlipaySilenceInfo> CREATOR = new Creator<AlipaySilenceInfo>() {
        @Override
        public AlipaySilenceInfo createFromParcel(Parcel in) {
            return new AlipaySilenceInfo();
        }

        @Override
        public AlipaySilenceInfo[] newArray(int size) {
            return new AlipaySilenceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
