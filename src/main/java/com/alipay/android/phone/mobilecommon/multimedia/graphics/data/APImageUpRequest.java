package com.alipay.android.phone.mobilecommon.multimedia.graphics.data;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadOption;

/** One image upload: a file path or the image bytes, options and the callback; timeout in seconds. */
public class APImageUpRequest {
    public String path;
    public byte[] fileData;
    public int uploadType;
    public Boolean setPublic;
    public APImageUploadOption option;
    public APImageUploadCallback callback;
    private int timeout;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
