/*
 * Decides which single recommended app tip, if any, the home header view shows, and keeps each
 * user's tip and fatigue state as JSON strings in storage. dispatchAppSuggestion reads a response
 * (passed in or fetched from AppManageService) and merges every recommended entry with the cached
 * entry for the same app id. It drops entries with no exposures left, past their end time or with
 * a different template code, applies button-click fatigue and per-item checks, and hands one item
 * to homeHeadView. getAppSugCache and cacheAppSuggestions read and overwrite the per-user map
 * keyed by app id, getSugTipsFatigueCache and updateTipsClickState hold the last close and add
 * button times, and increaseExposeFatigue counts exposures. Every method except
 * recordAnimFailReason first offers the call to PatchProxy through redirectHolder and returns the
 * proxy's result when it reports the call supported.
 */
package com.alipay.android.phone.home.homeheader;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Res;
import com.alipay.android.phone.home.titlebar.SearchBarCacheManager;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.component.api.AddToHomeCPService;

import home.actions.AppSuggestionComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppSuggestionManager {
    /**
     * When null, every guarded method below runs its own body; when set, PatchProxy may supply the
     * result instead.
     */
    public static ChangeQuickRedirect redirectHolder;

    /**
     * Set once by the constructor and dereferenced without a null check by dispatchAppSuggestion
     * and shouldUseNewRecommendAnim, so it must be non-null for those calls.
     */
    public HomeHeadV2View homeHeadView;

    /**
     * Assigned only when homeHeadView.addSugTipsView accepts the chosen item, so it keeps the last
     * item actually added even after later calls return false.
     */
    public HRecommendAppV2Info recommendInfo;

    /**
     * Filled lazily by dispatchAppSuggestion the first time a call that is not a new arrival needs
     * the config service, then reused.
     */
    public AppManageService appManageService;

    public AppSuggestionManager(HomeHeadV2View homeHeadView) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            // If the proxy returns a ConstructorCode, afterSuper runs and the constructor returns
            // before homeHeadView is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = homeHeadView;
    }

    /**
     * Looks up key in the JSON config string, reads it as seconds and returns milliseconds; for
     * example {"tipsClickCloseBtnInterval": 3600} gives 3,600,000.
     */
    public static long getFatigueIntervalMillis(String key) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(key, null, redirect, "8", String.class, long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // Stays 0 when the config is empty or cannot be read, and the callers below turn 0 into
        // their defaults.
        long ret = 0;
        String fatigueStr = HomeConfig.getAppSugFatigueV2();
        if (!TextUtils.isEmpty(fatigueStr)) {
            // Any Throwable, including one from a key that is absent or not a number, is logged
            // and leaves ret at 0.
            try {
                JSONObject fatigueObject = JSON.parseObject(fatigueStr);
                if (fatigueObject != null) {
                    ret = fatigueObject.getLong(key);
                }
            } catch (Throwable t) {
                // 这里不用特殊处理，解析失败默认返回0既可以
                HomeLoggerUtils.error("AppSuggestionManager", t);
            }
        }
        // 配置单位为秒
        return ret * 1000;
    }

    /**
     * 点击关闭 tips 后的疲劳间隔，未配置时默认 24 小时
     *
     * @return 返回间隔，单位：毫秒
     */
    public static long getClickCloseBtnInterval() {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "7", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // A configured value of 0 cannot be told apart from a missing one, so it also falls back
        // to the default.
        long fatigueTime = getFatigueIntervalMillis("tipsClickCloseBtnInterval");
        if (fatigueTime == 0) {
            // 60 × 60 × 24 × 1000 = 86,400,000 ms; the L suffix makes the product a long.
            fatigueTime = 60 * 60 * 24 * 1000L;
        }
        HomeLoggerUtils.debug("AppSuggestionManager", "getClickCloseBtnInterval = " + fatigueTime);
        return fatigueTime;
    }

    /**
     * 点击添加 tips 后的疲劳间隔，未配置时默认 24 小时
     *
     * @return 返回间隔，单位：毫秒
     */
    public static long getTipsClickAddBtnInterval() {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "11", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        // Same config lookup and fallback as getClickCloseBtnInterval, but under its own key.
        long fatigueTime = getFatigueIntervalMillis("tipsClickAddBtnInterval");
        if (fatigueTime == 0) {
            fatigueTime = 60 * 60 * 24 * 1000L;
        }
        HomeLoggerUtils.debug("AppSuggestionManager", "getTipsClickAddBtnInterval = " + fatigueTime);
        return fatigueTime;
    }

    /**
     * 应用关闭后的疲劳间隔，未配置时默认 15 天
     *
     * @return 返回间隔，单位：毫秒
     */
    public static long getAppClickCloseBtnInterval() {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "5", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        long fatigueTime = getFatigueIntervalMillis("appClickCloseBtnInterval");
        if (fatigueTime == 0) {
            // 86,400,000 × 15 = 1,296,000,000 ms; this interval gates both isExpired and the
            // per-app close check in dispatchAppSuggestion.
            fatigueTime = 60 * 60 * 24 * 1000L * 15;
        }
        HomeLoggerUtils.debug("AppSuggestionManager", "getAppClickCloseBtnInterval = " + fatigueTime);
        return fatigueTime;
    }

    /**
     * Returns the stored map holding the last close and add button times under "closeBtn" and
     * "addBtn". It returns null when there is no user id or nothing is stored, and callers treat
     * null as no fatigue.
     */
    public static Map getSugTipsFatigueCache() {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "10", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        String userId = SearchBarCacheManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("AppSuggestionManager", "getSugTipsFatigueCache ,  getUserId isEmpty");
            return null;
        }
        // Appending the user id to the key gives every account its own record, which is why a
        // missing id ends the lookup above.
        String cacheSugTipsFatigueCache = HomeLogReplayHelper.getString("HomeRecommendAppV3TipsClickBtnTimeCache" + userId, "");
        if (!TextUtils.isEmpty(cacheSugTipsFatigueCache)) {
            return JSON.parseObject(cacheSugTipsFatigueCache, Map.class);
        } else {
            HomeLoggerUtils.error("AppSuggestionManager", "getSugTipsFatigueCache , cacheSugTipsFatigueCache isEmpty");
            return null;
        }
    }

    /**
     * 更新 sug 卡疲劳信息
     *
     * @param type  疲劳信息的类型
     * @param info  更新的 sug 卡
     */
    public static void updateTipsClickState(int type, HRecommendAppV2Info info) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            Object[] proxyArgs = new Object[]{type, info, int.class, HRecommendAppV2Info.class, void.class};
            if (PatchProxy.proxy(proxyArgs, null, redirect, "3").isSupported) {
                return;
            }
        }

        // Server time rather than device time is stored, so the fatigue checks in
        // dispatchAppSuggestion compare like with like.
        long curServerTime = ToolUtils.getServerTime();
        Map fatigueMap = getSugTipsFatigueCache();
        // An absent or empty stored map is replaced, so the put below never hits null.
        if (fatigueMap == null || fatigueMap.isEmpty()) {
            fatigueMap = new HashMap<String, Long>();
        }
        // Type 1 records the close button and type 0 the add button; any other type changes no key
        // but still rewrites the map and the app entry below.
        if (type == 1) {
            fatigueMap.put("closeBtn", curServerTime);
        } else if (type == 0) {
            fatigueMap.put("addBtn", curServerTime);
        }
        HomeLoggerUtils.debug("AppSuggestionManager", "cacheSugTipOperateTime, type = " + type + " , start to cache , cache = " + fatigueMap);
        String userId = SearchBarCacheManager.getUserId();
        // Without a user id the fatigue write is skipped; getAppSugCache also returns null in that
        // case, so the app-cache step below is skipped too.
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("AppSuggestionManager", "cacheSugTipsClickTime ,  getUserId isEmpty");
        } else {
            String jsonStr = JSON.toJSONString(fatigueMap);
            HomeLogReplayHelper.saveString("HomeRecommendAppV3TipsClickBtnTimeCache" + userId, jsonStr);
        }


        // info is dereferenced for its id, so it must be non-null whenever the cache exists.
        Map<String, HRecommendAppV2Info> cacheMap = AppSuggestionManager.getAppSugCache();
        if (cacheMap != null) {
            HRecommendAppV2Info cacheInfo = cacheMap.get(info.getRecAppId());
            if (cacheInfo != null) {
                // Pulls the stored counters into the caller's info before resetting them, so
                // fields not reset below keep their cached values.
                info.refreshFromCache(cacheInfo);
            }
            if (type == 1) {
                // Only a close click starts the per-app close interval checked in isExpired and
                // dispatchAppSuggestion.
                info.setLastClickCloseTime(curServerTime);
            }

            // 更新缓存信息
            info.setHasExposureTimes(0);
            // Clearing the exposure count, first exposure and last open time makes the next
            // display cycle for this app start from zero.
            info.setFirstExposureTime(0);
            info.setLastOpenTime(0);

            // The merged info replaces the cached entry, and the whole map is written back.
            cacheMap.put(info.getRecAppId(), info);
            AppSuggestionManager.cacheAppSuggestions(cacheMap);
        }

    }

    public static Map<String, HRecommendAppV2Info> getAppSugCache() {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirect, "6", Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        // Returns null both when no user id is available and when the international check holds,
        // and every caller treats null as an empty cache.
        String userId = SearchBarCacheManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("AppSuggestionManager", "getAppSugCache , cacheAppSugCacheList getUserId isEmpty");
            return null;
        }

        if (CommonUtil.isInternational()) {
            HomeLoggerUtils.info("AppSuggestionManager", "getAppSugCache , return null , isInternational ");
            return null;
        }

        // 解析中途失败时，返回已解析出的部分
        Map<String, HRecommendAppV2Info> appSugCacheMap = null;
        // The stored string is what cacheAppSuggestions last wrote for this user: a JSON object
        // keyed by app id.
        String appSugCacheJsonStr = HomeLogReplayHelper.getString("HomeRecommendAppV3Cache" + userId, "");
        if (!TextUtils.isEmpty(appSugCacheJsonStr)) {
            try {
                // Values come back as generic JSON objects; each one is turned back into text and
                // parsed again with HRecommendAppV2InfoTypeReference to get typed entries.
                Map map = JSON.parseObject(appSugCacheJsonStr, Map.class);
                if (map != null) {
                    appSugCacheMap = new HashMap<>();
                    for (Object keyObj : map.keySet()) {
                        // Null keys and null or empty values are skipped rather than failing the
                        // whole read.
                        if (keyObj == null) {
                            continue;
                        }
                        String key = keyObj.toString();
                        if (map.containsKey(key) && map.get(key) != null && !TextUtils.isEmpty(map.get(key).toString())) {
                            HRecommendAppV2Info info = JSON.parseObject(map.get(key).toString(), new HRecommendAppV2InfoTypeReference());
                            // Expired entries are left out of the result, so they vanish from
                            // storage the next time a caller writes the map back.
                            if (!AppSuggestionManager.isExpired(info)) {
                                appSugCacheMap.put(key, info);
                            } else {
                                HomeLoggerUtils.info("AppSuggestionManager", "getAppSugCache , 缓存的常用设首信息已经过期, info = " + info.toString());
                            }
                        }
                    }
                    // A successful pass returns here; the final return is reached only when the
                    // string is empty, parses to null or throws.
                    return appSugCacheMap;
                }
            } catch (Throwable t) {
                // If the top-level parse fails, appSugCacheMap is still null; if one entry fails,
                // the entries already added are returned.
                HomeLoggerUtils.error("AppSuggestionManager", t);
            }
        }
        return appSugCacheMap;
    }

    /**
     * Overwrites the user's whole entry with the given map, so any app id missing from it is gone
     * from storage; dispatchAppSuggestion relies on this when it writes remainMap.
     */
    public static void cacheAppSuggestions(Map<String, HRecommendAppV2Info> appSuggestionsMap) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null && PatchProxy.proxy(appSuggestionsMap, null, redirect, "2", Map.class, void.class).isSupported) {
            return;
        }
        String userId = SearchBarCacheManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("AppSuggestionManager", "cacheAppSuggestionsMap , getUserId isEmpty");
            return;
        }

        // A null map is still serialised and stored; nothing is written only when the user id is
        // missing.
        String jsonStr = JSON.toJSONString(appSuggestionsMap);
        HomeLogReplayHelper.saveString("HomeRecommendAppV3Cache" + userId, jsonStr);
        HomeLoggerUtils.info("AppSuggestionManager", "cacheAppSuggestionsMap , 常用设首缓存信息更新，JsonStr = " + jsonStr);

    }

    /**
     * 返回是否是过期数据，如果为 true，直接删除这条
     *
     * @return true: 是过期数据
     */
    public static boolean isExpired(HRecommendAppV2Info cacheInfo) {
        // An entry counts as expired only when its exposureTimes is positive and the server time
        // is past both its endTime and lastClickCloseTime plus the app close interval. For
        // example, with endTime passed and lastClickCloseTime 0, any current server time beyond
        // 1,296,000,000 ms expires it.
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(cacheInfo, null, redirect, "13", HRecommendAppV2Info.class,
                    boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        long curServerTime = ToolUtils.getServerTime();
        // Entries with no positive exposureTimes are reported as not expired here;
        // dispatchAppSuggestion drops them by its own exposureTimes check.
        if (cacheInfo.getExposureTimes() > 0) {
            boolean isClickValid = curServerTime > cacheInfo.getEndTime()
                    && curServerTime > (cacheInfo.getLastClickCloseTime() + getAppClickCloseBtnInterval());
            if (isClickValid){
                if (curServerTime > cacheInfo.getEndTime()){
                    // Records the end-time reason for the replay log before the entry is dropped.
                    HomeAnimReplayUtil.reportRecommendTime(cacheInfo, "R001", curServerTime, cacheInfo.getEndTime());
                }
                HomeLoggerUtils.debug("AppSuggestionManager", " isExpired, curServerTime = " + curServerTime + ", info.getLastClickCloseTime() = " + cacheInfo.getLastClickCloseTime() + ", info.getEndTime() = " + cacheInfo.getEndTime());
            }
            return isClickValid;
        } else {
            HomeLoggerUtils.debug("AppSuggestionManager", " error data, max expose times is 0 ");
            return false;
        }
    }

    /**
     * 桌面整理：被替换应用不在首页（前 8 个）或推荐应用不在首页之后时，返回 true
     */
    public final boolean isDesktopSortPageMismatch(HRecommendAppV2Info info) {
        // Positions come from DynamicResUtil.getHomeApps(0): indexes 0 to 7 are the first page and
        // 8 or more count as later. The result is false only when the replaced app sits at 0–7 and
        // the recommended app at 8 or beyond. For example, replace at 3 and recommend at 10 gives
        // false, while a recommended app not found (-1) gives true.
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(info, this, redirect, "1", HRecommendAppV2Info.class,
                    boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        boolean isPageMismatch = false;
        String recAppId = info.getRecAppId();
        String replaceAppId = info.getReplaceAppId();
        List<App> apps = DynamicResUtil.getHomeApps(0);
        int replaceAppIndex = findAppIndex(replaceAppId, apps);
        int recAppIndex = findAppIndex(recAppId, apps);

        boolean inFirstPage = false;
        boolean inSecondPage = false;

        // The lower bound excludes -1, so a replaced app missing from the list is never on the
        // first page.
        inFirstPage = replaceAppIndex <= 7 && replaceAppIndex > -1;
        inSecondPage = recAppIndex >= 8;

        HomeLoggerUtils.debug("AppSuggestionManager", "inFirstPage: " + inFirstPage + ", inSecondPage: " + inSecondPage);
        if (!inFirstPage || !inSecondPage) {
            isPageMismatch = true;
        }
        return isPageMismatch;
    }

    /**
     * app 常用设首刷新机制
     * 当存在且有效时，就使用
     * 当置空了时，就移除
     * 当本次不动时，不处理（不更新，仅为了展示*特定 tips）
     *
     * @return true 表示展示了 tips，否则 false
     */
    @SuppressWarnings("unchecked")
    public boolean dispatchAppSuggestion(boolean isNewArrival, String resJsonParam) {
        // Returns true only when homeHeadView accepts an item. Most false paths also hide the tips
        // view; the desktop-sort rollback and English-version exits return without hiding it.
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            Object[] proxyArgs = new Object[]{isNewArrival, resJsonParam, boolean.class, String.class, boolean.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, "4");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        boolean result = false;

        // International builds never show these tips, which matches getAppSugCache returning no
        // cache for them.
        if (CommonUtil.isInternational()) {
            HomeLoggerUtils.debug("AppSuggestionManager", "dispatchAppSuggestion isInternational");
            homeHeadView.hideSugTipsView();
            return false;
        }

        String resJson;

        // A new arrival uses the caller's JSON directly; otherwise the "recSuggestInfo" value of
        // the "homeStage" domain is read synchronously from AppManageService.
        if (isNewArrival) {
            resJson = resJsonParam;
        } else {
            if (appManageService == null) {
                appManageService = (AppManageService) AlipayApplication.getInstance()
                        .getMicroApplicationContext()
                        .getExtServiceByInterface(AppManageService.class.getName());
            }
            String paramName = "recSuggestInfo";
            String domainName = "homeStage";
            resJson = appManageService.stringForConfigMapSync(domainName, paramName);
        }

        HomeLoggerUtils.debug("AppSuggestionManager", "dispatchAppSuggestion, isNewArrival = " + isNewArrival + ", res = " + resJson);

        if (TextUtils.isEmpty(resJson)) {
            HomeLoggerUtils.debug("AppSuggestionManager", " resJson is empty!");
            homeHeadView.hideSugTipsView();
            return false;
        }

        // Parse errors are only logged; a failed parse leaves res null, which hides the tips
        // below.
        HRecommendAppV2Res res = null;
        try {
            res = JSON.parseObject(resJson, HRecommendAppV2Res.class);
        } catch (Throwable th) {
            HomeLoggerUtils.debug("AppSuggestionManager", "parseObject 格式错误" + resJson);

        }
        if (res == null) {
            HomeLoggerUtils.debug("AppSuggestionManager", "resJson 格式错误");
            homeHeadView.hideSugTipsView();
            return false;
        }

        // The rollback switch blocks only config-sourced data, so new-arrival pushes still go
        // through.
        if (HomeConfig.homeRecommendAppV2Rollback() && !isNewArrival) {
            HomeLoggerUtils.debug("AppSuggestionManager", "homeRecommendAppV2Rollback");
            homeHeadView.hideSugTipsView();
            return false;
        }
        // remainMap collects every entry to persist, cacheMap is the stored state, and sugMap
        // holds the display candidates. sugMap is a LinkedHashMap so response order is kept when
        // no sort is applied.
        Map<String, HRecommendAppV2Info> remainMap = new HashMap<>();
        Map<String, HRecommendAppV2Info> cacheMap = getAppSugCache();
        Map<String, HRecommendAppV2Info> sugMap = new LinkedHashMap<>();
        // enableSort being true means the comparator and the useShow checks below are skipped,
        // keeping the order the response gave.
        boolean enableSort = !HomeConfig.homeRecommendAlgOptRollBack() && res.getAlgOpt();
        final String tmplCode = res.getTemplateCode();
        HomeLoggerUtils.debug("AppSuggestionManager", "HomeConfig.homeRecommendAlgOptRollBack():" + HomeConfig.homeRecommendAlgOptRollBack()
                + ",res.getAlgOpt():" + res.getAlgOpt()
                + ", templateCode:" + tmplCode);

        // For the desktopTidy template, the rollback switch returns false and leaves the view as
        // it is. V2 layouts continue, and any other layout hides the tips and returns false.
        if (TextUtils.equals("desktopTidy", tmplCode)) {
            if (HomeConfig.homeAddDesktopSortRb()) {
                HomeLoggerUtils.debug("AppSuggestionManager", "desktopSort is rollback");
                return result;
            } else if (UsualHelper.isV2()) {
                // no do nothing
            } else {
                homeHeadView.hideSugTipsView();
                HomeLoggerUtils.debug("AppSuggestionManager", "desktopSort is implemented in Version2");
                return result;
            }
        }

        if (res.isSuccess()) {
            {
                List<HRecommendAppV2Info> recAppList = res.getRecAppInfos();
                // A successful response with no recommendations hides the tips.
                if (recAppList == null || recAppList.isEmpty()) {
                    HomeLoggerUtils.debug("AppSuggestionManager", " need close app sug tips");
                    homeHeadView.hideSugTipsView();
                    return false;
                }
                // 桌面整理模板只取第一个推荐

                if (TextUtils.equals("desktopTidy", tmplCode)) {
                    // Only the first recommendation is kept for desktopTidy; copying into a new
                    // ArrayList detaches it from the subList view of the response list.
                    recAppList = new ArrayList(recAppList.subList(0, 1));
                }

                for (HRecommendAppV2Info info : recAppList) {

                    String recAppId = info.getRecAppId();
                    // Response-level fields are copied onto each entry so they survive once the
                    // entry is cached on its own.
                    info.setEndTime(res.getEndTime());
                    info.setNeedGuide(res.isNeedGuide());
                    info.setSid(res.getSid());
                    info.setVersion(res.getVersion());
                    info.setNewStyle(res.getNewStyle());
                    info.setTemplateCode(tmplCode);

                    if (cacheMap != null && !cacheMap.isEmpty() && cacheMap.containsKey(recAppId)) {
                        // 此刻，cacheMap 仅作为缓存数据，rpc 返回的新算法数据不应该在这里生效
                        HRecommendAppV2Info cacheInfo = cacheMap.get(recAppId);
                        if (cacheInfo != null) {
                            //切换模板的时候，算一次新增
                            if (!TextUtils.equals(tmplCode, cacheInfo.getTemplateCode())) {
                                HomeLoggerUtils.debug("AppSuggestionManager", "remove1: templateCode is not same");
                                cacheMap.remove(recAppId);
                                continue;
                            }

                            // The local counters carry over so a refreshed response does not reset
                            // exposures already counted on this device.
                            info.setHasExposureTimes(cacheInfo.getHasExposureTimes());
                            info.setLastClickCloseTime(cacheInfo.getLastClickCloseTime());
                            info.setFirstExposureTime(cacheInfo.getFirstExposureTime());
                            info.setLastOpenTime(cacheInfo.getLastOpenTime());

                            // 同一个 eventId，保上次的过期状况
                            if (info.getEventId() != null && cacheInfo.getEventId() != null) {
                                if (info.getEventId().equals(cacheInfo.getEventId())) {
                                    info.setExposureExpired(cacheInfo.getExposureExpired());
                                }
                            }

                            // Removing the key from cacheMap keeps the later loop over cacheMap
                            // from adding the entry back into remainMap.
                            if (info.getExposureTimes() <= 0 || AppSuggestionManager.isExpired(info)) {
                                // 根据缓存，已经达到最大 tips 次数或已过期，直接移除
                                cacheMap.remove(recAppId);
                                HomeLoggerUtils.debug("AppSuggestionManager", " exposeTimes == 0 , remove logic trigger!");
                                continue;
                            }
                        } else {
                            HomeLoggerUtils.debug("AppSuggestionManager", " cacheInfo is null , recAppId = " + recAppId);
                        }
                    }

                    long serverTime = ToolUtils.getServerTime();
                    // Applied to every entry, cached or new: none left to show, or server time at
                    // or past endTime, skips it without persisting.
                    if (info.getExposureTimes() <= 0 || serverTime >= info.getEndTime()) {
                        // 当前应用展示达到了最大次数 或者 已经不在 tips 的展示期限内
                        HomeAnimReplayUtil.reportRecommendTime(info, "R001", serverTime, info.getEndTime());
                        HomeLoggerUtils.debug("AppSuggestionManager", "new app sug info invalid [exposed / time]");
                        continue;
                    }

                    // fromLastRpc true marks an entry from this response; the failure branch below
                    // may show only such entries.
                    info.setFromLastRpc(true);
                    remainMap.put(recAppId, info);
                    sugMap.put(recAppId, info);
                }

                // 最新获取的结果不存在 或者 存在但 invalid 的情况下
                if (cacheMap != null && !cacheMap.isEmpty() && !TextUtils.equals(tmplCode, "desktopTidy")) {
                    for (String serviceCacheId : cacheMap.keySet()) {
                        if (remainMap.containsKey(serviceCacheId)) {
                            //如果最新的 rpc 返回满足条件，以新请求为准
                            continue;
                        }
                        HRecommendAppV2Info cacheInfo = cacheMap.get(serviceCacheId);
                        if (cacheInfo != null) {
                            //切换模板的时候，算一次新增
                            if (!TextUtils.equals(tmplCode, cacheInfo.getTemplateCode())) {
                                HomeLoggerUtils.debug("AppSuggestionManager", "remove2: templateCode is not same");
                                continue;
                            }
                            if (cacheInfo.getExposureTimes() <= 0 || AppSuggestionManager.isExpired(cacheInfo)) {
                                HomeLoggerUtils.debug("AppSuggestionManager", " exposeTimes == 0 , remove logic trigger!");
                                continue;
                            }

                            cacheInfo.setFromLastRpc(false);
                            // 服务端没返回，且本地缓存没达到最大次数，且当前缓存未达到最大值
                            remainMap.put(serviceCacheId, cacheInfo);
                        }
                    }
                }
            }

        } else {
            // With a failed response there is nothing new to check, so valid cached entries for
            // the same template code become both the persisted set and the candidates.
            HomeLoggerUtils.debug("AppSuggestionManager", " server res error!");
            if (cacheMap == null || cacheMap.isEmpty()) {
                // 失败且没有缓存值时，隐藏 tips
                HomeLoggerUtils.debug("AppSuggestionManager", "success false && cacheMap is empty");
                homeHeadView.hideSugTipsView();
                return false;
            }

            // When the switch is on, only entries marked fromLastRpc become candidates; every
            // valid entry is still kept in remainMap.
            boolean needFilterFromRPC = HomeConfig.suggestionShowLastRPCEnable();
            // 服务端返回失败结果。无法走 check 流程，仅根据已有缓存继续展示
            for (String serviceCacheId : cacheMap.keySet()) {
                HRecommendAppV2Info cacheInfo = cacheMap.get(serviceCacheId);
                if (cacheInfo != null) {
                    //切换模板的时候，算一次新增
                    if (!TextUtils.equals(tmplCode, cacheInfo.getTemplateCode())) {
                        HomeLoggerUtils.debug("AppSuggestionManager", "remove3: templateCode is not same");
                        continue;
                    }

                    if (cacheInfo.getExposureTimes() <= 0 || AppSuggestionManager.isExpired(cacheInfo)) {
                        HomeLoggerUtils.debug("AppSuggestionManager", " exposeTimes == 0 , remove logic trigger!");
                        continue;
                    }
                    remainMap.put(serviceCacheId, cacheInfo);
                    if (needFilterFromRPC) {
                        /**
                         * 针对服务端返回失败结果
                         * 且sug卡状态不是上次RPC返回的结果
                         * 则不考虑sug卡
                         */
                        if (cacheInfo.getFromLastRpc()) {
                            sugMap.put(serviceCacheId, cacheInfo);
                        }
                    } else {
                        sugMap.put(serviceCacheId, cacheInfo);
                    }
                }
            }
        }

        // Writing remainMap here also clears from storage any entry filtered out above.
        if (sugMap.isEmpty()) {
            HomeLoggerUtils.debug("AppSuggestionManager", "server res return success , but content is empty");
            AppSuggestionManager.cacheAppSuggestions(remainMap);
            homeHeadView.hideSugTipsView();
        } else {
            long serverTime = ToolUtils.getServerTime();
            // 注意，获取 showItem 前，要先根据疲劳值决定是否需要访问常用设首；因为是要访问管理 tips，统一拉齐
            Map fatigueMap = getSugTipsFatigueCache();
            boolean isCloseBtnInvalid = false;
            boolean isAddBtnInvalid = false;
            if (fatigueMap != null && !fatigueMap.isEmpty()) {
                // A missing value or one that is not a Long leaves that check false and is logged.
                if (fatigueMap.get("closeBtn") instanceof Long) {
                    Long closeFatigueTime = (Long) fatigueMap.get("closeBtn");
                    isCloseBtnInvalid = serverTime <= closeFatigueTime + getClickCloseBtnInterval();
                    // 上报
                    if (isCloseBtnInvalid) {
                        HomeAnimReplayUtil.reportRecommendClick(null, "R003", serverTime, closeFatigueTime, getClickCloseBtnInterval());
                    }

                } else {
                    HomeLoggerUtils.error("AppSuggestionManager", "cache fatigue close time type error / empty");
                }
                if (fatigueMap.get("addBtn") instanceof Long) {
                    Long addFatigueTime = (Long) fatigueMap.get("addBtn");
                    isAddBtnInvalid = serverTime <= addFatigueTime + getTipsClickAddBtnInterval();
                    if (isAddBtnInvalid) {
                        HomeAnimReplayUtil.reportRecommendClick(null, "R004", serverTime, addFatigueTime, getTipsClickAddBtnInterval());
                    }
                } else {
                    HomeLoggerUtils.error("AppSuggestionManager", "cache fatigue add time type error / empty");
                }

                // The merged entries are still written back so counters and removals are kept
                // while the tips stay hidden.
                if (isCloseBtnInvalid || isAddBtnInvalid) {
                    // 服务端有数据，且因为疲劳原因依旧不能显示，暂停showItem,缓存最新的数据
                    AppSuggestionManager.cacheAppSuggestions(remainMap);
                    HomeLoggerUtils.debug("AppSuggestionManager", "tips fatigue,  return false");
                    homeHeadView.hideSugTipsView();
                    return false;
                }
            }

            HRecommendAppV2Info showItem = null;

            if (!sugMap.isEmpty()) {
                HomeLoggerUtils.debug("AppSuggestionManager", "map.size:" + sugMap.size());
                // Entries are copied into a list so they can be sorted without touching sugMap.
                List<Map.Entry<String, HRecommendAppV2Info>> list = new ArrayList<>(sugMap.entrySet());
                if (!enableSort) {
                    Collections.sort(list, new AppSuggestionComparator(this));
                }
                // The service may be null, and the home-stage check below is then skipped.
                AddToHomeCPService addToHomeCPService = ComponentService.get(AddToHomeCPService.class);
                for (int i = 0; i < list.size(); i++) {
                    HRecommendAppV2Info info = list.get(i).getValue();
                    // Without sorting, a useShow entry needs a recorded open time. If the timeout
                    // config is non-zero it must also be recent: lastOpenTime 1000, timeout 500
                    // and now 1600 gives 1500 < 1600, so it is skipped.
                    if ("useShow".equalsIgnoreCase(info.getShowType()) && !enableSort) {
                        if (info.getLastOpenTime() == 0) {
                            HomeLoggerUtils.debug("AppSuggestionManager", "getShowItem getLastOpenTime = 0 && type = useShow");
                            HomeAnimReplayUtil.reportRecommendReason(info, "R006");
                            continue;
                        } else if (HomeConfig.homeRecUseShowTimeOut() != 0 && info.getLastOpenTime() + HomeConfig.homeRecUseShowTimeOut() < ToolUtils.getServerTime()) {
                            HomeLoggerUtils.debug("AppSuggestionManager", "getShowItem getLastOpenTime:" + info.getLastOpenTime() + ", timeout:" + HomeConfig.homeRecUseShowTimeOut() + ", now:" + ToolUtils.getServerTime());
                            HomeAnimReplayUtil.reportRecommendReason(info, "R007");
                            continue;
                        }
                    }

                    // 超过应用疲劳间隔后，曝光过期状态失效
                    if (ToolUtils.getServerTime() > info.getLastClickCloseTime() + getAppClickCloseBtnInterval()) {
                        info.setExposureExpired(false);
                    }
                    // An entry marked expired by increaseExposeFatigue stays hidden until the app
                    // close interval since lastClickCloseTime has passed and the step above clears
                    // the flag.
                    if (info.getExposureExpired()) {
                        HomeLoggerUtils.debug("AppSuggestionManager", "getShowItem isExposureInvalid false" + info.toString());
                        int exposureTimes = info.getExposureTimes();
                        int hasExposureTimes = info.getHasExposureTimes();
                        if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
                            HashMap replayParams = new HashMap();
                            replayParams.put("exposureTimes", exposureTimes);
                            replayParams.put("hasExposureTimes", hasExposureTimes);
                            replayParams.put("reason", HomeAnimReplayUtil.getReasonMessage("R009"));
                            HomeAnimReplayUtil.saveRecommendReplay(info, "R009", replayParams);
                        }
                        continue;
                    }

                    boolean isClickValid = true;
                    long curServerTime = ToolUtils.getServerTime();
                    // A lastClickCloseTime of 0 means never closed. Otherwise a close at C with
                    // the default 15 days blocks the app until C + 1,296,000,000 ms.
                    if (info.getLastClickCloseTime() != 0 && !(curServerTime > info.getLastClickCloseTime() + getAppClickCloseBtnInterval())) {
                        isClickValid = false;
                        HomeAnimReplayUtil.reportRecommendClick(info, "R002", curServerTime, info.getLastClickCloseTime(), getAppClickCloseBtnInterval());
                    }
                    if (!isClickValid) {
                        HomeLoggerUtils.debug("AppSuggestionManager", "getShowItem isClickValid false" + info.toString());
                        continue;
                    }

                    // Desktop-sort entries are checked against page positions; other entries are
                    // skipped when the app already sits on the home stage.
                    if (info.isDesktopSort()) {
                        if (isDesktopSortPageMismatch(info)) {
                            continue;
                        }
                    } else {
                        // 应用已经在首页时，就不再提醒了
                        if (addToHomeCPService != null && addToHomeCPService.isAppInHomeStage(info.getRecAppId())) {
                            HomeAnimReplayUtil.reportRecommendReason(info, "R008");
                            HomeLoggerUtils.debug("AppSuggestionManager", "getShowItem isAppInHomeStage" + info.toString());
                            continue;
                        }
                    }
                    long curTime = ToolUtils.getServerTime();
                    // The first candidate never exposed, or still inside its window, is shown.
                    // With firstExposureTime 1000 and exposureDuration 500, now 1400 shows it and
                    // now 1600 ends it.
                    if (info.getFirstExposureTime() == 0
                            || info.getFirstExposureTime() + info.getExposureDuration() >= curTime) {
                        showItem = info;
                        HomeLoggerUtils.debug("AppSuggestionManager", "getShowItem" + info.toString());
                        break;
                    } else {
                        // 曝光已经结束
                        long firstExposureTime = info.getFirstExposureTime();
                        long exposureDuration = info.getExposureDuration();
                        if (!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()) {
                            HashMap replayParams = new HashMap();
                            replayParams.put("firstExposureTime", firstExposureTime);
                            replayParams.put("exposureDuration", exposureDuration);
                            replayParams.put("currentTime", curTime);
                            replayParams.put("reason", HomeAnimReplayUtil.getReasonMessage("R005"));
                            HomeAnimReplayUtil.saveRecommendReplay(info, "R005", replayParams);
                        }
                        // Treating the end of the window as a close time starts the per-app close
                        // interval from there; the counters reset and the loop moves on to the
                        // next candidate.
                        info.setLastClickCloseTime(info.getFirstExposureTime() + info.getExposureDuration());
                        info.setFirstExposureTime(0);
                        info.setHasExposureTimes(0);
                        info.setLastOpenTime(0);
                        HomeLoggerUtils.debug("AppSuggestionManager", "getShowItem exposureDuration check fail" + info.toString());
                    }
                }
                if (showItem == null) {
                    HomeLoggerUtils.debug("AppSuggestionManager", "getShowItem，  no match info,  return null ");
                }
            }
            HomeLoggerUtils.debug("AppSuggestionManager", "showItem = " + showItem);
            if (showItem != null) {
                // Every other remaining entry has its exposure progress cleared, so only the shown
                // item carries counters forward.
                for (Map.Entry<String, HRecommendAppV2Info> entry : remainMap.entrySet()) {
                    if (entry.getKey().equals(showItem.getRecAppId())) {
                        continue;
                    }
                    entry.getValue().setLastOpenTime(0);
                    entry.getValue().setFirstExposureTime(0);
                    entry.getValue().setHasExposureTimes(0);
                }
                // Storage is written before the English-version check, so that exit still keeps
                // the merged state.
                AppSuggestionManager.cacheAppSuggestions(remainMap);
                // 英文版且未开放该功能时，非新品来源的不展示
                if (!TextUtils.equals(showItem.getDataSource(), "newarrival")
                        && WalletVersionUtil.isEnglishVersion()
                        && !WalletVersionUtil.isFuncAvailable("HOME_TIP_ADD_HOME", null)) {
                    HomeLoggerUtils.info("AppSuggestionManager", "handleV2AppSuggestion result:false::EngVer not show");
                    return false;
                }
                // The result is stored in result and returned; recommendInfo changes only on
                // success.
                result = homeHeadView.addSugTipsView(showItem);
                if (result) {
                    recommendInfo = showItem;
                }
                HomeLoggerUtils.debug("AppSuggestionManager", "handleV2AppSuggestion result:" + result);
                return result;
            } else {
                // No candidate passed the checks, so the state is persisted and the tips hidden.
                AppSuggestionManager.cacheAppSuggestions(remainMap);
                HomeLoggerUtils.debug("AppSuggestionManager", "showItem == null");
                homeHeadView.hideSugTipsView();
            }
        }
        return false;
    }

    /**
     * 增加曝光过疲劳度
     */
    public static void increaseExposeFatigue(HRecommendAppV2Info info) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null
                && PatchProxy.proxy(info, null, redirect, "12", HRecommendAppV2Info.class, void.class).isSupported) {
            return;
        }
        // Without a stored cache the exposure is not counted at all; the entry must have been
        // written by an earlier dispatch.
        Map<String, HRecommendAppV2Info> cacheMap = AppSuggestionManager.getAppSugCache();
        if (cacheMap == null || cacheMap.isEmpty()) {
            HomeLoggerUtils.error("AppSuggestionManager", "sug cache shouldn't be null, all run in main thread");
            return;
        }
        HRecommendAppV2Info cacheInfo = cacheMap.get(info.getRecAppId());
        if (cacheInfo != null) {
            // Stored counters replace the caller's copy so the increment starts from the persisted
            // count.
            info.refreshFromCache(cacheInfo);
        }
        int beforeExposeFatigue = info.getHasExposureTimes();
        // Only the first exposure stamps the time that starts the exposureDuration window checked
        // in dispatchAppSuggestion.
        if (info.getFirstExposureTime() == 0) {
            info.setFirstExposureTime(ToolUtils.getServerTime());
        }
        int afterExposeFatigue = beforeExposeFatigue + 1;
        info.setHasExposureTimes(afterExposeFatigue);
        HomeLoggerUtils.debug("AppSuggestionManager", "increase expose fatigue before = " + beforeExposeFatigue + " , after = " + afterExposeFatigue);
        // When the limit is reached, counters reset and the entry is marked expired with a close
        // time of now. For example, exposureTimes 3 and a stored count of 2 gives 3 ≥ 3, which
        // expires it.
        if (afterExposeFatigue >= info.getExposureTimes()) {
            info.setHasExposureTimes(0);
            info.setLastClickCloseTime(ToolUtils.getServerTime());
            info.setFirstExposureTime(0);
            info.setLastOpenTime(0);
            info.setExposureExpired(true);
        }
        cacheMap.put(info.getRecAppId(), info);
        AppSuggestionManager.cacheAppSuggestions(cacheMap);
    }

    /**
     * Linear search comparing appId with each entry's getAppInfo().getAppId(); null entries are
     * skipped, the first match wins, and -1 means absent or an empty or null list.
     */
    public final int findAppIndex(String appId, List<App> apps) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            Object[] proxyArgs = new Object[]{appId, apps, String.class, List.class, int.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, "9");
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        if (apps == null || apps.isEmpty()) {
            return -1;
        }

        HomeLoggerUtils.debug("AppSuggestionManager", "appList: " + apps.size());
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i) != null && apps.get(i).getAppInfo() != null
                    && TextUtils.equals(appId, apps.get(i).getAppInfo().getAppId())) {
                HomeLoggerUtils.debug("AppSuggestionManager", "appId: " + apps.get(i).getAppInfo().getAppId() + ", name: " + apps.get(i).getAppInfo().getName());
                return i;
            }
        }
        return -1;
    }

    /**
     * 常用设首，错误埋点
     */
    public final void reportErrorEvent(String msg) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null && PatchProxy.proxy(msg, this, redirect, "14", String.class, void.class).isSupported) {
            return;
        }
        // Sends one event with fixed event id, business type and logger level, carrying msg as the
        // "errorMsg" parameter.
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10101303");
        builder.setBizType("ALIPAYHOME");
        builder.setLoggerLevel(2);
        builder.addExtParam("errorMsg", msg);
        builder.build().send();
    }

    /**
     * sug卡是否使用新动画，文案缺失时按配置使用本地文案
     */
    public boolean shouldUseNewRecommendAnim(HRecommendAppV2Info info) {
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(info, this, redirect, "15", HRecommendAppV2Info.class,
                    boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        // The first three rejections send reportErrorEvent; the later rollback rejections for
        // missing text only log.
        if (info == null) {
            reportErrorEvent("info is null");
            HomeLoggerUtils.debug("AppSuggestionManager", "HRecommendAppV2Res is null , not use new recommend anim");
            return false;
        }

        if (!HomeConfig.homeEnableNewRecommend()) {
            reportErrorEvent("config is false");
            HomeLoggerUtils.debug("AppSuggestionManager", "config is false , not use new recommend anim");
            return false;
        }

        // Only an info whose version is exactly "v2" can use the new animation.
        if (!"v2".equals(info.getVersion())) {
            reportErrorEvent("version is not v2");
            HomeLoggerUtils.debug("AppSuggestionManager", "version is not v2 , not use new recommend anim");
            return false;
        }

        // Missing tip text makes the call return false when the text rollback switch is on;
        // otherwise local text is written into info, so the change stays on the caller's object.
        if (TextUtils.isEmpty(info.getRecTipsV2())) {
            if (HomeConfig.homeGridSetUpTextRB()) {
                HomeLoggerUtils.debug("AppSuggestionManager", "get RecTipsV2 is null , not use new recommend anim");
                return false;
            } else {
                // 获取本地的文案数据
                HomeLoggerUtils.debug("AppSuggestionManager", "get RecTipsV2 is null , use local data");
                // Desktop-sort entries get a different local text from other entries.
                if (info.isDesktopSort()) {
                    info.setRecTipsV2(HomeLanguageUtils.Holder.INSTANCE.getString(homeHeadView.getContext(), 856162397));
                } else {
                    info.setRecTipsV2(HomeLanguageUtils.Holder.INSTANCE.getString(homeHeadView.getContext(), 856162312));
                }
            }
        }

        if (TextUtils.isEmpty(info.getBtnText())) {
            if (HomeConfig.homeGridSetUpTextRB()) {
                HomeLoggerUtils.debug("AppSuggestionManager", "get BtnText is null , not use new recommend anim");
                return false;
            } else if (info.getNewStyle() == 1) {
                HomeLoggerUtils.debug("AppSuggestionManager", "get BtnText is null , use local data");
                if (info.isDesktopSort()) {
                    info.setBtnText(HomeLanguageUtils.Holder.INSTANCE.getString(homeHeadView.getContext(), 856162396));
                } else {
                    info.setBtnText(HomeLanguageUtils.Holder.INSTANCE.getString(homeHeadView.getContext(), 856162311));
                }
            } else {
                // 获取本地的文案数据
                HomeLoggerUtils.debug("AppSuggestionManager", "get BtnText is null , use local data");
                info.setBtnText(HomeLanguageUtils.Holder.INSTANCE.getString(homeHeadView.getContext(), 856162310));
            }
        }
        // Reached only when info is non-null, the config is on, the version is "v2", and both
        // texts are present or were filled in above.
        return true;
    }


    /** Why the last suggestion could not fly into the grid (kept for the replay log). */
    public String animFailReason;

    /**
     * Only the latest reason is kept in animFailReason; each call overwrites it and logs the
     * reason.
     */
    public void recordAnimFailReason(String reason) {
        animFailReason = reason;
        HomeLoggerUtils.debug("AppSuggestionManager", reason);
    }
}
