package com.alipay.mobile.common.info;

import android.os.Build;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.File;
import java.util.Arrays;

/** Facts about this device that the framework reports with requests and logs. */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** The device id (the log context's). */
    public String getmDid() {
        return LoggerFactory.getLogContext().getDeviceId();
    }

    /** Apps can't read the IMEI on current Android: always "". */
    public String getImei() {
        return "";
    }

    /** Apps can't read the IMSI on current Android: always "". */
    public String getImsi() {
        return "";
    }

    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public String getmMobileBrand() {
        return Build.BRAND;
    }

    public String getmMobileModel() {
        return Build.MODEL;
    }

    public String getmSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public Iterable<String> getSupportedAbis() {
        return Arrays.asList(Build.SUPPORTED_ABIS);
    }

    /** True when an su binary is present in one of the usual places. */
    public boolean ismRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
