package com.alipay.android.phone.home.animation;

import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobileappconfig.biz.shared.model.AppMemoInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;

import home.task.AppDynamicIdTask;
import home.task.ItemAnimationCacheTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps item animation state per user: the cached animation list, business fatigue records and the
 * selling point filter. Stored keys end with the user id.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {

    /**
     * When set, each method first asks the redirect; if it reports the call as supported, its
     * result replaces the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public APSharedPreferences mApSharedPreferences;
    public ItemAnimationCache mItemAnimationCache;

    /**
     * 标注是否使用算法优化
     */
    private boolean useAlgOpt;
    private boolean staticDisplayDynamic;
    /*推荐是否已请求*/
    private boolean haveRecommendData;

    /*最近访问是否已请求*/
    private boolean haveRevisitData;
    private boolean mImmediatelyReqRpc;

    private ItemAnimBizFatigueManager mItemAnimBizFatigueManager;
    Map<String, DynamicInfoWrapper> mDynamicInfoMap;

    public void onItemAnimationShow(DynamicInfoWrapper dynamicInfoWrapper, boolean hasLottiePlay) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{dynamicInfoWrapper, hasLottiePlay, DynamicInfoWrapper.class, boolean.class, void.class}, this, changeQuickRedirect, "109").isSupported){
            return ;
        }
        if (dynamicInfoWrapper == null) {
            return;
        }
        try {
            // Global fatigue is initialised on every exposure before counters change.
            FatigueManagerV2.getInstance().initGlobalFatigue("HOME_DYNAMIC_GLOBAL_FATIGUE_PREFIX_");
            int reportCount = 0;
            if (hasLottiePlay) {
                // reportCount stays 0 when no Lottie played. Otherwise it is the new play total:
                // two earlier plays make this one 3. Exposure time below is updated either way.
                reportCount = dynamicInfoWrapper.getLottiePlayTimes() + 1;
                dynamicInfoWrapper.setLottiePlayTimes(reportCount);
                dynamicInfoWrapper.setLastLottiePlayTime(System.currentTimeMillis());
            }
            dynamicInfoWrapper.setLatestExposureTime(System.currentTimeMillis());

            LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "onItemAnimationShow, dynamicInfoWrapper " + dynamicInfoWrapper);
            ReportAction.ReportActionState reportAction = new ReportAction.ReportActionState();
            reportAction.targetAppId = dynamicInfoWrapper.getAppId();
            reportAction.reportCount = reportCount;
            reportAction.reported = hasLottiePlay;
            // Without a play this time, reportTime is the previous play time, not now.
            reportAction.reportTime = dynamicInfoWrapper.getLastLottiePlayTime();
            updateItemAnimationCache(reportAction);

            // Only the fields from dynamicInfoRes.dynamicInfoList are used. A null manager, null
            // response or empty list leaves the fatigue map unchanged.
            recordAnimBizFatigue(dynamicInfoWrapper);
        } catch (Exception e) {
            // Errors are only logged, so counters on the wrapper may already be bumped while the
            // cache update was skipped.
            HomeLoggerUtils.error("ItemAnimationManager", e);
        }
    }

    public final Map<String, SellingPoint> processByFilter(Map<String, SellingPoint> sellingPointMap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(sellingPointMap, this, changeQuickRedirect, "111", Map.class, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
        }
        // With the switch off the input is returned as is, even null. The null check only applies
        // when filtering is on.
        if (!HomeConfig.homeSellingPointShowByFilterEnable()) {
            HomeLoggerUtils.debug("ItemAnimationManager", "processByFilter::homeSellingPointShowByFilterEnable false");
            return sellingPointMap;
        }
        if (null == sellingPointMap) {
            return null;
        }
        Map<String, SellingPoint> map = new HashMap<>();
        List<String> filter = getSellingPointFilter();

        // An empty filter hides every selling point; the result is an empty map, not the input.
        if (filter.isEmpty()) {
            HomeLoggerUtils.debug("ItemAnimationManager", "processByFilter::sellingPointFilter empty::"+map);
            return map;
        }

        // Only keys listed in the filter survive. For example, {a, b, c} with filter [b] gives
        // {b}.
        for (Map.Entry<String, SellingPoint> entry: sellingPointMap.entrySet()) {
            if (filter.contains(entry.getKey())) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "processByFilter::" + map);
        return map;
    }

    @NonNull
    public ItemAnimationCache readCacheFromSP() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "112", ItemAnimationCache.class);
            if (proxyResult.isSupported) {
                return (ItemAnimationCache) proxyResult.result;
            }
        }
        ItemAnimationCache itemAnimationCache = new ItemAnimationCache();
        String userId = getUserId();
        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "readCacheFromSP, userId: " + userId);
        if (!TextUtils.isEmpty(userId)) {
            String cachedJsonStr = mApSharedPreferences.getString("HOME_APPS_ITEM_ANIMATION_" + userId, "");
            if (!TextUtils.isEmpty(cachedJsonStr)) {
                LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "readCacheFromSP, cachedJsonStr: " + cachedJsonStr);
                try {
                    return JSON.parseObject(cachedJsonStr, ItemAnimationCache.class);
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("ItemAnimationManager", e);
                }
            }
        }
        return itemAnimationCache;
    }

    /**
     * Merges server fatigue limits into the fatigue map keyed by bizId. An existing entry keeps
     * its other state and only gets fatigueExposeTimes overwritten. If two items share a bizId,
     * the later one wins. One scheduled cache write covers the whole batch.
     */
    public final void recordAnimBizFatigue(DynamicInfoRes dynamicInfoRes) {
        if (changeQuickRedirect != null && PatchProxy.proxy(dynamicInfoRes, this, changeQuickRedirect, "114", DynamicInfoRes.class, void.class).isSupported){
            return ;
        }
        if (null == mItemAnimBizFatigueManager){
            return;
        }
        if (dynamicInfoRes == null){
            HomeLoggerUtils.debug("ItemAnimationManager", "recordAnimBizFatigue, dynamicInfoRes is null");
            return;
        }

        List<DynamicInfo> dynamicInfoList = dynamicInfoRes.dynamicInfoList;
        if (dynamicInfoList == null || dynamicInfoList.isEmpty()) {
            return;
        }
        HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "updateAnimBizFatigue" + " , server data update");

        // The map is built lazily on first use, so both writers below must init it before touching
        // it.
        if (mItemAnimBizFatigueManager.bizFatigueMap == null) {
            mItemAnimBizFatigueManager.initCache(this);
        }

        //更新新数据
        for (DynamicInfo dynamicInfo : dynamicInfoList) {
            ItemAnimBizFatigue fatigue = mItemAnimBizFatigueManager.bizFatigueMap.get(dynamicInfo.bizId);
            if (fatigue == null) {
                fatigue = new ItemAnimBizFatigue();
            }
            fatigue.setFatigueExposeTimes(dynamicInfo.fatigueExposeTimes);
            mItemAnimBizFatigueManager.bizFatigueMap.put(dynamicInfo.bizId, fatigue);
        }

        mItemAnimBizFatigueManager.scheduleCache(this);
    }

    /**
     * Persists the fatigue map without changing it.
     */
    public void recordAnimBizFatigueEnd(){
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "115", void.class).isSupported){
            return ;
        }
        if (null == mItemAnimBizFatigueManager) {
            return;
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "recordAnimBizFatigueEnd");
        mItemAnimBizFatigueManager.scheduleCache(this);
    }

    /**
     * Only the first wrapper whose appId matches is handled. Its bizId loses its fatigue entry and
     * is remembered as clickedBizId.
     */
    public void recordItemAnimBizClicked(String appId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(appId, this, changeQuickRedirect, "116", String.class, void.class).isSupported){
            return ;
        }
        if (null == mItemAnimBizFatigueManager) {
            return;
        }

        for (Map.Entry<String, DynamicInfoWrapper> entry : mDynamicInfoMap.entrySet()) {
            DynamicInfoWrapper dynamicInfoWrapper = entry.getValue();
            if (TextUtils.equals(dynamicInfoWrapper.getAppId(), appId)) {
                if (mItemAnimBizFatigueManager.bizFatigueMap == null) {
                    mItemAnimBizFatigueManager.initCache(this);
                }
                String bizId = dynamicInfoWrapper.getBizId();
                HomeLoggerUtils.debug("ItemAnimBizFatigueManager", "recordAnimBizFatigueClicked, bizId:" + bizId + " clicked");
                mItemAnimBizFatigueManager.bizFatigueMap.remove(bizId);
                mItemAnimBizFatigueManager.clickedBizId = bizId;
                break;
            }
        }
    }

    /**
     * Each call registers a new receiver on the application-wide local broadcast manager, so
     * repeated calls add duplicate receivers.
     */
    public final void registerLogin() {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "117", void.class).isSupported){
                return ;
            }
            IntentFilter intentFilter = new IntentFilter("com.alipay.security.login");
            AnimationBroadcastReceiver animationBroadcastReceiver = new AnimationBroadcastReceiver();
            DexAOPEntry.android_support_v4_content_LocalBroadcastManager_registerReceiver_proxy(LocalBroadcastManager.getInstance(AlipayApplication.getInstance().getMicroApplicationContext().getApplicationContext()), animationBroadcastReceiver, intentFilter);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 删除应用和用户疲劳度相关缓存
     */
    public final void removeAppAndUserFatigue(){
        // Stored entries are removed and applied first; each in-memory reset then sits in its own
        // try so one failing does not skip the other.
        if (changeQuickRedirect !=null && PatchProxy.proxy(this, changeQuickRedirect, "118", void.class).isSupported) {
            return;
        }
        try {
            HomeLoggerUtils.debug("ItemAnimationManager", "开关回滚，清楚缓存");
            mApSharedPreferences.remove("HOME_USER_FATIGUE_" + getUserId());
            mApSharedPreferences.remove("HOME_APP_FATIGUE_" + getUserId());
            mApSharedPreferences.apply();
            FatigueManagerV2 appFatigueManager = FatigueManagerV2.getInstance();
            try {
                appFatigueManager.appFatigue = JSON.parseObject((String) null, AppFatigue.class);
            } catch (Throwable e) {
                HomeLoggerUtils.debug("FatigueManagerV2", "set app fatigue fail");
            }
            FatigueManagerV2 userFatigueManager = FatigueManagerV2.getInstance();
            try {
                userFatigueManager.userFatigue = JSON.parseObject((String) null, UserFatigue.class);
            } catch (Throwable e) {
                HomeLoggerUtils.debug("FatigueManagerV2", "set user fatigue fail");
            }
        } catch (Throwable e) {
            HomeLoggerUtils.debug("ItemAnimationManager", "remove App And UserFatigue meet throwable:" + e);
        }
    }

    /**
     * Deletes persisted wrappers whose bizId is listed and writes the cache back. The result is
     * then re-read, filtered against the app dynamic-id map and installed as the shared in-memory
     * cache. A missing or empty cached list leaves everything untouched.
     */
    public final void removeBizFatigueAnimCache(List<String> bizIds) {
        if (changeQuickRedirect != null && PatchProxy.proxy(bizIds, this, changeQuickRedirect, "119", List.class, void.class).isSupported){
            return ;
        }
        ItemAnimationCache cache = DynamicOptimizationManager.readItemAnimationCache();
        if (null != cache){
            List<DynamicInfoWrapper> dynamicInfoWrapperList = cache.getDynamicInfoWrapperList();
            if (dynamicInfoWrapperList != null && !dynamicInfoWrapperList.isEmpty()){
                try {
                    Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();
                    while (iterator.hasNext()){
                        DynamicInfoWrapper next = iterator.next();
                        if (bizIds.contains(next.getBizId())){
                            iterator.remove();
                            HomeLoggerUtils.debug("ItemAnimationManager", "触发疲劳度，硬删除本地微动效缓存" + "bizId:" + next.getBizId() + " ,dynamicId:" + next.getDynamicId());
                        }
                    }
                }catch (Exception e){
                    HomeLoggerUtils.error("ItemAnimationManager", e);
                }
                // The list is written back even if the removal loop threw partway.
                cache.setDynamicInfoWrapperList(dynamicInfoWrapperList);
                writeCacheToSP(cache);

                ItemAnimationCache itemAnimationCache = DynamicOptimizationManager.readItemAnimationCache();
                DynamicOptimizationManager.filterDynamicInfoWrappers(itemAnimationCache, DynamicOptimizationManager.getAppDynamicIdMap());

                getInstance().mItemAnimationCache = itemAnimationCache;
            }
        }
    }

    /**
     * Strips business animations (type 0) from the in-memory cache list, the live map and the
     * persisted cache, in that order.
     */
    public void removeBusiness() throws Throwable{
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "120", void.class).isSupported){
            return ;
        }
        if (mItemAnimationCache != null) {
            List<DynamicInfoWrapper> dynamicInfoWrapperList = mItemAnimationCache.getDynamicInfoWrapperList();
            if (dynamicInfoWrapperList != null) {
                try {
                    Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();
                    while (iterator.hasNext()) {
                        DynamicInfoWrapper next = iterator.next();
                        // 类型 0 为业务动效
                        if (next.getType() == 0) {
                            HomeAnimReplayUtil.reportDynamicDisabled(next);
                            iterator.remove();
                        }
                    }
                } catch (Exception e) {
                    HomeLoggerUtils.error("ItemAnimationManager", e);
                }
            }
        }

        if (mDynamicInfoMap != null) {
            Iterator<Map.Entry<String, DynamicInfoWrapper>> iterator = mDynamicInfoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DynamicInfoWrapper> next = iterator.next();
                if (next.getValue().getType() == 0) {
                    HomeAnimReplayUtil.reportDynamicDisabled(next.getValue());
                    iterator.remove();
                }
            }
        }

        // The in-memory entries above are cleared even without a user; only the persisted copy
        // below needs a userId.
        String userId = getInstance().getUserId();
        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "clearBusinessV2, userId: " + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        boolean cacheChanged = false;
        boolean appMapChanged = false;
        ItemAnimationCache cache = DynamicOptimizationManager.readItemAnimationCache();
        List<DynamicInfoWrapper> dynamicInfoWrappers;
        if (cache != null && (dynamicInfoWrappers = cache.getDynamicInfoWrapperList()) != null) {
            try {
                Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrappers.iterator();
                while (iterator.hasNext()) {
                    DynamicInfoWrapper next = iterator.next();
                    // Persisted entries are removed without reporting them disabled; the report
                    // above covers what was shown.
                    if (next.getType() == 0) {
                        iterator.remove();

                        // The app-to-dynamicId mapping is dropped only when it still points at the
                        // removed dynamicId, so a newer animation id for the same app survives.
                        if (DynamicOptimizationManager.appDynamicIds != null ) {
                            String dynamicId = DynamicOptimizationManager.appDynamicIds.get(next.getAppId());
                            if (dynamicId != null && TextUtils.equals(dynamicId, next.getDynamicId())) {
                                DynamicOptimizationManager.appDynamicIds.remove(next.getAppId());
                                appMapChanged = true;
                            }
                        }
                        cacheChanged = true;
                    }
                }
            } catch (Exception e) {
                HomeLoggerUtils.error("DynamicOptimizationManager", e);
            }
        }

        // Both writes go through the ordered executor under one key, so the cache write runs
        // before the app-id map write and off the calling thread.
        if (cache != null && cacheChanged) {
            OrderedExecutor orderedExecutor = getInstance().mScheduleService.acquireOrderedExecutor();
            ItemAnimationCacheTask cacheTask = new ItemAnimationCacheTask(cache);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(cacheTask);
            orderedExecutor.submit("ITEM_ANIMATION_ORDER_KEY", cacheTask);
        }

        if (DynamicOptimizationManager.appDynamicIds != null && appMapChanged) {
            OrderedExecutor orderedExecutor = getInstance().mScheduleService.acquireOrderedExecutor();
            AppDynamicIdTask appDynamicIdTask = new AppDynamicIdTask();
            DexAOPEntry.java_lang_Runnable_newInstance_Created(appDynamicIdTask);
            orderedExecutor.submit("ITEM_ANIMATION_ORDER_KEY", appDynamicIdTask);
        }

    }

    /**
     * Only bizIds are stored, as a JSON array per user. A null input stores an empty list rather
     * than removing the entry.
     */
    public final void saveSellingPointFilter(List<AppMemoInfo> newFilterList) {
        if (changeQuickRedirect != null && PatchProxy.proxy(newFilterList, this, changeQuickRedirect, "121", List.class, void.class).isSupported){
            return ;
        }
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            HomeLoggerUtils.error("ItemAnimationManager", "cacheSellingPointInfo getUserId isEmpty");
            return;
        }

        List<String> list = new ArrayList<>();
        if (newFilterList != null) {
            for (AppMemoInfo newFilterItem : newFilterList) {
                list.add(newFilterItem.bizId);
            }
        }

        String strCache = JSON.toJSONString(list);
        mApSharedPreferences.putString("HOME_SELLING_POINT_FILTER_CACHE" + userId, strCache);
        mApSharedPreferences.apply();
        HomeLoggerUtils.info("ItemAnimationManager", "更新 filter 信息" + strCache);
    }

    public boolean setAlgOptStrategy(DynamicInfoRes dynamicInfoRes){
        if (changeQuickRedirect != null){
            PatchProxyResult proxyResult = PatchProxy.proxy(dynamicInfoRes, this, changeQuickRedirect, "122", DynamicInfoRes.class, boolean.class);
            if (proxyResult.isSupported){
                return (Boolean) proxyResult.result;
            }
        }
        // True only when the rollback switch is off and the server asks for showStrategy 1. Any
        // other value, for example 0 or 2, disables it. dynamicInfoRes must not be null; nothing
        // here catches that.
        useAlgOpt = !HomeConfig.homeGridVisitAlgOptRollBack() && dynamicInfoRes.showStrategy == 1;
        HomeLoggerUtils.debug("ItemAnimationManager",
            "use alg config:" + !HomeConfig.homeGridVisitAlgOptRollBack() +
                ",showStrategy:" + String.valueOf(dynamicInfoRes.showStrategy == 1) +
                ",useNewFat:" + FatigueManagerV2.getInstance().useNewFatigue());
        // 配置改变 则清除缓存
        if(mApSharedPreferences != null){
            final String cacheString = mApSharedPreferences.getString("HOME_GRID_ACCESS_ALG_CONFIG_CACHE","");
            HomeLoggerUtils.debug("ItemAnimationManager", "cacheString:" + cacheString + ",useAlgOpt:" + useAlgOpt);
            // The flag is stored as "true"/"false", and a missing entry reads as "". So the first
            // run with useAlgOpt false clears nothing, while the first run with true clears
            // caches. The new value is saved before clearing.
            if(useAlgOpt != "true".equals(cacheString)){
                mApSharedPreferences.putString("HOME_GRID_ACCESS_ALG_CONFIG_CACHE",String.valueOf(useAlgOpt));
                mApSharedPreferences.apply();
                changeConfigClearCache();
            }
        }

        HomeLoggerUtils.debug("ItemAnimationManager","config:" + HomeConfig.homeGridVisitAlgOptRollBack() + ",dynamicInfoRes.showStrategy:"+dynamicInfoRes.showStrategy+",useAlgOpt:"+useAlgOpt);
        return useAlgOpt;
    }

    public void setHaveRecommendData(boolean haveRecommendData) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(haveRecommendData), this, changeQuickRedirect, "123", boolean.class, void.class).isSupported){
            return ;
        }
        this.haveRecommendData = haveRecommendData;
    }
    public void setHaveRevisitData(boolean haveRevisitData) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(haveRevisitData), this, changeQuickRedirect, "124", boolean.class, void.class).isSupported){
            return ;
        }
        this.haveRevisitData = haveRevisitData;
    }

    public void setImmediatelyReqRpc(boolean immediatelyReqRpc) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(immediatelyReqRpc), this, changeQuickRedirect, "125", boolean.class, void.class).isSupported){
            return ;
        }
        this.mImmediatelyReqRpc = immediatelyReqRpc;
    }

    public void setStaticDisplayDynamic(boolean staticDisplayDynamic) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(staticDisplayDynamic), this, changeQuickRedirect, "126", boolean.class, void.class).isSupported){
            return ;
        }
        this.staticDisplayDynamic = staticDisplayDynamic;

    }

}
