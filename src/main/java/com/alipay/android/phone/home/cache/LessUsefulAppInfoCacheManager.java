/*
 * Keeps one user's less-useful-app tip record, the last AIX result list and the last AIX time in
 * string storage through HomeLogReplayHelper, under keys that end with the resolved user id.
 * getCache parses the record from JSON and save writes it back. The exposure, click and edited
 * methods each read the record, change fields and save it, and they do nothing but log an error
 * when no record has been saved yet. isTimeToAIX throttles by an interval, and every method
 * returns early with the PatchProxy result when patchRedirect is set and the proxy reports the
 * call supported.
 */
package com.alipay.android.phone.home.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.data.model.LessUsefulAppRes;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LessUsefulAppInfoCacheManager {
    /**
     * Holds the JSON string array written by saveLastAIXResult; like the other two keys it is
     * suffixed with resolveUserId(TAG), so each user has a separate value.
     */
    private static final String HOME_LESS_USEFUL_APP_INFO_LAST_AIX_RESULT = "HOME_LESS_USEFUL_APPINFO_LAST_AIX_RESULT";
    /**
     * Holds a SystemClock.elapsedRealtime value in milliseconds, stored as a decimal string.
     */
    private static final String HOME_LESS_USEFUL_APP_INFO_LAST_AIX_TIME = "HOME_LESS_USEFUL_APPINFO_LAST_AIX_TIME";
    public static ChangeQuickRedirect patchRedirect = null;
    private static final String KEY_LESS_USEFUL_APP_INFO = "HOME_LESS_USEFUL_APPINFO_TIPS_CACHE";
    private static final String TAG = "LessUsefulAppInfoCacheManager";

    public LessUsefulAppInfoCacheManager() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns null both when nothing is stored (empty default) and when the stored JSON cannot be
     * parsed, so callers cannot tell those cases apart.
     */
    public static LessUsefulAppRes getCache() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "1", LessUsefulAppRes.class);
            if (proxy.isSupported) {
                return (LessUsefulAppRes) proxy.result;
            }
        }
        String string = HomeLogReplayHelper.getString(KEY_LESS_USEFUL_APP_INFO + UserIdProcessor.getInstance().resolveUserId(TAG), "");
        HomeLoggerUtils.info(TAG, "local cache is " + string);
        if (!TextUtils.isEmpty(string)) {
            try {
                return JSON.parseObject(string, LessUsefulAppRes.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null when nothing has been saved, otherwise the list stored by saveLastAIXResult.
     */
    public static List<String> getLastAIXResult() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "2", List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        String string = HomeLogReplayHelper.getString(HOME_LESS_USEFUL_APP_INFO_LAST_AIX_RESULT + UserIdProcessor.getInstance().resolveUserId(TAG), "");
        HomeLoggerUtils.info(TAG, "getLastAIXResult cache is " + string);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return JSON.parseArray(string, String.class);
    }

    /**
     * The exposure time is stamped only when the incremented count equals getExposureTimes
     * exactly. For example, with a limit of 3 and a stored count of 2, the count becomes 3 and the
     * server time is recorded; a later call makes it 4 and leaves the stamp unchanged.
     */
    public static void increaseExposedTimes() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "3", Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        LessUsefulAppRes cache = getCache();
        if (cache != null) {
            int exposuredTimes = cache.getExposuredTimes() + 1;
            cache.setExposuredTimes(exposuredTimes);
            if (exposuredTimes == cache.getExposureTimes()) {
                cache.setLastExposureTime(ToolUtils.getServerTime());
            }
            save(cache);
            return;
        }
        HomeLoggerUtils.error(TAG, "u should write 2 sp first");
    }

    /**
     * Answers true and records now when no time is stored, when the stored value parses to null,
     * or when the interval has passed. It answers false otherwise without writing, so the interval
     * keeps counting from the last true answer.
     */
    public static boolean isTimeToAIX() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "4", Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
        }
        // elapsedRealtime counts milliseconds since boot, so the stored value only makes sense
        // against the same clock.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String string = HomeLogReplayHelper.getString(HOME_LESS_USEFUL_APP_INFO_LAST_AIX_TIME + UserIdProcessor.getInstance().resolveUserId(TAG), "");
        HomeLoggerUtils.debug(TAG, "last aix time is " + string + " , currentTime = " + elapsedRealtime);
        if (TextUtils.isEmpty(string)) {
            HomeLogReplayHelper.saveString(HOME_LESS_USEFUL_APP_INFO_LAST_AIX_TIME + UserIdProcessor.getInstance().resolveUserId(TAG), elapsedRealtime + "");
            return true;
        }
        Long l = JSON.parseObject(string, Long.class);
        if (l != null) {
            // elapsedRealtime below the stored value means the clock restarted, as after a reboot,
            // which counts as due. Example: stored 10000, now 70000 and interval 50000 give 60000
            // > 50000, so the result is true and 70000 is stored.
            boolean z = elapsedRealtime < l || elapsedRealtime - l > HomeConfig.getLessUsefulAppInfoAIXInterval();
            if (z) {
                HomeLogReplayHelper.saveString(HOME_LESS_USEFUL_APP_INFO_LAST_AIX_TIME + UserIdProcessor.getInstance().resolveUserId(TAG), elapsedRealtime + "");
            }
            return z;
        }
        HomeLogReplayHelper.saveString(HOME_LESS_USEFUL_APP_INFO_LAST_AIX_TIME + UserIdProcessor.getInstance().resolveUserId(TAG), elapsedRealtime + "");
        return true;
    }

    /**
     * Overwrites the whole stored record with the JSON of the given object, so a read-change-save
     * caller replaces every field, not only the one it changed.
     */
    public static void save(LessUsefulAppRes lessUsefulAppRes) {
        if (patchRedirect == null || !PatchProxy.proxy(lessUsefulAppRes, null, patchRedirect, "5", LessUsefulAppRes.class, Void.TYPE).isSupported) {
            String jSONString = JSON.toJSONString(lessUsefulAppRes);
            HomeLogReplayHelper.saveString(KEY_LESS_USEFUL_APP_INFO + UserIdProcessor.getInstance().resolveUserId(TAG), jSONString);
            HomeLoggerUtils.info(TAG, "save local " + jSONString);
        }
    }

    public static void saveLastAIXResult(List<String> list) {
        if (patchRedirect == null || !PatchProxy.proxy(list, null, patchRedirect, "6", List.class, Void.TYPE).isSupported) {
            String jSONString = JSON.toJSONString(list);
            HomeLogReplayHelper.saveString(HOME_LESS_USEFUL_APP_INFO_LAST_AIX_RESULT + UserIdProcessor.getInstance().resolveUserId(TAG), jSONString);
            HomeLoggerUtils.debug(TAG, "saveLastAIXResult " + jSONString);
        }
    }

    /**
     * Stamps the server time of the latest negative click on the record; no count is kept despite
     * the name.
     */
    public static void saveNegativeClickTimes() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "7", Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        LessUsefulAppRes cache = getCache();
        if (cache != null) {
            cache.setLastNegativeClickTime(ToolUtils.getServerTime());
            save(cache);
            return;
        }
        HomeLoggerUtils.error(TAG, "u should write 2 sp first");
    }

    /**
     * Stamps the server time of the latest positive click on the record, mirroring
     * saveNegativeClickTimes.
     */
    public static void savePositiveClickTimes() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "8", Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        LessUsefulAppRes cache = getCache();
        if (cache != null) {
            cache.setLastPositiveClickTime(ToolUtils.getServerTime());
            save(cache);
            return;
        }
        HomeLoggerUtils.error(TAG, "u should write 2 sp first");
    }

    public static void setLessUsefulAppEdited() {
        LessUsefulAppRes cache;
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "9", Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }
        // The checks short-circuit left to right, so storage is read only in the normal version
        // with tips enabled. A missing or invalid record is left untouched.
        if (!HomeRevisionUtils.isNormalVersion() || !HomeConfig.isLessUsefulAppTipsEnable() || (cache = getCache()) == null || !cache.isValid()) {
            return;
        }
        HomeLoggerUtils.info(TAG, "user has edited, tips hide!");
        cache.setIsEdited(true);
        save(cache);
    }
}
