/*
 * Static helpers for the carrier authentication client: product id and version from the logging
 * context, two independent root checks, and lenient JSON parsing. Each method catches any
 * Throwable and logs it, returning a fallback (empty string, false or null), so callers never see
 * an exception.
 */
package com.alipay.multiapp.mobile.android.carrierauth.util;

import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;

import java.io.File;

import org.json.JSONObject;

/**
 * 客户端的工具类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName="unknown",Level ="product",Product = "登录")
public class CommonUtil {
    private static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * 获取产品 ID 号
     */
    public static String getProductId() {
        // Stays an empty string if the log context lookup throws.
        String productID = "";
        try {
            productID = LoggerFactory.getLogContext().getProductId();
        } catch (Throwable t) {
            UnifyAuthLogger.error(TAG, "getProductId error", t);
        }
        return productID;
    }

    /**
     * 获取产品 Version
     */
    public static String getProductVersion() {
        // Same fallback as getProductId: an empty string when the lookup throws.
        String version = "";
        try {
            version = LoggerFactory.getLogContext().getProductVersion();
        } catch (Throwable t) {
            UnifyAuthLogger.error(TAG, "getProductVersion error", t);
        }
        return version;
    }

    /**
     * 是否Root
     */
    public static boolean isRooted() {
        // Returns true at the first of the ten directories that contains an entry named su; if
        // none is found, or an error occurs while checking, the method returns false.
        try {
            String[] p = new String[]{
                    "/system/bin/",
                    "/system/xbin/",
                    "/system/sbin/",
                    "/sbin/",
                    "/vendor/bin/",
                    "/data/local/xbin/",
                    "/data/local/bin/",
                    "/system/sd/xbin/",
                    "/system/bin/failsafe/",
                    "/data/local/"
            };

            for (String strPath : p) {
                String path = strPath + "su";
                File file = new File(path);
                if (file.exists()) {// 通过判断手机中是否有su文件判断手机是否root
                    return true;
                }
            }
        } catch (Throwable th) {
            UnifyAuthLogger.error(TAG, "isRooted e:", th);
        }
        return false;
    }

    /**
     * Reads the ro.secure system property through reflection on the SystemProperties class: "1"
     * gives false, "0" gives true, and any other value, a missing property or a failed lookup also
     * gives false.
     */
    public static boolean isRootedV2() {
        Object propertyResult = null;
        try {
            propertyResult = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke(null, "ro.secure");
        } catch (Throwable th) {
            UnifyAuthLogger.error(TAG, "isRootedV2 e:", th);
        }
        if (propertyResult != null && "1".equals(propertyResult)) {
            return false; // adb secure
        } else if (propertyResult != null && "0".equals(propertyResult)) {
            return true; // adb insecure
        }
        return false;
    }

    /**
     * convert String to JSONObject
     */
    public static JSONObject parseObject(String s){
        // Null or empty input returns null without logging; malformed JSON returns null after
        // logging the parse error.
        if (TextUtils.isEmpty(s))
            return null;

        try {
            JSONObject result = new JSONObject(s);
            return result;
        }catch (Throwable t){
            UnifyAuthLogger.error(TAG, " parseObject ", t);
        }
        return null;
    }
}
