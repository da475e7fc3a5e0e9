/*
 * Holds the sync module's settings in static fields and fills them from the JSON string returned
 * by EnvConfigHelper.fetchSyncCfg(). initConfig parses that string once and passes the same
 * JSONObject to each init method in turn, which overwrites defaults such as polling intervals, biz
 * type lists, bucket values and device-id grayscale flags. Several getters call initConfig lazily
 * while syncConfig is empty, forceUpBizTypes is empty or the bucket values are null. monitor and
 * clearMonitorRecord share one SharedPreferences file that counts failures per source within a
 * 24-hour window.
 */
package com.alipay.mobile.rome.syncsdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.common.transport.utils.MiscUtils;
import com.alipay.mobile.common.transport.utils.SwitchGrayscaleUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.config.LongLinkAppInfo;
import com.alipay.mobile.rome.syncsdk.transport.shortlink.SyncShortLinkModeManager;
import com.alipay.mobile.rome.syncsdk.util.AppContextHelper;
import com.alipay.mobile.rome.syncsdk.util.EnvConfigHelper;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.util.MonitorSyncLink;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class SyncConfigStrategy {

    /**
     * Both codes are compared against logLevel and shortLinkMode; either code, or an empty value,
     * makes isNoNeedRecordLog or isNoNeedShortLink return true.
     */
    public static final String LOG_MONITOR = "1";

    public static final String LOG_DIAGNOSE = "2";

    /**
     * Starts as "1", so isNoNeedShortLink returns true until config key "slm" supplies another
     * value.
     */
    public static String shortLinkMode = LOG_MONITOR;

    /**
     * Held in milliseconds; initSyncBizConfig reads seconds from "pi" and multiplies by 1000, so
     * {"wifi":10} becomes 10000.
     */
    public static int wifiPollingInterval = 15 * 1000;

    public static int mobilePollingInterval = 20 * 1000;

    /**
     * Empty or null means the config has not been loaded, which several getters use as the cue to
     * call initConfig.
     */
    public static String syncConfig;

    public static String logLevel;

    /**
     * Opened on first use by monitor or clearMonitorRecord and reused afterwards.
     */
    public static SharedPreferences syncPreferences;

    /**
     * Default list, replaced as a whole by the "sb" array only when that array yields at least one
     * non-empty entry.
     */
    public static List<String> supportBizTypes = new ArrayList<String>();
    static {
        supportBizTypes.add("UCHAT");
        supportBizTypes.add("UCHAT-G");
    }

    /**
     * Default list, replaced as a whole by the "rsbk" array under the same rule as
     * supportBizTypes.
     */
    public static List<String> rpcSupportBizTypes = new ArrayList<String>();
    static {
        rpcSupportBizTypes.add("VGDB");
    }

    public static final AtomicBoolean dynamicBizConfigSwitch = new AtomicBoolean(true);

    public static final boolean DEFAULT_DYNAMIC_BIZ_CONFIG_SWITCH = true;

    /**
     * 4 * 60 * 60 = 14400 by default; initConfig replaces it from "smci" with the same default.
     */
    public static int syncMsgCleanInterval = 4 * 60 * 60;
    /**
     * isUpWithBizType and isResponseWithBizType return true when the configured value equals this
     * 1.
     */
    public static final Integer defaultUpBizType = 1;
    public static final Integer defaultResponseBizType = defaultUpBizType;
    // 未初始化时为null，首次查询时读取配置
    public static Integer upBizType;
    /**
     * Stays null until initBucketConfig runs, which isResponseWithBizType uses to trigger loading.
     */
    public static Integer responseBizType;
    //强制把某些bizType分到另外的bucket中
    public static String[] forceUpBizTypes = {};
    /**
     * These flags are written by the matching init methods and read through the is... getters.
     */
    public static final AtomicBoolean enableSyncFetchInRpc = new AtomicBoolean(false);
    //ioclient的重构
    public static final AtomicBoolean enableUseIoRefactor = new AtomicBoolean(false);
    public static final AtomicBoolean disableSendRpcBackground = new AtomicBoolean(false);

    /**
     * enableCppSDK combines this flag with enableCppNotWallet.
     */
    public static final AtomicBoolean enableCppSdk = new AtomicBoolean(false);

    public static final AtomicBoolean enableCppNotWallet = new AtomicBoolean(false);

    /**
     * "gup" and "rup" fall back to 1, so once this runs both bucket values are non-null. A
     * non-empty "fupb" array replaces forceUpBizTypes with a new array of its length; an entry
     * that get() rejects is logged and its slot stays null.
     */
    public static void initBucketConfig(JSONObject config) {
        upBizType = config.optInt("gup", defaultUpBizType);
        responseBizType = config.optInt("rup", defaultResponseBizType);
        if (config.has("fupb")) {
            JSONArray bizTypes = config.optJSONArray("fupb");
            if (bizTypes != null && bizTypes.length() > 0) {
                forceUpBizTypes = new String[bizTypes.length()];
                for (int i = 0; i < bizTypes.length(); i++) {
                    try {
                        String bizType = (String) bizTypes.get(i);
                        forceUpBizTypes[i] = bizType;
                    } catch (JSONException e) {
                        LogUtils.d("SyncConfigStrategy", "initBucketConfig:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * An empty or missing "ksdsrb" turns the flag off; otherwise MiscUtils.grayscaleUtdid decides
     * from the device id and the configured value. If a Throwable is caught, it is logged and the
     * flag keeps its previous value.
     */
    public static void initDisableSendRpcBackground(JSONObject config) {
        try {
            String ksdsrb = config.optString("ksdsrb");
            if (TextUtils.isEmpty(ksdsrb)) {
                disableSendRpcBackground.set(false);
            } else {
                String utdid = LongLinkAppInfo.getInstance().getDeviceId();
                boolean enableDisableSendRpcBackground = MiscUtils.grayscaleUtdid(utdid, ksdsrb);
                disableSendRpcBackground.set(enableDisableSendRpcBackground);
            }
        } catch (Throwable e) {
            LogUtils.e("SyncConfigStrategy", "[initDisableSendRpcBackground] Exception = " + e.toString(), e);
        }
    }

    public static void initCppConfig(JSONObject config) {
        // optString yields "" for a missing key, so resolveGrayscaleSwitch receives a non-null
        // string and returns the default false.
        String ksec = config.optString("enable_cpp_sdk");
        boolean enable = resolveGrayscaleSwitch(ksec, false);
        enableCppSdk.set(enable);
        LogUtils.i("SyncConfigStrategy", "[Sync] config value [key=CppSDK][value=" + enableCppSdk + "]");

        String kecnw = config.optString("enable_cpp_not_wallet");
        boolean notWallet = resolveGrayscaleSwitch(kecnw, false);
        enableCppNotWallet.set(notWallet);
        LogUtils.i("SyncConfigStrategy", "[Sync] config value [key=CppNotWallet][value=" + enableCppNotWallet + "]");
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void clearMonitorRecord(String source) {
        try {
            if (syncPreferences == null) {
                syncPreferences = AppContextHelper.getApplicationContext().getSharedPreferences("com.alipay.android.phone.rome.syncservice.syncinfo",
                        Context.MODE_PRIVATE);
            }
            syncPreferences.edit().remove("key_type_" + source).apply();
            syncPreferences.edit().remove("key_date_" + source).apply();
        } catch (Exception e) {
            LogUtils.w("SyncConfigStrategy", "clearShutDownRecord exception:" + e);
        }
    }

    /**
     * Same pattern as initDisableSendRpcBackground, using key "ksfir".
     */
    public static void initEnableSyncFetchInRpc(JSONObject config) {
        try {
            String ksfir = config.optString("ksfir");
            if (TextUtils.isEmpty(ksfir)) {
                enableSyncFetchInRpc.set(false);
            } else {
                String utdid = LongLinkAppInfo.getInstance().getDeviceId();
                boolean enableSyncFetch = MiscUtils.grayscaleUtdid(utdid, ksfir);
                enableSyncFetchInRpc.set(enableSyncFetch);
            }
        } catch (Throwable e) {
            LogUtils.e("SyncConfigStrategy", "[initEnableSyncFetchInRpc] Exception = " + e.toString(), e);
        }
    }

    /**
     * Same pattern as initDisableSendRpcBackground, using key "ksuir".
     */
    public static void initEnableUseIoRefactor(JSONObject config) {
        try {
            String ksuir = config.optString("ksuir");
            if (TextUtils.isEmpty(ksuir)) {
                enableUseIoRefactor.set(false);
            } else {
                String utdid = LongLinkAppInfo.getInstance().getDeviceId();
                boolean enableUseIo = MiscUtils.grayscaleUtdid(utdid, ksuir);
                enableUseIoRefactor.set(enableUseIo);
            }
        } catch (Throwable e) {
            LogUtils.e("SyncConfigStrategy", "[initEnableUseIoRefactor] Exception = " + e.toString(), e);
        }
    }

    /**
     * The C++ SDK needs enableCppSdk first; then enableCppNotWallet allows it in any app, and
     * otherwise it is allowed only when LongLinkAppInfo reports the current app as the main app.
     * Example: sdk on, not-wallet off and not the main app gives false.
     */
    public static boolean enableCppSDK() {
        if (TextUtils.isEmpty(syncConfig)) {
            initConfig();
        }
        if (!enableCppSdk.get()) {
            return false;
        }
        if (enableCppNotWallet.get()) {
            return true;
        }
        return LongLinkAppInfo.getInstance().isCurrentMainApp();
    }

    /**
     * Entries are collected into a new list and assigned only after the loop finishes, so an
     * exception midway leaves the previous rpcSupportBizTypes in place.
     */
    public static void initRpcConfig(JSONObject config) {
        try {
            JSONArray rpcBizTypesArray = config.optJSONArray("rsbk");
            if (rpcBizTypesArray != null && rpcBizTypesArray.length() > 0) {
                List<String> types = new ArrayList<String>();
                for (int i = 0; i < rpcBizTypesArray.length(); i++) {
                    String bizType = (String) rpcBizTypesArray.get(i);
                    if (!TextUtils.isEmpty(bizType)) {
                        types.add(bizType);
                    }
                }
                if (!types.isEmpty()) {
                    rpcSupportBizTypes = types;
                }

            }
        } catch (Throwable e) {
            LogUtils.e("SyncConfigStrategy", "initRpcConfig exception :" + e);
        }
    }

    /**
     * While no "fupb" entries exist, every call re-runs initConfig and fetches the config again.
     */
    public static String[] forceUpWithBizTypes() {
        if (forceUpBizTypes.length == 0) {
            initConfig();
        }
        return forceUpBizTypes;
    }

    public static void initSyncBizConfig(JSONObject config) {
        // A missing "slm" resets the mode to "1" rather than keeping an earlier value.
        shortLinkMode = config.optString("slm", LOG_MONITOR);
        // "pi" is a JSON object encoded inside a string value, so it is parsed separately; if that
        // parse fails, both intervals keep their previous values.
        String pi = config.optString("pi");
        if (!TextUtils.isEmpty(pi)) {
            try {
                JSONObject piObject = new JSONObject(pi);
                wifiPollingInterval = piObject.optInt("wifi", 15) * 1000;
                mobilePollingInterval = piObject.optInt("mobile", 20) * 1000;
            } catch (JSONException e) {
                LogUtils.e("SyncConfigStrategy", "initConfig: [ exception=" + e + " ]");
            }
        }

        try {
            JSONArray bizTypesArray = config.optJSONArray("sb");
            if (bizTypesArray != null && bizTypesArray.length() > 0) {
                List<String> types = new ArrayList<String>();
                for (int i = 0; i < bizTypesArray.length(); i++) {
                    String bizType = (String) bizTypesArray.get(i);
                    if (!TextUtils.isEmpty(bizType)) {
                        types.add(bizType);
                    }
                }
                if (!types.isEmpty()) {
                    supportBizTypes = types;
                }
                if (EnvConfigHelper.isDebugMode()) {
                    LogUtils.d("SyncConfigStrategy", "sSupportBizType:" + supportBizTypes.toString());
                }

            }
        } catch (Exception e) {
            LogUtils.e("SyncConfigStrategy", "initConfig sbt :" + e);
        }

        // Called after every field above has been updated, so the manager sees the new mode and
        // intervals.
        SyncShortLinkModeManager.getInstance().shortLinkModeConfigChanged();
    }

    public static int getMobilePollingInterval() {
        return mobilePollingInterval;
    }

    public static List<String> getRpcSupportBizType() {
        return rpcSupportBizTypes;
    }

    public static List<String> getSupportBizType() {
        return supportBizTypes;
    }

    /**
     * A fixed value that config does not change.
     */
    public static String getSyncInfoStrategy() {
        String defaultStrategy = "3";
        return defaultStrategy;
    }

    /**
     * A fixed value that config does not change.
     */
    public static String getSyncMsgStrategy() {
        String defaultStrategy = "2";
        return defaultStrategy;
    }

    public static int getWifiPollingInterval() {
        // Logs on every call.
        LogUtils.d("SyncConfigStrategy", "interval=" + wifiPollingInterval);
        return wifiPollingInterval;
    }

    public static int getsSyncMsgCleanInterval() {
        return syncMsgCleanInterval;
    }

    // 按设备ID灰度判断开关，配置为空时返回默认值
    public static boolean resolveGrayscaleSwitch(String key, boolean defVal) {
        // key must not be null, since isEmpty is called on it directly; missing config keys arrive
        // as "" from optString.
        if (key.isEmpty()) {
            return defVal;
        }
        LongLinkAppInfo info = LongLinkAppInfo.getInstance();
        String deviceId = info.getDeviceId();
        // Uses SwitchGrayscaleUtil.grayscaleUtdidForNegative, not the MiscUtils.grayscaleUtdid
        // used by the other init methods.
        boolean value = SwitchGrayscaleUtil.grayscaleUtdidForNegative(deviceId, key);
        return value;
    }

    public static void initConfig() {
        // syncConfig is assigned before parsing, so a non-empty but malformed string stops the
        // lazy getters from retrying, while an empty result makes them fetch again on each call.
        syncConfig = EnvConfigHelper.fetchSyncCfg();
        LogUtils.i("SyncConfigStrategy", "sync_cfg:" + syncConfig);
        if (!TextUtils.isEmpty(syncConfig)) {
            try {
                // Only this constructor throws the caught JSONException; if it fails, none of the
                // fields below change.
                JSONObject config = new JSONObject(syncConfig);
                // A missing key gives "2", which makes isNoNeedRecordLog return true.
                logLevel = config.optString("logLevel", LOG_DIAGNOSE);
                initSyncBizConfig(config);
                initBucketConfig(config);
                // A missing "smci" resets the interval to 14400.
                syncMsgCleanInterval = config.optInt("smci", 4 * 60 * 60);
                initEnableSyncFetchInRpc(config);
                initEnableUseIoRefactor(config);
                initRpcConfig(config);
                initDisableSendRpcBackground(config);
                initCppConfig(config);
            } catch (JSONException e) {
                LogUtils.e("SyncConfigStrategy", "initConfig: [ exception=" + e + " ]");
            }
        } else {
            LogUtils.d("SyncConfigStrategy", "[initConfig] sync_cfg is empty.");
        }
    }

    public static boolean isDisableSendRpcBackground() {
        return disableSendRpcBackground.get();
    }

    public static boolean isDynamicBizConfigSwitchOpened() {
        if (TextUtils.isEmpty(syncConfig)) {
            initConfig();
        }
        return dynamicBizConfigSwitch.get();
    }

    public static boolean isEnableSyncFetchInRpc() {
        return enableSyncFetchInRpc.get();
    }

    public static boolean isEnableUseIoRefactor() {
        return enableUseIoRefactor.get();
    }

    public static boolean isNoNeedRecordLog() {
        if (TextUtils.isEmpty(syncConfig)) {
            initConfig();
        }
        // Only a value other than "1" or "2", for example "3", makes this return false, so logs
        // are recorded.
        return TextUtils.isEmpty(logLevel) || LOG_MONITOR.equals(logLevel) ||

                LOG_DIAGNOSE.equals(logLevel);
    }

    public static boolean isNoNeedShortLink() {
        if (TextUtils.isEmpty(syncConfig)) {
            initConfig();
        }
        // Follows the same rule for shortLinkMode: only a value other than "1" or "2" returns
        // false.
        return TextUtils.isEmpty(shortLinkMode) || LOG_MONITOR.equals(shortLinkMode) ||

                LOG_DIAGNOSE.equals(shortLinkMode);
    }

    public static boolean isResponseWithBizType() {
        if (responseBizType == null) {
            initConfig();
        }
        // If the config is still missing after loading, responseBizType stays null and the answer
        // defaults to true.
        return responseBizType == null ? true : responseBizType.equals(defaultResponseBizType);
    }

    public static boolean isUpWithBizType() {
        if (upBizType == null) {
            initConfig();
        }
        // Follows the same rule as isResponseWithBizType, but for upBizType.
        return upBizType == null ? true : upBizType.equals(defaultUpBizType);
    }

    //同步错误降噪逻辑，如果在同一天，则同心信息只上报限定次数
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void monitor(String source, int maxRetry, String bizType) {
        try {
            if (syncPreferences == null) {
                syncPreferences = AppContextHelper.getApplicationContext().getSharedPreferences("com.alipay.android.phone.rome.syncservice.syncinfo",
                        Context.MODE_PRIVATE);
            }
            int type = syncPreferences.getInt("key_type_" + source, 0);
            long date = syncPreferences.getLong("key_date_" + source, 0);
            // The stored date starts at 0, so the first call for a source always counts as a new
            // window.
            boolean thatDay = System.currentTimeMillis() - date > 24 * 60 * 60 * 1000;

            // Example with maxRetry 3: three calls in a day store counts 1, 2 and 3; the fourth
            // sees 3 >= 3, reports, clears the record and returns, so counting restarts from zero.
            if (!thatDay && type >= maxRetry) {
                LogUtils.e("SyncConfigStrategy", "Sync can't be used. Retry time is " + maxRetry);
                MonitorSyncLink.monitorForException(source, bizType);
                clearMonitorRecord(source);
                return;
            }
            if (thatDay) {
                type = 0;
            }
            // The date is written only when a window starts, so the 24 hours are measured from the
            // first failure rather than the latest one.
            if (type == 0) {
                syncPreferences.edit().putLong("key_date_" + source, System.currentTimeMillis()).apply();
            }
            syncPreferences.edit().putInt("key_type_" + source, type + 1).apply();

        } catch (Exception e) {
            LogUtils.w("SyncConfigStrategy", "monitor exception:" + e);
        }
    }

}
