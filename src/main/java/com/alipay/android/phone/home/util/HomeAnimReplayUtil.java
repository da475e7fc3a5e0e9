/*
 * Keeps diagnostic replay records that explain why home-screen item animations, guide bubbles,
 * selling points, ad corners, recommendations and scene cards were suppressed, expired or
 * recorded, holding them in public static maps keyed by item identifiers. The report methods build
 * a parameter map that carries a reason text from getReasonMessage plus the values behind the
 * decision, and hand it to a save method. The save method wraps that map in a replay model, merges
 * scm ext info through HomeLogReplayHelper, and puts the model into the map that matches the item
 * type. The record methods store entries for received items without an error code. Nearly every
 * method first offers the call to the patch redirect, then returns early while
 * HomeConfig.hrtUpgradeEnable() is true or item animation replay is disabled. A map keeps only the
 * latest record per key, and clearReplays empties five of the maps.
 */
package com.alipay.android.phone.home.util;

import android.text.TextUtils;

import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.ItemAnimationManager;
import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.model.HomeAdCornerReplayModel;
import com.alipay.android.phone.home.model.HomeAnimReplayModel;
import com.alipay.android.phone.home.model.HomeSCReplayModel;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * All members are static, and the only state is the static maps below, which any thread or caller
 * can read and write directly.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAnimReplayUtil {

    /**
     * hot patch redirect; when a patch supports a call, the call is handled by the patch
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Scene card records from saveSceneCardReplay, keyed by creative id plus an underscore, so
     * creative id "c9" is stored under "c9_"; clearReplays empties this map.
     */
    public static Map<String, HomeSCReplayModel> sceneCardReplays = new ConcurrentHashMapForHome<>();
    /**
     * Records from saveDynamicReplay for wrappers that are neither gghf biz nor guide, keyed
     * dynamicId_bizId. The same map also takes saveHomeReplay records, keyed by the bare code.
     * clearReplays empties it.
     */
    public static Map<String, HomeAnimReplayModel> animReplays = new ConcurrentHashMapForHome<>();
    /**
     * Selling point records from saveSellingPointReplay, keyed by the model's memo id followed by
     * an underscore, so memo id "m7" gives "m7_"; clearReplays empties it.
     */
    public static Map<String, HomeAnimReplayModel> sellingPointReplays = new ConcurrentHashMapForHome<>();
    /**
     * Guide bubble records keyed dynamicId_bizId, written by saveGuideReplay and, for codes
     * starting with G, by saveDynamicReplay; clearReplays empties it.
     */
    public static Map<String, HomeAnimReplayModel> guideReplays = new ConcurrentHashMapForHome<>();
    /**
     * Recommendation records from saveRecommendReplay, keyed recAppId_eventId and also under the
     * fixed key "_", which each save overwrites; clearReplays leaves this map alone.
     */
    public static Map<String, HomeAnimReplayModel> recommendReplays = new ConcurrentHashMapForHome<>();
    /**
     * Records from saveDynamicReplay for wrappers whose biz id is GGHF0002 or GGHF0003, keyed
     * dynamicId_bizId; clearReplays empties it.
     */
    public static Map<String, HomeAnimReplayModel> bizReplays = new ConcurrentHashMapForHome<>();
    /**
     * the event replay
     */
    public static Map<String, HomeAnimReplayModel> eventReplays = new ConcurrentHashMapForHome<>();
    /**
     * the ad corner replay
     */
    public static Map<String, HomeAdCornerReplayModel> cornerReplays = new ConcurrentHashMapForHome<>();
    /**
     * the received dynamics
     */
    public static Map<String, HomeAnimReplayModel> dynamicReplays = new ConcurrentHashMapForHome<>();
    /**
     * the received SellingPoints
     */
    public static Map<String, HomeAnimReplayModel> appReplays = new ConcurrentHashMapForHome<>();
    /**
     * the received Guides
     */
    public static Map<String, HomeAnimReplayModel> guideDynamicReplays = new ConcurrentHashMapForHome<>();
    /**
     * Entries from recordRecommendReplay, keyed by rec app id only, so a later info with the same
     * id replaces the earlier entry; clearReplays does not touch this map.
     */
    public static Map<String, HomeAnimReplayModel> recommendAppReplays = new ConcurrentHashMapForHome<>();
    /**
     * the received gghf biz dynamics
     */
    public static Map<String, HomeAnimReplayModel> bizDynamicReplays = new ConcurrentHashMapForHome<>();

    static {
        new LinkedList<>();
    }
    
    /**
     * Records a cache expiry with the first receive time, the cache time and the current time. The
     * guide tip decides the path: a wrapper with a guide tip goes through saveGuideReplay as G001,
     * straight into guideReplays and past the gghf routing of saveDynamicReplay; any other wrapper
     * is saved as E001. wrapper must be non-null, because its getters are read before any other
     * check.
     */
    public static void reportDynamicCacheExpired(DynamicInfoWrapper wrapper,long cacheTimeV2, long currentTime){
        // The static field is read once, so the null check and the proxy call use the same
        // redirect even if the field is reassigned meanwhile. When the proxy reports the call as
        // supported, the method does nothing more.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{wrapper, cacheTimeV2, currentTime,
                DynamicInfoWrapper.class, long.class, long.class, void.class}, null, redirect, "1").isSupported) {
            return;
        }
        // This gate is shared by the report and save methods. Nothing is recorded while
        // hrtUpgradeEnable is on or item animation replay is off, so callers need no check of
        // their own.
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        // The map is a raw HashMap, so the long values put below are stored as boxed Long objects
        // next to the string reason.
        HashMap params = new HashMap<>();
        params.put("firstReceiveTime", wrapper.getFirstReceiveTime());
        params.put("cacheTimeV2", cacheTimeV2);
        params.put("currentTime", currentTime);
        if(wrapper.getGuideTip() != null){
            params.put("reason",getReasonMessage("G001"));
            saveGuideReplay(wrapper, "G001", params);
        }else{
            params.put("reason", getReasonMessage("E001"));
            saveDynamicReplay(wrapper, "E001", params);
        }

    }
    
    /**
     * Logs S002 with the inputs of the click fatigue check: the point's click count, the memo's
     * click save time, the fatigue window and the current time. point and its memo must be
     * non-null, since both are read before saving.
     */
    public static void reportSellingPointClickFatigue(SellingPoint point,long currentTime){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, currentTime,
                SellingPoint.class, long.class, void.class}, null, redirect, "2").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        // A raw map again, so clickTimes and the times go in as boxed numbers instead of text.
        HashMap params = new HashMap<>();
        params.put("clickTimes", point.getClickTimes());
        params.put("clickSaveTime", point.getMemo().clickSaveTime);
        params.put("fatigueTime", point.getClickFatigueTime());
        params.put("currentTime", currentTime);
        params.put("reason", getReasonMessage("S002"));
        saveSellingPointReplay(point,"S002",params);

    }
    
    /**
     * Logs S003 with the inputs of the exposure fatigue check. point and its memo must be
     * non-null.
     */
    public static void reportSellingPointExposureFatigue(SellingPoint point,long currentTime){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, currentTime,
                SellingPoint.class, long.class, void.class}, null, redirect, "3").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        // exposureTimes comes from the memo, while hasExposureTimes below comes from the point
        // itself, so both counters sit side by side in one record.
        params.put("exposureTimes", point.getMemo().exposureTimes);
        params.put("exposureSaveTime",point.getMemo().exposureSaveTime);
        params.put("fatigueTime", point.getExposeFatigueTime());
        params.put("currentTime", currentTime);
        params.put("hasExposureTimes", point.getExposeTimes());
        params.put("reason", getReasonMessage("S003"));
        saveSellingPointReplay(point,"S003",params);
    }
    
    /**
     * Logs S001 with the point's expiration time and the given current time. point must be
     * non-null, because its expiration time is read before the save method's null handling.
     */
    public static void reportSellingPointExpired(SellingPoint point,long currentTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, currentTime,
                SellingPoint.class, long.class, void.class}, null, redirect, "4").isSupported) {
            return;
        }
    	if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("expireTime", point.getExpirationTime());
        params.put("currentTime", currentTime);
        params.put("reason", getReasonMessage("S001"));
        saveSellingPointReplay(point,"S001",params);
    }
    
    /**
     * Logs G008 when a wrapper's dynamic parameters have expired. The current time comes from
     * ItemAnimationManager.getServerTime() rather than from a caller argument, and it is stored
     * under the lower-case key "currenttime". Because the code starts with G, saveDynamicReplay
     * keeps it for guide wrappers too.
     */
    public static void reportDynamicParamExpired(DynamicInfoWrapper wrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(wrapper, null, redirect, "5",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("paramExpireTime", wrapper.getParamExpireTime());
        params.put("currenttime", ItemAnimationManager.getServerTime());
        params.put("reason", getReasonMessage("G008"));
        saveDynamicReplay(wrapper, "G008", params);
    }
    
    /**
     * This is the central store for dynamic records. It merges scm ext info and the position flag
     * into params, resets the reason so it matches code, and copies the app, biz and dynamic ids.
     * It then routes the record: gghf biz ids go to bizReplays, wrappers with a guide tip to
     * guideReplays, and the rest to animReplays. Each key is dynamicId_bizId. Example: dynamic id
     * "d1", biz id "GGHF0002" and code "E001" are stored in bizReplays under "d1_GGHF0002",
     * replacing any earlier record for that pair.
     */
    public static void saveDynamicReplay(DynamicInfoWrapper wrapper, String code, Map<String, String> params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{wrapper, code, params,
                DynamicInfoWrapper.class, String.class, Map.class, void.class}, null, redirect, "6").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        // The returned map, not the params argument, is what the model stores.
        Map<String, String> objectMap = HomeLogReplayHelper.addScmExtInfo(params,wrapper.getScmExtInfo(),wrapper.getPositionFlag());
        HomeAnimReplayModel log = new HomeAnimReplayModel();
        log.setErrorCode(code);
        // addScmExtInfo may return null. A fresh one-entry map keeps the reason put below from
        // failing on null.
        if (objectMap == null) {
            objectMap = new HashMap<>(1);
        }
        // This overwrites any reason the caller put, so the stored text is always
        // getReasonMessage(code), even if the caller built params for another code.
        objectMap.put("reason",getReasonMessage(code));
        log.setParams(objectMap);
        log.setAppId(wrapper.getAppId());
        log.setBizId(wrapper.getBizId());
        log.setDynamicId(wrapper.getDynamicId());
        
        
        // The biz check comes first, so a gghf wrapper that also has a guide tip lands in
        // bizReplays whatever its code is.
        if (isGghfBiz(wrapper)) {
            bizReplays.put(wrapper.getDynamicId() + "_" + wrapper.getBizId(), log);
        } else if (wrapper.getGuideTip() != null){                               //  guide bubble: only G codes are kept
            // For a guide wrapper, an E code such as E015 from reportDynamicSuppressed produces no
            // record at all, although the model and its params were already built.
            if (code.startsWith("G")){
                guideReplays.put(wrapper.getDynamicId() + "_" + wrapper.getBizId(), log); 
            }           
        } else {
            animReplays.put(wrapper.getDynamicId() + "_" + wrapper.getBizId(), log);
        }
    }
    
    /**
     * Stores a home-level record that carries only a reason. It is keyed by the code itself, so
     * repeated calls with one code keep only the latest record, and these keys share animReplays
     * with the dynamicId_bizId keys.
     */
    public static void saveHomeReplay(String code) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(code, null, redirect, "7", String.class, void.class).isSupported) {
            return;
        }
        // This gate also checks homeKingKongReplayLogRb; when that flag is true, nothing is
        // stored.
        if (HomeConfig.hrtUpgradeEnable() || HomeConfig.homeKingKongReplayLogRb() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HomeAnimReplayModel log = new HomeAnimReplayModel();
        log.setErrorCode(code);
        HashMap<String, String> map = new HashMap<>();
        map.put("reason",getReasonMessage(code));
        log.setParams(map);
        animReplays.put(code, log);
    }
    
    /**
     * Records an ad corner event that is not tied to one widget, keyed by code in cornerReplays,
     * so each code keeps one record. The scm ext info comes from the AdCornerManager singleton and
     * is merged only when it is non-empty.
     */
    public static void saveAdCornerReplay(String code) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(code, null, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || HomeConfig.homeKingKongReplayLogRb() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HomeAdCornerReplayModel replayModel = new HomeAdCornerReplayModel();
        Map<String, String> params = new HashMap<>();
        params.put("reason", getReasonMessage(code));
        String scmInfo = AdCornerManager.getInstance().getScmExtInfo();
        if (!TextUtils.isEmpty(scmInfo)) {
            // The result of the two-argument addScmExtInfo replaces params, and that returned map
            // is what the model holds.
            params = HomeLogReplayHelper.addScmExtInfo(params, scmInfo);
        }
        replayModel.setParams(params);
        replayModel.setErrorCode(code);
        cornerReplays.put(code, replayModel);
    }

    /**
     * Works like saveAdCornerReplay but also sets widget id, object id and the type, which is
     * stored as content. The key is objectId, or the code when objectId is null or empty: objectId
     * "" with code "J004" is stored under "J004". Like saveAdCornerReplay, it is also gated by
     * homeKingKongReplayLogRb.
     */
    public static void saveAdCornerReplayWithWidget(String objectId, String widgetId, String type, String code) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{objectId, widgetId, type, code,
                String.class, String.class, String.class, String.class, void.class}, null, redirect, "9").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || HomeConfig.homeKingKongReplayLogRb() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HomeAdCornerReplayModel replayModel = new HomeAdCornerReplayModel();
        replayModel.setErrorCode(code);
        replayModel.setWidgetId(widgetId);
        replayModel.setObjectId(objectId);
        replayModel.setContent(type);
        Map<String, String> params = new HashMap<>();
        params.put("reason", getReasonMessage(code));
        String scmInfo = AdCornerManager.getInstance().getScmExtInfo();
        if (!TextUtils.isEmpty(scmInfo)) {
            params = HomeLogReplayHelper.addScmExtInfo(params, scmInfo);
            replayModel.setParams(params);
        }
        // This call covers both branches, so without scm info the params hold only the reason.
        replayModel.setParams(params);
        cornerReplays.put(TextUtils.isEmpty(objectId) ? code : objectId, replayModel);
    }

    /**
     * Backs reportAdCornerCheck and reportAdCornerCheckType. It merges the caller's params with
     * the manager's scm ext info and the given position flag, resets the reason from code, and
     * stores under objectId with no fallback to code, unlike saveAdCornerReplayWithWidget. Its
     * gate does not include homeKingKongReplayLogRb.
     */
    public static void saveAdCornerReplayWithParams(String objectId, String widgetId, String type
            , String code, Map<String, String> params,String positionFlag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{objectId, widgetId, type, code, params, positionFlag,
                String.class, String.class, String.class, String.class, Map.class, String.class, void.class},
                null, redirect, "10").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        Map<String, String> objectMap = HomeLogReplayHelper.addScmExtInfo(params,
                AdCornerManager.getInstance().getScmExtInfo(),positionFlag);
        HomeAdCornerReplayModel replayModel = new HomeAdCornerReplayModel();
        // This is the same null fallback as in saveDynamicReplay, so the reason put below always
        // has a map to go into.
        if (objectMap == null) {
            objectMap = new HashMap<>(1);
        }
        objectMap.put("reason",getReasonMessage(code));
        replayModel.setErrorCode(code);
        replayModel.setParams(objectMap);
        replayModel.setWidgetId(widgetId);
        replayModel.setObjectId(objectId);
        replayModel.setContent(type);
        cornerReplays.put(objectId, replayModel);

    }
    
    /**
     * Stores a guide record with no code filter and no gghf routing, keyed dynamicId_bizId in
     * guideReplays. The reason is not rewritten here, so callers put it themselves. The params
     * argument is the map the model keeps; the value returned by addScmExtInfo is not used.
     */
    public static void saveGuideReplay(DynamicInfoWrapper wrapper, String s, HashMap<String, String> params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{wrapper, s, params,
                DynamicInfoWrapper.class, String.class, HashMap.class, void.class}, null, redirect, "11").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HomeLogReplayHelper.addScmExtInfo(params,wrapper.getScmExtInfo());
        HomeAnimReplayModel log = new HomeAnimReplayModel();
        log.setErrorCode(s);
        log.setParams(params);
        log.setAppId(wrapper.getAppId());
        log.setBizId(wrapper.getBizId());
        log.setDynamicId(wrapper.getDynamicId());
        guideReplays.put(wrapper.getDynamicId() + "_" + wrapper.getBizId(), log);
    }
    
    /**
     * point may be null, as reportSellingPointRemoved passes null. In that case no scm info is
     * merged and no ids are copied. The reason is reset from code, and the record is keyed by memo
     * id plus an underscore, so memo id "m7" gives "m7_" and a later record for that memo replaces
     * it.
     */
    public static void saveSellingPointReplay(SellingPoint point, String code, Map<String, String> params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, code, params,
                SellingPoint.class, String.class, Map.class, void.class}, null, redirect, "12").isSupported) {
            return;
        }
    	if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        if (point != null) {
            params = HomeLogReplayHelper.addScmExtInfo(params,point.getScmExtInfo(),point.getPositionFlag());
        }
        // This covers both a null params argument and a null return from addScmExtInfo.
        if (params == null) {
            params = new HashMap<>(1);
        }
        params.put("reason",getReasonMessage(code));
        HomeAnimReplayModel animReplayModel = new HomeAnimReplayModel();
        animReplayModel.setErrorCode(code);
        animReplayModel.setParams(params);
        // A point without a memo gets no app, memo or biz id, so the key below is built from the
        // memo id the new model holds on its own.
        if (point != null && point.getMemo() != null) {
        	animReplayModel.setAppId(point.getMemo().appId);
        	animReplayModel.setMemoId(point.getMemo().memoId);
        	animReplayModel.setBizId(point.getMemo().bizId);
        }
        sellingPointReplays.put(animReplayModel.getMemoId() + "_", animReplayModel);
    }
    
    /**
     * Params are stored exactly as passed, with no scm info merged and no reason rewritten. When
     * appInfo is non-null, the model goes under recAppId_eventId, for example "a1_e5".
     */
    public static void saveRecommendReplay(HRecommendAppV2Info appInfo, String code, HashMap<String, String> params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{appInfo, code, params,
                HRecommendAppV2Info.class, String.class, HashMap.class, void.class}, null, redirect, "13").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HomeAnimReplayModel log = new HomeAnimReplayModel();
        log.setErrorCode(code);
        log.setParams(params);
        if (appInfo != null) {
            log.setAppId(appInfo.getRecAppId());
            log.setEventId(appInfo.getEventId());
            recommendReplays.put(appInfo.getRecAppId() + "_" + appInfo.getEventId(), log);
        }
        // This runs whether or not appInfo is null, so the "_" key holds only the most recent
        // recommendation record.
        recommendReplays.put("_",log);
    }

    /**
     * Records a scene card event with its reason and the given type, keyed by creative id plus an
     * underscore. With a null card no app or creative id is set, and only reason and type are
     * stored.
     */
    public static void saveSceneCardReplay(SceneCard sceneCard, String errorCode, String type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{sceneCard, errorCode, type,
                SceneCard.class, String.class, String.class, void.class}, null, redirect, "14").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }

        HomeSCReplayModel scReplayModel = new HomeSCReplayModel();
        scReplayModel.setErrorCode(errorCode);
        Map<String, String> params = null;
        if (sceneCard != null) {
            // Passing null lets addScmExtInfo build the map from the card's scm ext info and
            // position flag. The null check after it handles both a null return and a null card.
            params = HomeLogReplayHelper.addScmExtInfo(null, sceneCard.scmExtInfo, sceneCard.positionFlag);
            scReplayModel.setAppId(sceneCard.appId);
            scReplayModel.setCreativeId(sceneCard.creativeId);
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("reason", getReasonMessage(errorCode));
        params.put("type", type);
        scReplayModel.setParams(params);
        sceneCardReplays.put(scReplayModel.getCreativeId() + "_", scReplayModel);
    }


    /**
     * Generic dynamic report that carries only the reason. For guide wrappers, only codes starting
     * with G survive saveDynamicReplay.
     */
    public static void reportDynamicError(DynamicInfoWrapper wrapper,String code){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{wrapper, code,
                DynamicInfoWrapper.class, String.class, void.class}, null, redirect, "15").isSupported) {
            return;
        }
    	if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage(code));
        saveDynamicReplay(wrapper,code,params);
    }
    
    
    
    /**
     * Records a selling point removal with no point attached, so the model has no ids and no scm
     * info.
     */
    public static void reportSellingPointRemoved(String code) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(code, null, redirect, "16", String.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage(code));
        saveSellingPointReplay(null,code,params);
    }
    
    /**
     * Adds a count as "sum" next to the reason, as a boxed long in a raw map.
     */
    public static void reportSellingPointSum(SellingPoint point,String code,long sum){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, code, sum,
                SellingPoint.class, String.class, long.class, void.class}, null, redirect, "17").isSupported) {
            return;
        }
    	if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("reason",getReasonMessage(code));
        params.put("sum",sum);
        saveSellingPointReplay(point,code,params);
    }
    
    /**
     * records the memo's productType
     */
    public static void reportSellingPointCheck(SellingPoint point,String code) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, code,
                SellingPoint.class, String.class, void.class}, null, redirect, "18").isSupported) {
            return;
        }
    	if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // point and its memo must be non-null, since the memo's productType is read before saving.
        params.put("productType", point.getMemo().productType);
        params.put("reason",getReasonMessage(code));
        saveSellingPointReplay(point,code,params);
    }
    
    /**
     * Records the scene reference and the memo's scope with the reason. point and its memo must be
     * non-null here.
     */
    public static void reportSellingPointScene(SellingPoint point,String code,String ref) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, code, ref,
                SellingPoint.class, String.class, String.class, void.class}, null, redirect, "19").isSupported) {
            return;
        }
    	if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("scene",ref);
        params.put("memoScope", point.getMemo().memoScope);
        params.put("reason", getReasonMessage(code));
        saveSellingPointReplay(point,code,params);
    }

    /**
     * Logs E015 for a dynamic removed by a remove command. For a wrapper with a guide tip, nothing
     * is stored, since E015 does not start with G.
     */
    public static void reportDynamicSuppressed(DynamicInfoWrapper wrapper){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(wrapper, null, redirect, "20",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
    	if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage("E015"));
        saveDynamicReplay(wrapper, "E015",params);
    }

    /***
     * 
     * @param point
     * @param errorCode
     * @param type checkedType
     */
    public static void reportSellingPointCheckType(SellingPoint point,String errorCode,String type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, errorCode, type,
                SellingPoint.class, String.class, String.class, void.class}, null, redirect, "21").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The checked type travels as "checkType" next to the reason.
        params.put("reason",getReasonMessage(errorCode));
        params.put("checkType", type);
        saveSellingPointReplay(point,errorCode,params);
    }

    /**
     * Empties only animReplays, sceneCardReplays, sellingPointReplays, guideReplays and
     * bizReplays. The event, corner, recommendation and received-item maps keep their entries.
     * There is no config gate here, so clearing works even while replay is disabled.
     */
    public static void clearReplays() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "22", void.class).isSupported) {
            return;
        }
        animReplays.clear();
        sceneCardReplays.clear();
        sellingPointReplays.clear();
        guideReplays.clear();
        bizReplays.clear();
    }

    /**
     * Maps a code to its fixed reason text through a string switch. Some codes from different
     * families share one text: E022, G004 and S008 all return one string, as do E026, G006 and
     * S014. A code that is not listed yields an empty reason. A null code makes the switch throw
     * NullPointerException.
     */
    public static String getReasonMessage(String coder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(coder, null, redirect, "23", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Case labels are grouped by prefix under the section headings: C home chat, E expose, G
        // guide, J ad corner, R recommend, S selling point and SC scene card.
        switch (coder) {
            //================================Home Chat===================================
            case "C001":
            	return "新设首抑制";
            case "C002":
            	return "新设首被HOME_GRID_EXCLUSIVE_ADD_HOME抑制";
            //================================EXPOSE===================================
            case "E001":
                return "微动效过期";
            case "E002":
                return "微动效触发疲劳";
            case "E003":
                return "应用市场场景不显示固定类型";
            case "E004":
                return "新添加动效被回滚";
            case "E005":
                return "老用户复访被回滚";
            case "E006":
                return "小程序复访被回滚";
            case "E007":
                return "已有这个 appId 的微动效，被去重";
            case "E008":
                return "小程序微动效被回滚";
            case "E009":
                return "Lottie兜底图片下载失败";
            case "E010":
                return "Lottie初始化失败";
            case "E011":
                return "Lottie优先级不够没有展示";
            case "E012":
                return "当前Lottie播放优先级不够";
            case "E013":
                return "端管控降级（仅针对业务微动效）";
            case "E014":
                return "角标抑制（线上没有配置）";
            case "E015":
                return "被remove指令移除";
            case "E016":
                return "MyTab复访回滚";
            case "E017":
                return "宫格没有对应的appId";
            case "E018":
                return "业务微动效到达最大个数";
            case "E019":
                return "平台微动效到达最大个数";
            // Stacked labels fall through to one return, so a shared fatigue reason reads the same
            // in the dynamic, guide and selling point records.
            case "E022":
            case "G004":
            case "S008":
            	return "新疲劳度抑制，被用户疲劳度过滤";
            case "E023":
            case "G005":
            case "S009":
                return "新疲劳度抑制，被APP疲劳度过滤";
            case "E024":
            case "S010":
            	return "被复访气泡抑制";
            case "E025":
            case "S011":
            	return "被引导气泡抑制";
            case "E026":
            case "G006":
            case "S014":
                return "应用达到曝光上限";
            case "E027":
            case "G007":
            case "S015":
                return "应用达到点击上限";
            case "E028":
            	return "微动效被HOME_GRID_EXCLUSIVE_PRIORITY抑制";
            case "E029":
            	return "同appid微动效被角标抑制";
            case "E030":
            	return "金刚区微动效皮肤下不可出";
            case "E031":
            	return "金刚区微动效当前版本下不可出";
            case "E032":
            	return "金刚区微动效非标准版字体下不可出";
            case "E033":
            	return "金刚区微动效折叠屏下不可出";
            case "E034":
            	return "微动效低端机下不可出";
            case "E035":
            	return "微动效达到当天曝光疲劳度";
            //================================GUIDE===================================
            case "G001":
            	return "引导气泡过期";
            case "G002":
            case "S007":
                return "当前宫格没有对应的appId";
            case "G003":
            	return "引导气泡开关未开启";
            case "G008":
            	return "引导气泡动参过期";
            case "G009":
            	return "引导气泡被HOME_GRID_EXCLUSIVE_PRIORITY抑制";
            //================================AD CORNER===================================
            case "J001":
            	return "角标被HOME_GRID_EXCLUSIVE_PRIORITY抑制";
            case "J002":
            	return "角标达到曝光上限";
            case "J003":
            	return "角标达到点击上限";
            case "J004":
            	return "角标已过期";
            case "J005":
            	return "同appid角标被微动效抑制";
            case "J006":
            	return "同appid角标被卖点、胶囊抑制";
            case "J007":
            	return "金刚区角标被红点抑制";
            case "J008":
            	return "金刚区角标被type3微动效抑制";
            case "J009":
            	return "低端机不出角标";
            case "J010":
            	return "金刚区角标当前语言环境下不出";
            case "J011":
            	return "宫格区角标当前语言环境下不出";
            //================================HRECOMMEND=======================================
            case "R001":
                return "设首过期";
            case "R002":
            	return "点击关闭疲劳度命中";
            case "R003":
            	return "点击提示条疲劳度命中";
            case "R004":
            	return "点击添加疲劳度命中";
            case "R005":
            	return "曝光疲劳度命中";
            case "R006":
            	return "useShow没打开过应用";
            case "R007":
                return "useShow打开应用超过开关间隔";
            case "R008":
            	return "appId不可添加到首页";
            case "R009":
            	return "曝光次数疲劳";
            case "R010":
                return "设首动画不可出";
            //================================SELLING_POINT===================================
            case "S001":
            	return "卖点过期";
            case "S002":
                return "卖点点击触发疲劳";
            case "S003":
                return "卖点曝光触发疲劳";
            case "S004":
            	return "缓存数据不展示";
            case "S005":
            	return "productType不是MARKETING_MEMO";
            case "S006":
                return "已有这个 appId 的卖点，被去重";
            case "S012":
            	return "卖点Scope错误";
            case "S013":
            	return "appId已存在其他复访手段";
            case "S016":
            	return "卖点动参过期";
            case "S017":
            	return "卖点被HOME_GRID_EXCLUSIVE_PRIORITY抑制";
            case "S018":
            	return "同appid卖点被角标抑制";
            case "S019":
            	return "卖点达到当天曝光疲劳度";
            //===========Scene Card================
            case "SC001":
            	return "当前工具达到曝光疲劳度";
            case "SC002":
            	return "当前工具达到点击疲劳度";
            case "SC003":
            	return "当前工具被角标抑制";
                        
            // Any code not listed above, including a correct code in the wrong case, gets the
            // empty text.
            default:
            	return "";
        }
    }


    /**
     * True only for biz id GGHF0002 or GGHF0003. Calling equals on the literal makes a null biz id
     * return false, but a null wrapper throws.
     */
    public static boolean isGghfBiz(DynamicInfoWrapper wrapper){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(wrapper, null, redirect, "24", DynamicInfoWrapper.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return "GGHF0002".equals(wrapper.getBizId()) || "GGHF0003".equals(wrapper.getBizId());
    }

    /**
     * Records a dynamic fatigue hit with both fatigue descriptors. type1 is stored as "checkType"
     * and type2 as "fatigueType".
     */
    public static void reportDynamicFatigue(DynamicInfoWrapper info,String code,String type1,String type2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{info, code, type1, type2,
                DynamicInfoWrapper.class, String.class, String.class, String.class, void.class},
                null, redirect, "25").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage(code));
        params.put("checkType", type1);
        params.put("fatigueType",type2);
        saveDynamicReplay(info,code,params);
    }

    /**
     * Goes through saveGuideReplay, so any code is stored for the guide, including E codes that
     * saveDynamicReplay would drop for a guide wrapper.
     */
    public static void reportGuideFatigue(DynamicInfoWrapper wrapper, String code, String checkType, String fatigueType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{wrapper, code, checkType, fatigueType,
                DynamicInfoWrapper.class, String.class, String.class, String.class, void.class},
                null, redirect, "26").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage(code));
        params.put("checkType", checkType);
        params.put("fatigueType",fatigueType);
        saveGuideReplay(wrapper,code,params);
    }

    /**
     * Records a received dynamic with no error code. It uses the same three-way routing as
     * saveDynamicReplay but keys by dynamic id only, so two biz ids sharing a dynamic id overwrite
     * each other. A null wrapper records nothing.
     */
    public static void recordDynamicReplay(DynamicInfoWrapper dynamicInfoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dynamicInfoWrapper, null, redirect, "27",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HomeAnimReplayModel replayModel = new HomeAnimReplayModel();
        if (dynamicInfoWrapper != null) {
            // Starts from the new model's own params map and stores whatever addScmExtInfo returns
            // from it.
            replayModel.setParams(HomeLogReplayHelper.addScmExtInfo(replayModel.getParams()
                    , dynamicInfoWrapper.getScmExtInfo(), dynamicInfoWrapper.getPositionFlag()));
            replayModel.setAppId(dynamicInfoWrapper.getAppId());
            replayModel.setBizId(dynamicInfoWrapper.getBizId());
            replayModel.setDynamicId(dynamicInfoWrapper.getDynamicId());
            if (isGghfBiz(dynamicInfoWrapper)) {
                bizDynamicReplays.put(dynamicInfoWrapper.getDynamicId(),replayModel);
            } else if(dynamicInfoWrapper.getGuideTip() != null) {
            	guideDynamicReplays.put(dynamicInfoWrapper.getDynamicId(), replayModel);
            } else {
                dynamicReplays.put(dynamicInfoWrapper.getDynamicId(), replayModel);
            }
        }
    }

    /**
     * Records a received selling point keyed by readAppId(), so a later point for the same app
     * replaces the earlier one. The memo id is set only when a memo exists, and a null point
     * records nothing.
     */
    public static void recordSellingPointReplay(SellingPoint sellingPoint) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(sellingPoint, null, redirect, "28",
                SellingPoint.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HomeAnimReplayModel replayModel = new HomeAnimReplayModel();
        if (sellingPoint != null) {
            replayModel.setParams(HomeLogReplayHelper.addScmExtInfo(replayModel.getParams(),
                    sellingPoint.getScmExtInfo(), sellingPoint.getPositionFlag()));
            replayModel.setAppId(sellingPoint.readAppId());
            replayModel.setBizId(sellingPoint.readBizId());
            if (sellingPoint.getMemo() != null) {
                replayModel.setMemoId(sellingPoint.getMemo().memoId);
            }
            appReplays.put(sellingPoint.readAppId(), replayModel);
        }
    }

    /**
     * Records a received recommendation keyed by rec app id, with its event id. A null info
     * records nothing.
     */
    public static void recordRecommendReplay(HRecommendAppV2Info recommendAppInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(recommendAppInfo, null, redirect, "29",
                HRecommendAppV2Info.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HomeAnimReplayModel replayModel = new HomeAnimReplayModel();
        if (recommendAppInfo != null) {
            replayModel.setAppId(recommendAppInfo.getRecAppId());
            replayModel.setEventId(recommendAppInfo.getEventId());
            recommendAppReplays.put(recommendAppInfo.getRecAppId(), replayModel);
        }
    }


    /**
     * Always uses code J001, whatever the caller checked. checkType is put even when it is null,
     * unlike reportAdCornerCheckType.
     */
    public static void reportAdCornerCheck(String objectId,String widgetId, String content, String checkType,String positionFlag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{objectId, widgetId, content, checkType, positionFlag,
                String.class, String.class, String.class, String.class, String.class, void.class},
                null, redirect, "30").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage("J001"));
        params.put("checkType", checkType);
        saveAdCornerReplayWithParams(objectId,widgetId,content,"J001",params,positionFlag);
    }

    /**
     * Generic ad corner report with a caller-chosen code. checkType is included only when it is
     * non-empty, so a null or "" check type leaves only the reason.
     */
    public static void reportAdCornerCheckType(String objectId, String widgetId, String content
            , String checkType, String code,String positionFlag){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{objectId, widgetId, content, checkType, code, positionFlag,
                String.class, String.class, String.class, String.class, String.class, String.class, void.class},
                null, redirect, "31").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", getReasonMessage(code));
        if (!TextUtils.isEmpty(checkType)) {
            params.put("checkType",checkType);
        }
        saveAdCornerReplayWithParams(objectId, widgetId, content, code, params, positionFlag);
    }


    /**
     * Records a recommendation event under its event id in eventReplays, so a later record for the
     * same event replaces the earlier one. recommendAppV2Info must be non-null, because its rec
     * app id is read.
     */
    public static void recordEventReplay(HRecommendAppV2Info recommendAppV2Info, String errorCode, String type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{recommendAppV2Info, errorCode, type,
                HRecommendAppV2Info.class, String.class, String.class, void.class}, null, redirect, "32").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", getReasonMessage(errorCode));
        params.put("checkType", type);
        // The real filter is the rec app id. An empty or null rec app id, for example "", leaves
        // eventReplays unchanged.
        if (HomeLogReplayHelper.isItemAnimReplayEnabled() && !TextUtils.isEmpty(recommendAppV2Info.getRecAppId())) {
            HomeAnimReplayModel log = new HomeAnimReplayModel();
            log.setErrorCode(errorCode);
            log.setAppId(recommendAppV2Info.getRecAppId());
            log.setEventId(recommendAppV2Info.getEventId());
            log.setParams(params);
            eventReplays.put(recommendAppV2Info.getEventId(), log);
        }
    }

    public static void reportDynamicInvalidState(DynamicInfoWrapper dynamicInfoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dynamicInfoWrapper, null, redirect, "33",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        // Branches are tested in order and the first match wins, so a removed wrapper with three
        // clicks records type "removed" only. When no branch matches, nothing is stored.
        if (dynamicInfoWrapper.isRemoved()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "removed");
            params.put("reason",getReasonMessage("E002"));
            saveDynamicReplay(dynamicInfoWrapper, "E002", params);
        } else if (dynamicInfoWrapper.getClickTimes() > 0) {
            HashMap params = new HashMap<>();
            params.put("type", "clicked");
            params.put("clickTimes", dynamicInfoWrapper.getClickTimes());
            params.put("lastClicked", dynamicInfoWrapper.getLatestClickTime());
            params.put("reason",getReasonMessage("E002"));
            saveDynamicReplay(dynamicInfoWrapper, "E002", params);
        } else if (dynamicInfoWrapper.getFatigueType() == 2
                    && dynamicInfoWrapper.getLottiePlayTimes() >= dynamicInfoWrapper.getReplayTimes()) {
            // Reached for fatigue type 2 when the play count has hit the replay limit. For
            // example, 3 plays against 3 replay times records "maxPlayTime", while 2 against 3
            // falls through to the next test.
            HashMap params = new HashMap<>();
            params.put("type", "maxPlayTime");
            params.put("maxTime", dynamicInfoWrapper.getLottiePlayTimes());
            params.put("replayTimes", dynamicInfoWrapper.getReplayTimes());
            params.put("reason",getReasonMessage("E002"));
            saveDynamicReplay(dynamicInfoWrapper, "E002", params);
        } else if (dynamicInfoWrapper.getFatigueType() == 3
                    && dynamicInfoWrapper.getCurrentExposureTimes() >= dynamicInfoWrapper.getExposureTimes()) {
            // Reached for fatigue type 3 when the exposure count has reached the limit. For
            // example, exposed 5 times against a limit of 5 records "exposed".
            HashMap params = new HashMap<>();
            params.put("type", "exposed");
            params.put("exposeLimit", dynamicInfoWrapper.getExposureTimes());
            params.put("exposedTimes", dynamicInfoWrapper.getCurrentExposureTimes());
            params.put("reason",getReasonMessage("E002"));
            saveDynamicReplay(dynamicInfoWrapper, "E002", params);
        }
    }

    public static void reportDynamicPlaceholder(DynamicInfoWrapper dynamicInfoWrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dynamicInfoWrapper, null, redirect, "34",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        // Both branches log E009: a missing or empty placeholder, or a placeholder that is not
        // shown as a static picture. A present placeholder that is shown records nothing.
        if (TextUtils.isEmpty(dynamicInfoWrapper.getPlaceHolder())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("reason", getReasonMessage("E009"));
            saveDynamicReplay(dynamicInfoWrapper, "E009", params);
        } else if (!dynamicInfoWrapper.isShowStaticPic()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("reason", getReasonMessage("E009"));
            saveDynamicReplay(dynamicInfoWrapper, "E009", params);
        }
    }

    /**
     * Like reportSellingPointSum but for dynamics. The count is stored as "sum" before the save
     * method routes the record.
     */
    public static void reportDynamicWithSum(DynamicInfoWrapper dynamicInfoWrapper
            , String errorCode, long sum) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{dynamicInfoWrapper, errorCode, sum,
                DynamicInfoWrapper.class, String.class, long.class, void.class}, null, redirect, "35").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("reason",getReasonMessage(errorCode));
        params.put("sum", sum);
        saveDynamicReplay(dynamicInfoWrapper, errorCode, params);
    }

    public static void reportDynamicUnavailable(DynamicInfoWrapper info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(info, null, redirect, "36",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        // A null info is checked here and simply ignored, where most dynamic reports would fail on
        // it inside saveDynamicReplay.
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled() || info == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage("E010"));
        saveDynamicReplay(info, "E010",params);
    }


    /**
     * Logs E013 and, like reportDynamicUnavailable, skips a null info instead of failing.
     */
    public static void reportDynamicDisabled(DynamicInfoWrapper info){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(info, null, redirect, "37",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled() || info == null ) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage("E013"));
        saveDynamicReplay(info,"E013",params);
    }

    /**
     * Logs E006 for a dynamic stopped by its play limit. For a guide wrapper nothing is stored,
     * since the code starts with E.
     */
    public static void  reportDynamicPlayLimit(DynamicInfoWrapper info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(info, null, redirect, "38",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage("E006"));
        saveDynamicReplay(info,"E006",params);
    }



    public static void reportDynamicNotShown(DynamicInfoWrapper wrapper){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(wrapper, null, redirect, "39",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The guide tip picks both the code and the store. G002 goes through saveGuideReplay,
        // while E017 goes through saveDynamicReplay with its gghf routing.
        if (wrapper.getGuideTip() != null) {
            params.put("reason", getReasonMessage("G002"));
            saveGuideReplay(wrapper,"G002",params);
        }else{
        	params.put("reason", getReasonMessage("E017"));
            saveDynamicReplay(wrapper,"E017",params);
        }
        
    }

    /**
     * Logs E016 for a rejected dynamic through saveDynamicReplay; guide wrappers drop it.
     */
    public static void reportDynamicRejected(DynamicInfoWrapper wrapper ){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(wrapper, null, redirect, "40",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
    	if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", getReasonMessage("E016"));
        saveDynamicReplay(wrapper,"E016",params);
    }



    /**
     * Logs E004 when a dynamic's replay is stopped; routing follows saveDynamicReplay.
     */
    public static void reportDynamicReplayStopped(DynamicInfoWrapper info){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(info, null, redirect, "41",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason", getReasonMessage("E004"));
        saveDynamicReplay(info,"E004",params);
    }

    
    /**
     * Logs E005 for a revisit; routing follows saveDynamicReplay.
     */
    public static void reportDynamicRevisit(DynamicInfoWrapper wrapper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(wrapper, null, redirect, "42",
                DynamicInfoWrapper.class, void.class).isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage("E005"));
        saveDynamicReplay(wrapper,"E005",params);
    }



    /**
     * Records the current time and end time with the reason, as boxed longs, for a recommendation
     * time check under the caller's code.
     */
    public static void reportRecommendTime(HRecommendAppV2Info v2Info, String errorCode, long currentTime, long endTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{v2Info, errorCode, currentTime, endTime,
                HRecommendAppV2Info.class, String.class, long.class, long.class, void.class},
                null, redirect, "43").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("reason",getReasonMessage(errorCode));
        params.put("currentTime", currentTime);
        params.put("endTime", endTime);
        saveRecommendReplay(v2Info, errorCode, params);
    }

    /**
     * Records the click time, the allowed interval and the current time, so the stored values show
     * how the click fatigue decision was reached.
     */
    public static void reportRecommendClick(HRecommendAppV2Info recommendAppV2Info
            , String errorCode, long currentTime, long clickTime, long clickTimeInterval) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{recommendAppV2Info, errorCode, currentTime, clickTime,
                clickTimeInterval, HRecommendAppV2Info.class, String.class, long.class, long.class, long.class,
                void.class}, null, redirect, "44").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("clickTime", clickTime);
        params.put("intervalTime", clickTimeInterval);
        params.put("currentTime", currentTime);
        params.put("reason",getReasonMessage(errorCode));
        saveRecommendReplay(recommendAppV2Info, errorCode, params);
    }



	/**
	 * Reason-only selling point report under the caller's code.
	 */
	public static void reportSellingPointReason(SellingPoint point, String errorCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{point, errorCode,
                SellingPoint.class, String.class, void.class}, null, redirect, "45").isSupported) {
            return;
        }
		if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
		HashMap<String, String> params = new HashMap<>();
        params.put("reason",getReasonMessage(errorCode));
        saveSellingPointReplay(point,errorCode,params);
	}

	/**
	 * Reason-only recommendation report. A null info still produces the "_" entry in
	 * saveRecommendReplay.
	 */
	public static void reportRecommendReason(HRecommendAppV2Info recommendAppV2Info, String errorCode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{recommendAppV2Info, errorCode,
                HRecommendAppV2Info.class, String.class, void.class}, null, redirect, "46").isSupported) {
            return;
        }
		if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
		HashMap<String, String> params = new HashMap<>();
		params.put("reason",getReasonMessage(errorCode));
		saveRecommendReplay(recommendAppV2Info, errorCode, params);
	}
	
	/**
	 * Follows the same guide-or-dynamic split as reportDynamicCacheExpired, but stores the
	 * wrapper's expire time instead of the cache fields. wrapper must be non-null.
	 */
	public static void reportDynamicExpire(DynamicInfoWrapper wrapper, long currentTime) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{wrapper, currentTime,
                DynamicInfoWrapper.class, long.class, void.class}, null, redirect, "47").isSupported) {
            return;
        }
        if (HomeConfig.hrtUpgradeEnable() || !HomeLogReplayHelper.isItemAnimReplayEnabled()) {
            return;
        }
        HashMap params = new HashMap<>();
        params.put("expireTime", wrapper.getExpireTime());
        params.put("currentTime", currentTime);
        if(wrapper.getGuideTip() != null){
            params.put("reason",getReasonMessage("G001"));
            saveGuideReplay(wrapper, "G001", params);
        }else{
            params.put("reason", getReasonMessage("E001"));
            saveDynamicReplay(wrapper, "E001", params);
        }
	}

    /** Same check, for the given source of the selling point (dynamic, adCorner, revisitTip). */
    public static void reportSellingPointCheck(SellingPoint point, String code, String source) {
        // Writes the code and the source to the debug log, then delegates. The redirect check and
        // the config gate are left to the two-argument overload, so the debug line is written even
        // when replay is disabled.
        HomeLoggerUtils.debug("HomeAnimReplayUtil", "sellingPointCheck " + code + " from " + source);
        reportSellingPointCheck(point, code);
    }
}
