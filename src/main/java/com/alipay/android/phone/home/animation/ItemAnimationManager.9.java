package com.alipay.android.phone.home.animation;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.Config;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.AppDynamicServiceFacade;
import com.alipay.mobileappconfig.biz.shared.model.AppMemoInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product",  Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
    private static final String USER_CLIENT_TRACE_ID_KEY = "HOME_APPS_ITEM_ANIMATION_LAST_RPC_CLIENT_TRACE_ID_";

    private static final String TAG = "ItemAnimationManager";
    private static final String LAST_RPC_TIME_PREF_KEY = "HOME_APPS_ITEM_ANIMATION_LAST_RPC_TIME_";

    public static ChangeQuickRedirect changeQuickRedirect;

    SellingPoint mSellingPoint;


    SellingPoint mCornerZ;

    public APSharedPreferences mApSharedPreferences;

    AppDynamicServiceFacade mRpc;


    List<String> validAppIdList;


    public final boolean shouldRequestRpc() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "127", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String userId = getUserId();
        LoggerFactory.getTraceLogger().debug(TAG, "shouldRequestRpc, userId: " + userId);
        // Without a user id there is no key to read, so no request is allowed.
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long lastRequestRpcTime = mApSharedPreferences.getLong(LAST_RPC_TIME_PREF_KEY + userId, 0L);
        long rpcRequestIntervalSeconds = Config.getHomeAppsAnimationRpcIntervalMills();
        long currentTime = System.currentTimeMillis();



        long lastRpcLimitTime = mApSharedPreferences.getLong("HOME_APPS_ITEM_ANIMATION_RPC_LIMIT_TIME_" + userId, 0L);
        long rpcLimitTime = Config.getHomeAppsAnimationRpcLimitIntervalMills();

        LoggerFactory.getTraceLogger().debug(TAG, "lastRequestRpcTime: " + lastRequestRpcTime + "  ,currentTime: " + currentTime
                + " ,rpcRequestIntervalSeconds: " + rpcRequestIntervalSeconds + "， lastRpcLimitTime: " + lastRpcLimitTime);


        // Both windows must have passed. The last request time must be at least one request
        // interval old, and the last limit stamp must be at least one limit interval old. Example:
        // last request 1000, interval 500, limit stamp 0, limit interval 300 gives true only once
        // currentTime is 1500 or later. Missing prefs read as 0, so the first call for a user
        // passes.
        if (lastRequestRpcTime + rpcRequestIntervalSeconds <= currentTime && lastRpcLimitTime + rpcLimitTime <= currentTime) {
            LoggerFactory.getTraceLogger().debug(TAG, "shouldRequestRpc(), true");
            return true;
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "shouldRequestRpc(), false");
            return false;
        }
    }

    public final void tryPutUrlToMapOptimize(Map<String, String> recentImgUrlMap) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(recentImgUrlMap, this, redirect, "128", Map.class, void.class).isSupported) {
            return;
        }
        String recentKeyFormat = "@recent_img%d@";
        // ↓ 最近使用4个应用图标
        List<MiniAppIconModel.IconItemModel> compositeIcons = DynamicResUtil.getMiniAppCompositeIcons().compositeIcons;
        for (int index = 0; index < 4; index++) {
            String key = String.format(recentKeyFormat, index + 1);
            if (recentImgUrlMap.containsKey(key)) {
                // 默认使用空白图
                recentImgUrlMap.put(key, Config.getMiniAppEmptyIcon());
                if (compositeIcons != null && compositeIcons.size() > index && compositeIcons.get(index) != null) {
                    MiniAppIconModel.IconItemModel model = compositeIcons.get(index);
                    if (model != null) {
                        recentImgUrlMap.put(key, HomeLogReplayHelper.appendIconSizeSuffix(model.iconUrl, model.appId));
                    }
                }
            }
        }
    }

    public final void updateAppFatigueCache(DynamicInfoRes response) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "129", DynamicInfoRes.class, void.class).isSupported) {
            return;
        }

        try {
            if (!HomeConfig.homeEnableNewFatigue() || response == null) {
                return;
            }
            // The pref is written only for a non-empty string, but parsing below runs either way.
            if (!TextUtils.isEmpty(response.appFatigue)) {
                mApSharedPreferences.putString("HOME_APP_FATIGUE_" + getUserId(), response.appFatigue);
                mApSharedPreferences.apply();
            }
            FatigueManagerV2 fatigueManager = FatigueManagerV2.getInstance();
            // If parsing throws, the assignment never happens and the previous appFatigue stays in
            // place.
            try {
                fatigueManager.appFatigue = JSON.parseObject(response.appFatigue, AppFatigue.class);
            } catch (Throwable t) {
                HomeLoggerUtils.debug("FatigueManagerV2", "set app fatigue fail");
            }
        } catch (Throwable tr) {
            HomeLoggerUtils.debug(TAG, "updateAppFatigueCache throwable");
        }
    }

    public final void updateItemAnimationCache(ReportAction action) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(action, this, redirect, "130", ReportAction.class, void.class).isSupported) {
            return;
        }

        try {
            DynamicOptimizationManager.updateItemAnimationCache(action);
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
        }
    }

    public final void updateLastRequestRpcId() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "132", void.class).isSupported) {
            return;
        }
        final RpcService rpcService = MicroServiceUtil.getServiceByInterface(RpcService.class);
        // Reads the headers of the last invocation made through mRpc, so this must run after that
        // call.
        Map<String, String> responseHeaders = rpcService.getRpcInvokeContext(mRpc).getResponseHeaders();
        if (responseHeaders != null) {
            String clientTraceId = responseHeaders.get("client_trace_id");
            String userId = getUserId();
            HomeLoggerUtils.debug(TAG, "updateLastRequestRpcId, userId: " + userId + " , clientTraceId: " + clientTraceId);
            if (!TextUtils.isEmpty(userId)) {
                // A missing "client_trace_id" header is stored as null rather than skipped.
                boolean result = mApSharedPreferences.putString(USER_CLIENT_TRACE_ID_KEY + userId, clientTraceId);
                HomeLoggerUtils.debug(TAG, "updateLastRequestRpcId, putString, result: " + result);
                mApSharedPreferences.apply();
            }
        }
    }

    public final boolean updateLastRequestRpcTime(long lastRequestTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Long.valueOf(lastRequestTime), this, redirect, "133", long.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String userId = getUserId();
        LoggerFactory.getTraceLogger().debug(TAG, "updateLastRequestRpcTime, userId: " + userId + " , lastRequestTime: " + lastRequestTime);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        boolean putLong = mApSharedPreferences.putLong(LAST_RPC_TIME_PREF_KEY + userId, lastRequestTime);
        LoggerFactory.getTraceLogger().debug(TAG, "updateLastRequestRpcTime, putLong, result: " + putLong);
        mApSharedPreferences.apply();
        // Returns false for an empty user id; otherwise it returns the putLong result.
        return putLong;
    }

    public final boolean updateRpcLimitTime() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "134", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        String userId = getUserId();
        // This stamp is what shouldRequestRpc compares against the limit interval.
        long rpcLimitTime = System.currentTimeMillis();
        LoggerFactory.getTraceLogger().debug(TAG, "updateRpcLimitTime, userId: " + userId + " , rpcLimitTime: " + rpcLimitTime);
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        boolean putLong = mApSharedPreferences.putLong("HOME_APPS_ITEM_ANIMATION_RPC_LIMIT_TIME_" + userId, rpcLimitTime);
        LoggerFactory.getTraceLogger().debug(TAG, "updateRpcLimitTime, putLong, result: " + putLong);
        mApSharedPreferences.apply();
        return putLong;
    }

    /**
     * 更新小红点资源
     */
    public final void updateSellingPointCache(DynamicInfoRes response, List<String> appIds, String sceneType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{response, appIds, sceneType, DynamicInfoRes.class, List.class, String.class, void.class}, this, redirect, "135").isSupported) {
            return;
        }

        // International builds drop any shown selling point and keep the stored cache unchanged.
        if (CommonUtil.isInternational()) {
            HomeLoggerUtils.info(TAG, "卖点信息没打开，不处理");
            mSellingPoint = null;
            return;
        }

        if (HomeConfig.homeSellingPointShowByFilterEnable()) {
            saveSellingPointFilter(response.appMemoInfos);
        }

        HomeLoggerUtils.info(TAG, "updateSellingPointCache start :" + sceneType);
        // 新建缓存的红点信息
        final Map<String, SellingPoint> cacheSellingPoints = new HashMap<String, SellingPoint>();
        // 读取老缓存，用于和这次下发的卖点数据比较
        final Map<String, SellingPoint> oldCacheSellingPoints = DynamicOptimizationManager.loadSellingPointCache(this, isHomeScene(sceneType));

        // 以服务端下发为最新，清洗本地已有内存红点
        List<AppMemoInfo> appMemoInfos = response.appMemoInfos;
        if (null != appMemoInfos && appMemoInfos.size() > 0) {
            // 清洗后的服务端下发卖点
            LinkedList<AppMemoInfo> cleanedAppMemoInfos = new LinkedList<AppMemoInfo>();
            // 业务数据清洗
            for (AppMemoInfo memo : response.appMemoInfos) {
                // 如果服务端下发数据异常，抛弃当前红点
                if (TextUtils.isEmpty(memo.bizId) || TextUtils.isEmpty(memo.appId) || memo.endTime < System.currentTimeMillis()) {
                    // Only memos with both ids present that are past endTime are reported as
                    // expired. Memos with a missing id are dropped silently.
                    if (!TextUtils.isEmpty(memo.bizId) && !TextUtils.isEmpty(memo.appId) && memo.endTime < System.currentTimeMillis()) {
                        HomeAnimReplayUtil.reportSellingPointExpired(new SellingPoint(memo), System.currentTimeMillis());
                    }
                    HomeLoggerUtils.debug(TAG, " 下发数据异常, invalid memo from server, memo = " + memo);
                    continue;
                }

                // 过滤胶囊不可用情况
                if ("capsule".equals(memo.type) && MicroMemoHelper.isFunctionDisable()) {
                    HomeLoggerUtils.debug("MicroMemoHelper", "数据为胶囊类型，但功能不可用, 剔除该数据");
                    continue;
                }

                // 剔除常用应用中的卖点数据
                if (isUsualMemoRb() && SellPointManager.isMemoInUsual(memo) && isHomeScene(sceneType)) {
                    HomeLoggerUtils.warn(TAG, "updateSellingPointCache invalid usual capsule:" + memo.appId);
                    continue;
                }

                cleanedAppMemoInfos.add(memo);
            }

            // 清洗后没有有效的下发数据
            if (cleanedAppMemoInfos.isEmpty()) {
                // 同步老缓存的点击、曝光次数
                if (oldCacheSellingPoints != null && !oldCacheSellingPoints.isEmpty()) {
                    for (Map.Entry<String, SellingPoint> entry : oldCacheSellingPoints.entrySet()) {
                        entry.getValue().setLastClickTimes(entry.getValue().getClickTimes());
                        entry.getValue().setLastExposeTimes(entry.getValue().getExposeTimes());
                    }
                }


                // 允许端上清理过期的卖点数据，view设置为空
                if (canUseServerClearStrategy()) {
                    HomeLoggerUtils.error(TAG, "canUseServerClearStrategy Memo update from server , check data");
                    mSellingPoint = null;
                    mCornerZ = null;
                    // 用空数据覆盖本地缓存
                    DynamicOptimizationManager.cacheSellingPoints(this, cacheSellingPoints);
                    return;
                }

                HomeLoggerUtils.error(TAG, "nothing Memo update from server , check data");
                return;
            }

            if (oldCacheSellingPoints != null && oldCacheSellingPoints.size() > 0) {
                //iterator on cleanedAppMemoInfos
                for (AppMemoInfo nowMemo : cleanedAppMemoInfos) {

                    if (oldCacheSellingPoints.containsKey(nowMemo.bizId)) {
                        // ↓ 老的存储信息
                        SellingPoint oldMemo = oldCacheSellingPoints.get(nowMemo.bizId);
                        // 服务端下发的数据，带上老缓存的次数和时间
                        SellingPoint sellingPoint = new SellingPoint(nowMemo, oldMemo.getClickTimes(), oldMemo.getExposeTimes(), oldMemo.getClickFatigueTime(), oldMemo.getExposeFatigueTime(), oldMemo.getFirstReceiveTime(), oldMemo.getLatestExposureTime());
                        // Removing it from the old map also keeps the trailing loop from re-adding
                        // it under this bizId.
                        if (nowMemo.exposureTimes == 0) { // 曝光数=0 直接清除
                            oldCacheSellingPoints.remove(nowMemo.bizId);
                        } else if (isUsualMemoRb() && SellPointManager.isMemoInUsual(nowMemo) && isHomeScene(sceneType)) { // 剔除常用应用中的卖点数据
                            HomeLoggerUtils.warn(TAG, "updateSellingPointCache invalid usual capsule:" + nowMemo.appId);
                            oldCacheSellingPoints.remove(nowMemo.bizId);
                            continue;
                        } else {

                            // 支持端上清理时，先放入缓存
                            if (canUseServerClearStrategy()) {
                                cacheSellingPoints.put(nowMemo.bizId, sellingPoint);
                            }

                            // 判断是否超过应用复访曝光或点击次数上限
                            if (HomeConfig.homeEnableRevisitAppLimit() && sellingPoint.memo != null
                                    && !HomeConfig.homeLimitAppIdBlackList().contains(sellingPoint.memo.appId)) {
                                // Revisit counters are keyed by user id plus appId, so the limit
                                // applies to every selling point of that app.
                                if (HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + nowMemo.appId, 0L) >= HomeConfig.homeGridExposureMethodLimit()) {
                                    HomeLoggerUtils.debug(TAG, "卖点达到复访曝光次数上限");
                                    HomeAnimReplayUtil.reportSellingPointSum(sellingPoint, "S014", HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_EXPOSURE_" + getUserId() + sellingPoint.memo.appId, 0L));
                                    // 当前展示的卖点属于该应用时一并清除
                                    if (mSellingPoint != null && mSellingPoint.readAppId() != null && mSellingPoint.readAppId().equals(sellingPoint.memo.appId)) {
                                        mSellingPoint = null;
                                    }
                                    continue;
                                }

                                if (HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + nowMemo.appId, 0L) >= HomeConfig.homeGridClickMethodLimit()) {
                                    HomeLoggerUtils.debug(TAG, "卖点达到复访点击次数上限");
                                    HomeAnimReplayUtil.reportSellingPointSum(sellingPoint, "S015", HomeLogReplayHelper.getHomeLong("REVISIT_METHOD_CLICK_" + getUserId() + sellingPoint.memo.appId, 0L));
                                    // 当前展示的卖点属于该应用时一并清除
                                    if (mSellingPoint != null && mSellingPoint.readAppId() != null && mSellingPoint.readAppId().equals(sellingPoint.memo.appId)) {
                                        mSellingPoint = null;
                                    }
                                    continue;
                                }
                            }

                            // 判断卖点是否过期，不放入缓存中
                            if (SellingPoint.isExpired(sellingPoint)) {
                                HomeLoggerUtils.info(TAG, "卖点信息已经过期, selling point = " + sellingPoint);
                                continue;
                            }
                            // 判断卖点是否超过应用点击或曝光次数，如果不放入缓存中，相当于删除
                            if  (SellingPoint.isClickLimited(sellingPoint)) {
                                HomeAnimReplayUtil.reportSellingPointClickFatigue(sellingPoint, System.currentTimeMillis());
                                HomeLoggerUtils.info(TAG, "卖点信息点击次数超过限制, point = " + sellingPoint);
                                continue;
                            }

                            if (SellingPoint.isExposeLimited(sellingPoint)) {
                                HomeAnimReplayUtil.reportSellingPointExposureFatigue(sellingPoint, System.currentTimeMillis());
                                HomeLoggerUtils.info(TAG, "卖点信息曝光次数超过限制, point = " + sellingPoint);
                                continue;
                            }


                            // 不支持端上清理时，通过以上检查才放入缓存中
                            if (!canUseServerClearStrategy()) {
                                cacheSellingPoints.put(nowMemo.bizId, sellingPoint);
                            }
                        }

                    } else { // 之前没有数据
                        // A bizId not seen before is cached without the revisit, expiry or fatigue
                        // checks.
                        if (nowMemo.exposureTimes == 0) { // 曝光数=0 不存储
                            continue;
                        } else {
                            SellingPoint sellingPoint = new SellingPoint(nowMemo);
                            cacheSellingPoints.put(nowMemo.bizId, sellingPoint);
                        }
                    }
                } // for

                // 没有的memo添加进去
                for (Map.Entry<String, SellingPoint> entry : oldCacheSellingPoints.entrySet()) {
                    SellingPoint memo = entry.getValue();
                    if (!cacheSellingPoints.containsKey(entry.getKey())) // 服务端不识别的id，直接保留
                    {
                        String key = memo.readAppId();
                        // 支持端上清理时，保留应用不在有效列表中的数据
                        if (canUseServerClearStrategy() && !validAppIdList.contains(key)) {
                            cacheSellingPoints.put(entry.getKey(), memo);
                            continue;
                        }
                        // 不支持端上清理时，保留老数据
                        if (!getInstance().canUseServerClearStrategy()) {
                            cacheSellingPoints.put(entry.getKey(), memo);
                        }
                    }

                }
            }
            else {
                // No old cache exists, so every cleaned memo except those with exposureTimes 0 is
                // cached fresh.
                for (AppMemoInfo nowMemo : cleanedAppMemoInfos) {
                    if (nowMemo.exposureTimes == 0) { // 曝光数=0 不存储
                        continue;
                    }
                    SellingPoint sellingPoint = new SellingPoint(nowMemo);
                    cacheSellingPoints.put(nowMemo.bizId, sellingPoint);
                }
            }
            // 超过缓存上限时按优先级删除多余的卖点
            if (cacheSellingPoints.size() > HomeConfig.getSellingPointCacheSize()) { // 大于缓存限制，需要做判断
                HomeLoggerUtils.debug(TAG, "当前数量：" + cacheSellingPoints.size() + "，缓存限制：" + HomeConfig.getSellingPointCacheSize() + " 做过滤");
                // 做顺序的排序判断（默认优先级）
                List<Map.Entry<String, SellingPoint>> entryList = new ArrayList<Map.Entry<String, SellingPoint>>(cacheSellingPoints.entrySet());
                // After sorting, the first removeCount entries in comparator order are removed.
                // Example: 12 entries with a limit of 10 removes the first two.
                Collections.sort(entryList, new EntryPriorityAscComparator());

                int removeCount = cacheSellingPoints.size() - HomeConfig.getSellingPointCacheSize();
                for (int ite = 0; ite < removeCount; ite++) {
                    cacheSellingPoints.remove(entryList.get(ite).getKey());
                }
            }

            // 做完以上清洗 重新找出需要处理动画特效
            if (isHasRecommend()) {
                HomeLoggerUtils.info(TAG, "服务端在有推荐应用case返回卖点信息，端上做过滤");
                mSellingPoint = null;
            } else if (isHaveRevisitData()) { // 是否满足复访弹窗逻辑，满足
                HomeAnimReplayUtil.reportSellingPointRemoved("S010");
                mSellingPoint = null;
            }
            else
            {
                // 先过滤再取最高优先级
                mSellingPoint = getHighestPrioritySellingPoint(processByFilter(cacheSellingPoints), appIds, sceneType);
            }

            // The filter is applied again here because processByFilter's result is not kept from
            // the call above.
            mCornerZ = getHighestPriorityCornerZ(processByFilter(cacheSellingPoints), appIds, sceneType);
            // The trimmed map replaces the stored cache, so anything not in it is gone from
            // storage.
            DynamicOptimizationManager.cacheSellingPoints(this, cacheSellingPoints);
        } else { // 服务端没有下发卖点

            HomeLoggerUtils.info(TAG, "服务端没返回卖点信息");

            // With server clearing, an empty response also wipes the stored cache.
            if (canUseServerClearStrategy()) {
                mSellingPoint = null;
                mCornerZ = null;
                // 用空数据覆盖本地缓存
                DynamicOptimizationManager.cacheSellingPoints(this, cacheSellingPoints);
                return;
            }

            // Filter mode hides both points but leaves the stored cache as it is.
            if (HomeConfig.homeSellingPointShowByFilterEnable()) {
                mSellingPoint = null;
                mCornerZ = null;
                return;
            }
            // 老缓存有数据时，从老缓存中取最高优先级
            if (oldCacheSellingPoints != null && !oldCacheSellingPoints.isEmpty()) {
                if (isHaveRevisitData()) { // 是否满足复访弹窗逻辑，满足
                    HomeAnimReplayUtil.reportSellingPointRemoved("S010");
                    mSellingPoint = null;
                } else {
                    mSellingPoint = getHighestPrioritySellingPoint(oldCacheSellingPoints, appIds, sceneType);
                }

                mCornerZ = getHighestPriorityCornerZ(oldCacheSellingPoints, appIds, sceneType);
            } else {
                mSellingPoint = null;
                mCornerZ = null;
            }
            // 没数据，就不做缓存了，用老的缓存就可以了
        }
    }

    /**
     * Stores the server's clear-cache and fatigue-report switches per user. The response must not
     * be null.
     */
    public final void updateServerStrategy(DynamicInfoRes response) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(response, this, redirect, "136", DynamicInfoRes.class, void.class).isSupported) {
            return;
        }

        // 保存服务端下发的端上清理缓存开关
        HomeLogReplayHelper.saveHomeLong("CLEAR_CACHE_FROM_SERVER_" + getUserId(), response.clearCacheSwitch);
        // 保存服务端下发的数据上报开关
        HomeLogReplayHelper.saveHomeLong("FATIGUE_REPORT_FROM_SERVER_" + getUserId(), response.fatigueSwitch);
    }

}
