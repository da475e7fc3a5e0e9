package com.alipay.multiplatform.phone.mmcamera;

import com.alipay.multiplatform.phone.mmcamera.utils.MMLogger;

/** Trace logger handed to the scan service: its camera logs go to the camera's log tag. */
public class CameraLogger {
    public void d(String tag, String msg) {
        MMLogger.d(tag, msg);
    }

    public void i(String tag, String msg) {
        MMLogger.i(tag, msg);
    }

    public void e(String tag, String msg) {
        MMLogger.e(tag, msg);
    }
}
