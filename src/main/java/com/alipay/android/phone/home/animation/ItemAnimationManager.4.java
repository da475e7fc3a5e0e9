package com.alipay.android.phone.home.animation;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.model.AppList;
import com.alipay.android.phone.home.model.OperationStrategyV2AppFatigue;
import com.alipay.android.phone.home.model.OperationStrategyV2Fatigue;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.common.mpaas_homegridbase.Bridges;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileaix.tangram.api.SolutionOutput;
import com.alipay.mobileaix.tangram.api.Tangram;
import com.alipay.mobileappconfig.biz.shared.model.AppMemoFeedBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Tracks home grid animation state, selling point (memo) click and exposure counts, and the
 * fatigue filters applied to memos, dynamics and corners.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
    /**
     * Every method first offers its call to PatchProxy under a fixed string index. When the proxy
     * reports isSupported, its result is returned and the method body below does not run.
     */
    public static ChangeQuickRedirect $PatchRedirect;
    List<String> mUsualAppIdsLimit;
    private List<String> mGridValidList;
    private boolean isGridV2;
    private boolean useAlgOpt;
    public APSharedPreferences mApSharedPreferences;

    public final void clearOpenAppIdWithInRequest() {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        // A patch registered under this method's index replaces the whole body. Without one, the
        // user-scoped key below is removed.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "50", void.class).isSupported) {
            return;
        }
        String userId = getUserId();
        if (android.text.TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("ItemAnimationManager", "saveOpenAppIdWithInRequest getUserId isEmpty");
            // Without a user id the key cannot be built, so nothing is removed.
            return;
        }
        HomeLoggerUtils.error("ItemAnimationManager", "clearOpenAppIdWithInRequest");
        // The key is per user, so only the current user's recorded clicks are cleared.
        this.mApSharedPreferences.remove("HOME_CLICKED_APPID_WITHIN_DYNAMIC_REQUEST" + userId);
        // apply() queues the write without waiting for it to reach storage.
        this.mApSharedPreferences.apply();
    }

    public void clearRpcRequestTime() {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "51", void.class).isSupported) {
            // There are two storage paths. With the hrt upgrade on, the bridge clears the request
            // time; otherwise 0 is stored as the last request time.
            if (HomeConfig.hrtUpgradeEnable()) {
                LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "cleanRequestTime, hrtUpgrade");
                Bridges.cleanRequestTime();
            } else {
                updateLastRequestRpcTime(0L);
            }
        }
    }

    public void clickSellingPoint(String str) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, this, changeQuickRedirect, "52", String.class, void.class).isSupported) {
            boolean hrtUpgradeEnable = HomeConfig.hrtUpgradeEnable();
            // With the hrt upgrade on, click counting is not done here at all.
            if (hrtUpgradeEnable) {
                return;
            }
            HomeLoggerUtils.info("ItemAnimationManager", "clickSellingPoint ，thread name = " + Thread.currentThread());
            boolean updated = false;
            Map<String, SellingPoint> pointMap = DynamicOptimizationManager.getSellingPointMap(this, false);
            if (pointMap != null) {
                // Every entry whose appId matches is updated, so several bizIds under one app are
                // all counted.
                for (Map.Entry<String, SellingPoint> entry : pointMap.entrySet()) {
                    SellingPoint value = entry.getValue();
                    if (value != null && value.getMemo() != null && TextUtils.equals(value.readAppId(), str)) {
                        HomeLoggerUtils.info("ItemAnimationManager", str + "  卖点信息点击次数更新，点击前：" + value.getClickTimes());
                        int clickTimes = value.getClickTimes() + 1;
                        value.setClickTimes(clickTimes);
                        HomeLoggerUtils.info("ItemAnimationManager", str + " 点击后：" + value.getClickTimes());
                        // With a non-negative count this holds after every increment, so each
                        // click moves the click fatigue time to the current server time.
                        if (value.getClickTimes() >= 1) {
                            long serverTime = getServerTime();
                            value.setClickFatigueTime(serverTime);
                            HomeLoggerUtils.debug("ItemAnimationManager", str + "  卖点信息触发点击疲劳时间：" + serverTime);
                        }
                        updated = true;
                    }
                }
            }
            // The map is written back only when at least one entry changed.
            if (updated) {
                DynamicOptimizationManager.saveSellingPointMap(this, pointMap);
            }
        }
    }

    public final boolean configExclusive(String str) {
        boolean exclusive;
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(str, this, changeQuickRedirect, "53", String.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Returns false only when the alg strategy is on, the key is listed in the exclusive
        // config and static display of dynamics is active. Every other case returns true.
        if (getAlgOptStrategy() && HomeConfig.homeGridTipExclusive().contains(str)) {
            exclusive = isStaticDisplayDynamic();
        } else {
            exclusive = false;
        }
        return !exclusive;
    }

    public void exposeSellingPoint(SellingPoint sellingPoint) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(sellingPoint, this, changeQuickRedirect, "54", SellingPoint.class, void.class).isSupported) {
            HomeLoggerUtils.info("ItemAnimationManager", "exposeSellingPoint ，thread name = " + Thread.currentThread());
            Map<String, SellingPoint> pointMap = DynamicOptimizationManager.getSellingPointMap(this, false);
            // Entries are looked up by bizId. An unknown bizId, a null map or a null point changes
            // no counts, not even the global one.
            if (pointMap == null || sellingPoint == null || !pointMap.containsKey(sellingPoint.readBizId())) {
                HomeLoggerUtils.error("ItemAnimationManager", "卖点信息曝光次数更新失败，bizPointMap = " + pointMap + " , sellingPoint = " + sellingPoint);
                return;
            }
            // The global memo exposure is counted before the per-item count. filterMemo checks
            // this same prefix.
            FatigueManagerV2.getInstance().addGlobalExposure("HOME_MEMO_GLOBAL_FATIGUE_PREFIX_");
            String readBizId = sellingPoint.readBizId();
            SellingPoint sellingPoint2 = pointMap.get(readBizId);
            int exposeTimes = sellingPoint2.getExposeTimes();
            int i = exposeTimes + 1;
            sellingPoint2.setExposeTimes(i);
            pointMap.put(readBizId, sellingPoint2);
            // The fatigue time is stamped only when the count equals the memo's limit exactly. For
            // example, with exposureTimes 3 the third exposure stamps it, and later exposures
            // leave it unchanged.
            if (i == sellingPoint2.getMemo().exposureTimes) {
                long serverTime = getServerTime();
                HomeLoggerUtils.debug("ItemAnimationManager", "卖点信息曝光触发疲劳度, fatigue time = " + serverTime);
                sellingPoint2.setExposeFatigueTime(serverTime);
            }
            // The latest exposure time is refreshed on every exposure, unlike the fatigue time.
            sellingPoint2.setLatestExposureTime(getServerTime());
            DynamicOptimizationManager.saveSellingPointMap(this, pointMap);
            HomeLoggerUtils.info("ItemAnimationManager", "卖点信息曝光次数更新，" + sellingPoint.getMemo().memo + sellingPoint.getMemo().appId + sellingPoint.getMemo().type + " 曝光前：" + exposeTimes + " , 曝光后：" + i);
        }
    }

    public final void fillGridValidList(List<String> list, List<String> list2, List<String> list3, String str) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {list, list2, list3, str, List.class, List.class, List.class, String.class, void.class};
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, "55").isSupported) {
                return;
            }
        }
        // Both lists are cleared first, so each call replaces earlier state. Outside the home
        // scene they stay empty.
        this.mUsualAppIdsLimit.clear();
        this.mGridValidList.clear();
        if (isHomeScene(str)) {
            if (list != null) {
                // The usual apps are capped at the first 5 unless the first-screen switch is on.
                if (!HomeConfig.homeDynamicShowFirstScreenRb() && list.size() > 5) {
                    this.mUsualAppIdsLimit.addAll(list.subList(0, 5));
                } else {
                    this.mUsualAppIdsLimit.addAll(list);
                }
            }
            if (list2 != null) {
                boolean isEnable = MiniAppCollapseHelper.isEnable();
                if (HomeConfig.homeDynamicRpcAppListRb()) {
                    // With the rpc app-list switch on, the grid is filled only for grid V2 with
                    // more than 9 apps. For example, 12 apps with collapse off keep the first 8,
                    // plus all of list3.
                    if (this.isGridV2 && list2.size() > 9) {
                        this.mGridValidList.addAll(list2.subList(0, !isEnable ? 8 : 9));
                        if (list3 != null && !list3.isEmpty()) {
                            this.mGridValidList.addAll(list3);
                        }
                    }
                } else {
                    this.mGridValidList.addAll(list2);
                }
                // These fixed ids are appended when the rpc switch is on or list3 is empty. The
                // first is skipped if already present or when collapse is enabled. The second is
                // always appended.
                if (HomeConfig.homeDynamicRpcAppListRb() || list3 == null || list3.isEmpty()) {
                    if (!this.mGridValidList.contains("2018072560844004") && !isEnable) {
                        this.mGridValidList.add("2018072560844004");
                    }
                    this.mGridValidList.add("20000081");
                }
                HomeLoggerUtils.debug("ItemAnimationManager", "mGridValidList:" + this.mGridValidList.toString() + " mUsualAppIdsLimit:" + this.mUsualAppIdsLimit.toString());
            }
        }
    }

    public final List<SpaceInfo> filterCorner(Map<String, DynamicInfoWrapper> map, List<SpaceInfo> list, String str) {
        SpaceObjectInfo firstCorner;
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {map, list, str, Map.class, List.class, String.class, List.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "56");
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // Returns null rather than an empty list when the first corner's widgetId also has a
        // dynamic. This only happens in the market scene with the hide switch on.
        if (isMarketScene(str) && HomeConfig.marketCornerHideByDynamic() && map != null && !map.isEmpty() && (firstCorner = getFirstCorner(list)) != null && !TextUtils.isEmpty(firstCorner.widgetId) && map.containsKey(firstCorner.widgetId)) {
            HomeLoggerUtils.warn("ItemAnimationManager", "filterCorner, corner hide by dynamic:" + firstCorner.widgetId);
            return null;
        }
        return list;
    }

    public final Map<String, DynamicInfoWrapper> filterDynamic(Map<String, DynamicInfoWrapper> map) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(map, this, changeQuickRedirect, "57", Map.class, Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
        }
        // A null map gives null. A map that is over global fatigue gives an empty map.
        if (map == null) {
            return null;
        }
        // false means the global dynamic exposure count is used up. Every entry is then recorded
        // with E035 and all of them are dropped.
        boolean globalFatigue = FatigueManagerV2.getInstance().globalFatigue("HOME_DYNAMIC_GLOBAL_FATIGUE_PREFIX_");
        Iterator<Map.Entry<String, DynamicInfoWrapper>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            DynamicInfoWrapper value = it.next().getValue();
            if (!globalFatigue) {
                HomeAnimReplayUtil.recordDynamic(value, "E035", null);
            }
        }
        if (!globalFatigue) {
            HomeLoggerUtils.warn("ItemAnimationManager", "globalFatigue filterDynamic, over dynamic global exposure count:" + HomeConfig.getDynamicGlobalExposureCount());
            return new HashMap<>();
        }
        return map;
    }

    public final SellingPoint filterMemo(SellingPoint sellingPoint, List<SpaceInfo> list, String str) {
        SpaceObjectInfo firstCorner;
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {sellingPoint, list, str, SellingPoint.class, List.class, String.class, SellingPoint.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "58");
            if (proxy.isSupported) {
                return (SellingPoint) proxy.result;
            }
        }
        if (sellingPoint == null) {
            return null;
        }
        // The checks run in order: function scope (skipped when the disable-scope switch is on),
        // global memo fatigue, then the market corner. The first failing check returns null.
        if (!HomeConfig.homeMemoCapsuleDisableScopeRb() && !WalletVersionUtil.isFuncAvailable(WalletVersionUtil.getMemoDisableScopeName(MicroMemoHelper.isMicroMemo(sellingPoint)), sellingPoint.readAppId())) {
            HomeLoggerUtils.warn("ItemAnimationManager", "filterMemo, Func Disable");
            return null;
        } else if (!FatigueManagerV2.getInstance().globalFatigue("HOME_MEMO_GLOBAL_FATIGUE_PREFIX_")) {
            HomeAnimReplayUtil.recordMemo(sellingPoint, "S019", null);
            HomeLoggerUtils.warn("ItemAnimationManager", "globalFatigue filterMemo, over memo global exposure count");
            return null;
        } else {
            // The memo is hidden only when the first corner belongs to the same app and that
            // corner passes the AdCornerManager fatigue check.
            if (isMarketScene(str) && HomeConfig.marketMemoHideByCorner() && (firstCorner = getFirstCorner(list)) != null && TextUtils.equals(firstCorner.widgetId, sellingPoint.readAppId()) && AdCornerManager.getInstance().checkCornerFatigue(firstCorner.widgetId)) {
                HomeLoggerUtils.warn("ItemAnimationManager", "filterMemo, memo hide by corner:" + firstCorner.widgetId);
                return null;
            }
            return sellingPoint;
        }
    }

    /**
     * Returns a new copy of list2 with every occurrence of each id in list removed, including
     * duplicates. list2 must not be null. A null or empty list gives an unchanged copy.
     */
    public final List<String> filterOutClickedAppIds(List<String> list, List<String> list2) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {list, list2, List.class, List.class, List.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "59");
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        LinkedList linkedList = new LinkedList(list2);
        if (list != null && !list.isEmpty()) {
            for (String str : list) {
                if (list2.contains(str)) {
                    Iterator iterator = linkedList.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(str, (String) iterator.next())) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        return linkedList;
    }

    public boolean getAlgOptStrategy() {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "60", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // A non-empty cached config wins over the field. Any cached value other than "true" means
        // false.
        if (this.mApSharedPreferences == null) {
            return this.useAlgOpt;
        }
        String string = this.mApSharedPreferences.getString("HOME_GRID_ACCESS_ALG_CONFIG_CACHE", "");
        return !TextUtils.isEmpty(string) ? "true".equals(string) : this.useAlgOpt;
    }

    public final List<AppMemoFeedBack> getAppMemoFeedBacks(List<String> list, String str) {
        ArrayList<SellingPoint> arrayList;
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            Object[] objArr = {list, str, List.class, String.class, List.class};
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, "61");
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        LinkedList linkedList = new LinkedList();
        ItemAnimationCache cache = DynamicOptimizationManager.getItemAnimationCache();
        int i = 0;
        Map<String, SellingPoint> pointMap = DynamicOptimizationManager.getSellingPointMap(this, false);
        // A stored limit of 0 means the default of 60 entries.
        int reportMaxNums = cache.getReportMaxNums() == 0 ? 60 : cache.getReportMaxNums();
        // Under the server clear strategy, entries are sorted by SellingPointComparator before the
        // limit is applied. They are also filtered by list and expiry, so list must not be null on
        // that path.
        if (canUseServerClearStrategy()) {
            if (pointMap == null || pointMap.isEmpty()) {
                arrayList = new ArrayList<>();
            } else {
                arrayList = new ArrayList<>(pointMap.values());
                Collections.sort(arrayList, new SellingPointComparator(this));
            }
        } else if (pointMap == null || pointMap.isEmpty()) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = new ArrayList<>(pointMap.values());
        }
        if (!arrayList.isEmpty()) {
            for (SellingPoint sellingPoint : arrayList) {
                if (canUseServerClearStrategy()) {
                    if (list.contains(sellingPoint.readAppId()) && !SellingPoint.isExpired(sellingPoint)) {
                        AppMemoFeedBack appMemoFeedBack = new AppMemoFeedBack();
                        appMemoFeedBack.appId = sellingPoint.readAppId();
                        appMemoFeedBack.bizId = sellingPoint.readBizId();
                        appMemoFeedBack.clickTimes = sellingPoint.getClickTimes();
                        appMemoFeedBack.clickTime = sellingPoint.getClickFatigueTime();
                        appMemoFeedBack.exposureTime = sellingPoint.getExposeFatigueTime();
                        appMemoFeedBack.exposureTimes = sellingPoint.getExposeTimes();
                        appMemoFeedBack.cjId = sellingPoint.getMemo().cjId;
                        appMemoFeedBack.type = sellingPoint.getMemo().type;
                        appMemoFeedBack.priority = sellingPoint.getPriority();
                        if (!HomeConfig.homeMemoFirstReceiveTimeRb()) {
                            appMemoFeedBack.firstReceiveTime = sellingPoint.getFirstReceiveTime();
                        }
                        appMemoFeedBack.latestExposureTime = sellingPoint.getLatestExposureTime();
                        HomeLoggerUtils.debug("ItemAnimationManager", "getAppMemoFeedBacks priority :" + appMemoFeedBack.priority);
                        // When the server flag is 1, the counts are deltas since the last report.
                        // For example, 7 exposures with 4 last reported gives 3. This overwrites
                        // the totals set above.
                        if (HomeLogReplayHelper.getLong("FATIGUE_REPORT_FROM_SERVER_" + getUserId(), 0L).longValue() == 1) {
                            appMemoFeedBack.exposureTimes = sellingPoint.getExposeTimes() - sellingPoint.getLastExposeTimes();
                            appMemoFeedBack.clickTimes = sellingPoint.getClickTimes() - sellingPoint.getLastClickTimes();
                        } else {
                            appMemoFeedBack.exposureTimes = sellingPoint.getExposeTimes();
                            appMemoFeedBack.clickTimes = sellingPoint.getClickTimes();
                        }
                        linkedList.add(appMemoFeedBack);
                    } else {
                        // skipped entries do not count toward the report limit
                        continue;
                    }
                } else {
                    AppMemoFeedBack appMemoFeedBack2 = new AppMemoFeedBack();
                    appMemoFeedBack2.appId = sellingPoint.readAppId();
                    appMemoFeedBack2.bizId = sellingPoint.readBizId();
                    appMemoFeedBack2.clickTimes = sellingPoint.getClickTimes();
                    appMemoFeedBack2.clickTime = sellingPoint.getClickFatigueTime();
                    appMemoFeedBack2.exposureTime = sellingPoint.getExposeFatigueTime();
                    appMemoFeedBack2.exposureTimes = sellingPoint.getExposeTimes();
                    appMemoFeedBack2.cjId = sellingPoint.getMemo().cjId;
                    appMemoFeedBack2.type = sellingPoint.getMemo().type;
                    if (!HomeConfig.homeMemoFirstReceiveTimeRb()) {
                        appMemoFeedBack2.firstReceiveTime = sellingPoint.getFirstReceiveTime();
                    }
                    appMemoFeedBack2.latestExposureTime = sellingPoint.getLatestExposureTime();
                    linkedList.add(appMemoFeedBack2);
                }
                // The limit counts added entries. At reportMaxNums the loop stops even if more
                // points remain.
                int i2 = i + 1;
                i = i2;
                if (i2 >= reportMaxNums) {
                    break;
                }
            }
        }
        return linkedList;
    }

    public final List<String> getClickedAppIds(List<String> list) {
        ChangeQuickRedirect changeQuickRedirect = $PatchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(list, this, changeQuickRedirect, "62", List.class, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        LinkedList linkedList = new LinkedList();
        // With the V2 strategy off, no app is treated as clicked and the list is empty. When it is
        // on, list must not be null.
        if (HomeConfig.getHomeOperationStrategyV2()) {
            AppList appList = new AppList();
            OperationStrategyV2Fatigue homeOperationAppClickFatigue = HomeConfig.getHomeOperationAppClickFatigue();
            for (String str : list) {
                OperationStrategyV2AppFatigue operationStrategyV2AppFatigue = null;
                if (homeOperationAppClickFatigue != null) {
                    if (homeOperationAppClickFatigue.getStrategyMap() != null) {
                        operationStrategyV2AppFatigue = (OperationStrategyV2AppFatigue) homeOperationAppClickFatigue.getStrategyMap().get(str);
                    }
                }
                // An app without a complete strategy gets the default relative time. "relative"
                // puts the time in the second App field; any other type puts it in the third.
                if (operationStrategyV2AppFatigue == null || TextUtils.isEmpty(operationStrategyV2AppFatigue.getFatigueType()) || TextUtils.isEmpty(operationStrategyV2AppFatigue.getTime())) {
                    appList.addApp(new AppList.App(str, "21600", null));
                } else if (TextUtils.equals(operationStrategyV2AppFatigue.getFatigueType(), "relative")) {
                    appList.addApp(new AppList.App(str, operationStrategyV2AppFatigue.getTime(), null));
                } else {
                    appList.addApp(new AppList.App(str, null, operationStrategyV2AppFatigue.getTime()));
                }
            }
            JSONObject jSONObject = (JSONObject) JSON.toJSON(appList);
            HomeLoggerUtils.debug("ItemAnimationManager", "getClickedAppIds::input=" + jSONObject.toString());
            // The on-device Tangram solution decides which apps count as clicked. A failed or
            // empty result leaves the list empty.
            SolutionOutput triggerSync = Tangram.triggerSync("20230522140124768861", jSONObject);
            HomeLoggerUtils.debug("ItemAnimationManager", "getClickedAppIds::端智能solutionOutput=" + triggerSync);
            if (triggerSync != null && triggerSync.isSuccess()) {
                JSONObject result = triggerSync.getResult();
                if (result != null && result.containsKey("appList") && result.get("appList") != null) {
                    JSONArray jSONArray = result.getJSONArray("appList");
                    if (jSONArray != null && jSONArray.size() > 0) {
                        for (int i = 0; i < jSONArray.size(); i++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            String string = jSONObject2.getString("appid");
                            // Only entries flagged hasClicked are returned, in the order of the
                            // result array.
                            if (jSONObject2.getBoolean("hasClicked")) {
                                linkedList.add(string);
                            }
                        }
                    } else {
                        HomeLoggerUtils.warn("ItemAnimationManager", "getClickedAppIds::jsonArrayParseError=" + jSONArray);
                    }
                }
            }
            HomeLoggerUtils.debug("ItemAnimationManager", "getClickedAppIds::excludeApps=" + linkedList.toString());
        }
        return linkedList;
    }
}
