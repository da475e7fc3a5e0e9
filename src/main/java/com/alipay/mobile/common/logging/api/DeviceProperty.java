package com.alipay.mobile.common.logging.api;

import android.os.Build;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Facts about the device, read from {@link Build}.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class DeviceProperty {

    public boolean isHuaweiDevice() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public String getBrandName() {
        return Build.BRAND;
    }

    /** The ROM's build display id, e.g. a vendor OS version string. */
    public String getRomVersion() {
        return Build.DISPLAY;
    }
}
