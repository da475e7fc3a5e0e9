package com.alipay.android.phone.home.animation;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicFeedBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Picks the dynamic item animation, selling point and corner mark shown for home grid apps, and
 * builds the fatigue feedback sent back to the server.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationManager {
    // Hot-patch hook; when set, a patched implementation may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemAnimationCache mItemAnimationCache;

    Map<String, DynamicInfoWrapper> mDynamicInfoMap;

    SellingPoint mSellingPoint;
    private List<String> mGridValidList;
    /**
     * Returned as is by getCornerZ; nothing in this class assigns it.
     */
    SellingPoint mCornerZ;

    @Nullable
    public List<String> getCornerFilterAppIds(List<String> list, String homeScene) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The string id names this method for the patch; if the patch reports isSupported, its
            // result replaces the body below.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list, homeScene, List.class, String.class, List.class}, this, redirect, "63");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        List<String> filterAppIds = new ArrayList();
        if (isHomeScene(homeScene)) {
            if (mGridValidList != null) {
                filterAppIds.addAll(mGridValidList);
            }
            if (list != null) {
                filterAppIds.addAll(list);
            }
            return filterAppIds;
        }
        return null;
    }

    public SellingPoint getCornerZ() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "64", SellingPoint.class);
            if (result.isSupported) {
                return (SellingPoint) result.result;
            }
        }
        return mCornerZ;
    }

    public final List<DynamicFeedBack> getDynamicFeedbackList(List<String> list, List<String> gridClickValidAppIds, String canUseServerClear, String bubbleCanUseServerClear) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list, gridClickValidAppIds, canUseServerClear, bubbleCanUseServerClear, List.class, List.class, String.class, String.class, List.class}, this, redirect, "66");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        List<DynamicFeedBack> res = new ArrayList();
        ItemAnimationCache cache = DynamicOptimizationManager.readItemAnimationCache();
        long reportRecallTime = cache.getReportRecallTime();
        int reportMaxNums = cache.getReportMaxNums();
        // A stored cap of 0 means no cap was configured; fall back to 60 entries per report.
        if (reportMaxNums == 0) {
            reportMaxNums = 60;
        }
        // Nothing is reported when the recall window is 0 or the cache holds no wrappers.
        if (!(reportRecallTime == 0 || reportMaxNums == 0 || cache.getDynamicInfoWrapperList() == null || cache.getDynamicInfoWrapperList().isEmpty())) {
            int shownNums = 0;
            List<DynamicInfoWrapper> exposedList = cache.getDynamicInfoWrapperList();
            new ArrayList();
            // Sorts the cached list in place. The order decides which entries stay within the cap.
            Collections.sort(exposedList, new DynamicInfoWrapperComparator());
            long currentTimeMillis = System.currentTimeMillis();
            // The recall time is in seconds. For example, 86400 gives validTime = now - 86,400,000
            // ms.
            long validTime = currentTimeMillis - (reportRecallTime * 1000);
            LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "getDynamicFeedbackList, currentTime: " + currentTimeMillis + ", validTime: " + validTime);
            if (exposedList != null && !exposedList.isEmpty()) {
                for (DynamicInfoWrapper model : exposedList) {
                    // Under the server-clear strategy the recall window is ignored. An entry is
                    // kept if its app is in the grid-click ids, plus the caller's ids in the home
                    // scene, and its info is still valid. gridClickValidAppIds must not be null.
                    if (canUseServerClearStrategy()) {
                        List<String> exposedAppIds = new ArrayList(gridClickValidAppIds);
                        if (list != null && isHomeScene(bubbleCanUseServerClear)) {
                            exposedAppIds.addAll(list);
                        }
                        if (exposedAppIds.contains(model.getAppId()) && ItemAnimationUtil.isDynamicInfoValid(model)) {
                            DynamicFeedBack feedback = new DynamicFeedBack();
                            feedback.appId = model.getAppId();
                            feedback.bizId = model.getBizId();
                            feedback.dynamicId = model.getDynamicId();
                            feedback.latestClickTime = model.getLatestClickTime();
                            feedback.latestExposureTime = model.getLatestExposureTime();
                            feedback.firstReceiveTime = model.getFirstReceiveTime();
                            feedback.priority = model.getPriority();
                            HomeLoggerUtils.debug("ItemAnimationManager", "getDynamicFeedbackList priority :" + feedback.priority);
                            // A stored flag of 1 means the server keeps totals, so only the counts
                            // since the last report are sent. For example, 7 exposures now and 4
                            // last time gives 3. Any other value sends the raw totals.
                            Long feedbackFromServer = HomeLogReplayHelper.getHomeLong("FATIGUE_REPORT_FROM_SERVER_" + getUserId(), Long.valueOf(0));
                            if (feedbackFromServer.longValue() == 1) {
                                feedback.exposureTimes = model.getCurrentExposureTimes() - model.getLastCurrentExposureTimes();
                                feedback.clickTimes = model.getClickTimes() - model.getLastClickTimes();
                                feedback.playTimes = model.getLottiePlayTimes() - model.getLastLottiePlayTimes();
                            } else {
                                feedback.exposureTimes = model.getCurrentExposureTimes();
                                feedback.clickTimes = model.getClickTimes();
                                feedback.playTimes = model.getLottiePlayTimes();
                            }
                            // Entries that carry a guide tip are reported as "guideTips"; all
                            // others as "dynamic".
                            feedback.type = model.getGuideTip() != null ? "guideTips" : "dynamic";
                            res.add(feedback);
                            shownNums++;
                            if (shownNums >= reportMaxNums) {
                                break;
                            }
                        }
                    } else if (model.getFirstReceiveTime() >= validTime) {
                        DynamicFeedBack feedback2 = new DynamicFeedBack();
                        feedback2.appId = model.getAppId();
                        feedback2.bizId = model.getBizId();
                        feedback2.dynamicId = model.getDynamicId();
                        feedback2.clickTimes = model.getClickTimes();
                        feedback2.playTimes = model.getLottiePlayTimes();
                        feedback2.latestClickTime = model.getLatestClickTime();
                        feedback2.latestExposureTime = model.getLatestExposureTime();
                        feedback2.firstReceiveTime = model.getFirstReceiveTime();
                        feedback2.exposureTimes = model.getCurrentExposureTimes();
                        res.add(feedback2);
                        shownNums++;
                        if (shownNums >= reportMaxNums) {
                            break;
                        }
                    }
                }
            }
        }
        LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "getDynamicFeedbackList: " + res);
        return res;
    }

    public Map<String, DynamicInfoWrapper> getDynamicInfoMap() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "67", Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "getDynamicInfoMap:in::" + mDynamicInfoMap);
        return mDynamicInfoMap;
    }

    /**
     * Returns the first object of the first space, or null if any level is null or empty.
     */
    public final SpaceObjectInfo getFirstCorner(List<SpaceInfo> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, this, redirect, "68", List.class, SpaceObjectInfo.class);
            if (result.isSupported) {
                return (SpaceObjectInfo) result.result;
            }
        }
        if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).spaceObjectList != null && !list.get(0).spaceObjectList.isEmpty()) {
            return (SpaceObjectInfo) list.get(0).spaceObjectList.get(0);
        }
        return null;
    }

    public final List<String> getGridEventAppids() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "69", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Never returns null, and always returns a new list, so callers may modify it.
        Set<String> appIds = DynamicOptimizationManager.getGridClickAppIds();
        if (appIds == null || appIds.isEmpty()) {
            return new ArrayList();
        }
        return new ArrayList(appIds);
    }

    public final SellingPoint getHighestPriorityCornerZ(Map<String, SellingPoint> bizMemoMap, List<String> list, String scene) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bizMemoMap, list, scene, Map.class, List.class, String.class, SellingPoint.class}, this, redirect, "70");
            if (result.isSupported) {
                return (SellingPoint) result.result;
            }
        }
        // The corner-mark interval gate comes before everything else. Until it passes, no corner
        // mark is chosen.
        if (!SellPointManager.isPassedCornerZIntervalTime(scene)) {
            HomeLoggerUtils.debug("TAG_CORNER_Z", "getHighestPriorityCornerZ::isPassedIntervalTime false ::" + scene);
            return null;
        } else if (HomeConfig.getHomeOperationStrategyV2()) {
            if (bizMemoMap == null || bizMemoMap.isEmpty()) {
                return null;
            }
            Map<String, SellingPoint> tempBizMap = new HashMap();
            for (Map.Entry<String, SellingPoint> bizMemo : bizMemoMap.entrySet()) {
                // Every value's memo must be non-null. Only "cornerMark" memos compete here.
                if (TextUtils.equals(((SellingPoint) bizMemo.getValue()).getMemo().type, "cornerMark")) {
                    tempBizMap.put(bizMemo.getKey(), bizMemo.getValue());
                }
            }
            List<Map.Entry<String, SellingPoint>> sortList = new ArrayList(tempBizMap.entrySet());
            Collections.sort(sortList, new EntryPriorityReverseComparator());
            // list must not be null. An empty list makes the first candidate return null.
            Set<String> filterAppIds = new HashSet(list);
            for (int i = 0; i < sortList.size(); i++) {
                SellingPoint sellingPoint = (SellingPoint) ((Map.Entry) sortList.get(i)).getValue();
                if (filterAppIds.isEmpty()) {
                    HomeLoggerUtils.error("TAG_CORNER_Z", "getHighestPriorityCornerZ filterAppIds is null, return null");
                    return null;
                } else if (SellingPoint.isClickLimited(sellingPoint) || SellingPoint.isExposeLimited(sellingPoint) || !filterAppIds.contains(sellingPoint.memo.appId)) {
                    if (SellingPoint.isClickLimited(sellingPoint)) {
                        HomeAnimReplayUtil.reportSellingPointClickFatigue(sellingPoint, System.currentTimeMillis());
                    } else if (SellingPoint.isExposeLimited(sellingPoint)) {
                        HomeAnimReplayUtil.reportSellingPointExposureFatigue(sellingPoint, System.currentTimeMillis());
                    } else if (!filterAppIds.contains(sellingPoint.memo.appId)) {
                        HomeAnimReplayUtil.reportSellingPointReason(sellingPoint, "S007");
                    }
                    HomeLoggerUtils.debug("TAG_CORNER_Z", "getHighestPriorityCornerZ invalid:" + sellingPoint);
                } else {
                    HomeLoggerUtils.debug("TAG_CORNER_Z", "getHighestPriorityCornerZ res = " + sellingPoint.toString());
                    return sellingPoint;
                }
            }
            return null;
        } else {
            HomeLoggerUtils.debug("TAG_CORNER_Z", "getHighestPriorityCornerZ::unavailable");
            return null;
        }
    }

    public final SellingPoint getHighestPrioritySellingPoint(Map<String, SellingPoint> bizMemoMap, List<String> list, String scene) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bizMemoMap, list, scene, Map.class, List.class, String.class, SellingPoint.class}, this, redirect, "71");
            if (result.isSupported) {
                return (SellingPoint) result.result;
            }
        }
        // The selling-point interval gate is checked before the map is even looked at.
        if (!SellPointManager.isPassedIntervalTime(scene)) {
            HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint::isPassedIntervalTime false ::" + scene);
            return null;
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint::bizMemoMap::" + bizMemoMap);
        if (bizMemoMap == null || bizMemoMap.isEmpty()) {
            HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint empty");
            return null;
        }
        Map<String, SellingPoint> tempBizMap = new HashMap();
        // Under V2, corner-mark memos are left to getHighestPriorityCornerZ and excluded here.
        // Otherwise every memo competes.
        if (HomeConfig.getHomeOperationStrategyV2()) {
            for (Map.Entry<String, SellingPoint> bizMemo : bizMemoMap.entrySet()) {
                if (!TextUtils.equals(((SellingPoint) bizMemo.getValue()).getMemo().type, "cornerMark")) {
                    tempBizMap.put(bizMemo.getKey(), bizMemo.getValue());
                }
            }
        } else {
            tempBizMap.putAll(bizMemoMap);
        }
        List<Map.Entry<String, SellingPoint>> sortList = new ArrayList(tempBizMap.entrySet());
        // Candidates are tried in comparator order, and the first one that passes every check is
        // returned.
        Collections.sort(sortList, new EntryPriorityDescComparator());
        HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint::sortList::after:" + sortList);
        Set<String> filterAppIds = new HashSet(list);
        boolean isMarketingMemo = HomeConfig.homeMarketingSellingPointEnable();
        for (int i = 0; i < sortList.size(); i++) {
            SellingPoint sellingPoint = (SellingPoint) ((Map.Entry) sortList.get(i)).getValue();
            // Apps off the first page are skipped. The exception is a micro memo in the usual area
            // when usual memos are enabled for this scene and the memo belongs in the usual area.
            if (sellingPoint != null && !isInFirstPage(sellingPoint.readAppId()) && (!isInUsual(sellingPoint.readAppId()) || !MicroMemoHelper.isMicroMemo(sellingPoint) || !isUsualMemoEnable(scene) || !SellPointManager.isMemoInUsual(sellingPoint))) {
                HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint appId is not In FirstPage:" + sellingPoint.readAppId());
            } else if (!isUsualMemoEnable(scene) && SellPointManager.isMemoInUsual(sellingPoint)) {
                HomeLoggerUtils.warn("ItemAnimationManager", "getHighestPrioritySellingPoint invalid usual capsule:" + sellingPoint.readAppId());
                this.mSellingPoint = null;
            } else if (sellingPoint == null || !sellingPoint.isUsualPosition() || isInUsual(sellingPoint.readAppId())) {
                // With marketing memos on, an empty memoScope allows every scene. Otherwise the
                // home scene needs "HOME_STAGE" and other scenes need "MORE" (S012). With
                // marketing memos off, MARKETING_MEMO products are dropped (S005).
                if (isMarketingMemo) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint memoScope:" + sellingPoint.getMemo().memoScope);
                    if (sellingPoint.getMemo().memoScope != null && !sellingPoint.getMemo().memoScope.isEmpty()) {
                        if (isHomeScene(scene)) {
                            if (!sellingPoint.getMemo().memoScope.contains("HOME_STAGE")) {
                                HomeAnimReplayUtil.reportSellingPointScene(sellingPoint, "S012", scene);
                                continue;
                            }
                        } else if (!sellingPoint.getMemo().memoScope.contains("MORE")) {
                            HomeAnimReplayUtil.reportSellingPointScene(sellingPoint, "S012", scene);
                            continue;
                        }
                    }
                } else if ("MARKETING_MEMO".equals(sellingPoint.getMemo().productType)) {
                    HomeAnimReplayUtil.reportMarketingMemoReason(sellingPoint, "S005");
                    continue;
                }
                // An empty filter set ends the search with null as soon as one candidate reaches
                // this point.
                if (filterAppIds.isEmpty()) {
                    HomeLoggerUtils.error("ItemAnimationManager", "getHighestPrioritySellingPoint filterAppIds is null, return null");
                    return null;
                } else if (SellingPoint.isClickLimited(sellingPoint) || SellingPoint.isExposeLimited(sellingPoint) || !filterAppIds.contains(sellingPoint.memo.appId)) {
                    if (SellingPoint.isClickLimited(sellingPoint)) {
                        HomeAnimReplayUtil.reportSellingPointClickFatigue(sellingPoint, System.currentTimeMillis());
                    } else if (SellingPoint.isExposeLimited(sellingPoint)) {
                        HomeAnimReplayUtil.reportSellingPointExposureFatigue(sellingPoint, System.currentTimeMillis());
                    } else if (!filterAppIds.contains(sellingPoint.memo.appId)) {
                        HomeAnimReplayUtil.reportSellingPointReason(sellingPoint, "S007");
                    }
                    HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint invalid:" + sellingPoint);
                } else if (this.mDynamicInfoMap.containsKey(sellingPoint.memo.appId) && this.mDynamicInfoMap.get(sellingPoint.memo.appId) != null && TextUtils.equals(((DynamicInfoWrapper) this.mDynamicInfoMap.get(sellingPoint.memo.appId)).getPositionFlag(), sellingPoint.getPositionFlag()) && ((DynamicInfoWrapper) this.mDynamicInfoMap.get(sellingPoint.memo.appId)).getGuideTip() == null) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint, highest " + sellingPoint.memo.appId + " has item lottie, next one ~ ");
                    HomeAnimReplayUtil.reportSellingPointReason(sellingPoint, "S013");
                } else if (!SellingPoint.isExpired(sellingPoint) && !SellPointManager.isSellPointParamExpired(sellingPoint)) {
                    HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint res = " + sellingPoint.toString());
                    return sellingPoint;
                } else {
                    HomeLoggerUtils.info("ItemAnimationManager", "getHighestPrioritySellingPoint 卖点信息动参已经过期 sellingPoint:" + sellingPoint.toString());
                }
            } else {
                HomeLoggerUtils.warn("ItemAnimationManager", "getHighestPrioritySellingPoint invalid usual memo:" + sellingPoint.readAppId());
                this.mSellingPoint = null;
            }
        }
        HomeLoggerUtils.debug("ItemAnimationManager", "getHighestPrioritySellingPoint other");
        return null;
    }

    public void getItemAnimationAsync(List<String> list, String scene, IDynamicItemCallbackV2 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            if (PatchProxy.proxy(new Object[]{list, scene, callback, List.class, String.class, IDynamicItemCallbackV2.class, void.class}, this, redirect, "73").isSupported) {
                return;
            }
        }
        // Delegates to the wider overload with its two leading arguments passed as null.
        getItemAnimationAsync(null, null, list, scene, callback);
    }

    public ItemAnimationCache getItemAnimationCache() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "78", ItemAnimationCache.class);
            if (result.isSupported) {
                return (ItemAnimationCache) result.result;
            }
        }
        // Loaded and filtered against the app dynamic-id map only on first use. Later calls return
        // the same instance, even if the stored cache changes.
        if (this.mItemAnimationCache == null) {
            ItemAnimationCache filterInfoWrapper = DynamicOptimizationManager.readItemAnimationCache();
            DynamicOptimizationManager.filterDynamicInfoWrappers(filterInfoWrapper, DynamicOptimizationManager.getAppDynamicIdMap());
            this.mItemAnimationCache = filterInfoWrapper;
        }
        return this.mItemAnimationCache;
    }
}
