/*
 * Carries the two byte limits of an upload across processes as a Parcelable.
 */
package com.alipay.multiplatform.common.antdlog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One diagnostic-log upload request, handed to the native uploader (in process or through
 * AntdlogRemoteService). Limits are bytes; 0 means unset.
 */
public class UploadContext implements Parcelable {
    public long fileLimit;
    public long zippedLenLimit;

    public UploadContext() {
    }

    protected UploadContext(Parcel in) {
        // Reads in the same order that writeToParcel writes: fileLimit, then zippedLenLimit. A new
        // field must be added at the same position in both.
        fileLimit = in.readLong();
        zippedLenLimit = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(fileLimit);
        dest.writeLong(zippedLenLimit);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<UploadContext> CREATOR = new Creator<UploadContext>() {
        @Override
        public UploadContext createFromParcel(Parcel in) {
            // The Stub calls this after reading the presence flag, so the Parcel is positioned at
            // fileLimit.
            return new UploadContext(in);
        }

        @Override
        public UploadContext[] newArray(int size) {
            return new UploadContext[size];
        }
    };
}
