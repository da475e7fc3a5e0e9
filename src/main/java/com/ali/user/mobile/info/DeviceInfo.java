package com.ali.user.mobile.info;

import android.content.res.Resources;
import android.os.Build;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Device facts the sign-in requests carry. */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** The device id (the log context's). */
    public String getUtDid() {
        return LoggerFactory.getLogContext().getDeviceId();
    }

    /** Apps can't read the IMEI on current Android: always "". */
    public String getIMEI() {
        return "";
    }

    /** Apps can't read the IMSI on current Android: always "". */
    public String getIMSI() {
        return "";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getWidthPix() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getHeightPix() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
