package com.alipay.android.phone.home.animation;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product")
public class ItemAnimationManager {
    /** 热修复补丁入口，非空时方法调用先交给补丁处理 */
    public static ChangeQuickRedirect changeQuickRedirect;
    Map<String, DynamicInfoWrapper> mDynamicInfoMap;
    SellingPoint                        mSellingPoint;
    SpaceObjectInfo                     mKingKongDisplayCorner;
    public APSharedPreferences            mApSharedPreferences;

    public final void updateUserFatigueCache(DynamicInfoRes dynamicInfoRes) {//更新用户疲劳度
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(dynamicInfoRes, this, redirect, "137", DynamicInfoRes.class, void.class).isSupported) {
            return;
        }
        // Any failure here is logged and swallowed, so callers never see an exception.
        try {
            if (HomeConfig.homeEnableNewFatigue() && dynamicInfoRes != null) {
                if (!TextUtils.isEmpty(dynamicInfoRes.userFatigue)) {
                    // Fatigue is stored per user, and only a non-empty value overwrites the stored
                    // one.
                    mApSharedPreferences.putString("HOME_USER_FATIGUE_" + getUserId(), dynamicInfoRes.userFatigue);
                    mApSharedPreferences.apply();
                }
                FatigueManagerV2 fatigueManager = FatigueManagerV2.getInstance();
                String userFatigue = dynamicInfoRes.userFatigue;
                // Parsing runs even when userFatigue is empty, so the in-memory value is replaced
                // by whatever the parser returns for it. A parse failure is only logged.
                try {
                    fatigueManager.userFatigue = JSON.parseObject(userFatigue, UserFatigue.class);
                } catch (Throwable e) {
                    HomeLoggerUtils.debug("FatigueManagerV2", "set user fatigue fail");
                }
            }
        } catch (Throwable t) {
            HomeLoggerUtils.debug("ItemAnimationManager", "updateUserFatigueCache throwable");
        }
    }
    public final void useServerSortStrategy(DynamicInfoRes dynamicInfoRes, String sceneCode, List<String> routeFlagList,
                                       String scenarioId, boolean isClickTrigger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch call gets one flat array: the five argument values at 0 to 4, their
            // declared types at 5 to 9, and the return type at 10. Adding a parameter means
            // widening this layout, for example to the 13 slots used in the six-argument
            // getItemAnimationAsync.
            Object[] args = new Object[11];
            args[0] = dynamicInfoRes;
            args[5] = DynamicInfoRes.class;
            args[1] = sceneCode;
            args[6] = String.class;
            args[2] = routeFlagList;
            args[7] = List.class;
            args[3] = scenarioId;
            args[8] = String.class;
            args[4] = isClickTrigger;
            args[9] = boolean.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "138").isSupported) {
                return;
            }
        }
        // Both flags are cleared before recomputing, so state from an earlier run cannot carry
        // over. Only an accepted revisit bubble sets the static flag again.
        setStaticDisplayDynamic(false);
        setHaveRevisitData(false);
        // Insertion order follows the sorted priority order. Entries are keyed by appId, so a
        // later dynamic for the same appId replaces the value but keeps the earlier position.
        Map<String, DynamicInfoWrapper> tempDynamicInfoMap = new LinkedHashMap<String, DynamicInfoWrapper>();
        ItemAnimationCache cache = getItemAnimationCache();
        List<DynamicInfoWrapper> dynamicInfoList = new ArrayList<>();
        if (cache != null) {
            dynamicInfoList = cache.getDynamicInfoWrapperList();
        }

        // A refill happens only when the cache returned an empty list, not a null one. Without a
        // cache object, the list stays empty after the refill.
        if (dynamicInfoList != null && dynamicInfoList.isEmpty()) {
            updateItemAnimationCache(dynamicInfoRes);
            if (cache != null) {
                dynamicInfoList = cache.getDynamicInfoWrapperList();
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy");

        Map<String,SellingPoint> map = DynamicOptimizationManager.loadSellingPointCache(ItemAnimationManager.this, isHomeScene(scenarioId));

        List<SellingPoint> micromemoInfoList = new ArrayList<>();
        if (map!= null) {
            micromemoInfoList = new ArrayList<>(map.values());
        }

        // The fallback reload reads the non-home selling point cache, whatever the scenario.
        if (micromemoInfoList.isEmpty()) {
            updateSellingPointCache(dynamicInfoRes, routeFlagList, scenarioId);
            Map<String, SellingPoint> sellPointMap;
            sellPointMap = DynamicOptimizationManager.loadSellingPointCache(ItemAnimationManager.this, false);
            if (sellPointMap != null) {
                micromemoInfoList = new ArrayList<>(sellPointMap.values());
            }
        }
        List<Prioritized> composedList = new ArrayList<>();

        DynamicInfoWrapper usualDynamic = null;
        if (dynamicInfoList != null && !dynamicInfoList.isEmpty()) {
            for (DynamicInfoWrapper item: dynamicInfoList) {
                if (item == null) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy dynamicInfoWrapper == null");
                    continue;
                }
                // An item is kept if its app is on the first page. Otherwise it is kept only as a
                // usual-position dynamic of a usual app with usual dynamics enabled.
                if (!isInFirstPage(item.getAppId()) && !(isInUsual(item.getAppId()) && isUsualDynamicEnable(scenarioId) && item.isUsualPosition())) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy dynamic appId is not In FirstPage:" + item.getAppId());
                    continue;
                }

                // Usual-position items must pass these checks even when they are on the first
                // page. The two bizIds here are the ones handled below as revisit bubbles, and
                // they are never allowed in the usual slot.
                if(item.isUsualPosition()) { // 常用位动效需满足常用开关、常用应用及业务类型校验
                    if(!isUsualDynamicEnable(scenarioId)) {
                        HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy invalid usual dynamic:" + item.getAppId());
                        continue;
                    }
                    if(!isInUsual(item.getAppId())) {
                        HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy invalid usual dynamic:" + item.getAppId());
                        continue;
                    }
                    if("GGHF0002".equals(item.getBizId()) || "GGHF0003".equals(item.getBizId()) || item.getType() == 2) {
                        HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy getBizId invalid in usual dynamic:" + item.getAppId());
                        continue;
                    }
                }

                // Atomic-library dynamics never enter the sorted list. At most one, the first with
                // relations whose appId is in routeFlagList, is promoted to the front as the usual
                // dynamic.
                if (item.isFromAtomic()) {
                    if (KingKongDynamicHelper.hasDynamicRelations(item)&&(mKingKongDisplayCorner==null ||KingKongDynamicHelper.hasObjectRelations(mKingKongDisplayCorner.widgetId,mKingKongDisplayCorner.objectId))) {
                        //存在关联的原子化微动效，记录首个位于路由列表中的作为常用动效
                        if (usualDynamic == null && routeFlagList != null && routeFlagList.contains(item.getAppId())) {
                            usualDynamic = item;
                        }
                        HomeLoggerUtils.debug("KingKongDynamicHelper", "useServerSortStrategy, item appid："
                                + item.getAppId() + " dynamicId：" + item.getDynamicId());
                    } else {
                        HomeLoggerUtils.warn("KingKongDynamicHelper", "dynamic is from atomic libary, but not have relations, appid："
                                + item.getAppId() + " dynamicId：" + item.getDynamicId() + " mDisplayCorner:" + mKingKongDisplayCorner);
                    }
                } else {
                    composedList.add(item);
                }
            }
        }

        if (!micromemoInfoList.isEmpty()) {
            for (SellingPoint item: micromemoInfoList) {
                if (item != null && !isInFirstPage(item.readAppId()) && !(isInUsual(item.readAppId()) && MicroMemoHelper.isMicroMemo(item) && isUsualMemoEnable(scenarioId) && SellPointManager.isMemoInUsual(item))) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy SellingPoint appId is not In FirstPage:" + item.readAppId());
                    continue;
                }

                if(!isUsualMemoEnable(scenarioId) && SellPointManager.isMemoInUsual(item)) {
                    HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy invalid usual capsule:" + item.readAppId());
                    // Rejecting a usual memo also clears the selling point currently held.
                    mSellingPoint = null;
                    continue;
                }
                if(item != null && item.isUsualPosition() && !isInUsual(item.readAppId())) {
                    HomeLoggerUtils.warn("ItemAnimationManager", "useServerSortStrategy invalid usual memo:" + item.readAppId());
                    mSellingPoint = null;
                    continue;
                }

                composedList.add(item);
            }
        }

        // With nothing to rank, the method returns before the map is replaced.
        if (composedList.isEmpty()) {
            return;
        }

        Comparator<Prioritized> comparator = new PrioritizedComparator();
        final int maxDynamicCount = HomeConfig.homeDynamicBusinessMax();//业务方
        final int maxPlatformDynamicCount = HomeConfig.homeDynamicPlatformMax();//平台

        // The usual dynamic goes in after sorting, so it is always evaluated first regardless of
        // its priority.
        Collections.sort(composedList, comparator);
        if(usualDynamic != null) {
            composedList.add(0, usualDynamic);
        }
        boolean isFirstPromoted = HomeConfig.homeDynamicTop1Enable();
        int promoteDynamicCount = 0;
        int promotePlatformCount=0;
        boolean isSellPointExisted = false;
        boolean hasRevisit = false;
        for (int i = 0; i < composedList.size(); i++) {
            Prioritized item = composedList.get(i);
            // Only the first selling point that passes checkSellPoint counts. Later selling points
            // are not checked again.
            if (item instanceof SellingPoint && !isSellPointExisted) {
                SellingPoint mSellingPoint = (SellingPoint)item;
                if(checkSellPoint(mSellingPoint, tempDynamicInfoMap, routeFlagList, scenarioId, true)){
                    isSellPointExisted = true;
                }
            }
            if (item instanceof DynamicInfoWrapper
                    && promoteDynamicCount < maxDynamicCount && promotePlatformCount < maxPlatformDynamicCount
                    && (!isFirstPromoted || isFirstPromoted && tempDynamicInfoMap.isEmpty())) {
                DynamicInfoWrapper dynamicInfo = (DynamicInfoWrapper)item;
                // A dynamic at the same position and appId as the accepted selling point is
                // dropped in favour of the selling point.
                if (isSellPointExisted && TextUtils.equals(dynamicInfo.getPositionFlag(), mSellingPoint.getPositionFlag()) ) {
                    if ( mSellingPoint.readAppId().equals(dynamicInfo.getAppId())) {
                        HomeLoggerUtils.debug("ItemAnimationManager", "useServerSortStrategy, 同appid上已经有高优卖点，忽略微动效 appid：" + mSellingPoint.readAppId() + " dynamicId:" + dynamicInfo.getDynamicId());
                        continue;
                    }
                }
                DynamicInfoWrapper tempDynamic = checkDynamicInfo(dynamicInfo, sceneCode, routeFlagList, scenarioId, true);
                if(tempDynamic != null ) {
                    // Only the first dynamic accepted with full playback plays in full. Every
                    // later one is forced to its last frame.
                    if (hasRevisit) {
                        //已有完整播放的动效，后续动效只展示最后一帧
                        tempDynamic.setOnlyLastFrame(true);
                    }
                    if (!hasRevisit && !tempDynamic.isOnlyLastFrame()) {
                        //记录首个完整播放的动效
                        hasRevisit = true;
                    }
                    //常用动效以校验后的结果为准
                    if (usualDynamic != null && TextUtils.equals(usualDynamic.getDynamicId(), tempDynamic.getDynamicId())) {
                        usualDynamic = tempDynamic;
                    }
                    // When the usual dynamic plays in full, all other dynamics drop to their last
                    // frame. This check runs after usualDynamic has been replaced by its checked
                    // copy.
                    boolean isUsualDynamicExisted = usualDynamic != null && !usualDynamic.isOnlyLastFrame();//常用动效完整播放
                    if (isUsualDynamicExisted && !TextUtils.equals(tempDynamic.getDynamicId(), usualDynamic.getDynamicId())) {
                        //常用动效完整播放时，其他动效只展示最后一帧
                        tempDynamic.setOnlyLastFrame(true);
                    }
                    if (tempDynamic.getType() == 0) {
                        if ("GGHF0002".equals(tempDynamic.getBizId())||"GGHF0003".equals(tempDynamic.getBizId())) {
                            //复访气泡：常用动效完整播放时不展示，已有微动效时不展示，否则按疲劳度决定
                            if (isUsualDynamicExisted) {
                                HomeLoggerUtils.warn("KingKongDynamicHelper", "useServerSortStrategy, hasRelationsDynamic revisitTip will hide, appid："
                                        + tempDynamic.getAppId() + " dynamicId：" + tempDynamic.getDynamicId());
                            } else if (tempDynamicInfoMap.size() > 0) {
                                HomeLoggerUtils.debug("ItemAnimationManager", "复访气泡优先级低于微动效:" + tempDynamic.getAppId() + ",优先级:" + tempDynamic.getPriority());
                            } else if (FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, tempDynamic.getAppId(), tempDynamic, null)) {
                                HomeLoggerUtils.debug("ItemAnimationManager", "复访气泡优先级高于微动效:" + tempDynamic.getAppId() + ",优先级:" + tempDynamic.getPriority() + "," + FatigueManagerV2.getInstance().checkFatigue(FatigueManagerV2.NewFatigueControlType.REVISIT_BUBBLE, tempDynamic.getAppId(), tempDynamic, null));
                                setStaticDisplayDynamic(true);
                                tempDynamicInfoMap.put(tempDynamic.getAppId(), tempDynamic);
                            }
                        } else {
                            promoteDynamicCount++;
                            boolean needReport = false;
                            if (usualDynamic != null && usualDynamic.isOnlyLastFrame()) {
                                needReport = true;
                            }
                            // The first business dynamic always animates. With a usual dynamic
                            // that only shows its last frame, the first two animate. For example,
                            // counts 1 and 2 give false and 3 gives true when needReport is set;
                            // without it, count 2 already gives true.
                            if (promoteDynamicCount > (needReport ? 2 : 1)) {
                                tempDynamic.setAlgShowStatic(true);
                            } else {
                                tempDynamic.setAlgShowStatic(false);
                            }
                            tempDynamicInfoMap.put(tempDynamic.getAppId(), tempDynamic);
                        }
                    } else {
                        promotePlatformCount++;
                        tempDynamicInfoMap.put(tempDynamic.getAppId(), tempDynamic);
                    }
                }
            }
        }

        // The shared map is only swapped in after the loop. The early return for an empty composed
        // list leaves the previous map in place, although both flags above have already been
        // reset.
        mDynamicInfoMap = tempDynamicInfoMap;
    }

    public boolean writeCacheToSP(ItemAnimationCache cacheToSP) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(cacheToSP, this, redirect, "139", ItemAnimationCache.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return DynamicOptimizationManager.writeItemAnimationCache(cacheToSP);
    }

    public void getItemAnimationAsync(List<String> localUsualList, String scenarioId, List<String> relationAppIds, String tag, IDynamicItemCallbackV2 callbackV2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[11];
            args[0] = localUsualList;
            args[5] = List.class;
            args[1] = scenarioId;
            args[6] = String.class;
            args[2] = relationAppIds;
            args[7] = List.class;
            args[3] = tag;
            args[8] = String.class;
            args[4] = callbackV2;
            args[9] = IDynamicItemCallbackV2.class;
            args[10] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "74").isSupported) {
                return;
            }
        }
        // This overload always passes isClickTrigger as false, with an empty final list and null
        // for the other optional values.
        getItemAnimationAsync(false, false, null, null, localUsualList, scenarioId, relationAppIds, tag, Collections.EMPTY_LIST, callbackV2, false);
    }


    public void onItemAnimationClicked(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(appId, this, redirect, "108", String.class, void.class).isSupported) {
            return;
        }
        // Clicks without an appId are ignored.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // A click is reported against the cache first and then recorded as a business click.
        ReportAction reportAction = new ReportAction.PlainReportAction();
        reportAction.targetAppId = appId;
        updateItemAnimationCache(reportAction);
            recordItemAnimBizClicked(appId);
    }



    public void getItemAnimationAsync(List<String> localUsualList, String scenarioId, List<String> relationAppIds, String tag, IDynamicItemCallbackV2 callbackV2, boolean isClickTrigger) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[13];
            args[0] = localUsualList;
            args[6] = List.class;
            args[1] = scenarioId;
            args[7] = String.class;
            args[2] = relationAppIds;
            args[8] = List.class;
            args[3] = tag;
            args[9] = String.class;
            args[4] = callbackV2;
            args[10] = IDynamicItemCallbackV2.class;
            args[5] = isClickTrigger;
            args[11] = boolean.class;
            args[12] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "75").isSupported) {
                return;
            }
        }
        // This overload behaves like the one above but passes isClickTrigger through.
        getItemAnimationAsync(false, false, null, null, localUsualList, scenarioId, relationAppIds, tag, Collections.EMPTY_LIST, callbackV2, isClickTrigger);
    }
}
