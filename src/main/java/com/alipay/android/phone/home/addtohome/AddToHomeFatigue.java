/*
 * Decides whether an app may be offered add-to-home, by combining a per-app config with counters
 * and timestamps kept in a per-user preferences store. The config comes from the queryAppFatigue
 * RPC, fetched at most once per configured interval per app (shouldRequestRpc2). Each accepted
 * response is converted by castToAppFatigue, which also sets the shared stageAppFatigueSwitch, and
 * cached as JSON; getAppFatigue reads that cache or builds defaults from HomeConfig.
 * passFatigueControlInternal and passFatigueControlInternalDetail then test lifetime count,
 * minimum interval, per-app and shared daily counts and a yearly count. The set* methods advance
 * the counters; setYearTimes and setAppGlobalCallTimes do nothing until a response has turned the
 * switch on in this process.
 */
package com.alipay.android.phone.home.addtohome;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.beehiverpc.QueryAppFatigueRunnable;
import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;
import com.alipay.mobile.openplatform.component.model.AddToHomeType;
import com.alipay.mobileappconfig.biz.rpc.facade.app.SimpleAppServiceFacade;
import com.alipay.mobileappconfig.core.model.hybirdPB.HomeSetFatigueConfig;
import com.alipay.mobileappconfig.core.model.hybirdPB.StageAppFatigueReq;
import com.alipay.mobileappconfig.core.model.hybirdPB.StageAppFatigueRes;
import com.alipay.mobileappconfig.core.model.hybirdPB.EventInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeFatigue {
    /**
     * Created lazily by getInstance under the class lock; the check methods call getInstance() for
     * their sub-checks, so those sub-checks use this object's store and switch.
     */
    public static AddToHomeFatigue instance;
    // Hot-patch redirect; when set, supported calls are answered by the patch instead
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Store named ADD_TO_HOME_FATIGUE holding the cached configs, the last RPC time and every
     * counter and timestamp; all keys go through buildSpKey, so each user has separate values.
     */
    public APSharedPreferences sharedPreferences;
    /**
     * Copied from the last converted server response; after construction, only castToAppFatigue
     * writes it in this class. It is not persisted, so after a restart it stays false until a
     * fresh response is converted, even when a cached config exists.
     */
    public boolean stageAppFatigueSwitch;

    /**
     * Result sink of the asynchronous boolean check; passFatigueControlInternal calls onResult
     * once on each of its paths, with true meaning the app passed.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public interface Completion {
        void onResult(boolean result);
    }

    public AddToHomeFatigue() {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.sharedPreferences = null;
        this.stageAppFatigueSwitch = false;
        // Opens the store through the application context taken from the log context, so the
        // singleton holds no Activity reference.
        this.sharedPreferences = SharedPreferencesManager.getInstance(LoggerFactory.getLogContext().getApplicationContext(), "ADD_TO_HOME_FATIGUE", 0);
    }

    /**
     * Lazy singleton: the null check and the creation both run inside a lock on the class, so
     * concurrent first calls still create a single instance.
     */
    public static AddToHomeFatigue getInstance() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, patchRedirect, "13", AddToHomeFatigue.class);
            if (proxy.isSupported) {
                return (AddToHomeFatigue) proxy.result;
            }
        }
        AddToHomeFatigue addToHomeFatigue;
        synchronized (AddToHomeFatigue.class) {
            if (instance == null) {
                instance = new AddToHomeFatigue();
            }
            addToHomeFatigue = instance;
        }
        return addToHomeFatigue;
    }

    /**
     * Lifetime counter of calls for one user, app and API prefix: reads the current value (0 if
     * absent) and stores value + 1. Unlike setYearTimes and setAppGlobalCallTimes, it has no date
     * reset and no switch gate; isApiCallTimesReachLimit compares this count with the configured
     * add times.
     */
    public final void setApiCallTimes(String appId, String apiFunctionName) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{appId, apiFunctionName, String.class, String.class, Void.TYPE}, this, patchRedirect, "29").isSupported) {
            int apiCallTimes = getApiCallTimes(appId, apiFunctionName);
            this.sharedPreferences.putInt(buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_API_CALL_TIMES", appId), apiCallTimes + 1);
            this.sharedPreferences.apply();
            String buildSpKey = buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_API_CALL_TIMES", appId);
            HomeLoggerUtils.logSpPut(buildSpKey, "" + (apiCallTimes + 1));
        }
    }

    /**
     * Counts calls per calendar year by storing now as the last call time and the in-year count +
     * 1. Example: the last call was in an earlier year with 4 stored, so getYearCallTimes yields 0
     * and 1 is stored with the new time.
     */
    public final void setYearTimes(String appId, String apiFunctionName) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{appId, apiFunctionName, String.class, String.class, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            // Does nothing while HomeConfig.isAddHomeConvergenceRb() is true or the server switch
            // is off, so no yearly count builds up during that time.
            if (HomeConfig.isAddHomeConvergenceRb() || !this.stageAppFatigueSwitch) {
                HomeLoggerUtils.debug("AddToHomeFatigue", "setYearTimes disable" + appId);
                return;
            }
            // The count is read before the new time is written; reading it afterwards would pair a
            // same-year time with an old year's total and keep counting from that total.
            int yearCallTimes = getYearCallTimes(appId, apiFunctionName);
            long currentTime = getCurrentTime();
            // The time is written together with the count, so getYearCallTimes judges the count by
            // the year of this latest call.
            this.sharedPreferences.putLong(buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_GLOBAL_CALL_TIME_YEAR", appId), currentTime);
            this.sharedPreferences.putInt(buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_YEAR_CALL_TIMES", appId), yearCallTimes + 1);
            this.sharedPreferences.apply();
            HomeLoggerUtils.info("AddToHomeFatigue", "setYearTimes appId:" + appId + " currentYearTimes:" + (yearCallTimes + 1) + " currentTime:" + currentTime + " apiPrefix:" + apiFunctionName);
        }
    }

    /**
     * Throttles config fetches per app: returns true when the stored last query time plus the
     * configured interval is at or before the current server time.
     */
    public final boolean shouldRequestRpc2(String appId) {
        PatchProxyResult proxy;
        if (patchRedirect == null || !(proxy = PatchProxy.proxy(appId, this, patchRedirect, "2", String.class, Boolean.TYPE)).isSupported) {
            boolean shouldRequest = false;
            // An absent time reads as 0, so the first check for an app under this user is true
            // whenever the interval does not exceed the current server time.
            long lastRequestRpcTime = this.sharedPreferences.getLong(buildSpKey("RPC_LAST_QUERY_TIME_", appId), 0L);
            String lastRequestRpcTimeText = "" + lastRequestRpcTime;
            HomeLoggerUtils.logSpGet(buildSpKey("RPC_LAST_QUERY_TIME_", appId), lastRequestRpcTimeText);
            // The config gives seconds, and times are compared in milliseconds. Example: 3600 s
            // gives 3,600,000 ms, so after a query at T the next one is allowed from T +
            // 3,600,000.
            long homeQueryAppFatigueTimeIntervalSeconds = HomeConfig.homeQueryAppFatigueTimeIntervalSeconds() * 1000L;
            long serverTime = ToolUtils.getServerTime();
            HomeLoggerUtils.debug("AddToHomeFatigue", "shouldRequestRpc, appId: " + appId + "lastRequestRpcTime: " + lastRequestRpcTime + "  ,currentTime: " + serverTime + " ,rpcRequestIntervalSeconds: " + homeQueryAppFatigueTimeIntervalSeconds);
            if (lastRequestRpcTime + homeQueryAppFatigueTimeIntervalSeconds <= serverTime) {
                shouldRequest = true;
            }
            HomeLoggerUtils.debug("AddToHomeFatigue", "shouldRequestRpc(), " + shouldRequest);
            return shouldRequest;
        }
        return ((Boolean) proxy.result).booleanValue();
    }

    /**
     * Called after an RPC response arrives; the stored time restarts the shouldRequestRpc2
     * interval for this app. Returns what putLong reported.
     */
    public final boolean updateLastRequestRpcTime(long lastRequestTime, String appId) {
        PatchProxyResult proxy;
        if (patchRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{lastRequestTime, appId, Long.TYPE, String.class, Boolean.TYPE}, this, patchRedirect, "3")).isSupported) {
            boolean putLong = this.sharedPreferences.putLong(buildSpKey("RPC_LAST_QUERY_TIME_", appId), lastRequestTime);
            HomeLoggerUtils.debug("AddToHomeFatigue", "updateLastRequestRpcTime, lastRequestTime: " + lastRequestTime + " , appId: " + appId + "result: " + putLong);
            this.sharedPreferences.apply();
            HomeLoggerUtils.logSpPut(buildSpKey("RPC_LAST_QUERY_TIME_", appId), "" + lastRequestTime);
            return putLong;
        }
        return ((Boolean) proxy.result).booleanValue();
    }

    /**
     * Converts an RPC response into AppFatigue and, as a side effect, copies its
     * stageAppFatigueSwitch into this instance, where it gates counting and limit checks. Returns
     * null only for a null response, and leaves the switch unchanged in that case.
     */
    @Nullable
    public final AppFatigue castToAppFatigue(StageAppFatigueRes stageAppFatigueRes) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(stageAppFatigueRes, this, patchRedirect, "4", StageAppFatigueRes.class, AppFatigue.class);
            if (proxy.isSupported) {
                return (AppFatigue) proxy.result;
            }
        }
        if (stageAppFatigueRes != null) {
            this.stageAppFatigueSwitch = stageAppFatigueRes.stageAppFatigueSwitch;
            AppFatigue appFatigue = new AppFatigue();
            appFatigue.setAppId(stageAppFatigueRes.appId);
            appFatigue.setInStageQueryBlacklist(stageAppFatigueRes.stageQueryBlack);
            appFatigue.setInAddToStageWhitelist(stageAppFatigueRes.addToStage);
            // The default interval from config is in days and is turned into ms: 7 days × 86400 ×
            // 1000 = 604,800,000 ms. It seeds both the stage interval and the dialog click
            // interval.
            long homeAddToHomeStageIntervalTimes = HomeConfig.homeAddToHomeStageIntervalTimes() * 86400 * 1000L;
            appFatigue.setAddToStageTimeInterval(homeAddToHomeStageIntervalTimes);
            appFatigue.setDialogClickInterval(homeAddToHomeStageIntervalTimes);
            int homeAddToHomeStageTimes = HomeConfig.homeAddToHomeStageTimes();
            // Only whitelisted apps may override the default interval (server seconds × 1000) and
            // the add times; an app that is not whitelisted keeps the config values.
            if (stageAppFatigueRes.addToStage) {
                if (stageAppFatigueRes.intervalTime != null) {
                    appFatigue.setAddToStageTimeInterval(stageAppFatigueRes.intervalTime.longValue() * 1000L);
                }
                if (stageAppFatigueRes.count != null) {
                    homeAddToHomeStageTimes = stageAppFatigueRes.count.intValue();
                }
            }
            appFatigue.setAddToStageTimes(homeAddToHomeStageTimes);
            appFatigue.setEventInfoList(stageAppFatigueRes.eventInfoList);
            // Applies to any app: server seconds × 1000, so 86,400 s becomes 86,400,000 ms.
            // Without a server value, the config-day default set above stays.
            if (stageAppFatigueRes.dialogClickInterval != null) {
                appFatigue.setDialogClickInterval(stageAppFatigueRes.dialogClickInterval.longValue() * 1000L);
            }
            appFatigue.setConfirmButtonTextMap(stageAppFatigueRes.confirmButtonTextMap);
            appFatigue.setComponentContentMap(stageAppFatigueRes.componentContentMap);
            appFatigue.setStageAppFatigueSwitch(stageAppFatigueRes.stageAppFatigueSwitch);
            // The yearly limit defaults to the add times chosen above, so a whitelisted app with a
            // server count uses that count unless the response also gives countPerYear.
            int countPerYear = homeAddToHomeStageTimes;
            try {
                // With isAddHomeConvergenceRb() true, countPerYear, skipFatigueCheck and
                // homeSetFatigueConfig are not copied, and AppFatigue keeps its own values for
                // them. An exception here is only logged, and the partly filled object is still
                // returned.
                if (!HomeConfig.isAddHomeConvergenceRb()) {
                    if (stageAppFatigueRes.countPerYear != null) {
                        countPerYear = stageAppFatigueRes.countPerYear.intValue();
                    }
                    appFatigue.setCountPerYear(countPerYear);
                    appFatigue.setSkipFatigueCheck(stageAppFatigueRes.skipFatigueCheck);
                    appFatigue.setHomeSetFatigueConfig(stageAppFatigueRes.homeSetFatigueConfig);
                    HomeLoggerUtils.info("AddToHomeFatigue", "castToAppFatigue, homeSetFatigueConfig: " + stageAppFatigueRes.homeSetFatigueConfig + " countPerYear:" + countPerYear);
                }
            } catch (Exception e) {
                HomeLoggerUtils.error("AddToHomeFatigue", "castToAppFatigue, homeSetFatigueConfig: ", e);
            }
            return appFatigue;
        }
        return null;
    }

    /**
     * Synchronous form: when the throttle allows, queries the config RPC on the calling thread.
     * Otherwise, or when the query fails, it returns the cached or default config from
     * getAppFatigue; without a patch it never returns null.
     */
    public AppFatigue passFatigueControl(String appId) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(appId, this, patchRedirect, "5", String.class, AppFatigue.class);
            if (proxy.isSupported) {
                return (AppFatigue) proxy.result;
            }
        }
        if (shouldRequestRpc2(appId)) {
            StageAppFatigueRes stageAppFatigueRes = null;
            try {
                StageAppFatigueReq stageAppFatigueReq = new StageAppFatigueReq();
                stageAppFatigueReq.appId = appId;
                stageAppFatigueReq.stageCode = AlipayHomeConstants.STAGE_CODE_INDEX_PAGE;
                // An exception from the service lookup or from the call is logged and leaves the
                // response null, which falls back to the cache.
                stageAppFatigueRes = ((RpcService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName())).getRpcProxy(SimpleAppServiceFacade.class).queryAppFatigue(stageAppFatigueReq);
            } catch (Throwable th) {
                HomeLoggerUtils.error("AddToHomeFatigue", th);
            }
            // Only resultCode 100 counts as success. Any other response is not cached and does not
            // restart the throttle, so the next call queries again.
            if (stageAppFatigueRes != null && stageAppFatigueRes.resultCode == 100) {
                HomeLoggerUtils.debug("AddToHomeFatigue", "passFatigueControl，onSuccess, rpcRes: " + stageAppFatigueRes);
                long serverTime = ToolUtils.getServerTime();
                // The throttle time is stored first; the converted config is then cached, so
                // getAppFatigue returns it until the next fetch.
                updateLastRequestRpcTime(serverTime, appId);
                AppFatigue castToAppFatigue = castToAppFatigue(stageAppFatigueRes);
                saveAppFatigue(appId, castToAppFatigue);
                return castToAppFatigue;
            }
            return getAppFatigue(appId);
        }
        return getAppFatigue(appId);
    }

    /**
     * Reads the JSON that saveAppFatigue cached for this user and app. When nothing is cached or
     * parsing fails, it builds defaults from HomeConfig; it never changes stageAppFatigueSwitch.
     */
    public final AppFatigue getAppFatigue(String appId) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(appId, this, patchRedirect, "6", String.class, AppFatigue.class);
            if (proxy.isSupported) {
                return (AppFatigue) proxy.result;
            }
        }
        String string = this.sharedPreferences.getString(buildSpKey("RPC_FATIGUE_", appId), "");
        HomeLoggerUtils.logSpGet(buildSpKey("RPC_FATIGUE_", appId), string);
        AppFatigue appFatigue = null;
        if (!TextUtils.isEmpty(string)) {
            try {
                appFatigue = JSON.parseObject(string, AppFatigue.class);
            } catch (Exception e) {
                HomeLoggerUtils.error("AddToHomeFatigue", e);
            }
        }
        // Defaults: whitelist from config, the config add times also used as the yearly count, the
        // config day interval (days × 86400 × 1000 ms) for both intervals, an empty event list and
        // an empty button text map.
        if (appFatigue == null) {
            appFatigue = new AppFatigue();
            appFatigue.setAppId(appId);
            appFatigue.setInAddToStageWhitelist(HomeConfig.homeAddToHomeStageInWhiteList(appId));
            // Blacklisted only when the on-stage feature flag is off and the app is on the config
            // blacklist; with the flag on, the result is false whatever the list says.
            appFatigue.setInStageQueryBlacklist((HomeConfig.homeIsAppOnHomeStageEnabled() || !HomeConfig.homeIsAppOnHomeStageBlackList(appId)) ? false : true);
            appFatigue.setAddToStageTimes(HomeConfig.homeAddToHomeStageTimes());
            appFatigue.setAddToStageTimeInterval(HomeConfig.homeAddToHomeStageIntervalTimes() * 86400 * 1000L);
            appFatigue.setEventInfoList(new ArrayList<>());
            appFatigue.setDialogClickInterval(HomeConfig.homeAddToHomeStageIntervalTimes() * 86400 * 1000L);
            appFatigue.setConfirmButtonTextMap(new HashMap<>());
            appFatigue.setCountPerYear(HomeConfig.homeAddToHomeStageTimes());
        }
        HomeLoggerUtils.debug("AddToHomeFatigue", "getAppFatigue: " + appFatigue + ", appId: " + appId);
        return appFatigue;
    }

    /**
     * Reads the lifetime call count written by setApiCallTimes; returns 0 when absent.
     */
    public final int getApiCallTimes(String appId, String apiFunctionName) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId, apiFunctionName, String.class, String.class, Integer.TYPE}, this, patchRedirect, "8");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        int apiCallTimes = this.sharedPreferences.getInt(buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_API_CALL_TIMES", appId), 0);
        String buildSpKey = buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_API_CALL_TIMES", appId);
        HomeLoggerUtils.logSpGet(buildSpKey, "" + apiCallTimes);
        return apiCallTimes;
    }

    /**
     * Clock for the daily and yearly counters: device time when homeConvergenceTimeSystem() is on,
     * otherwise server time. The interval checks always use server time directly.
     */
    public long getCurrentTime() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "9", Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        if (HomeConfig.homeConvergenceTimeSystem()) {
            return System.currentTimeMillis();
        }
        return ToolUtils.getServerTime();
    }

    /**
     * Returns the count stored by setYearTimes only when its saved time falls in the same calendar
     * year as now (Calendar field 1 is YEAR, in the default time zone); otherwise returns 0, which
     * is how the count resets each year. An app never counted has time 0, which lies in 1970 or
     * late 1969 depending on the zone, so it reads 0.
     */
    public final int getYearCallTimes(String appId, String apiFunctionName) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId, apiFunctionName, String.class, String.class, Integer.TYPE}, this, patchRedirect, "12");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        String buildSpKey = buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_GLOBAL_CALL_TIME_YEAR", appId);
        long lastCallTime = this.sharedPreferences.getLong(buildSpKey, 0L);
        HomeLoggerUtils.debug("AddToHomeFatigue", "getGlobalCallAddToHomeTimeYear yearTime:" + lastCallTime + " key:" + buildSpKey);
        long currentTime = getCurrentTime();
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar.setTimeInMillis(lastCallTime);
        calendar2.setTimeInMillis(currentTime);
        if (calendar.get(1) == calendar2.get(1)) {
            String buildSpKey2 = buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_YEAR_CALL_TIMES", appId);
            int yearCallTimes = this.sharedPreferences.getInt(buildSpKey2, 0);
            HomeLoggerUtils.debug("AddToHomeFatigue", "getYearCallAddToHomeTimes appId:" + appId + " key:" + buildSpKey2 + " times: " + yearCallTimes);
            return yearCallTimes;
        }
        HomeLoggerUtils.debug("AddToHomeFatigue", "getYearCallAddToHomeTimes isSameYear false lastCallTime:" + lastCallTime + " cur:" + getCurrentTime() + " apiPrefix:" + apiFunctionName);
        return 0;
    }

    /**
     * Today's count of calls for this app and prefix, as written by setAppGlobalCallTimes; 0 when
     * the saved time is absent or falls on another day.
     */
    public final int getAppGlobalCallTimes(String appId, String apiFunctionName) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId, apiFunctionName, String.class, String.class, Integer.TYPE}, this, patchRedirect, "7");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        long lastCallTime = this.sharedPreferences.getLong(buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_APP_GLOBAL_CALL_TIME", appId), 0L);
        int callTimes = 0;
        if (isSameDay(lastCallTime, getCurrentTime())) {
            callTimes = this.sharedPreferences.getInt(buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_APPID_COUNT_CALL_TIMES", appId), 0);
        }
        return callTimes;
    }

    /**
     * Today's count across all apps for this prefix. The key suffix is empty, so all apps of one
     * user share a single counter whose key ends in the user id plus a trailing underscore.
     */
    public final int getGlobalCallTimes(String apiFunctionName) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(apiFunctionName, this, patchRedirect, "10", String.class, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        long lastCallTime = this.sharedPreferences.getLong(buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_GLOBAL_CALL_TIME_UID", ""), 0L);
        int callTimes = 0;
        if (isSameDay(lastCallTime, getCurrentTime())) {
            callTimes = this.sharedPreferences.getInt(buildSpKey(apiFunctionName + "KEY_ADD_TO_HOME_UID_COUNT_CALL_TIMES", ""), 0);
        }
        return callTimes;
    }

    // Keys are scoped per user: "<prefix>_<userId or default>_<suffix>"
    public final String buildSpKey(String prefix, String suffix) {
        // Example: prefix ADD_KEY_ADD_TO_HOME_API_CALL_TIMES and appId A1 for user U give
        // ADD_KEY_ADD_TO_HOME_API_CALL_TIMES_U_A1.
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{prefix, suffix, String.class, String.class, String.class}, this, patchRedirect, "11");
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        String userId = UserIdProcessor.getInstance().getUserId();
        // Null and empty ids both fall back here, so all calls without a user id share one set of
        // counters and cached configs.
        if (TextUtils.isEmpty(userId)) {
            userId = "default";
        }
        return prefix + "_" + userId + "_" + suffix;
    }

    /**
     * Returns true when the lifetime count for the prefix is still below threshold. Example: 2
     * calls with threshold 3 give true; 3 calls give false.
     */
    public final boolean isApiCallTimesReachLimit(String appId, String apiPrefix, int threshold, @AddToHomeType String addToHomeType) {
        PatchProxyResult proxy;
        if (patchRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{appId, apiPrefix, threshold, addToHomeType, String.class, String.class, Integer.TYPE, String.class, Boolean.TYPE}, this, patchRedirect, "16")).isSupported) {
            // The early true applies only to types other than addToApps, under
            // isAddHomeConvergenceRb() or with the switch off. The callers in this class pass
            // addToApps, so they always get the count comparison.
            if (!TextUtils.equals(addToHomeType, "addToApps") && (HomeConfig.isAddHomeConvergenceRb() || !isStageAppFatigueSwitch())) {
                HomeLoggerUtils.debug("AddToHomeFatigue", "isApiCallTimesReachLimit, pass by rollback");
                return true;
            }
            int apiCallTimes = getApiCallTimes(appId, apiPrefix);
            boolean result = !(apiCallTimes >= threshold);
            HomeLoggerUtils.debug("AddToHomeFatigue", "isApiCallTimesReachLimit, currentCallTimes: " + apiCallTimes + ", threshold: " + threshold + ", result: " + result);
            return result;
        }
        return ((Boolean) proxy.result).booleanValue();
    }

    /**
     * True when today's count for this app is below threshold. A threshold of 0 always fails, so a
     * config without an appGlobal value (read as 0) blocks the app.
     */
    public boolean isPassAppGlobalCallTimeFatigue(String appId, String apiPrefix, int threshold) {
        PatchProxyResult proxy;
        if (patchRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{appId, apiPrefix, threshold, String.class, String.class, Integer.TYPE, Boolean.TYPE}, this, patchRedirect, "15")).isSupported) {
            int appGlobalCallTimes = getAppGlobalCallTimes(appId, apiPrefix);
            boolean result = threshold != 0 && appGlobalCallTimes < threshold;
            HomeLoggerUtils.debug("AddToHomeFatigue", "isPassAppGlobalCallTimeFatigue, currentCallTimes: " + appGlobalCallTimes + ", threshold: " + threshold + ", result: " + result);
            return result;
        }
        return ((Boolean) proxy.result).booleanValue();
    }

    /**
     * Same rule for the counter shared by all apps of the user; appId is only logged. Example:
     * threshold 5 with 4 calls today gives true; with 5 calls it gives false.
     */
    public boolean isPassGlobalCallTimeFatigue(String appId, String apiPrefix, int threshold) {
        PatchProxyResult proxy;
        if (patchRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{appId, apiPrefix, threshold, String.class, String.class, Integer.TYPE, Boolean.TYPE}, this, patchRedirect, "17")).isSupported) {
            int globalCallTimes = getGlobalCallTimes(apiPrefix);
            boolean result = threshold != 0 && globalCallTimes < threshold;
            HomeLoggerUtils.debug("AddToHomeFatigue", "isPassGlobalCallTimeFatigue, currentCallTimes: " + globalCallTimes + ", threshold: " + threshold + ", result: " + result);
            return result;
        }
        return ((Boolean) proxy.result).booleanValue();
    }

    /**
     * Same rule for this year's count against countPerYear; a threshold of 0 fails.
     */
    public final boolean isPassYearCallTimeFatigue(String appId, String apiPrefix, int threshold) {
        PatchProxyResult proxy;
        if (patchRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{appId, apiPrefix, threshold, String.class, String.class, Integer.TYPE, Boolean.TYPE}, this, patchRedirect, "19")).isSupported) {
            int yearCallTimes = getYearCallTimes(appId, apiPrefix);
            boolean result = threshold != 0 && yearCallTimes < threshold;
            HomeLoggerUtils.debug("AddToHomeFatigue", "isPassYearCallTimeFatigue, currentCallTimes: " + yearCallTimes + ", threshold: " + threshold + ", result: " + result + " appId:" + appId);
            return result;
        }
        return ((Boolean) proxy.result).booleanValue();
    }

    /**
     * True when more than threshold ms of server time have passed since the stored last call time
     * for this app and prefix; an absent time reads as 0. Example: last call 1,000, threshold 500:
     * now 1,600 gives true, now 1,500 gives false.
     */
    public final boolean isApiCallInScope(String appId, String apiPrefix, long threshold) {
        PatchProxyResult proxy;
        if (patchRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{appId, apiPrefix, threshold, String.class, String.class, Long.TYPE, Boolean.TYPE}, this, patchRedirect, "18")).isSupported) {
            long lastCallTime = this.sharedPreferences.getLong(buildSpKey(apiPrefix + "KEY_ADD_TO_HOME_API_LAST_CALL_TIME", appId), 0L);
            String buildSpKey = buildSpKey(apiPrefix + "KEY_ADD_TO_HOME_API_LAST_CALL_TIME", appId);
            HomeLoggerUtils.logSpGet(buildSpKey, "" + lastCallTime);
            long serverTime = ToolUtils.getServerTime();
            boolean result = serverTime - lastCallTime > threshold;
            HomeLoggerUtils.debug("AddToHomeFatigue", "isApiCallInScope, lastCallTime: " + lastCallTime + ", currentTime: " + serverTime + ", threshold: " + threshold);
            return result;
        }
        return ((Boolean) proxy.result).booleanValue();
    }

    /**
     * Compares year, month and day of month (Calendar fields 1, 2 and 5) in the device's default
     * time zone, so two times a minute apart across local midnight count as different days.
     */
    public boolean isSameDay(long yesterday, long today) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{yesterday, today, Long.TYPE, Long.TYPE, Boolean.TYPE}, this, patchRedirect, "20");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar.setTimeInMillis(yesterday);
        calendar2.setTimeInMillis(today);
        return calendar.get(1) == calendar2.get(1) && calendar.get(2) == calendar2.get(2) && calendar.get(5) == calendar2.get(5);
    }

    /**
     * Returns the switch as last copied from a server response; it is false before any response
     * has been converted.
     */
    public boolean isStageAppFatigueSwitch() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "22", Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        HomeLoggerUtils.debug("AddToHomeFatigue", "isStageAppFatigueSwitch:" + this.stageAppFatigueSwitch);
        return this.stageAppFatigueSwitch;
    }

    /**
     * Asynchronous boolean check: when the throttle allows, sends the config RPC through RpcUtil,
     * and FatigueQueryCallback caches the result and runs passFatigueControlInternal. Otherwise
     * the check runs at once on the calling thread, using the cached or default config.
     */
    public void passFatigueControlAsync(String appId, String apiFunctionName, Completion completion) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{appId, apiFunctionName, completion, String.class, String.class, Completion.class, Void.TYPE}, this, patchRedirect, "23").isSupported) {
            if (shouldRequestRpc2(appId)) {
                StageAppFatigueReq stageAppFatigueReq = new StageAppFatigueReq();
                stageAppFatigueReq.appId = appId;
                stageAppFatigueReq.stageCode = AlipayHomeConstants.STAGE_CODE_INDEX_PAGE;
                // The result arrives later through the callback; nothing is reported to completion
                // from this method on this path.
                RpcUtil.query(stageAppFatigueReq, new QueryAppFatigueRunnable(), new FatigueQueryCallback(this, appId, apiFunctionName, completion));
            } else {
                passFatigueControlInternal(getAppFatigue(appId), apiFunctionName, completion);
            }
        }
    }

    /**
     * Same flow with a numeric result: FatigueCallbackHandler handles the RPC result, or
     * passFatigueControlInternalDetail runs at once on the cached or default config.
     */
    public void passFatigueControlCallback(String appId, AddToHomeCallback callback) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{appId, callback, String.class, AddToHomeCallback.class, Void.TYPE}, this, patchRedirect, "24").isSupported) {
            if (shouldRequestRpc2(appId)) {
                StageAppFatigueReq stageAppFatigueReq = new StageAppFatigueReq();
                stageAppFatigueReq.appId = appId;
                stageAppFatigueReq.stageCode = AlipayHomeConstants.STAGE_CODE_INDEX_PAGE;
                RpcUtil.query(stageAppFatigueReq, new QueryAppFatigueRunnable(), new FatigueCallbackHandler(this, appId, callback));
            } else {
                passFatigueControlInternalDetail(getAppFatigue(appId), callback);
            }
        }
    }

    /**
     * Boolean decision for one prefix. IS_APP_IN_MY_APPS_ passes unless the config is null or
     * blacklisted. Any other prefix fails, except ADD_ for a whitelisted app whose lifetime count
     * is under the add times and whose add interval has passed; that case then goes through the
     * switch, skip and home-set checks below.
     */
    public final void passFatigueControlInternal(AppFatigue appFatigue, String apiPrefix, Completion completion) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appFatigue, apiPrefix, completion, AppFatigue.class, String.class, Completion.class, Void.TYPE}, this, patchRedirect, "25");
            if (proxy.isSupported) {
                return;
            }
        }
        HomeLoggerUtils.debug("AddToHomeFatigue", "appFatigue: " + appFatigue + ", completion: " + completion);
        boolean passed = true;
        if ("IS_APP_IN_MY_APPS_".equals(apiPrefix)) {
            if (appFatigue == null || appFatigue.isInStageQueryBlacklist()) {
                passed = false;
            }
        } else if ("ADD_".equals(apiPrefix) && appFatigue != null && appFatigue.isInAddToStageWhitelist()
                && getInstance().isApiCallTimesReachLimit(appFatigue.getAppId(), "ADD_", appFatigue.getAddToStageTimes(), "addToApps")
                && getInstance().isApiCallInScope(appFatigue.getAppId(), "ADD_", appFatigue.getAddToStageTimeInterval())) {
            HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternal pass Call and Interval fatigue");
            // With isAddHomeConvergenceRb() true, the home-set, daily and yearly limits are not
            // checked and the result stays true.
            if (HomeConfig.isAddHomeConvergenceRb()) {
                HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternal  add home switch is true, but pass Call and Interval fatigue");
            } else {
                // With the server switch off or skipFatigueCheck set, the check passes at once;
                // the early return keeps onResult from being called a second time at the end.
                if (!isStageAppFatigueSwitch() || isSkipFatigueCheck(appFatigue)) {
                    completion.onResult(true);
                    HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternal isSkipFatigueCheck = true or isStageAppFatigueSwitch = false");
                    return;
                }
                HomeSetFatigueConfig homeSetFatigueConfig = appFatigue.getHomeSetFatigueConfig();
                // A missing home-set config fails here, whereas the detail check only skips the
                // two daily limits in that case.
                if (homeSetFatigueConfig != null) {
                    // Absent limits become 0, and a threshold of 0 fails, so an unset appGlobal or
                    // globalCount blocks the app.
                    int appGlobal = homeSetFatigueConfig.appGlobal == null ? 0 : homeSetFatigueConfig.appGlobal.intValue();
                    int globalCount = homeSetFatigueConfig.globalCount == null ? 0 : homeSetFatigueConfig.globalCount.intValue();
                    // All four must hold: not hidden, under today's per-app count, under today's
                    // shared count and under this year's count; if any one fails, the result is
                    // false.
                    if (!isHideHomeSet(appFatigue) && getInstance().isPassAppGlobalCallTimeFatigue(appFatigue.getAppId(), "ADD_", appGlobal) && getInstance().isPassGlobalCallTimeFatigue(appFatigue.getAppId(), "ADD_", globalCount) && getInstance().isPassYearCallTimeFatigue(appFatigue.getAppId(), "ADD_", appFatigue.getCountPerYear())) {
                        HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternal isHideHomeSet = false, and pass all fatigue");
                    } else {
                        HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternal isHideHomeSet = true or not pass all fatigue");
                        passed = false;
                    }
                } else {
                    passed = false;
                }
            }
        } else {
            passed = false;
        }
        completion.onResult(passed);
    }

    /**
     * Detailed check that reports where it stopped through onCallback codes, tested in this order:
     * 5 for a null or non-whitelisted config, 3 for lifetime count reached, 4 for interval not yet
     * passed, 15 for a hidden home set, 12 for the per-app daily limit, 13 for the shared daily
     * limit, 14 for the yearly limit, and 0 for a pass. Each path calls onCallback once.
     */
    public final void passFatigueControlInternalDetail(AppFatigue appFatigue, AddToHomeCallback completion) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{appFatigue, completion, AppFatigue.class, AddToHomeCallback.class, Void.TYPE}, this, patchRedirect, "26").isSupported) {
            HomeLoggerUtils.debug("AddToHomeFatigue", "appFatigue: " + appFatigue + ", completion: " + completion);
            if (appFatigue != null && appFatigue.isInAddToStageWhitelist()) {
                if (!getInstance().isApiCallTimesReachLimit(appFatigue.getAppId(), "ADD_", appFatigue.getAddToStageTimes(), "addToApps")) {
                    completion.onCallback(3);
                    return;
                }
                if (!getInstance().isApiCallInScope(appFatigue.getAppId(), "ADD_", appFatigue.getAddToStageTimeInterval())) {
                    completion.onCallback(4);
                    return;
                }
                // The home-set and yearly checks run only when isAddHomeConvergenceRb() is false,
                // the switch is on and skipFatigueCheck is not set; otherwise, passing the first
                // two checks already gives 0.
                if (!HomeConfig.isAddHomeConvergenceRb() && isStageAppFatigueSwitch() && !isSkipFatigueCheck(appFatigue)) {
                    if (isHideHomeSet(appFatigue)) {
                        completion.onCallback(15);
                        HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternalDetail APP_IS_HIDE_HOME_SET");
                        return;
                    }
                    HomeSetFatigueConfig homeSetFatigueConfig = appFatigue.getHomeSetFatigueConfig();
                    // A null home-set config skips only the two daily limits; the yearly limit is
                    // still checked.
                    if (homeSetFatigueConfig != null) {
                        if (!getInstance().isPassAppGlobalCallTimeFatigue(appFatigue.getAppId(), "ADD_", homeSetFatigueConfig.appGlobal == null ? 0 : homeSetFatigueConfig.appGlobal.intValue())) {
                            completion.onCallback(12);
                            HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternalDetail APP_ID_HAS_REACH_MAX");
                            return;
                        }
                        if (!getInstance().isPassGlobalCallTimeFatigue(appFatigue.getAppId(), "ADD_", homeSetFatigueConfig.globalCount == null ? 0 : homeSetFatigueConfig.globalCount.intValue())) {
                            completion.onCallback(13);
                            HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternalDetail GLOBAL_HAS_REACH_MAX");
                            return;
                        }
                    }
                    if (!getInstance().isPassYearCallTimeFatigue(appFatigue.getAppId(), "ADD_", appFatigue.getCountPerYear())) {
                        completion.onCallback(14);
                        HomeLoggerUtils.warn("AddToHomeFatigue", "passFatigueControlInternalDetail YEAR_HAS_REACH_MAX");
                        return;
                    }
                    HomeLoggerUtils.info("AddToHomeFatigue", "passFatigueControlInternalDetail pass");
                }
                completion.onCallback(0);
                return;
            }
            completion.onCallback(5);
        }
    }

    /**
     * Counts one call toward today's per-app and shared counters and stamps both with now; it is
     * gated the same way as setYearTimes.
     */
    public void setAppGlobalCallTimes(String appId, String apiPrefix) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{appId, apiPrefix, String.class, String.class, Void.TYPE}, this, patchRedirect, "28").isSupported) {
            if (HomeConfig.isAddHomeConvergenceRb() || !this.stageAppFatigueSwitch) {
                HomeLoggerUtils.debug("AddToHomeFatigue", "setAppGlobalCallAddToHomeTimes disable" + appId);
                return;
            }
            // Both counts are read before the timestamps change, so on a new day they read 0 and
            // the stored values restart at 1. Reading them afterwards would pair today's time with
            // yesterday's count.
            int appGlobalCallTimes = getAppGlobalCallTimes(appId, apiPrefix);
            int globalCallTimes = getGlobalCallTimes(apiPrefix);
            this.sharedPreferences.putLong(buildSpKey(apiPrefix + "KEY_ADD_TO_HOME_APP_GLOBAL_CALL_TIME", appId), getCurrentTime());
            this.sharedPreferences.putLong(buildSpKey(apiPrefix + "KEY_ADD_TO_HOME_GLOBAL_CALL_TIME_UID", ""), getCurrentTime());
            this.sharedPreferences.putInt(buildSpKey(apiPrefix + "KEY_ADD_TO_HOME_APPID_COUNT_CALL_TIMES", appId), appGlobalCallTimes + 1);
            this.sharedPreferences.putInt(buildSpKey(apiPrefix + "KEY_ADD_TO_HOME_UID_COUNT_CALL_TIMES", ""), globalCallTimes + 1);
            this.sharedPreferences.apply();
            HomeLoggerUtils.info("AddToHomeFatigue", "setAppGlobalCallAddToHomeTimes appId:" + appId);
        }
    }

    /**
     * Caches the config as JSON under the per-user app key. A null config is ignored, which leaves
     * the older cache in place, and serialization errors are only logged.
     */
    public final void saveAppFatigue(String appId, AppFatigue appFatigue) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId, appFatigue, String.class, AppFatigue.class, Void.TYPE}, this, patchRedirect, "27");
            if (proxy.isSupported) {
                return;
            }
        }
        if (appFatigue != null) {
            try {
                String jsonString = JSON.toJSONString(appFatigue);
                boolean putString = this.sharedPreferences.putString(buildSpKey("RPC_FATIGUE_", appId), jsonString);
                HomeLoggerUtils.debug("AddToHomeFatigue", "saveAppFatigue, putString, result: " + putString + ", appFatigue: " + appFatigue);
                this.sharedPreferences.apply();
                HomeLoggerUtils.logSpPut(buildSpKey("RPC_FATIGUE_", appId), jsonString);
            } catch (Exception e) {
                HomeLoggerUtils.error("AddToHomeFatigue", e);
            }
        }
    }

    /**
     * Expects a non-null config; both internal callers check for null before calling it.
     */
    public boolean isSkipFatigueCheck(AppFatigue appFatigue) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(appFatigue, this, patchRedirect, "21", AppFatigue.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return appFatigue.isSkipFatigueCheck();
    }

    /**
     * Hidden only when a home-set config exists and has hideHomeSet set; a missing config reads as
     * not hidden.
     */
    public boolean isHideHomeSet(AppFatigue appFatigue) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(appFatigue, this, patchRedirect, "14", AppFatigue.class, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return appFatigue.getHomeSetFatigueConfig() != null && appFatigue.getHomeSetFatigueConfig().hideHomeSet;
    }

    /** The app's dialog-style event with this id, or null (no config, no list, no match). */
    public EventInfo findEventInfo(AppFatigue appFatigue, String eventId) {
        if (appFatigue == null || appFatigue.getEventInfoList() == null) {
            return null;
        }
        // When several entries match, the first in list order wins; the style must equal dialog
        // exactly.
        for (EventInfo e : appFatigue.getEventInfoList()) {
            if (TextUtils.equals(e.eventId, eventId) && TextUtils.equals(e.style, "dialog")) {
                return e;
            }
        }
        return null;
    }

    /** True when more than threshold has passed (server time) since the last add-to-home dialog call of the app. */
    public boolean isPassDialogIntervalFatigue(String appId, String apiPrefix, long threshold) {
        // Uses its own last-dialog-time key, separate from the key that isApiCallInScope reads; an
        // absent time reads as 0. Example: with threshold 86,400,000 ms and last call 1,000,000,
        // the check passes once server time exceeds 87,400,000.
        String key = buildSpKey(apiPrefix + "KEY_ADD_TO_HOME_API_LAST_CALL_DIALOG_TIME", appId);
        long lastCallTime = sharedPreferences.getLong(key, 0L);
        HomeLoggerUtils.logSpGet(key, "" + lastCallTime);
        long serverTime = ToolUtils.getServerTime();
        boolean result = serverTime - lastCallTime > threshold;
        HomeLoggerUtils.debug("AddToHomeFatigue", "isPassDialogIntervalFatigue, lastCallTime: " + lastCallTime + ", currentTime: " + serverTime + ", threshold: " + threshold + " appId:" + appId + " result:" + result);
        return result;
    }

    /** The app's component text in the current locale, when the app passes fatigue control. */
    public String getComponentContent(String appId) {
        // passFatigueControl may run the config RPC on this thread. The text comes from the
        // fetched or cached config, and none of the pass checks in passFatigueControlInternal are
        // applied.
        AppFatigue appFatigue = passFatigueControl(appId);
        if (appFatigue == null || appFatigue.getComponentContentMap() == null) {
            return null;
        }
        // Keyed by the current locale description; a missing entry returns null.
        return appFatigue.getComponentContentMap().get(LocaleHelper.getInstance().getAlipayLocaleDes());
    }

    /** A component text is usable when it holds the app-name placeholder. */
    public boolean isComponentContentValid(String componentContent) {
        // Null or empty text is invalid; otherwise the exact placeholder literal, brackets
        // included, must appear in the text.
        return !TextUtils.isEmpty(componentContent) && componentContent.contains("\u300c$appName\u300d");
    }
}
