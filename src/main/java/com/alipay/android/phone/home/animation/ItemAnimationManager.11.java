package com.alipay.android.phone.home.animation;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.DynamicMonitor;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.OrderedExecutor;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;
import com.alipay.mobileappconfig.biz.shared.model.RemoveDynamic;
import com.alipay.mobileappconfig.biz.shared.model.RemoveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 动效信息管理器
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
    public static ChangeQuickRedirect redirectTarget;
    public TaskScheduleService mScheduleService;
    public List<String> mUsualAppIds;
    private boolean isGridV2 = false;
    private boolean isUsualV2 = false;
    private ItemAnimBizFatigueManager mItemAnimBizFatigueManager;

    /**
     * Merges a server response into the item animation cache and stores it both in memory and in
     * persistent storage. A null response returns after logging. An empty cache is rebuilt from
     * the response, and a non-empty one is first pruned, then merged, then expired.
     */
    public final void updateItemAnimationCache(DynamicInfoRes dynamicInfoRes) {
        // When a redirect target is set and the proxy reports the call as supported, the proxied
        // implementation replaces this body.
        if (redirectTarget != null && PatchProxy.proxy(dynamicInfoRes, this, redirectTarget, "131", DynamicInfoRes.class, void.class).isSupported) {
            return;
        }
        // When the V3 switch is off, only dynamicType 0, 1 and 2 survive. The list is replaced on
        // the response object itself, so every later step, including cacheDynamicInfos, sees only
        // the filtered list.
        if (!HomeConfig.homeDynamicTypeV3Enable() && dynamicInfoRes != null && dynamicInfoRes.dynamicInfoList != null) {
            List<DynamicInfo> newDynamicList = new ArrayList<DynamicInfo>();
            for (DynamicInfo dynamicInfo : dynamicInfoRes.dynamicInfoList) {
                if (dynamicInfo.dynamicType == 0
                        || dynamicInfo.dynamicType == 1
                        || dynamicInfo.dynamicType == 2) {
                    newDynamicList.add(dynamicInfo);
                } else {
                    HomeLoggerUtils.debug("ItemAnimationManager",
                            "updateItemAnimationCache dynamicType=" + dynamicInfo.dynamicType);
                }
            }
            dynamicInfoRes.dynamicInfoList = newDynamicList;
        }

        if (null == dynamicInfoRes) {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamicInfoRes is null");
            return;
        } else {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamicInfoRes : " + JSON.toJSONString(dynamicInfoRes));
        }

        try {
            // Exposure is tracked only for the first entry whose appId matches, then the loop
            // stops. A failure here is logged and does not stop the cache update.
            if (dynamicInfoRes.dynamicInfoList != null && !dynamicInfoRes.dynamicInfoList.isEmpty()) {
                for (DynamicInfo dynamicInfo : dynamicInfoRes.dynamicInfoList) {
                    if (dynamicInfo != null) {
                        if (TextUtils.equals(dynamicInfo.appId, "YOUR_APP_ID")) {
                            String dynamicId = dynamicInfo.dynamicId;
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("dynamicId", dynamicId);
                            DynamicMonitor.trackExposure("a14.b62.c92950.d192386", params);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("DynamicOptimizationManager", e);
        }

        ItemAnimationCache itemAnimationCache = DynamicOptimizationManager.readItemAnimationCache();
        // The report limits from the response are stored on the cache read from storage, before
        // deciding between rebuilding and merging.
        itemAnimationCache.setReportRecallTime(dynamicInfoRes.reportRecallTime);
        itemAnimationCache.setReportMaxNums(dynamicInfoRes.reportMaxNums);
        if (itemAnimationCache.getDynamicInfoWrapperList() == null || itemAnimationCache.getDynamicInfoWrapperList().isEmpty()) {
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, itemAnimationCache is null");
            //缓存为空，直接用rpc返回的动态生成新缓存
            if (dynamicInfoRes.dynamicInfoList != null && !dynamicInfoRes.dynamicInfoList.isEmpty()) {
                itemAnimationCache = new ItemAnimationCache();
                List<DynamicInfoWrapper> dynamicInfoWrapperList = new ArrayList<>();
                //灰度检查是否禁用常用应用的动态资源 如果打开了,直接不放了。
                boolean isUsualDynamicRB = getInstance().isUsualDynamicRb();
                for (int index = 0; index < dynamicInfoRes.dynamicInfoList.size(); index++) {
                    DynamicInfo dynamicInfo = dynamicInfoRes.dynamicInfoList.get(index);
                    DynamicInfoWrapper dynamicInfoWrapper = new DynamicInfoWrapper(dynamicInfo);
                    // While the rollback switch is on, usual-position dynamics never enter a
                    // freshly built cache.
                    if (isUsualDynamicRB && dynamicInfoWrapper.isUsualPosition()) {
                        HomeLoggerUtils.warn("DynamicOptimizationManager", "usualDynamic is disable, remove the dynamic:" + dynamicInfoWrapper.getAppId());
                        continue;
                    }
                    dynamicInfoWrapperList.add(dynamicInfoWrapper);
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamicInfoWrapper: " + dynamicInfoWrapper);
                }
                itemAnimationCache.setDynamicInfoWrapperList(dynamicInfoWrapperList);
                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, itemAnimationCache: " + itemAnimationCache);
                //覆盖内存
                getInstance().mItemAnimationCache = itemAnimationCache;
                //覆盖持久化缓存
                getInstance().writeCacheToSP(itemAnimationCache);
                //缓存Icon
                DynamicOptimizationManager.cacheDynamicInfos(dynamicInfoRes);
                //保存关联关系
                DynamicOptimizationManager.writeAnimationFilter(DynamicOptimizationManager.getAppDynamicIdMap());
            }
        } else {
            //缓存不为空
            // 先检查下要不要定期清缓存
            boolean useServerControlStrage = false;
            // The server strategy is on only when both reportRecallTime and reportMaxNums are
            // non-zero. Under it, removals mark entries with setRemoved(true) and keep them in the
            // list instead of dropping them.
            if (dynamicInfoRes.reportRecallTime != 0 && dynamicInfoRes.reportMaxNums != 0) {
                useServerControlStrage = true;
            }
            // reportRecallTime is in seconds. For example, with reportRecallTime = 86400 the
            // threshold is 24 hours before now, and entries first received earlier than that
            // become candidates for cleanup.
            long thresHold = System.currentTimeMillis() - dynamicInfoRes.reportRecallTime * 1000L;
            if (useServerControlStrage) {
                //说明要定期清缓存
                List<DynamicInfoWrapper> dynamicInfoWrapperList = new ArrayList<DynamicInfoWrapper>();
                //定期清理整个缓存 将过期的缓存清理
                for (DynamicInfoWrapper dynamicInfoWrapper : itemAnimationCache.getDynamicInfoWrapperList()) {
                    // An entry is dropped only when it is older than the threshold and also no
                    // longer valid. An old but still valid entry is kept.
                    if (dynamicInfoWrapper.getFirstReceiveTime() < thresHold && !ItemAnimationUtil.isDynamicInfoValid(dynamicInfoWrapper)) {
                        //清理掉 同时过滤掉
                        String appId = dynamicInfoWrapper.getAppId();
                        String dynamicId = dynamicInfoWrapper.getDynamicId();
                        // The app-to-dynamic mapping is removed only while it still points at this
                        // dynamicId, so a newer dynamic for the same app keeps its mapping.
                        String dynamicIdByMap = DynamicOptimizationManager.getAppDynamicIdMap().get(appId);
                        if (dynamicIdByMap != null && TextUtils.equals(dynamicIdByMap, dynamicId)) {
                            DynamicOptimizationManager.getAppDynamicIdMap().remove(appId);
                        }
                        HomeAnimReplayUtil.reportDynamicSuppressed(dynamicInfoWrapper);
                        LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "remove: " + dynamicInfoWrapper + "validTime: " + thresHold + ", currentTime: " + dynamicInfoWrapper.getExpireTime());
                        continue;
                    }
                    dynamicInfoWrapperList.add(dynamicInfoWrapper);
                }
                itemAnimationCache.setDynamicInfoWrapperList(dynamicInfoWrapperList);
            }
            RemoveInfo removeInfo = dynamicInfoRes.removeInfo;
            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "removeInfo: " + removeInfo);
            if (removeInfo != null) {
                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "removeType: " + removeInfo.removeType);
                List<DynamicInfoWrapper> dynamicInfoWrapperList = itemAnimationCache.getDynamicInfoWrapperList();
                if (TextUtils.equals(removeInfo.removeType, "REMOVEALL")) {
                    //清空整个动态
                    if (useServerControlStrage) {
                        for (DynamicInfoWrapper dynamicInfoWrapper : dynamicInfoWrapperList) {
                            dynamicInfoWrapper.setRemoved(true);
                            String appId = dynamicInfoWrapper.getAppId();
                            String dynamicId = dynamicInfoWrapper.getDynamicId();
                            String dynamicIdByMap = DynamicOptimizationManager.getAppDynamicIdMap().get(appId);
                            if (dynamicIdByMap != null && TextUtils.equals(dynamicIdByMap, dynamicId)) {
                                HomeAnimReplayUtil.reportDynamicSuppressed(dynamicInfoWrapper);
                                DynamicOptimizationManager.getAppDynamicIdMap().remove(appId);
                            }
                        }
                    } else {
                        // Without the server strategy, REMOVEALL empties the cached list and the
                        // whole appDynamicIdMap, not just the entries that were listed.
                        dynamicInfoWrapperList.clear();
                        DynamicOptimizationManager.getAppDynamicIdMap().clear();
                    }
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, dynamicInfoWrapperList.clear();");
                } else if (TextUtils.equals(removeInfo.removeType, "REMOVEBYBIZ")) {
                    //根据bizId进行清除
                    List<RemoveDynamic> removeDynamicList = removeInfo.removeDynamicList;
                    List<DynamicInfoWrapper> newDynamicInfoWrapperList = new ArrayList<DynamicInfoWrapper>();
                    for (int index = 0; index < dynamicInfoWrapperList.size(); index++) {
                        DynamicInfoWrapper dynamicInfoWrapper = dynamicInfoWrapperList.get(index);
                        //过滤掉需要被清理的 判定逻辑
                        if (!ItemAnimationUtil.shouldDynamicInfoBeRemoved(dynamicInfoWrapper, removeDynamicList)) {
                            newDynamicInfoWrapperList.add(dynamicInfoWrapper);
                            LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "updateItemAnimationCache, tempList, dynamicInfoWrapper: " + dynamicInfoWrapper);
                        } else {
                            // Under the server strategy, a matched entry stays in the list flagged
                            // as removed. Otherwise it is left out of the new list.
                            if (useServerControlStrage) {
                                dynamicInfoWrapper.setRemoved(true);
                                newDynamicInfoWrapperList.add(dynamicInfoWrapper);
                            }
                            //在清理的时候也将 appDynamicIdMap中的也顺带清理
                            String appId = dynamicInfoWrapper.getAppId();
                            String dynamicId = dynamicInfoWrapper.getDynamicId();
                            String dynamicIdByMap = DynamicOptimizationManager.getAppDynamicIdMap().get(appId);
                            if (dynamicIdByMap != null && TextUtils.equals(dynamicIdByMap, dynamicId)) {
                                DynamicOptimizationManager.getAppDynamicIdMap().remove(appId);
                                HomeAnimReplayUtil.reportDynamicSuppressed(dynamicInfoWrapper);
                            }
                        }
                    }
                    itemAnimationCache.setDynamicInfoWrapperList(newDynamicInfoWrapperList);
                }
            }

            //再更新
            if (dynamicInfoRes.dynamicInfoList == null || dynamicInfoRes.dynamicInfoList.isEmpty()) {
                //使用服务端清理策略时，拉回来一个为空的列表，需要清掉缓存中appId在有效列表里的动态
                if (getInstance().canUseServerClearStrategy()) {
                    List<DynamicInfoWrapper> dynamicInfoWrappers = new ArrayList<>();
                    if (itemAnimationCache.getDynamicInfoWrapperList() != null && !itemAnimationCache.getDynamicInfoWrapperList().isEmpty()) {
                        // This is the cache's own list, so iterator.remove() edits it in place
                        // before it is set back.
                        dynamicInfoWrappers = itemAnimationCache.getDynamicInfoWrapperList();
                        try {
                            Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrappers.iterator();
                            while (iterator.hasNext()) {
                                DynamicInfoWrapper wrapper = iterator.next();
                                if (getInstance().getValidAppIdList() != null && getInstance().getValidAppIdList().contains(wrapper.getAppId())) {
                                    iterator.remove();
                                    HomeLoggerUtils.debug("DynamicOptimizationManager", "remove dynamicInfoWrapper" + wrapper.getAppId());
                                }
                            }
                        } catch (Exception e) {
                            HomeLoggerUtils.error("DynamicOptimizationManager", e);
                        }
                    }
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "rpcresult list is empty ,will be cover");
                    itemAnimationCache.setDynamicInfoWrapperList(dynamicInfoWrappers);
                }
            } else {
                //服务器拉回来的列表不为空，需要和缓存中的列表merge
                //处理 dynamicInfoWrapperList --- ItemAnimationCache
                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "rpcresult list is not empty ,will be merged");
                List<DynamicInfoWrapper> cacheDynamicInfoList = itemAnimationCache.getDynamicInfoWrapperList();
                List<DynamicInfo> rpcDynamicInfoList = dynamicInfoRes.dynamicInfoList;
                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "mergeDynamicInfo, rpcDynamicInfoList: " + rpcDynamicInfoList + " , cacheDynamicInfoList: " + cacheDynamicInfoList);

                List<DynamicInfoWrapper> result = new ArrayList<>();
                //如果两中都为空 则什么时候都不做 逻辑上不可能存在，不可能出现
                if (rpcDynamicInfoList.isEmpty() && (cacheDynamicInfoList == null || cacheDynamicInfoList.isEmpty())) {
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "both list are empty, return ");
                }
                //如果rpc没有数据，但是cache有 采用cache 逻辑上不可能出现 不管
                else if (rpcDynamicInfoList.isEmpty()) {
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "rpcDynamicInfoList 为空");
                    result.addAll(cacheDynamicInfoList);
                }
                //如果rpc有数据，本地缓存为空，将rpc的数据直接存放到结果列表中
                else if (cacheDynamicInfoList == null || cacheDynamicInfoList.isEmpty()) {
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "本地缓存列表为空，返回rpc获取到的动态列表");
                    for (int index = 0; index < rpcDynamicInfoList.size(); index++) {
                        DynamicInfo dynamicInfo = rpcDynamicInfoList.get(index);
                        result.add(new DynamicInfoWrapper(dynamicInfo));
                    }
                }
                //如果两边都有数据，需要比对dynamicId,进行merge
                else {
                    // Keyed by dynamicId, so server entries keep the server order and unmatched
                    // cache entries are appended after them. A repeated dynamicId in the server
                    // list overwrites the earlier value but keeps the earlier position.
                    LinkedHashMap<String, DynamicInfoWrapper> _tempLinkedMap = new LinkedHashMap<>();
                    for (DynamicInfo dynamicInfo : rpcDynamicInfoList) {
                        if (dynamicInfo != null) {
                            _tempLinkedMap.put(dynamicInfo.dynamicId, new DynamicInfoWrapper(dynamicInfo));
                        }
                    }
                    for (DynamicInfoWrapper dynamicInfoWrapper : cacheDynamicInfoList) {
                        if (dynamicInfoWrapper == null) {
                            continue;
                        }
                        //服务器拉回来的列表中存在dynamicInfoId一致时，需要符合条件，满足条件才merge
                        DynamicInfoWrapper rpcDynamicInfoWrapper = _tempLinkedMap.get(dynamicInfoWrapper.getDynamicId());
                        //找到了dynamicId一致的数据
                        if (rpcDynamicInfoWrapper != null) {
                            //再比对dynamicId，不一致则不能merge
                            if (TextUtils.equals(dynamicInfoWrapper.getDynamicId(), rpcDynamicInfoWrapper.getDynamicId())) {
                                //merge dynamicId一致的项
                                rpcDynamicInfoWrapper.setClickTimes(dynamicInfoWrapper.getClickTimes());
                                rpcDynamicInfoWrapper.setLottiePlayTimes(dynamicInfoWrapper.getLottiePlayTimes());
                                rpcDynamicInfoWrapper.setLatestExposureTime(dynamicInfoWrapper.getLatestExposureTime());
                                rpcDynamicInfoWrapper.setLatestClickTime(dynamicInfoWrapper.getLatestClickTime());
                                // firstReceiveTime is carried over from the cached entry, so both
                                // the recall threshold and the cache expiry count from when the
                                // dynamic was first received. A later refresh does not reset them.
                                rpcDynamicInfoWrapper.setFirstReceiveTime(dynamicInfoWrapper.getFirstReceiveTime());
                                rpcDynamicInfoWrapper.setLastLottiePlayTime(dynamicInfoWrapper.getLastLottiePlayTime());
                                rpcDynamicInfoWrapper.setCurrentExposureTimes(dynamicInfoWrapper.getCurrentExposureTimes());
                                // The removed flag is carried over, so an entry marked removed
                                // under the server strategy stays removed even when the server
                                // sends it again.
                                rpcDynamicInfoWrapper.setRemoved(dynamicInfoWrapper.isRemoved());

                                // The Last* fields snapshot the counters as they stood at this
                                // merge.
                                rpcDynamicInfoWrapper.setLastClickTimes(dynamicInfoWrapper.getClickTimes());
                                rpcDynamicInfoWrapper.setLastCurrentExposureTimes(dynamicInfoWrapper.getCurrentExposureTimes());
                                rpcDynamicInfoWrapper.setLastLottiePlayTimes(dynamicInfoWrapper.getLottiePlayTimes());

                                LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "mergeDynamicInfo, rpcDynamicInfoWrapper: " + rpcDynamicInfoWrapper);
                            }
                        }
                        //没找到 说明是老缓存，使用服务端清理策略时，appId在有效列表里的老缓存不再保留
                        else {
                            // With the server clear strategy, an old entry whose appId is in the
                            // valid list is dropped, since the server would have resent it if it
                            // still applied. All other old entries are kept.
                            if (getInstance().canUseServerClearStrategy()) {
                                if (!getInstance().getValidAppIdList().contains(dynamicInfoWrapper.getAppId())) {
                                    _tempLinkedMap.put(dynamicInfoWrapper.getDynamicId(), dynamicInfoWrapper);
                                }
                            } else {
                                _tempLinkedMap.put(dynamicInfoWrapper.getDynamicId(), dynamicInfoWrapper);
                            }
                        }
                    }
                    result.addAll(_tempLinkedMap.values());
                    LoggerFactory.getTraceLogger().debug("DynamicOptimizationManager", "mergeDynamicInfo, result size: " + result.size());
                }

                itemAnimationCache.setDynamicInfoWrapperList(result);
            }

            //清理超过缓存有效期的动态
            List<DynamicInfoWrapper> dynamicInfoWrapperList = itemAnimationCache.getDynamicInfoWrapperList();
            if (dynamicInfoWrapperList != null && !dynamicInfoWrapperList.isEmpty()) {
                long cacheSeconds = HomeConfig.homeDynamicCacheTimeV2();

                try {
                    long cacheExpireTime = cacheSeconds * 1000L;
                    Iterator<DynamicInfoWrapper> iterator = dynamicInfoWrapperList.iterator();

                    //获取是否禁用常用的动态的位置灰度。
                    boolean isUsualDynamicRB = getInstance().isUsualDynamicRb();

                    while (iterator.hasNext()) {
                        DynamicInfoWrapper dynamicInfoWrapper = iterator.next();
                        long currentTime = System.currentTimeMillis();
                        // Expiry is measured from the first receipt. For example, with
                        // cacheSeconds = 3600, an entry received at time T is dropped once now is
                        // past T + 3,600,000 ms.
                        boolean isExpired = dynamicInfoWrapper.getFirstReceiveTime() + cacheExpireTime < currentTime;
                        if (isExpired) {
                            iterator.remove();
                            HomeAnimReplayUtil.reportDynamicCacheExpired(dynamicInfoWrapper, cacheExpireTime, currentTime);
                            continue;
                        }
                        //禁用常用的应用的动态，需要过滤掉appId
                        if (isUsualDynamicRB && dynamicInfoWrapper.isUsualPosition()) {
                            iterator.remove();
                            HomeLoggerUtils.warn("DynamicOptimizationManager", "usualDynamic is disable, remove the dynamic:" + dynamicInfoWrapper.getAppId());
                        }
                    }
                } catch (Exception e) {
                    HomeLoggerUtils.error("DynamicOptimizationManager", e);
                }
            }

            // The persisted copy is written before filterDynamicInfoWrappers runs. The in-memory
            // cache is replaced only at the very end, after that filtering.
            getInstance().writeCacheToSP(itemAnimationCache);
            //缓存Icon
            DynamicOptimizationManager.cacheDynamicInfos(dynamicInfoRes);
            DynamicOptimizationManager.writeAnimationFilter(DynamicOptimizationManager.getAppDynamicIdMap());
            //检查过滤掉失效的动态
            DynamicOptimizationManager.filterDynamicInfoWrappers(itemAnimationCache, DynamicOptimizationManager.getAppDynamicIdMap());
            //覆盖内存
            getInstance().mItemAnimationCache = itemAnimationCache;
        }
    }

    /**
     * 异步获取动效
     */
    public void getItemAnimationAsync(List<String> appIds, String tagList, List<String> excludeAppId, String position,
                                      List<String> usualAppIds, IDynamicItemCallbackV2 dynamicItemCallback) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{appIds, tagList, excludeAppId, position, usualAppIds, dynamicItemCallback,
                List.class, String.class, List.class, String.class, List.class, IDynamicItemCallbackV2.class, void.class}, this, redirectTarget, "76").isSupported) {
            return;
        }
        // The short form turns off both V2 modes, passes no usual or filter ids, and does not
        // force a refresh.
        getItemAnimationAsync(false, false, null, null, appIds, tagList, excludeAppId, position, usualAppIds, dynamicItemCallback, false);
    }

    //获取带动效优化的动态
    public void getItemAnimationAsync(boolean isUsualV2, boolean isGridV2, List<String> usualIds, List<String> usualFilterIds, List<String> appIds, String tagList, List<String> excludeAppId, String position,
                                      List<String> usualAppIds, IDynamicItemCallbackV2 dynamicItemCallback, boolean forceRefresh) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{isUsualV2, isGridV2, usualIds, usualFilterIds, appIds, tagList, excludeAppId, position, usualAppIds, dynamicItemCallback, forceRefresh,
                boolean.class, boolean.class, List.class, List.class, List.class, String.class, List.class, String.class, List.class, IDynamicItemCallbackV2.class, boolean.class, void.class}, this, redirectTarget, "77").isSupported) {
            return;
        }

        HomeLoggerUtils.debug("ItemAnimationManager", "刷新微动效" + position);
        //非首页场景 进行动效回退
        if (isHomeScene(position)) {
            this.isGridV2 = isGridV2;
            this.isUsualV2 = isUsualV2;
            this.mUsualAppIds = usualIds;
        } else {
            this.isGridV2 = false;
            this.isUsualV2 = false;
            this.mUsualAppIds = null;
        }

        //因为执行异步加载 会有线程安全的问题
        //所以这里，执行异步加载前，保存需要的变量
        OrderedExecutor orderedExecutor = mScheduleService.acquireOrderedExecutor();
        AnimationLoadRunnable loadTask = new AnimationLoadRunnable(this, dynamicItemCallback, appIds, usualIds, excludeAppId, usualFilterIds, position, isUsualV2, forceRefresh, tagList);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(loadTask);
        orderedExecutor.submit("ITEM_ANIMATION_ORDER_KEY", loadTask);
    }

    /**
     * 记录动效的业务疲劳
     */
    public void recordAnimBizFatigue(DynamicInfoWrapper dynamicInfoWrapper) {
        if (redirectTarget != null && PatchProxy.proxy(dynamicInfoWrapper, this, redirectTarget, "113", DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }

        // Without a fatigue manager, nothing is recorded.
        if (this.mItemAnimBizFatigueManager == null) {
            return;
        }

        if (dynamicInfoWrapper == null) {
            HomeLoggerUtils.error("ItemAnimBizFatigueManager", "recordAnimBizFatigue, dynamicInfoWrapper == null ?");
            return;
        }

        // The biz fatigue map is loaded lazily on the first record.
        if (mItemAnimBizFatigueManager.bizFatigueMap == null) {
            mItemAnimBizFatigueManager.initCache(this);
        }
        String bizId = dynamicInfoWrapper.getBizId();
        ItemAnimBizFatigue fatigue = mItemAnimBizFatigueManager.bizFatigueMap.get(bizId);
        // Each call adds one exposure for the bizId. A bizId not seen before starts at 1.
        if (fatigue != null) {
            fatigue.setExposeTimes(fatigue.getExposeTimes() + 1);
        } else {
            fatigue = new ItemAnimBizFatigue();
            fatigue.setExposeTimes(1);
        }
        mItemAnimBizFatigueManager.bizFatigueMap.put(bizId, fatigue);
    }

    //动效展示后，更新缓存中对应应用的展示记录
    public void onItemAnimationShow(String appId, String dynamicId) {
        if (redirectTarget != null && PatchProxy.proxy(new Object[]{appId, dynamicId, String.class, String.class, void.class}, this, redirectTarget, "110").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "onItemAnimationShow, appId:  " + appId + " , dynamicId: " + dynamicId);
        // An empty appId returns without touching the cache.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // A report state for this app is handed to the cache update with reportCount -1 and
        // reported set to true.
        ReportAction.ReportActionState state = new ReportAction.ReportActionState();
        state.targetAppId = appId;
        state.reportCount = -1;
        state.reported = true;
        //上传对应动态展示完毕
        this.updateItemAnimationCache(state);
    }

}
