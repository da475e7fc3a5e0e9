/*
 * Decides whether a package built for a given bitness, written as "64", "32" or "32|64", can run
 * on this device, by checking the ABIs the device reports. Empty input, unknown values and any
 * exception all resolve to true.
 */
package com.evdetra.account.util;

import android.text.TextUtils;

import com.alipay.mobile.alipassapp.biz.resolver.ConfigResolver;
import com.alipay.mobile.common.info.DeviceInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 获取Apk的abi类型工具，可以判断是否是32bit和64bit
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class ApkAbiUtil {
    private static final String TAG = "ApkAbiUtil";

    /**
     * 判断Apk的abi是否符合：是否是32bit和64bit
     */
    public static  boolean isApkAbiValid(String apkAbi) {
        try {
            if (TextUtils.isEmpty(apkAbi)) {
                return true;
            }
            // Acts as a remote switch: when the config value parses as true, the check is off and
            // every input counts as valid.
            boolean rollBack = Boolean.parseBoolean(ConfigResolver.getConfig("rollBackApkAbiValid"));
            if (rollBack) {
                return true;
            }
            LoggerFactory.getTraceLogger().error(TAG, "isApkAbiValid:" + apkAbi);
            Iterable<String> cpuArchs = DeviceInfo.getInstance().getSupportedAbis();
            boolean arm64 = false;
            boolean armV7 = false;
            for (String cpuArch : cpuArchs) {
                if ("arm64-v8a".equals(cpuArch)) {
                    arm64 = true;
                }
                if ("armeabi-v7a".equals(cpuArch)) {
                    armV7 = true;
                }
            }
            if ("64".equals(apkAbi)) {
                return arm64;
            } else if ("32".equals(apkAbi)) {
                // "32" passes only on devices that list no arm64-v8a, so a device reporting both
                // arm64-v8a and armeabi-v7a returns false here.
                return !arm64;
            } else if ("32|64".equals(apkAbi)) {
                return !(armV7 == false && arm64 == false);
            }

            // Values other than the three handled forms are treated as valid.
            return true;
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return true;

    }
}
