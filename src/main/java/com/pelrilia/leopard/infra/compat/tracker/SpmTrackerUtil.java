/*
 * Copies string extras from an Intent or a Bundle into new HashMaps for tracking. The biz methods
 * keep every non-empty string value. The common methods keep only keys listed in
 * sValidPageCommonKeys and, on the Bundle path, make sure "ct" is present. The Intent overloads
 * hand getExtras() to the matching Bundle overload and turn any exception into an empty map. Every
 * public method first offers its call to PatchProxy under its own id ("1" to "6") and returns the
 * proxy's result when isSupported is set.
 */
package com.pelrilia.leopard.infra.compat.tracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SpmTracker工具类.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SpmTrackerUtil {
    /**
     * While this stays null, each method runs its own body without consulting PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LP_SpmTrackerUtil";
    /**
     * 合法的PageCommon参数key列表.
     */
    public static List<String> sValidPageCommonKeys = new ArrayList<>();

    static {
        // isValidCommonKey accepts only keys in this list. The list is a public mutable ArrayList,
        // so any key added to it before a call is accepted as well.
        sValidPageCommonKeys.add("chInfo");
        sValidPageCommonKeys.add("innerChInfo");
        sValidPageCommonKeys.add("ct");
    }

    public SpmTrackerUtil() {
        ChangeQuickRedirect changeQuickRedirect = SpmTrackerUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * 获取Intent中的 业务自定义的_common_params
     * @param intent Intent
     * @return Map
     */
    public static Map<String, String> getSpmBizParams(Intent intent) {
        ChangeQuickRedirect changeQuickRedirect = SpmTrackerUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Under id "2", a supported proxy result is cast to Map and returned in place of the
            // local body.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect2, "2", new Class[]{Intent.class}, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (intent != null) {
            try {
                // getExtras() can be null, and the Bundle overload turns that into an empty map.
                // An exception thrown anywhere in the delegated call is logged here and produces
                // an empty map.
                return getSpmBizParams(intent.getExtras());
            } catch (Exception e) {
                LogCatLog.e(TAG, "getSpmBizParams error:" + e.getMessage(), e);
                return hashMap;
            }
        } else {
            LogCatLog.d(TAG, "getSpmBizParams intent is null");
            return hashMap;
        }
    }

    /**
     * 获取Intent中的 PageCommon参数
     * @param intent 意图
     * @return Map
     */
    public static Map<String, String> getSpmCommonParams(Intent intent) {
        ChangeQuickRedirect changeQuickRedirect = SpmTrackerUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect2, "4", new Class[]{Intent.class}, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (intent != null) {
            try {
                // Here the null-intent and exception paths return a map without the default "ct"
                // entry. Only the delegated Bundle call adds that entry.
                return getSpmCommonParams(intent.getExtras());
            } catch (Exception e) {
                LogCatLog.e(TAG, "getSpmParams error:" + e.getMessage(), e);
                return hashMap;
            }
        } else {
            LogCatLog.d(TAG, "getSpmParams intent is null");
            return hashMap;
        }
    }

    /**
     * 是否为合法的key
     * @param key key
     * @return Boolean
     */
    public static boolean isValidCommonKey(String key) {
        ChangeQuickRedirect changeQuickRedirect = SpmTrackerUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect2, "6", new Class[]{String.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // For example, "ct" gives true. "CT" gives false because contains is case-sensitive. Null
        // or "" gives false before the list is checked.
        if (TextUtils.isEmpty(key) || !sValidPageCommonKeys.contains(key)) {
            return false;
        }
        return true;
    }

    /**
     * 获取Bundle中的 业务自定义的 extParam参数
     * @param bundle bundle
     * @return Map
     */
    public static Map<String, String> getSpmBizParams(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = SpmTrackerUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect2, "3", new Class[]{Bundle.class}, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        Map<String, String> hashMap = new HashMap<>();
        if (bundle != null) {
            // Every key is taken, with no whitelist. getString returns null when the value is not
            // a String, so those keys are skipped along with empty values.
            for (String key : bundle.keySet()) {
                try {
                    String value = bundle.getString(key);
                    if (!TextUtils.isEmpty(value)) {
                        hashMap.put(key, value);
                        LogCatLog.d(TAG, "getSpmBizParams key:" + key + " value:" + value);
                    }
                } catch (Exception e) {
                    // A failure on one key is logged and the loop moves on, so the remaining keys
                    // are still collected.
                    LogCatLog.e(TAG, "getSpmBizParams error key:" + key + " msg:" + e.getMessage(), e);
                }
            }
        } else {
            LogCatLog.d(TAG, "getSpmBizParams bundle is null");
        }
        return hashMap;
    }

    /**
     * 获取Bundle中的 PageCommon参数
     * @param bundle bundle
     * @return Map
     */
    public static Map<String, String> getSpmCommonParams(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = SpmTrackerUtil.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect2, "5", new Class[]{Bundle.class}, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        Map<String, String> hashMap = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    // Keys outside the whitelist are dropped. For example, {chInfo=a, foo=b}
                    // yields {chInfo=a, ct=others}.
                    if (isValidCommonKey(key)) {
                        // The key comes from keySet, so a mapping always exists. This means
                        // "default" is stored whenever the value is null or not a String, and the
                        // emptiness check below drops only a real empty string.
                        String value = bundle.getString(key, "default");
                        if (!TextUtils.isEmpty(value)) {
                            hashMap.put(key, value);
                            LogCatLog.d(TAG, "getSpmParams key:" + key + " value:" + value);
                        }
                    }
                } catch (Exception e) {
                    LogCatLog.e(TAG, "getSpmParams error key" + key + " msg:" + e.getMessage(), e);
                }
            }
        } else {
            LogCatLog.d(TAG, "getSpmParams bundle is null");
        }
        // This runs for a null bundle too, so the result always holds "ct". A null bundle gives
        // {ct=others}, and a bundle where ct is "" also ends with ct=others.
        if (!hashMap.containsKey("ct")) {
            hashMap.put("ct", "others");
            LogCatLog.d(TAG, "getSpmParams ct not found, set default: others");
        }
        return hashMap;
    }
}
