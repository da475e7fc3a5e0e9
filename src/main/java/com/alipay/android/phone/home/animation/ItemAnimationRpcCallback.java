/*
 * Handles the result of the dynamic-info RPC started by an AnimationLoadRunnable and turns it into
 * an item animation map, two selling points, a corner list and a scene card for the runnable's
 * callback. Both outcomes first append the runnable's items and the manager's mUsualAppIdsLimit to
 * withHomeApps and resultAppList, then remove clicked app ids before reading animation data.
 * onFail builds its answer only from caches the manager already holds. onSuccess applies the
 * server switches, then refreshes the corner, super-dynamic, animation, selling-point, scene card
 * and fatigue caches from the response, and only then reads them back, so those updates must come
 * before the reads. Shared state lives on the runnable's outer manager (this$0) and in static
 * helper fields.
 */
package com.alipay.android.phone.home.animation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.beehiverpc.RpcUtil;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.RevisitToolReportUtil;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.android.phone.mobilesdk.monitorsdk.AntAppMonitor;
import com.alipay.android.phone.mobilesdk.monitorsdk.dim.DefaultDimension;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.AppCornerMarkInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfo;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;
import com.alipay.mobileappconfig.biz.shared.model.SceneCardInfo;

import home.fatigue.FatigueConfigTypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Created per request with the runnable that issued it; the three fields are final and are
 * assigned once, either from the proxy's values or from the arguments.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ItemAnimationRpcCallback implements RpcUtil.RpcResultCallback {
    /**
     * While non-null, every method first asks PatchProxy and skips its own body when the proxy
     * reports the call as supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The caller's list, extended in place by both callbacks; onSuccess also publishes this same
     * object as the manager's validAppIdList.
     */
    public final List resultAppList;
    public final AnimationLoadRunnable runnable;
    public final long requestStartTime;

    /**
     * When the proxy returns a ConstructorCode, the fields come from its values by index (0 start
     * time, 1 list, 2 runnable) and afterSuper runs in place of the plain assignments.
     */
    public ItemAnimationRpcCallback(AnimationLoadRunnable runnable, long startTime, List list) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{runnable, Long.valueOf(startTime), list});
            if (constructorCode != null) {
                this.requestStartTime = ((Long) constructorCode.getFieldValue(0)).longValue();
                this.resultAppList = (List) constructorCode.getFieldValue(1);
                this.runnable = (AnimationLoadRunnable) constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.runnable = runnable;
        this.requestStartTime = startTime;
        this.resultAppList = list;
    }

    @Override
    public void onFail(int i) {
        if (patchRedirect == null || !PatchProxy.proxy(Integer.valueOf(i), this, patchRedirect, "1", int.class, void.class).isSupported) {
            // The monitor failure under "1959" is reported only for the HOME scene, with an empty
            // message.
            if (TextUtils.equals(this.runnable.scene, ItemAnimationSceneEnum.HOME.getScene())) {
                AntAppMonitor.failure("1959", i, "", new DefaultDimension());
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Only failure code 1 clears the manager's recorded RPC request time.
            if (i == 1) {
                this.runnable.this$0.clearRpcRequestTime();
            }
            // Skipped when withHomeApps is null or there are no items, so a null target list never
            // throws here.
            if (!(this.runnable.withHomeApps == null || this.runnable.items == null || this.runnable.items.isEmpty())) {
                this.runnable.withHomeApps.addAll(this.runnable.items);
            }
            if (!(this.resultAppList == null || this.runnable.items == null || this.runnable.items.isEmpty())) {
                this.resultAppList.addAll(this.runnable.items);
            }
            // mUsualAppIdsLimit is dereferenced without a null check, so the manager must keep it
            // non-null.
            if (!(this.runnable.withHomeApps == null || this.runnable.this$0.mUsualAppIdsLimit.isEmpty())) {
                this.runnable.withHomeApps.addAll(this.runnable.this$0.mUsualAppIdsLimit);
            }
            if (!(this.resultAppList == null || this.runnable.this$0.mUsualAppIdsLimit.isEmpty())) {
                this.resultAppList.addAll(this.runnable.this$0.mUsualAppIdsLimit);
            }
            // The list from getClickedAppIds is reused three times: against resultAppList, against
            // withHomeApps, and as the callback's fifth argument.
            List filteredList = this.runnable.this$0.getClickedAppIds(this.runnable.withHomeApps);
            List mergedList = this.runnable.this$0.filterOutClickedAppIds(filteredList, this.resultAppList);
            // Corners come only from AdCornerManager's cache for this scene, restricted by
            // getCornerFilterAppIds and mUsualAppIdsLimit.
            List<SpaceInfo> spaceInfoListFormCache = AdCornerManager.getInstance().getSpaceInfoListFormCache(this.runnable.scene, this.runnable.this$0.getCornerFilterAppIds(this.runnable.items, this.runnable.scene), this.runnable.this$0.mUsualAppIdsLimit);
            this.runnable.this$0.mKingKongDisplayCorner = AdCornerManager.getInstance().getDisplayCorner(spaceInfoListFormCache, this.runnable.items);
            ItemAnimationManager itemAnimationManager = this.runnable.this$0;
            // The animation map is read from the cache under the runnable's cacheKey and limited
            // to mergedList. No response data exists on this path.
            itemAnimationManager.mDynamicInfoMap = itemAnimationManager.getItemAnimationFromCache(this.runnable.cacheKey, mergedList, this.runnable.scene);
            LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "getItemAnimationAsync from rpc, fail : " + String.valueOf(this.runnable.this$0.mDynamicInfoMap));
            List mergedExtraList = this.runnable.this$0.filterOutClickedAppIds(filteredList, this.runnable.withHomeApps);
            // Both selling points take the same filtered cache as input and are matched against
            // mergedExtraList, which is built from withHomeApps rather than resultAppList.
            SellingPoint sellingPoint = this.runnable.this$0.getHighestPrioritySellingPoint(this.runnable.this$0.processByFilter(DynamicOptimizationManager.getSellingPointCache(this.runnable.this$0)), mergedExtraList, this.runnable.scene);
            SellingPoint secondSellingPoint = this.runnable.this$0.getHighestPriorityCornerZ(this.runnable.this$0.processByFilter(DynamicOptimizationManager.getSellingPointCache(this.runnable.this$0)), mergedExtraList, this.runnable.scene);
            // When dynamic functions are unavailable, an empty map is passed on, so the callback
            // gets no item animations but still gets corners and selling points.
            Map sourceItemMap = DynamicResUtil.isDynamicFuncAvailable() ? this.runnable.this$0.mDynamicInfoMap : new HashMap<>();
            Map itemMap = this.runnable.this$0.filterDynamic(sourceItemMap);
            // The first selling point is filtered against the cached corner list. The second is
            // filtered against the cornerList derived from itemMap.
            SellingPoint cornerSellingPoint = this.runnable.this$0.filterMemo(sellingPoint, spaceInfoListFormCache, this.runnable.scene);
            List cornerList = this.runnable.this$0.filterCorner(itemMap, spaceInfoListFormCache, this.runnable.scene);
            // false tells the callback the data came from cache. The scene card flag is true only
            // when fromCache is set and isServiceTime is not.
            this.runnable.callback.onGetItemAnimationSuccess(false, itemMap, cornerSellingPoint, this.runnable.this$0.filterMemo(secondSellingPoint, cornerList, this.runnable.scene), filteredList, cornerList, SceneCardManager.InstanceHolder.instance.getSceneCard(this.runnable.withScenes, this.runnable.fromCache && !this.runnable.isServiceTime));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (patchRedirect == null || !PatchProxy.proxy(obj, this, patchRedirect, "2", Object.class, void.class).isSupported) {
            // Unchecked cast: any other result type throws ClassCastException before anything is
            // updated.
            DynamicInfoRes dynamicInfoRes = (DynamicInfoRes) obj;
            // For the HOME scene this opens the "handleData" revisit step, which is closed near
            // the end of this method, and reports success under "1959".
            if (TextUtils.equals(this.runnable.scene, ItemAnimationSceneEnum.HOME.getScene())) {
                RevisitToolReportUtil.stepStartOldRevisitToolRequest("handleData");
                AntAppMonitor.success("1959", new DefaultDimension());
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (this.runnable.withHomeApps != null && this.runnable.items != null && !this.runnable.items.isEmpty()) {
                this.runnable.withHomeApps.addAll(this.runnable.items);
            }
            if (!(this.resultAppList == null || this.runnable.items == null || this.runnable.items.isEmpty())) {
                this.resultAppList.addAll(this.runnable.items);
            }
            if (!(this.runnable.withHomeApps == null || this.runnable.this$0.mUsualAppIdsLimit.isEmpty())) {
                this.runnable.withHomeApps.addAll(this.runnable.this$0.mUsualAppIdsLimit);
            }
            if (!(this.resultAppList == null || this.runnable.this$0.mUsualAppIdsLimit.isEmpty())) {
                this.resultAppList.addAll(this.runnable.this$0.mUsualAppIdsLimit);
            }
            // The manager keeps a reference to this list, not a copy, so later changes to
            // resultAppList are visible through validAppIdList.
            this.runnable.this$0.validAppIdList = this.resultAppList;
            LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "getItemAnimationAsync, onGetDynamicInfoSuccess, response: " + dynamicInfoRes);
            this.runnable.this$0.setAlgOptStrategy(dynamicInfoRes);
            // The request time is recorded only once per manager state; later successes leave it
            // unchanged while requestTimeRecorded is set.
            if (!this.runnable.this$0.requestTimeRecorded) {
                this.runnable.this$0.recordRequestTime(System.currentTimeMillis());
            }
            // Server-side disable scopes and strategy are applied before any cache is rebuilt from
            // the same response.
            WalletVersionUtil.updateDisableScopeServerSwitch(dynamicInfoRes);
            WalletVersionUtil.updateServerConfig(dynamicInfoRes.funcDisableScope);
            this.runnable.this$0.updateServerStrategy(dynamicInfoRes);
            WalletVersionUtil.updateServerAppIdConfig(dynamicInfoRes.funcDisableScopeAppMap);
            if (HomeLogReplayHelper.isItemAnimReplayEnabled()) {
                this.runnable.this$0.updateLastRequestRpcId();
            }
            if (HomeConfig.homeDynamicFatigueControlByClick()) {
                this.runnable.this$0.clearOpenAppIdWithInRequest();
            }
            MicroMemoHelper.updateServerSwitch(dynamicInfoRes.capsuleSwitch);
            // With this config off, the filter-log switch is recomputed on every response. It
            // defaults to false and becomes true only when ext info holds "clientReportFilterLog"
            // parsing as true. For example, "TRUE" gives true and "yes" gives false. The value is
            // then persisted.
            if (!HomeConfig.homeGridAppToolsLogRb()) {
                boolean reportFilterLog = false;
                if (!DynamicResUtil.isExtInfoEmpty(dynamicInfoRes)) {
                    HashMap<String, String> extInfo = DynamicResUtil.parseExtInfo(dynamicInfoRes);
                    if (!(extInfo == null || !extInfo.containsKey("clientReportFilterLog"))) {
                        reportFilterLog = Boolean.parseBoolean(extInfo.get("clientReportFilterLog"));
                    }
                }
                HomeLogReplayHelper.logSwitchOpen = reportFilterLog;
                HomeLogReplayHelper.saveHomeBoolean(HomeLogReplayHelper.buildLogSwitchKey(), HomeLogReplayHelper.logSwitchOpen);
                HomeLoggerUtils.debug("HomeLogReplayHelper", "updateServerSwitch isOpen:" + HomeLogReplayHelper.logSwitchOpen);
            }
            boolean openSuperDynamic = dynamicInfoRes.openSuperDynamic;
            // KingKong dynamic data for the items is cleared whenever the response disables super
            // dynamic, regardless of the config checked below.
            if (!openSuperDynamic) {
                KingKongDynamicHelper.clearKingKongDynamic(this.runnable.items);
            }
            Boolean previousSwitch = KingKongDynamicHelper.serverSwitchOpen;
            // The static server switch and its persisted copy change only when
            // homeKingKongDynamicRb is off.
            if (!HomeConfig.homeKingKongDynamicRb()) {
                KingKongDynamicHelper.serverSwitchOpen = openSuperDynamic;
                HomeLogReplayHelper.saveHomeBoolean("SERVER_SWITCH_IS_OPEN", openSuperDynamic);
                HomeLoggerUtils.debug("KingKongDynamicHelper", "updateServerSwitch isOpen:" + openSuperDynamic);
            }
            // Stores the response's corner marks for this scene and returns the cached list used
            // to decide super-dynamic bindings.
            List<SpaceInfo> cacheCorner = AdCornerManager.getInstance().cacheCorner(dynamicInfoRes.appCornerMarkInfo, this.runnable.scene);
            String scene = this.runnable.scene;
            HomeLoggerUtils.debug("KingKongDynamicHelper", "cacheSuperDynamic spaceInfoList:" + (cacheCorner == null ? "0" : Integer.valueOf(cacheCorner.size())));
            // The market scene leaves existing super-dynamic relations untouched. Otherwise, no
            // corners or a disabled KingKong feature clear them.
            if (ItemAnimationSceneEnum.HOME_MARKET.getScene().equals(scene)) {
                HomeLoggerUtils.debug("KingKongDynamicHelper", "cacheSuperDynamic scene is market, not cache");
            } else if (cacheCorner == null || cacheCorner.isEmpty() || !KingKongDynamicHelper.isKingKongEnable()) {
                KingKongDynamicHelper.clearSuperDynamicRelations();
            } else {
                AppCornerMarkInfo appCornerMarkInfo = dynamicInfoRes.appCornerMarkInfo;
                // A response with no superDynamic map also clears existing relations instead of
                // keeping old bindings.
                if (appCornerMarkInfo == null || appCornerMarkInfo.superDynamic == null || appCornerMarkInfo.superDynamic.isEmpty()) {
                    KingKongDynamicHelper.clearSuperDynamicRelations();
                } else {
                    // The static cache is emptied before the scan, so only bindings from this
                    // response remain.
                    if (KingKongDynamicHelper.superDynamicCache != null) {
                        KingKongDynamicHelper.superDynamicCache.clear();
                    }
                    // Only the first corner that passes fatigue and validity checks is bound to its super dynamic
                    ArrayList superDynamicList = new ArrayList();
                    // The inner loop stops at the first object it binds, and the outer loop stops
                    // as soon as the cache is non-empty. With corner A holding a1 (fatigued) and
                    // a2 (bindable), plus corner B, only a2 is bound and B is never scanned.
                    Iterator<SpaceInfo> spaceInfoIterator = cacheCorner.iterator();
                    while (true) {
                        if (!spaceInfoIterator.hasNext()) {
                            break;
                        }
                        SpaceInfo spaceInfo = spaceInfoIterator.next();
                        if (!(spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty())) {
                            Iterator<SpaceObjectInfo> objectIterator = spaceInfo.spaceObjectList.iterator();
                            while (true) {
                                if (!objectIterator.hasNext()) {
                                    break;
                                }
                                SpaceObjectInfo spaceObjectInfo = objectIterator.next();
                                // Objects without bizExtInfo are skipped. The id lookup yields
                                // null when "super_dynamic_id" is absent or unknown to the
                                // response.
                                if (spaceObjectInfo != null && spaceObjectInfo.bizExtInfo != null && !spaceObjectInfo.bizExtInfo.isEmpty()) {
                                    String superDynamicId = spaceObjectInfo.bizExtInfo.get("super_dynamic_id");
                                    DynamicInfo dynamicInfo = superDynamicId != null ? appCornerMarkInfo.superDynamic.get(superDynamicId) : null;
                                    // A corner failing fatigue or validity clears all relations if
                                    // it carried a super dynamic, and scanning then moves on to
                                    // the next object.
                                    if (!AdCornerManager.getInstance().checkCornerFatigue(spaceObjectInfo.widgetId) || !AdCornerManager.getInstance().checkCornerValidity(spaceObjectInfo, false)) {
                                        HomeLoggerUtils.warn("KingKongDynamicHelper", "cacheSuperDynamic adCorner fatigue not pass or has over validity appId:" + spaceObjectInfo.widgetId);
                                        if (dynamicInfo != null) {
                                            KingKongDynamicHelper.clearSuperDynamicRelations();
                                        }
                                    } else if (dynamicInfo != null && !TextUtils.isEmpty(dynamicInfo.appId)) {
                                        // Priority is raised to Integer.MAX_VALUE, the largest
                                        // int, before the entry joins the response list.
                                        dynamicInfo.priority = Integer.MAX_VALUE;
                                        superDynamicList.add(dynamicInfo);
                                        HashMap<String, DynamicInfo> relationMap = new HashMap<>(1);
                                        // Relation shape: the dynamic info's appId maps to a
                                        // one-entry map from the corner object's objectId to that
                                        // dynamic info.
                                        relationMap.put(spaceObjectInfo.objectId, dynamicInfo);
                                        if (KingKongDynamicHelper.superDynamicCache == null) {
                                            KingKongDynamicHelper.superDynamicCache = new ConcurrentHashMap<>(1);
                                        }
                                        KingKongDynamicHelper.superDynamicCache.put(dynamicInfo.appId, relationMap);
                                        break;
                                    }
                                } else {
                                    continue;
                                }
                            }
                            if (!(KingKongDynamicHelper.superDynamicCache == null || KingKongDynamicHelper.superDynamicCache.isEmpty())) {
                                break;
                            }
                        }
                    }
                    // The cache is persisted after every scan, whether or not a binding was found.
                    KingKongDynamicHelper.writeMapToSp(KingKongDynamicHelper.superDynamicCache);
                    if (!superDynamicList.isEmpty()) {
                        // Bound super dynamics are appended to the response's own dynamicInfoList,
                        // creating it when null, so updateItemAnimationCache below sees them.
                        if (dynamicInfoRes.dynamicInfoList == null) {
                            dynamicInfoRes.dynamicInfoList = new ArrayList<>(superDynamicList.size());
                        }
                        dynamicInfoRes.dynamicInfoList.addAll(superDynamicList);
                    }
                    HomeLoggerUtils.info("KingKongDynamicHelper", "cacheSuperDynamic completed, dynamicInfoList:" + superDynamicList.size());
                }
            }
            // Read after cacheCorner above, so display corners reflect this response rather than
            // older cached corners.
            List<SpaceInfo> spaceInfoListFormCache = AdCornerManager.getInstance().getSpaceInfoListFormCache(this.runnable.scene, this.runnable.this$0.getCornerFilterAppIds(this.runnable.items, this.runnable.scene), this.runnable.this$0.mUsualAppIdsLimit);
            this.runnable.this$0.mKingKongDisplayCorner = AdCornerManager.getInstance().getDisplayCorner(spaceInfoListFormCache, this.runnable.items);
            // The animation cache is refreshed from the response before mDynamicInfoMap is read
            // back from it with the clicked ids removed.
            this.runnable.this$0.updateItemAnimationCache(dynamicInfoRes);
            List filteredList = this.runnable.this$0.getClickedAppIds(this.runnable.withHomeApps);
            this.runnable.this$0.mDynamicInfoMap = this.runnable.this$0.getItemAnimationFromCache(this.runnable.cacheKey, this.runnable.this$0.filterOutClickedAppIds(filteredList, this.resultAppList), this.runnable.scene);
            this.runnable.this$0.recordAnimBizFatigue(dynamicInfoRes);
            List mergedExtraList = this.runnable.this$0.filterOutClickedAppIds(filteredList, this.runnable.withHomeApps);
            // The selling-point cache is refreshed here. The values passed to the callback are the
            // manager fields mSellingPoint and mCornerZ, read at the end.
            this.runnable.this$0.updateSellingPointCache(dynamicInfoRes, mergedExtraList, this.runnable.scene);
            SceneCardManager sceneCardManager = SceneCardManager.InstanceHolder.instance;
            List<SceneCardInfo> sceneCards = dynamicInfoRes.sceneCards;
            // Scene cards are merged only when the feature is enabled and the response holds at
            // least one card. Otherwise the local map is left unchanged.
            if (SceneCardManager.isEnabled() && sceneCards != null && !sceneCards.isEmpty()) {
                ConcurrentHashMap<String, SceneCard> localCards = sceneCardManager.getSceneCardMap();
                // Invalid local cards are removed while iterating values(), which
                // ConcurrentHashMap allows without ConcurrentModificationException.
                for (SceneCard card : localCards.values()) {
                    if (card != null && !sceneCardManager.isValid(card)) {
                        localCards.remove(card.creativeId);
                        HomeLoggerUtils.warn("UsualHelper_sceneCard", "update sceneCard invalid remove local:" + card.creativeId);
                    }
                }
                for (SceneCardInfo cardInfo : sceneCards) {
                    if (cardInfo != null && !TextUtils.isEmpty(cardInfo.appId) && !TextUtils.isEmpty(cardInfo.creativeId)) {
                        long currentTime = ItemAnimationManager.getCurrentTime();
                        // A card is accepted only when both endTime and paramExpireTime are after
                        // the current time and both exposureTimes and clickTimes are positive. A
                        // card with exposureTimes 0 is logged as invalid and dropped.
                        if (cardInfo.endTime > currentTime && cardInfo.paramExpireTime > currentTime && cardInfo.exposureTimes > 0 && cardInfo.clickTimes > 0) {
                            SceneCard card;
                            // An existing local card is updated in place via convert only if still
                            // valid. If it is not valid, the old object is put back unchanged.
                            if (localCards.containsKey(cardInfo.creativeId)) {
                                card = localCards.get(cardInfo.creativeId);
                                if (sceneCardManager.isValid(card)) {
                                    card.convert(cardInfo);
                                }
                            } else {
                                card = null;
                            }
                            // A new SceneCard is built only when there is no local entry for the
                            // creativeId.
                            if (card == null) {
                                card = new SceneCard(cardInfo);
                            }
                            localCards.put(cardInfo.creativeId, card);
                            // Accepted cards skip the warning below. Null cards, cards missing
                            // ids, and expired or exhausted cards fall through to it.
                            continue;
                        }
                    }
                    HomeLoggerUtils.warn("UsualHelper_sceneCard", "update sceneCardInfo invalid:" + cardInfo);
                }
                sceneCardManager.updateSceneCardMap(localCards);
            } else {
                HomeLoggerUtils.debug("UsualHelper_sceneCard", "update sceneCardInfos: " + (sceneCards != null));
            }
            SceneCardFatigueManager fatigueManager = SceneCardFatigueManager.SceneCardFatigueManagerHolder.instance;
            Map<String, String> globalFatigue = dynamicInfoRes.globalFatigue;
            if (SceneCardManager.isEnabled()) {
                // Replace the scene card fatigue config with the server one and persist it
                try {
                    // The config is cleared first, so a response without a "sceneCard" entry
                    // leaves it empty, and that empty map is persisted below.
                    fatigueManager.configCache.clear();
                    if (globalFatigue != null && !globalFatigue.isEmpty() && globalFatigue.containsKey("sceneCard")) {
                        String fatigueJson = globalFatigue.get("sceneCard");
                        if (!TextUtils.isEmpty(fatigueJson)) {
                            ConcurrentHashMap parsedConfig = JSON.parseObject(fatigueJson, new FatigueConfigTypeReference(fatigueManager));
                            if (parsedConfig != null) {
                                fatigueManager.configCache.putAll(parsedConfig);
                            }
                        }
                        HomeLoggerUtils.warn("UsualHelper_sceneCard", "update globalFatigue:" + fatigueJson);
                    }
                } catch (Exception e) {
                    HomeLoggerUtils.error("UsualHelper_sceneCard", e);
                }
                HomeLogReplayHelper.saveHomeString(fatigueManager.buildCacheKey("SCENE_CARD_FATIGUE_CONFIG_CACHE_"), JSON.toJSONString(fatigueManager.configCache));
                HomeLoggerUtils.warn("UsualHelper_sceneCard", "writeFatigueConfigToSp size:" + fatigueManager.getFatigueConfigMap().size());
            }
            // Server sorting runs only when the algorithm strategy is on, and existing animation
            // replays are cleared first.
            if (this.runnable.this$0.getAlgOptStrategy()) {
                HomeAnimReplayUtil.clearReplays();
                this.runnable.this$0.useServerSortStrategy(dynamicInfoRes, this.runnable.cacheKey, mergedExtraList, this.runnable.scene, this.runnable.isServiceTime);
            }
            // With new fatigue on, both app and user fatigue caches are refreshed from the
            // response. Otherwise both are removed.
            if (HomeConfig.homeEnableNewFatigue()) {
                this.runnable.this$0.updateAppFatigueCache(dynamicInfoRes);
                this.runnable.this$0.updateUserFatigueCache(dynamicInfoRes);
            } else {
                this.runnable.this$0.removeAppAndUserFatigue();
            }
            LoggerFactory.getTraceLogger().debug("ItemAnimationManager", "getItemAnimationAsync from rpc : " + String.valueOf(this.runnable.this$0.mDynamicInfoMap));
            // Same rule as on failure: an unavailable dynamic function yields an empty animation
            // map.
            Map sourceItemMap = DynamicResUtil.isDynamicFuncAvailable() ? this.runnable.this$0.mDynamicInfoMap : new HashMap<>();
            HomeLoggerUtils.debug("TAG_CORNER_Z", "onGetItemAnimationSuccess:" + String.valueOf(this.runnable.this$0.mCornerZ));
            if (TextUtils.equals(this.runnable.scene, ItemAnimationSceneEnum.HOME.getScene())) {
                RevisitToolReportUtil.stepEndOldRevisitToolRequest("handleData");
            }
            Map itemMap = this.runnable.this$0.filterDynamic(sourceItemMap);
            SellingPoint cornerSellingPoint = this.runnable.this$0.filterMemo(this.runnable.this$0.mSellingPoint, spaceInfoListFormCache, this.runnable.scene);
            List cornerList = this.runnable.this$0.filterCorner(itemMap, spaceInfoListFormCache, this.runnable.scene);
            // true marks a fresh RPC result. The remaining arguments mirror onFail, but come from
            // the refreshed manager fields.
            this.runnable.callback.onGetItemAnimationSuccess(true, itemMap, cornerSellingPoint, this.runnable.this$0.filterMemo(this.runnable.this$0.mCornerZ, cornerList, this.runnable.scene), filteredList, cornerList, SceneCardManager.InstanceHolder.instance.getSceneCard(this.runnable.withScenes, this.runnable.fromCache && !this.runnable.isServiceTime));
        }
    }
}
