/*
 * Keeps tip records in one private preferences store and answers questions about them. The shared
 * instance is created lazily under the class lock and opens the store once. Static helpers take
 * any store as a parameter; they read server tags, counters and clicked flags, or compare a show
 * count with a limit. The two instance methods remove or write single keys and report the outcome
 * in a JSON object with a success flag.
 */
package com.alipay.android.phone.home.tip;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 运营配值的tip点击监测
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipsRecorder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set lazily by getInstance and never reset in this class.
     */
    public static TipsRecorder instance;
    /**
     * 记录流水的存储主键.
     */
    private static final String SP_TOP_FOUR_RECORD = "TOP_FOUR_RECORD_SP";

    /**
     * Stays null when a redirect supplies constructor code, which is why the instance methods
     * check it before use.
     */
    public APSharedPreferences preferences = null;

    public TipsRecorder() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        preferences = SharedPreferencesManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext(),
                                                           SP_TOP_FOUR_RECORD, Context.MODE_PRIVATE);
    }

    /**
     * 返回服务器是否配置tip的tag
     */
    public static boolean getServerTipTag(APSharedPreferences preferences, String talKay, boolean defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{preferences, talKay, defaultValue,
                    APSharedPreferences.class, String.class, boolean.class, boolean.class}, null, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Example: a stored "Y" gives true and a stored "N" gives false; any other stored string
        // leaves defaultValue, while an absent key gives false whatever defaultValue is.
        boolean isServerTagged = defaultValue;
        if (preferences.contains(talKay)) {
            String tipTagKey = preferences.getString(talKay, "NULL");
            if (TextUtils.equals("Y", tipTagKey)) {
                isServerTagged = true;
            } else if (TextUtils.equals("N", tipTagKey)) {
                isServerTagged = false;
            }
        } else {
            isServerTagged = false;
        }
        HomeLoggerUtils.debug("TipsRecorder", "getServerTipTag, key: " + talKay + ", result: " + isServerTagged);
        return isServerTagged;
    }

    public static int readInt(APSharedPreferences preferences, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{preferences, key,
                    APSharedPreferences.class, String.class, int.class}, null, redirect, "2");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // A key that was never written counts as 0.
        return preferences.getInt(key, 0);
    }

    /**
     * 指定类型tips是否已点击
     *
     * @return true已点击, false未点击
     */
    public static boolean isTipClicked(APSharedPreferences preferences, String key, boolean defaultValue) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{preferences, key, defaultValue,
                    APSharedPreferences.class, String.class, boolean.class, boolean.class}, null, redirect, "3");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // defaultValue is returned when the key has never been written.
        boolean clicked = preferences.getBoolean(key, defaultValue);
        HomeLoggerUtils.debug("TipsRecorder", "isTipClicked, isClick: " + clicked + ", key: " + key);
        return clicked;
    }

    public static boolean isThresholdReached(int maxShowCount, int currentCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{maxShowCount, currentCount,
                    int.class, int.class, boolean.class}, null, redirect, "4");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // -1 说明总是可以显示
        if(maxShowCount == -1){
            return false;
        }else {
            // 展示次数已经达到上限
            if(currentCount >= maxShowCount){
                return true;
            }
        }

        return false;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance and open the store only
     * once.
     */
    public static synchronized TipsRecorder getInstance() {
        if (instance == null) {
            instance = new TipsRecorder();
        }
        return instance;
    }

    /** Forgets what was recorded for one tip (show count, clicked flag, server tag), so it may show again. */
    public JSONObject resetTips(String tipKey, JSONObject param) {
        // A null or empty key, or a missing store, returns success false without writing.
        // Otherwise only the single tipKey entry is removed, and success is the result of the
        // commit.
        JSONObject result = new JSONObject();
        boolean ok = !TextUtils.isEmpty(tipKey) && preferences != null;
        if (ok) {
            preferences.remove(tipKey);
            ok = preferences.commit();
        }
        result.put("success", ok);
        return result;
    }

    /** Records the travel tip's show status. */
    public JSONObject resetTravelTipShow(String status) {
        JSONObject result = new JSONObject();
        // The && chain short-circuits: commit runs only if the store exists and putString returned
        // true, so success is false at the first step that fails.
        boolean ok = preferences != null && preferences.putString("travelTipShow", status) && preferences.commit();
        result.put("success", ok);
        return result;
    }
}
