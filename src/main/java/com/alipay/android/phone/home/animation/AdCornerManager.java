/*
 * Keeps the ad corner badges shown on home and market grid icons. Server data passed to
 * cacheCorner is parsed into SpaceInfo entries keyed by space code, and per-app click and exposure
 * counts are kept beside them. These two maps, the position flags, the scm ext info and a
 * per-scene king kong special flag live in memory and are mirrored as JSON strings in per-user
 * storage through HomeLogReplayHelper, and each getter reloads from storage when its memory copy
 * is empty. Readers go through getSpaceInfoListFormCache or getSpaceInfoFormCache, which run
 * filterSpaceInfo to drop entries failing fatigue, expiry or position checks, while exposure
 * counting feeds clearLocalCorner so a corner that reaches its limit leaves the cache. Every
 * method but initFields first hands the call to PatchProxy when changeQuickRedirect is set and
 * skips its own body when the proxy takes it.
 */
package com.alipay.android.phone.home.animation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeOnLayoutCacheUtil;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.appstoreapp.usual.UsualVersion;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobileappconfig.biz.shared.model.AppCornerMarkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 右上角角标管理类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AdCornerManager {
    /**
     * Prefix of the fatigue storage key; getCacheSpaceInfoFatigueKey adds "_" and then the user
     * id, so the stored key has a double underscore before the id.
     */
    private static final String SPACE_INFO_FATIGUE_PREFIX = "AD_CORNER_CACHE_FATIGUE_";
    /**
     * Prefix of the space info storage key; getCacheSpaceInfoKey() also inserts "_" before the
     * user id, giving "AD_CORNER_CACHE__" followed by the id.
     */
    private static final String SPACE_INFO_PREFIX = "AD_CORNER_CACHE_";
    private static final String SCM_EXT_INFO_PREFIX = "SCM_EXT_INFO_PREFIX_";
    /**
     * Same text as SPACE_INFO_FATIGUE_PREFIX, but the position key is built with
     * getCacheSpaceInfoKey(String), which appends the user id with no "_", so the two stored keys
     * differ by one underscore.
     */
    private static final String SPACE_INFO_POSITION_PREFIX = "AD_CORNER_CACHE_FATIGUE_";
    /**
     * Followed by the scene name and then the user id, so one king kong special flag is stored per
     * scene and user.
     */
    private static final String SCM_KINGKONG_SPECIAL = "AD_KINGKONG_CORNER_SPECIAL_";
    public static final String TAG = "AdCornerManager";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-app click and exposure counts keyed by widgetId; getFatigueMapFromCache may replace this
     * field with a freshly parsed map, so read it through that getter.
     */
    private ConcurrentHashMap<String, AdCornerFatigue> fatigueMap;
    /**
     * Server corner data keyed by space code; getSpaceInfoMapFormCache may swap in a parsed map,
     * so code that uses this field directly calls that getter first.
     */
    private ConcurrentHashMap<String, SpaceInfo> spaceInfoMap;
    /**
     * In-memory king kong special flag per scene, filled by writeKingKongSpecialToSp; a missing
     * entry makes isKingKongSpecial fall back to storage.
     */
    private ConcurrentHashMap<String, Boolean> kingKongSpecialMap;

    /**
     * logExtInfo key written by fillInPositionToSpaceInfo: "0" outside home scenes, "2" for a
     * usual-position corner, "1" otherwise.
     */
    public static final String EXT_POSITION_FLAG = "HomeCorner_PositionFlag";
    public static final String EXT_WETHER_DOUBLE_CORNER = "wether_double_corner";
    /**
     * Memory copy of the scm ext info from the last home-scene cacheCorner; getScmExtInfo falls
     * back to storage when this is empty.
     */
    private String scmExtInfo;
    /**
     * Widget id to position flag, where "2" marks a usual-position corner; stays null until
     * getPositionMapFromCache or writePositionMapToSp creates it.
     */
    private HashMap<String, String> positionFlags;
    /**
     * Set only through setDoubleCorner and read by fillInPositionToSpaceInfo; it is not persisted
     * and none of the clear methods reset it.
     */
    private boolean isDoubleCorner;
    public static final String EXT_DYNAMIC_ID = "dynamicId";


    /**
     * Area types understood by clearLocalCorner's king kong special split; any other type keeps no
     * objects there.
     */
    public static final String TYPE_GRID_USUAL = "grid_usual";
    public static final String TYPE_KINGKONG = "kingKong";
    /**
     * Entry looked for in HomeConfig.getUsualRbTypeList(); its presence counts as the corner
     * rollback in isCornerSwitchEnable, isCornerSwitchEnableByUsualV2 and isUsualCornerRb.
     */
    public static final String AD_CORNER = "adCorner";

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final AdCornerManager INSTANCE = new AdCornerManager();
    }

    /**
     * Fields are created through initFields only on the normal path; when the proxy supplies
     * constructor code, that code runs and initFields is skipped.
     */
    public AdCornerManager() {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        initFields();
    }

    /**
     * Starts the caches empty so the first getter call on each map loads it from storage.
     */
    private void initFields() {
        fatigueMap = new ConcurrentHashMap<String, AdCornerFatigue>();
        spaceInfoMap = new ConcurrentHashMap<String, SpaceInfo>();
        scmExtInfo = null;
        kingKongSpecialMap = new ConcurrentHashMap<String, Boolean>();
        isDoubleCorner = false;
    }

    public static AdCornerManager getInstance() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "34", AdCornerManager.class);
            if (proxyResult.isSupported) {
                return (AdCornerManager) proxyResult.result;
            }
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns false under the king kong double corner rollback or in international corner mode.
     * Otherwise the in-memory home-scene value wins, and on a miss the stored string must equal
     * "true". A storage hit is not copied into memory, so each call reads storage until
     * writeKingKongSpecialToSp fills the map.
     */
    public boolean isKingKongSpecial() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "46", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (HomeConfig.homeKingKongDoubleCornerRb()) return false;
        if (canShowCornerINT()) {
            HomeLoggerUtils.debug(TAG, "isKingKongSpecial-shouldShowAdInCurrentRegion");
            return false;
        }
        String scene = ItemAnimationSceneEnum.HOME.getScene();
        Boolean specialMapCache = kingKongSpecialMap.get(scene);
        boolean specialSpCache;
        if (specialMapCache == null) {//内存未命中时从sp读取
            String specialSp = HomeLogReplayHelper.getString(getCacheSpaceInfoKey(SCM_KINGKONG_SPECIAL + scene), "");
            specialSpCache = TextUtils.equals("true", specialSp);
        } else {
            specialSpCache = specialMapCache.booleanValue();
        }
        HomeLoggerUtils.info(TAG, "isKingKongSpecial:" + specialSpCache);
        return specialSpCache;

    }

    /**
     * 金刚位特殊角标时，只取在指定应用列表中的角标
     *
     * @param list
     * @param specialCornerAppIds
     */
    public SpaceObjectInfo getDisplayCorner(List<SpaceInfo> list, List<String> specialCornerAppIds) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { list, specialCornerAppIds, List.class, List.class, SpaceObjectInfo.class }, this,
                    changeQuickRedirect, "31");
            if (proxyResult.isSupported) {
                return (SpaceObjectInfo) proxyResult.result;
            }
        }
        // Every SpaceInfo is visited and a later pick overwrites an earlier one, so the last
        // usable space wins. In special mode the pick is the first object whose widgetId is in
        // specialCornerAppIds; otherwise it is the list's first object, which after
        // filterSpaceInfo is the first that passed its checks. Example: [APPICON with [A],
        // HOMEPAGE_FOURKINGKONG with [B]] in normal mode returns B. A null list throws inside the
        // try and yields null.
        SpaceObjectInfo result = null;
        try {
            boolean shouldHack = isKingKongSpecial();
            for (SpaceInfo spaceInfo : list) {

                if (spaceInfo != null && spaceInfo.spaceObjectList != null && !spaceInfo.spaceObjectList.isEmpty()) {
                    if (shouldHack) {
                        for (SpaceObjectInfo spaceObjectInfo : spaceInfo.spaceObjectList) {

                            // break only leaves the inner loop; a later space with no match keeps
                            // this result, while a later match replaces it.
                            if (spaceObjectInfo != null && specialCornerAppIds != null && specialCornerAppIds.contains(spaceObjectInfo.widgetId)) {
                                result = spaceObjectInfo;
                                break;
                            }

                        }

                    } else {
                        result = spaceInfo.spaceObjectList.get(0);
                    }
                }
            }
        } catch (Throwable throwable) {
            HomeLoggerUtils.error(TAG, "getDisplayCorner error", throwable);
        }
        return result;

    }

    /**
     * 添加点击次数
     */
    public void addCornerClickTimes(String clickedAppId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(clickedAppId, this, changeQuickRedirect, "2",
                    String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Delegates with the home scene; the click counting below does not use the scene.
        addCornerClickTimes(clickedAppId, ItemAnimationSceneEnum.HOME.getScene());
    }

    public void addCornerClickTimes(String clickedAppId, String scene) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { clickedAppId, scene, String.class, String.class, void.class }, this,
                    changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // With the switch off no counts are kept, which matches checkCornerFatigue passing
        // everything in that state.
        if (!isCornerSwitchEnable()) return;
        if (TextUtils.isEmpty(clickedAppId)) {
            HomeLoggerUtils.warn(TAG, "addCornerClickTimes appId is empty");
            return;
        }
        AdCornerFatigue cornerMark;
        // Also loads stored counts into fatigueMap when memory is empty, so the put below adds to
        // them instead of starting a fresh map that writeFatigueToSp would save over the stored
        // counts.
        ConcurrentHashMap<String, AdCornerFatigue> cornerFatigueMap = getFatigueMapFromCache();
        cornerMark = cornerFatigueMap.get(clickedAppId);
        if (cornerMark != null) {
            // Counts are per day. Example: 3 clicks yesterday and one now gives 1; 3 clicks
            // earlier today and one now gives 4.
            if (CommonUtil.isAnotherDay(cornerMark.getClickTimestamp())) {
                cornerMark.setClickTimes(1);
            } else {
                cornerMark.setClickTimes(cornerMark.getClickTimes() + 1);
            }
        } else {
            cornerMark = new AdCornerFatigue();
            cornerMark.setAppId(clickedAppId);
            cornerMark.setClickTimes(1);
        }
        // Refreshed on every click so the next isAnotherDay check compares against this click.
        cornerMark.setClickTimestamp(System.currentTimeMillis());
        // Put back even for an existing entry because a new AdCornerFatigue may have been created
        // above; it is then persisted at once.
        fatigueMap.put(clickedAppId, cornerMark);
        writeFatigueToSp();
        HomeLoggerUtils.warn(TAG, "addCornerClickTimes appId:" + clickedAppId + " cornerFatigue:" + cornerMark);

    }

    /**
     * 添加曝光次数
     */
    public void addCornerExposureTimes(String exposureAppId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(exposureAppId, this, changeQuickRedirect, "4",
                    String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Delegates with the home scene and, further down, with null type and appIds.
        addCornerExposureTimes(exposureAppId, ItemAnimationSceneEnum.HOME.getScene());
    }

    public void addCornerExposureTimes(String exposureAppId, String scene) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { exposureAppId, scene, String.class, String.class, void.class }, this,
                    changeQuickRedirect, "5");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // With null type and appIds, if clearLocalCorner reaches its king kong special split,
        // neither area type matches and the space is left with no objects.
        addCornerExposureTimes(exposureAppId, scene, null, null);
    }

    public void addCornerExposureTimes(String exposureAppId, String type, List<String> appIds) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { exposureAppId, type, appIds, String.class, String.class, List.class, void.class },
                    this, changeQuickRedirect, "7");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Always counts against the home scene; type names the area the exposed corner sits in and
        // appIds lists the ids of that split.
        addCornerExposureTimes(exposureAppId, ItemAnimationSceneEnum.HOME.getScene(), type, appIds);
    }

    /**
     * Same per-day counting as clicks, but on show times and show timestamps, followed by a clear
     * of the local corner.
     */
    public void addCornerExposureTimes(String exposureAppId, String scene, String type, List<String> appIds) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { exposureAppId, scene, type, appIds, String.class, String.class, String.class,
                            List.class, void.class }, this, changeQuickRedirect, "6");
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (!isCornerSwitchEnable()) return;
        if (TextUtils.isEmpty(exposureAppId)) {
            HomeLoggerUtils.warn(TAG, "addCornerExposureTimes appId is empty");
            return;
        }
        AdCornerFatigue cornerMark;
        ConcurrentHashMap<String, AdCornerFatigue> cornerFatigueMap = getFatigueMapFromCache();
        cornerMark = cornerFatigueMap.get(exposureAppId);
        if (cornerMark != null) {
            if (CommonUtil.isAnotherDay(cornerMark.getShowTimestamp())) {
                cornerMark.setShowTimes(1);
            } else {
                cornerMark.setShowTimes(cornerMark.getShowTimes() + 1);
            }
        } else {
            cornerMark = new AdCornerFatigue();
            cornerMark.setAppId(exposureAppId);
            cornerMark.setShowTimes(1);
        }
        cornerMark.setShowTimestamp(System.currentTimeMillis());
        fatigueMap.put(exposureAppId, cornerMark);
        writeFatigueToSp();
        // Runs after the new count is saved, so the fatigue check inside clearLocalCorner already
        // sees this exposure. Example: with a per-app exposure limit of 3, the third exposure
        // makes showTimes 3 and the corner is cleared here.
        clearLocalCorner(exposureAppId, scene, type, appIds);
        HomeLoggerUtils.warn(TAG, "addCornerExposureTimes appId:" + exposureAppId + " cornerFatigue:" + cornerMark);

    }

    /**
     * 缓存服务端角标数据信息
     */
    public List<SpaceInfo> cacheCorner(AppCornerMarkInfo appCornerMarkInfo, String scene) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { appCornerMarkInfo, scene, AppCornerMarkInfo.class, String.class, List.class }, this,
                    changeQuickRedirect, "8");
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // With the switch off nothing is cached and null is returned.
        if (!isCornerSwitchEnable()) return null;
        HomeLoggerUtils.debug(TAG, "cacheCorner spaceInfoList:" + (appCornerMarkInfo != null ? appCornerMarkInfo.spaceInfoList : ""));
        // Loads the stored map into memory first, so spaces of other scenes survive when
        // writeMapToSp saves the merged map below.
        getSpaceInfoMapFormCache();
        // Position flags are written before the loop so isUsualCorner below reads this response's
        // flags; they and the scm ext info are stored only for home scenes.
        if (ItemAnimationManager.getInstance().isHomeScene(scene)) {
            writePositionMapToSp(appCornerMarkInfo);
            writeScmExtInfoToSp(appCornerMarkInfo);
        }
        writeKingKongSpecialToSp(appCornerMarkInfo, scene);
        boolean updateToSp = false;
        // A fresh mutable list of the codes this scene may hold; each code the server sends is
        // struck off, and codes still listed after the loop are deleted from the cache. Example:
        // home with double corners gives [APPICON, HOMEPAGE_FOURKINGKONG]; if only APPICON
        // arrives, the stored HOMEPAGE_FOURKINGKONG entry is dropped.
        List<String> exceptionalCache = getSpaceCodeList(scene);
        List<SpaceInfo> spaceInfoList = null;

        if (appCornerMarkInfo != null && !TextUtils.isEmpty(appCornerMarkInfo.spaceInfoList)) {
            try {
                // If parsing throws, spaceInfoList stays null, nothing from this response is
                // stored, and every space code of the scene is removed below.
                spaceInfoList = JSON.parseObject(appCornerMarkInfo.spaceInfoList, new SpaceInfoListType(this));
                for (SpaceInfo spaceInfo : spaceInfoList) {
                    if (!isValidSpaceInfo(spaceInfo)) {
                        continue;
                    }
                    String spaceCode = spaceInfo.spaceCode;
                    // Codes not allowed for this scene are logged and skipped; a code sent twice
                    // also lands in the else branch the second time, because the first pass struck
                    // it off the list.
                    if (exceptionalCache.contains(spaceCode)) {
                        // Under the usual-corner rollback, null objects and objects flagged "2"
                        // are stripped before caching; the SpaceInfo is cached even if its list
                        // ends up empty, and filterSpaceInfo later treats such an entry as
                        // invalid.
                        if (isUsualCornerRb()) {
                            Iterator<SpaceObjectInfo> iterator = spaceInfo.spaceObjectList.iterator();
                            while (iterator.hasNext()) {
                                SpaceObjectInfo spaceObjectInfo = iterator.next();
                                if (spaceObjectInfo == null) {
                                    iterator.remove();
                                    HomeLoggerUtils.warn(TAG, "cacheCorner spaceObjectInfo==null");
                                    continue;
                                }
                                if (isUsualCorner(spaceObjectInfo)) {
                                    iterator.remove();
                                    HomeLoggerUtils.warn(TAG, "cacheCorner remove:" + spaceObjectInfo.widgetId);
                                }
                            }
                        }
                        spaceInfoMap.put(spaceCode, spaceInfo);
                        exceptionalCache.remove(spaceCode);
                        updateToSp = true;
                    } else {
                        HomeLoggerUtils.warn(TAG, "cacheCorner error data spaceCode:" + spaceCode);
                    }
                }
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, "cacheCorner :" + e);

            }
        }
        //剩下的空间位本次没有下发数据,删除本地缓存
        if (!exceptionalCache.isEmpty()) {
            for (String spaceCode : exceptionalCache) {
                if (!spaceInfoMap.containsKey(spaceCode)) {
                    continue;
                }
                spaceInfoMap.remove(spaceCode);
                updateToSp = true;
                HomeLoggerUtils.warn(TAG, "cacheCorner remove local cache spaceCode:" + spaceCode);
            }

        }
        // Storage is written once, and only if some space was added or removed.
        if (updateToSp) {
            writeMapToSp();
        }
        HomeLoggerUtils.debug(TAG, "cacheCorner completed");
        // Null when the switch is off or the data is empty or unparsable; cached entries are the
        // same objects as in this returned list.
        return spaceInfoList;


    }


    /**
     * 获取缓存的角标数据(单个空间位)
     *
     * @param spaceCode
     * @return
     */
    @Nullable
    public SpaceInfo getSpaceInfoFormCache(String spaceCode, List<String> check, @Nullable List<String> allowed) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { spaceCode, check, allowed, String.class, List.class, List.class, SpaceInfo.class },
                    this, changeQuickRedirect, "40");
            if (proxyResult.isSupported) {
                return (SpaceInfo) proxyResult.result;
            }
        }
        // Looks up one space code and filters it as the home scene wherever it is shown; check
        // limits ordinary corners and allowed limits usual-position corners.
        if (!isCornerSwitchEnable()) {
            return null;
        }
        SpaceInfo spaceInfo;
        ConcurrentHashMap<String, SpaceInfo> spaceInfoMap = getSpaceInfoMapFormCache();
        if (TextUtils.isEmpty(spaceCode) || spaceInfoMap.isEmpty() || !spaceInfoMap.containsKey(spaceCode)) {
            HomeLoggerUtils.warn(TAG, "getSpaceInfoFormCache empty");
            return null;
        }
        spaceInfo = spaceInfoMap.get(spaceCode);
        spaceInfo = filterSpaceInfo(ItemAnimationSceneEnum.HOME.getScene(), spaceInfo, spaceCode, check, allowed);
        HomeLoggerUtils.debug(TAG, "getSpaceInfoFormCache spaceInfo:" + spaceInfo);
        return spaceInfo;

    }

    /**
     * 获取缓存的角标数据(全部空间位)
     */
    @NonNull
    public List<SpaceInfo> getSpaceInfoListFormCache(String scene, @Nullable List<String> check, @Nullable List<String> allowed) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { scene, check, allowed, String.class, List.class, List.class, List.class }, this,
                    changeQuickRedirect, "41");
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        // Walks the scene's codes from getSpaceCodeList rather than the map, so stored entries for
        // codes not valid now are ignored; spaces that filter to null are dropped, so the result
        // may be empty.
        if (!isCornerSwitchEnable()) {
            return Collections.<SpaceInfo>emptyList();
        }
        ConcurrentHashMap<String, SpaceInfo> spaceInfoMap = getSpaceInfoMapFormCache();
        if (spaceInfoMap.isEmpty()) {
            return Collections.<SpaceInfo>emptyList();
        }
        List<String> spaceCodeList = getSpaceCodeList(scene);
        List<SpaceInfo> spaceInfoList = new ArrayList<>(spaceCodeList.size());
        for (String spaceCode : spaceCodeList) {
            if (TextUtils.isEmpty(spaceCode)) {
                HomeLoggerUtils.warn(TAG, "getSpaceInfoListFormCache spaceCode empty");
                continue;
            }
            SpaceInfo spaceInfo = spaceInfoMap.get(spaceCode);
            spaceInfo = filterSpaceInfo(scene, spaceInfo, spaceCode, check, allowed);
            if (spaceInfo != null) {
                spaceInfoList.add(spaceInfo);
            }
        }
        HomeLoggerUtils.debug(TAG, "getCornerListFromCache size:" + spaceInfoList.size() + " scene:" + scene);
        return spaceInfoList;

    }

    /**
     * Returns a SpaceInfo ready for display, or null when nothing valid is cached or an exception
     * occurs. Market scenes get the cached object back unfiltered. Elsewhere objects are removed
     * from a new SpaceInfo built from the cached one, testing in order: widgetId present, fatigue
     * and expiry, then the position rules.
     */
    @Nullable
    public final SpaceInfo filterSpaceInfo(String scene, SpaceInfo spaceInfo, String spaceCode,
                                           @Nullable List<String> usual, @Nullable List<String> allowed) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { scene, spaceInfo, spaceCode, usual, allowed, String.class, SpaceInfo.class,
                            String.class, List.class, List.class, SpaceInfo.class }, this, changeQuickRedirect, "26");
            if (proxyResult.isSupported) {
                return (SpaceInfo) proxyResult.result;
            }
        }
        try {
            // An entry that is present but invalid empties the whole memory map; the getter then
            // reloads every space from storage and the lookup is tried once more.
            if (spaceInfo != null && !isValidSpaceInfo(spaceInfo)) {
                spaceInfoMap.clear();
                spaceInfo = getSpaceInfoMapFormCache().get(spaceCode);
            }
            if (!isValidSpaceInfo(spaceInfo)) {
                HomeLoggerUtils.warn(TAG, "filterSpaceInfo spaceInfo is invalid");
                return null;
            }

            //market场景不做频控及过滤
            if (ItemAnimationSceneEnum.HOME_MARKET.getScene().equals(scene)) {
                return spaceInfo;
            }
            spaceInfo = new SpaceInfo(spaceInfo);
            Iterator<SpaceObjectInfo> iterator = spaceInfo.spaceObjectList.iterator();
            while (iterator.hasNext()) {

                SpaceObjectInfo spaceObjectInfo = iterator.next();
                if (spaceObjectInfo == null || TextUtils.isEmpty(spaceObjectInfo.widgetId)) {
                    iterator.remove();
                    HomeLoggerUtils.warn(TAG, "filterSpaceInfo spaceObjectInfo==null or widgetId is empty");
                    continue;
                }
                // Fatigue is checked with this object's own position flag, so a blocked corner is
                // reported under its own area.
                if (!checkCornerFatigue(spaceObjectInfo.objectId, spaceObjectInfo.widgetId, spaceObjectInfo.content, getAdPositionFlag(spaceObjectInfo)) || !checkCornerValidity(spaceObjectInfo)) {
                    iterator.remove();
                    HomeLoggerUtils.warn(TAG, "filterSpaceInfo checkCornerFatigue or checkCornerValidity not pass appId:" + spaceObjectInfo.widgetId);
                    continue;
                }
                // Usual-position corners need a non-empty allowed list naming them and no
                // rollback; other corners are kept when the usual list is null or empty, else only
                // if it names them. Example: allowed=[A], usual=[B]: usual-flagged A stays,
                // usual-flagged C goes, ordinary B stays, ordinary D goes.
                boolean isUsualCorner = isUsualCorner(spaceObjectInfo);
                if (isUsualCorner) {
                    if (allowed == null || allowed.isEmpty() || !allowed.contains(spaceObjectInfo.widgetId) || isUsualCornerRb()) {
                        iterator.remove();
                        HomeLoggerUtils.warn(TAG, "filterSpaceInfo not in usualAppIdsLimit or isUsualCornerRb, remove:" + spaceObjectInfo.widgetId);
                        continue;
                    }
                } else {
                    if (usual != null && !usual.isEmpty() && !usual.contains(spaceObjectInfo.widgetId)) {
                        iterator.remove();
                        HomeLoggerUtils.warn(TAG, "filterSpaceInfo not in filterAppIdList, remove:" + spaceObjectInfo.widgetId);
                        continue;
                    }
                }
                // Outside special mode filtering stops at the first object that passes, so it
                // heads the list and the objects after it are returned unchecked. Example: [A
                // fatigued, B passes, C] gives [B, C].
                if (!isKingKongSpecial()) {
                    break;
                }
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
            // A failure anywhere returns null rather than a partly filtered result.
            spaceInfo = null;
        }
        return spaceInfo;


    }

    /**
     * Builds a new list on each call, which cacheCorner relies on because it removes codes from
     * it. Home with international corners yields only ALIPAYINT_GRID_CORNER unless both
     * hrtUpgradeEnable and homeHRTUpgradeINTRb are set; then, like the normal home case, it yields
     * APPICON plus HOMEPAGE_FOURKINGKONG when double corners are on. Market yields
     * APPCENTER_JIAOBIAO and any other scene an empty list.
     */
    @NonNull
    public List<String> getSpaceCodeList(String scene) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(scene, this, changeQuickRedirect, "38",
                    String.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<String> spaceCode = new ArrayList<>();
        if (ItemAnimationSceneEnum.HOME.getScene().equals(scene)) {
            if (canShowCornerINT()) {
                if (!HomeConfig.hrtUpgradeEnable()) {
                    spaceCode.add(AdSpaceCodeEnum.ALIPAYINT_GRID_CORNER.getSpaceCode());
                    return spaceCode;
                } else if (!HomeConfig.homeHRTUpgradeINTRb()) {
                    spaceCode.add(AdSpaceCodeEnum.ALIPAYINT_GRID_CORNER.getSpaceCode());
                    return spaceCode;
                }
            }
            spaceCode.add(AdSpaceCodeEnum.APPICON.getSpaceCode());
            //实验开启,加入第二个金刚位读取
            if (HomeConfig.homeEnableDoubleAdCorner()) spaceCode.add(AdSpaceCodeEnum.HOMEPAGE_FOURKINGKONG.getSpaceCode());
        } else if (ItemAnimationSceneEnum.HOME_MARKET.getScene().equals(scene)) {
            spaceCode.add(AdSpaceCodeEnum.APPCENTER_JIAOBIAO.getSpaceCode());
        }
        return spaceCode;


    }

    /**
     * True only when the international corner config is on and CommonUtil.isInternational() holds.
     */
    public static boolean canShowCornerINT() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "9", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean c = HomeConfig.homeINTCornerEnable() && CommonUtil.isInternational();
        HomeLoggerUtils.debug(TAG, "canShowCornerINT:" + c);
        return c;
    }

    /**
     * Returns the inverse of CommonUtil.isInternational(); no config flag is read here.
     */
    public static boolean canShowCornerINTForMarket() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "10", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean result = !CommonUtil.isInternational();
        HomeLoggerUtils.debug(TAG, "canShowCornerINTForMarket:" + result);
        return result;
    }

    /**
     * Returns the whole cached, unfiltered SpaceInfo under badgeInfo.spaceCode when one of its
     * objects matches both objectId and widgetId, else null; the widget id is compared as
     * String.valueOf(badgeInfo.widgetId).
     */
    @Nullable
    public SpaceInfo covertSpaceInfoFromCache(BadgeInfo badgeInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(badgeInfo, this, changeQuickRedirect, "23",
                    BadgeInfo.class, SpaceInfo.class);
            if (proxyResult.isSupported) {
                return (SpaceInfo) proxyResult.result;
            }
        }
        //查找包含该角标(objectId与widgetId均匹配)的空间位数据
        if (badgeInfo != null) {
            String appId = String.valueOf(badgeInfo.widgetId);
            ConcurrentHashMap<String, SpaceInfo> spaceInfoMap = getSpaceInfoMapFormCache();
            if (!TextUtils.isEmpty(badgeInfo.spaceCode) && !spaceInfoMap.isEmpty() && spaceInfoMap.containsKey(badgeInfo.spaceCode)) {
                SpaceInfo corners = spaceInfoMap.get(badgeInfo.spaceCode);
                if (corners != null) {
                    for (SpaceObjectInfo spaceObjectInfo : corners.spaceObjectList) {

                        if (spaceObjectInfo != null && TextUtils.equals(badgeInfo.objectId, spaceObjectInfo.objectId) && TextUtils.equals(appId, spaceObjectInfo.widgetId)) {
                            return corners;
                        }

                    }
                }
            }
        }
        return null;



    }

    /**
     * Writes key=value into logExtInfo of every object with this objectId, creating the map on
     * first use; the objects of the SpaceInfo passed in are changed in place.
     */
    public void fillInExtInfoToSpaceInfo(SpaceInfo spaceInfo, String objectId, String key, String value) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { spaceInfo, objectId, key, value, SpaceInfo.class, String.class, String.class,
                            String.class, void.class }, this, changeQuickRedirect, "24");
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (spaceInfo != null && spaceInfo.spaceObjectList != null && !TextUtils.isEmpty(objectId)) {
            for (SpaceObjectInfo spaceObjectInfo : spaceInfo.spaceObjectList) {
                if (spaceObjectInfo != null && TextUtils.equals(objectId, spaceObjectInfo.objectId)) {
                    if (spaceObjectInfo.logExtInfo == null)
                        spaceObjectInfo.logExtInfo = new HashMap<>(1);
                    spaceObjectInfo.logExtInfo.put(key, value);
                }
            }
        }


    }

    /**
     * Tags matching objects for logging: EXT_POSITION_FLAG gets "0" outside home scenes, else "2"
     * for a usual-position corner and "1" otherwise, the same values getAdPositionFlag gives; in
     * king kong special mode EXT_WETHER_DOUBLE_CORNER also records isDoubleCorner as "1" or "0".
     */
    public void fillInPositionToSpaceInfo(SpaceInfo spaceInfo, String objectId, String scene) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { spaceInfo, objectId, scene, SpaceInfo.class, String.class, String.class,
                            void.class }, this, changeQuickRedirect, "25");
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (spaceInfo != null && spaceInfo.spaceObjectList != null && !TextUtils.isEmpty(objectId)) {
            for (SpaceObjectInfo spaceObjectInfo : spaceInfo.spaceObjectList) {
                if (spaceObjectInfo != null && TextUtils.equals(objectId, spaceObjectInfo.objectId)) {
                    if (spaceObjectInfo.logExtInfo == null)
                        spaceObjectInfo.logExtInfo = new HashMap<>(1);
                    String position = "0";
                    if (ItemAnimationManager.getInstance().isHomeScene(scene)) {
                        position = isUsualCorner(spaceObjectInfo)?"2":"1";
                    }
                    spaceObjectInfo.logExtInfo.put(EXT_POSITION_FLAG, position);
                    if (isKingKongSpecial())
                        spaceObjectInfo.logExtInfo.put(EXT_WETHER_DOUBLE_CORNER, isDoubleCorner() ? "1" : "0");
                }
            }
        }


    }

    /**
     * 清除缓存
     */
    public void clearCache(String spaceCode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(spaceCode, this, changeQuickRedirect, "19",
                    String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // An empty or uncached code returns without touching storage; otherwise the entry is
        // removed and the whole map rewritten.
        if (TextUtils.isEmpty(spaceCode) || !getSpaceInfoMapFormCache().containsKey(spaceCode)) return;
        getSpaceInfoMapFormCache().remove(spaceCode);
        writeMapToSp();
        HomeLoggerUtils.warn(TAG, "clearCache completed spaceCode:" + spaceCode);


    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "18", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Runs when the switch is on or HomeConfig.isAdCornerChanged() is true, so with the switch
        // off the caches are still wiped if that change flag is set.
        if(!isCornerSwitchEnable() && !HomeConfig.isAdCornerChanged() ) return;
        // Both getters may load storage into memory just before the clear; the writes that follow
        // store the empty maps, wiping the saved spaces and counts.
        getSpaceInfoMapFormCache().clear();
        getFatigueMapFromCache().clear();
        writeMapToSp();
        writeFatigueToSp();
        clearScmExtInfo();
        cleanKingKongSpecial();
        HomeLoggerUtils.warn(TAG, "clearCache completed");

    }

    public void clearCacheRamOnly() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "20", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Space and fatigue storage is kept, so the next getter call reloads them; clearScmExtInfo
        // also blanks the stored scm ext info, while positionFlags and isDoubleCorner are left as
        // they are.
        getSpaceInfoMapFormCache().clear();
        getFatigueMapFromCache().clear();
        clearScmExtInfo();
        kingKongSpecialMap.clear();
        HomeLoggerUtils.warn(TAG, "clearCacheRamOnly clear cache completed");


    }

    /**
     * 角标命中频控后清除本地角标数据
     */
    public void clearLocalCorner(String clickedAppId, String scene, String type, List<String> appIds) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { clickedAppId, scene, type, appIds, String.class, String.class, String.class,
                            List.class, void.class }, this, changeQuickRedirect, "21");
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Only the scene's main space is touched: APPICON for home scenes, APPCENTER_JIAOBIAO
        // otherwise, so a HOMEPAGE_FOURKINGKONG entry is never cleared here.
        String spaceCode = (ItemAnimationManager.getInstance().isHomeScene(scene) ? AdSpaceCodeEnum.APPICON : AdSpaceCodeEnum.APPCENTER_JIAOBIAO).getSpaceCode();
        // The getter runs first so the spaceInfoMap field is loaded before it is read directly.
        if (getSpaceInfoMapFormCache().isEmpty() || !spaceInfoMap.containsKey(spaceCode)) return;
        // A corner still within its limits stays; clearing happens only once the app fails the
        // fatigue check.
        if (checkCornerFatigue(clickedAppId)) {
            HomeLoggerUtils.debug(TAG, "clearHomeCorner checkCornerFatigue pass clickedAppId:" + clickedAppId);
            return;
        }
        SpaceInfo spaceInfo = spaceInfoMap.get(spaceCode);
        if (spaceInfo == null || spaceInfo.spaceObjectList == null) {
            return;
        }
        boolean isKingKongEnable = KingKongDynamicHelper.isKingKongEnable();
        boolean isKKHasRelations = false;
        // Found by app id across every cached space, so it may come from a space other than
        // spaceCode; a null result counts as not white-listed.
        SpaceObjectInfo spaceObjectInfo = getSpaceInfoByAppId(clickedAppId);
        // A white-listed corner replaces the cached list with itself alone, except in the home
        // special split, where the list is left as is.
        if (isWhiteListCorner(spaceObjectInfo)) {
            //白名单角标只保留自身
            if (!ItemAnimationManager.getInstance().isHomeScene(scene) || !isKingKongSpecial()) {
                spaceInfo.spaceObjectList.clear();
                spaceInfo.spaceObjectList.add(spaceObjectInfo);
            }
            // Records whether this corner still has king kong dynamic relations, so they are kept
            // below.
            if (isKingKongEnable) isKKHasRelations = KingKongDynamicHelper.hasObjectRelations(spaceObjectInfo.widgetId, spaceObjectInfo.objectId);
        } else {
            //金刚位特殊角标时，按区域类型保留另一区域的角标对象
            if (ItemAnimationManager.getInstance().isHomeScene(scene) && isKingKongSpecial()) {

                // Rebuilds the list by area type: after a kingKong exposure objects outside appIds
                // are kept, after a grid_usual exposure objects inside it. appIds must be non-null
                // for these two types; any other type keeps nothing. Example: appIds=[A, B], type
                // kingKong, objects [A, C] keeps [C].
                SpaceInfo cornerTemp = new SpaceInfo(spaceInfo);
                cornerTemp.spaceObjectList.clear();
                for (SpaceObjectInfo objectWait : spaceInfo.spaceObjectList) {

                    if (objectWait == null) continue;
                    if (TextUtils.equals(type, TYPE_KINGKONG) && !appIds.contains(objectWait.widgetId)) {
                        cornerTemp.spaceObjectList.add(objectWait);
                    } else if (TextUtils.equals(type, TYPE_GRID_USUAL) && appIds.contains(objectWait.widgetId)) {
                        cornerTemp.spaceObjectList.add(objectWait);
                    }
                }
                spaceInfoMap.put(spaceCode, cornerTemp);
            } else {
                // Outside the special split the whole space is dropped.
                spaceInfoMap.remove(spaceCode);
            }

            HomeLoggerUtils.warn(TAG, "clearHomeCorner spaceCode:" + spaceCode + " clickedAppId:" + clickedAppId);
        }
        // Relations are cleared whenever king kong is enabled unless a white-listed corner still
        // has them; the non white-list path never sets isKKHasRelations.
        if (isKingKongEnable && !isKKHasRelations) KingKongDynamicHelper.clearSuperDynamicRelations();
        // Saved in every branch that gets this far, including the white-list one, which edits the
        // cached list in place.
        writeMapToSp();

    }

    /**
     * True only on the usual-version path of isCornerSwitchEnable: ad switch off, no adCorner
     * rollback entry, and usual version Version2; hrtUpgradeEnable is not consulted here.
     */
    public boolean isCornerSwitchEnableByUsualV2() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "44", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return !HomeConfig.adCornerSwitchEnable()
                && !HomeConfig.getUsualRbTypeList().contains(AD_CORNER)
                && isUsualV2();
    }

    // 角标开关
    public boolean isCornerSwitchEnable() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "43", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A value in the layout cache is returned before any config is read. Only the
        // usual-version result is stored there; the open-switch and rollback answers are
        // recomputed on each call.
        Boolean switchCache = HomeOnLayoutCacheUtil.getInstance().getCached("key_cache_corner_switch_enable", Boolean.class);
        if (switchCache != null) {
            HomeLoggerUtils.debug(TAG, "switchCache:" + switchCache);
            return switchCache;
        }
        if (HomeConfig.adCornerSwitchEnable() || HomeConfig.hrtUpgradeEnable()) {
            HomeLoggerUtils.debug(TAG, "isCornerSwitchEnable:true, switch is open");
            return true;
        } else if (HomeConfig.getUsualRbTypeList().contains(AD_CORNER)) {
            HomeLoggerUtils.debug(TAG, "isCornerSwitchEnable:false, usual adCorner has rollback");
            return false;
        }
        boolean usualV2 = isUsualV2();
        HomeLoggerUtils.debug(TAG, "isCornerSwitchEnable isUsualV2:" + usualV2);
        HomeOnLayoutCacheUtil.getInstance().putCached("key_cache_corner_switch_enable", usualV2);
        return usualV2;
    }


    /**
     * 角标是否在有效期内
     *
     * @return true-角标有效
     */
    public boolean checkCornerValidity(SpaceObjectInfo cornerInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(cornerInfo, this, changeQuickRedirect, "14",
                    SpaceObjectInfo.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Reports an expired corner through HomeAnimReplayUtil.
        return checkCornerValidity(cornerInfo, true);
    }

    /**
     * 角标是否在有效期内
     *
     * @return true-角标有效
     */
    public boolean checkCornerValidity(SpaceObjectInfo cornerInfo, boolean needReport) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { cornerInfo, needReport, SpaceObjectInfo.class, boolean.class, boolean.class }, this,
                    changeQuickRedirect, "15");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // With the switch off every corner counts as valid; otherwise a null corner is invalid.
        if (!isCornerSwitchEnable()) return true;
        if (cornerInfo == null) return false;
        // Valid only while gmtEnd is strictly after server time. Example: gmtEnd 1000 with server
        // time 1000 is expired.
        boolean isValid = cornerInfo.gmtEnd > getServerTime();
        // needReport=false tests expiry without sending the J004 report.
        if (!isValid && needReport) {
            HomeAnimReplayUtil.reportAdCornerCheckType(cornerInfo.objectId, cornerInfo.widgetId, cornerInfo.content, "", "J004", getAdPositionFlag(cornerInfo));
        }
        HomeLoggerUtils.info(TAG, "checkCornerValidity isValid:" + isValid + " appId:" + cornerInfo.widgetId + " gmtEnd:" + cornerInfo.gmtEnd);
        return isValid;


    }

    public boolean checkCornerValidityKingKong(BadgeInfo item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(item, this, changeQuickRedirect, "16",
                    BadgeInfo.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Switch off means valid; a null badge, or one whose space is not cached or not valid, is
        // invalid.
        if (!isCornerSwitchEnable()) return true;
        if (item != null) {
            // Stays true when the cached space has no object with this objectId and widgetId, so
            // only a matching expired object fails.
            boolean isValid = true;
            String appId = String.valueOf(item.widgetId);
            SpaceInfo spaceInfo = covertSpaceInfoFromCache(item);
            if (spaceInfo != null && isValidSpaceInfo(spaceInfo)) {
                for (SpaceObjectInfo spaceObjectInfo : spaceInfo.spaceObjectList) {
                    if (spaceObjectInfo != null && TextUtils.equals(item.objectId, spaceObjectInfo.objectId) && TextUtils.equals(appId, spaceObjectInfo.widgetId)) {
                        // Expired when gmtEnd is at or before server time, the same bound as
                        // checkCornerValidity.
                        isValid = !(spaceObjectInfo.gmtEnd <= getServerTime());
                        break;
                    }
                }
                if (!isValid) {
                    HomeAnimReplayUtil.reportAdCornerCheckType(item.objectId, appId, item.content, "", "J004", getAdPositionFlag(item));
                }
            } else {
                return false;
            }
            HomeLoggerUtils.info(TAG, "checkCornerValidity isValid:" + isValid + " appId:" + appId);
            return isValid;
        } else {
            return false;
        }


    }

    public boolean checkCornerFatigue(String appId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, this, changeQuickRedirect, "11",
                    String.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // No object id or content and position flag "1"; the object id is taken from the cached
        // corner with this app id when one exists.
        return checkCornerFatigue(null, appId, null);
    }

    public boolean checkCornerFatigue(String objectId, String appId, String content) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { objectId, appId, content, String.class, String.class, String.class, boolean.class },
                    this, changeQuickRedirect, "12");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return checkCornerFatigue(objectId, appId, content, "1");


    }

    /**
     * Maps a SpaceObjectInfo or BadgeInfo to "2" when its position flag marks it usual, else "1";
     * any other type, null included, gets "1".
     */
    public String getAdPositionFlag(Object o) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(o, this, changeQuickRedirect, "27",
                    Object.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        boolean isUsualCorner;
        if (o instanceof SpaceObjectInfo) {
            isUsualCorner = isUsualCorner((SpaceObjectInfo) o);
        } else if (o instanceof BadgeInfo) {
            isUsualCorner = isUsualCorner((BadgeInfo) o);
        } else {
            isUsualCorner = false;
        }
        return isUsualCorner ? "2" : "1";

    }

    /**
     * 角标频控校验
     *
     * @return true-未命中频控
     */
    public boolean checkCornerFatigue(String objectId, String appId, String lkdsUrl, String positionFlag) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { objectId, appId, lkdsUrl, positionFlag, String.class, String.class, String.class,
                            String.class, boolean.class }, this, changeQuickRedirect, "13");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Switch off passes everything and an empty app id fails; a white-listed corner
        // (whiteCreativeFlag) passes without any count check.
        if (!isCornerSwitchEnable()) return true;
        if (TextUtils.isEmpty(appId)) {
            HomeLoggerUtils.warn(TAG, "checkCornerFatigue appId is empty");
            return false;
        }
        String useObjectId = objectId;
        SpaceObjectInfo spaceObjectInfo = getSpaceInfoByAppId(appId);
        boolean isWhiteList = isWhiteListCorner(spaceObjectInfo);
        HomeLoggerUtils.debug(TAG, "checkCornerFatigue isWhiteList:" + isWhiteList);
        if (isWhiteList) return true;
        // Reports use the cached object's id when the caller gave none.
        if (spaceObjectInfo != null && TextUtils.isEmpty(useObjectId)) {
            useObjectId = spaceObjectInfo.objectId;
        }
        AdCornerFatigue cornerFatigue = getFatigueMapFromCache().get(appId);
        int globalExposureConfig = HomeConfig.getAdCornerGlobalExposureLimit();
        int globalClickTimesConfig = HomeConfig.getAdCornerGlobalClickLimit();
        // Per-app stage, where counts from an earlier day count as 0. Example: clickTimes 2 today
        // with an app click limit of 2 and a global click limit of 10 fails with J003 and "appid";
        // a count at the global limit reports "global".
        if (cornerFatigue != null) {
            int clickTimes = cornerFatigue.getClickTimes();
            int showTimes = cornerFatigue.getShowTimes();

            boolean nowIsDifDay = CommonUtil.isAnotherDay(cornerFatigue.getClickTimestamp());
            boolean ctIsDifDay = CommonUtil.isAnotherDay(cornerFatigue.getShowTimestamp());
            //隔天的清零当前值
            if (nowIsDifDay) clickTimes = 0;
            if (ctIsDifDay) showTimes = 0;
            //点击和曝光都已隔天则直接删除这个id
            if (nowIsDifDay && ctIsDifDay) {
                fatigueMap.remove(cornerFatigue.getAppId());
                writeFatigueToSp();
            }
            int appIdClickTimesConfig = HomeConfig.getAdCornerAppIdClickLimit();
            boolean isOverClickTimesGlobal = clickTimes >= globalClickTimesConfig;
            if (isOverClickTimesGlobal || clickTimes >= appIdClickTimesConfig) {
                HomeLoggerUtils.warn(TAG, "checkCornerFatigue appId clickTimes over limit appId:" + appId + " clickTimes:" + clickTimes + " globalClickTimesConfig:" + globalClickTimesConfig + " appIdClickTimesConfig:" + appIdClickTimesConfig + " objectId:" + useObjectId);
                HomeAnimReplayUtil.reportAdCornerCheckType(useObjectId, appId, lkdsUrl, isOverClickTimesGlobal ? "global" : "appid", "J003", positionFlag);
                return false;
            }
            int appIdExposureConfig = HomeConfig.getAdCornerAppIdExposureLimit();
            // An exposure limit of 0 or below is treated as no limit.
            boolean isOverExposureGlobal = showTimes >= globalExposureConfig && globalExposureConfig > 0;
            if (isOverExposureGlobal || showTimes >= appIdExposureConfig && appIdExposureConfig > 0) {
                HomeLoggerUtils.warn(TAG, "checkCornerFatigue appId showTimes over limit appId:" + appId + " showTimes:" + showTimes + " globalExposureConfig:" + globalExposureConfig + " appIdExposureConfig:" + appIdExposureConfig + " objectId:" + useObjectId);
                HomeAnimReplayUtil.reportAdCornerCheckType(useObjectId, appId, lkdsUrl, isOverExposureGlobal ? "global" : "appid", "J002", positionFlag);
                return false;

            }
        }

        //统计当天全部角标的点击与曝光总次数,校验全局频控
        int showTimesGlobal = 0;
        int clickTimesGlobal = 0;
        HomeLoggerUtils.debug(TAG, "checkCornerFatigue begin check global appId:" + appId);

        boolean needUpdateSp = false;
        // Sums today's counts over every app, this one included; ConcurrentHashMap iteration
        // tolerates removing stale entries inside the loop, and they are saved once afterwards.
        // Example: A with 3 shows today and B with 2 shows yesterday but 1 click today give
        // showTimesGlobal 3 and clickTimesGlobal 1.
        for (AdCornerFatigue fatigue : getFatigueMapFromCache().values()) {

            if (fatigue == null) {
                continue;
            }
            boolean nowIsA = CommonUtil.isAnotherDay(fatigue.getClickTimestamp());
            boolean ctIsA = CommonUtil.isAnotherDay(fatigue.getShowTimestamp());
            if (nowIsA && ctIsA) {
                needUpdateSp = true;
                fatigueMap.remove(fatigue.getAppId());
                continue;
            }
            if (!nowIsA) clickTimesGlobal += fatigue.getClickTimes();
            if (!ctIsA) showTimesGlobal += fatigue.getShowTimes();
        }
        if (needUpdateSp) writeFatigueToSp();
        // Global exposure uses the same non-positive-means-off rule as the per-app stage.
        if (showTimesGlobal >= globalExposureConfig && globalExposureConfig > 0) {
            HomeLoggerUtils.warn(TAG, "checkCornerFatigue Global showTimesGlobal over limit appId:" + appId + " showTimesGlobal:" + showTimesGlobal + " globalExposureConfig:" + globalExposureConfig + " objectId:" + useObjectId);
            HomeAnimReplayUtil.reportAdCornerCheckType(useObjectId, appId, lkdsUrl, "global", "J002", positionFlag);
            return false;
        }
        if (clickTimesGlobal >= globalClickTimesConfig) {
            HomeLoggerUtils.warn(TAG, "checkCornerFatigue Global clickTimesGlobal over limit appId:" + appId + " clickTimesGlobal:" + clickTimesGlobal + " globalClickTimesConfig:" + globalClickTimesConfig + " objectId:" + useObjectId);
            HomeAnimReplayUtil.reportAdCornerCheckType(useObjectId, appId, lkdsUrl, "global", "J003", positionFlag);
            return false;
        }
        HomeLoggerUtils.info(TAG, "checkCornerFatigue pass appId:" + appId);
        return true;


    }

    /**
     * Returns the first APPICON object with a widget id, content and unexpired gmtEnd, without any
     * fatigue check; null when nothing qualifies.
     */
    public String getGridValidWidgetId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "33", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        SpaceInfo spaceInfo = getSpaceInfoMapFormCache().get(AdSpaceCodeEnum.APPICON.getSpaceCode());
        String widgetId = null;
        if (spaceInfo != null && isValidSpaceInfo(spaceInfo)) {
            for (SpaceObjectInfo spaceObjectInfo : spaceInfo.spaceObjectList) {
                if (spaceObjectInfo != null && !TextUtils.isEmpty(spaceObjectInfo.widgetId) && !TextUtils.isEmpty(spaceObjectInfo.content)
                        && spaceObjectInfo.gmtEnd > getServerTime()) {
                    widgetId = spaceObjectInfo.widgetId;
                    break;
                }
            }
            HomeLoggerUtils.debug(TAG, "getGridValidWidgetId widgetId:" + widgetId);
        }
        return widgetId;
    }

    public boolean isDoubleCorner() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "45", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return isDoubleCorner;
    }

    public boolean isUsualV2() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "50", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return HomeLogReplayHelper.getUsualVersion2() == UsualVersion.Version2;
    }

    /**
     * A corner is usual-position when the stored flag for its widgetId is "2"; unknown widgets and
     * null input give false.
     */
    public boolean isUsualCorner(SpaceObjectInfo cornerInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(cornerInfo, this, changeQuickRedirect, "47",
                    SpaceObjectInfo.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (cornerInfo != null && !TextUtils.isEmpty(cornerInfo.widgetId)) {
            String value = getPositionMapFromCache().get(cornerInfo.widgetId);
            return "2".equals(value);
        }
        return false;

    }

    /**
     * BadgeInfo variant; the flag is looked up with String.valueOf(widgetId).
     */
    public boolean isUsualCorner(BadgeInfo cornerInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(cornerInfo, this, changeQuickRedirect, "48",
                    BadgeInfo.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (cornerInfo != null) {
            String value = getPositionMapFromCache().get(String.valueOf(cornerInfo.widgetId));
            return "2".equals(value);
        }
        return false;

    }

    /**
     * Usual-position corners count as rolled back when the usual version is not Version2 or the
     * rollback list names adCorner.
     */
    public boolean isUsualCornerRb() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "49", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return !isUsualV2() || HomeConfig.getUsualRbTypeList().contains(AD_CORNER);

    }

    public final boolean isWhiteListCorner(SpaceObjectInfo cornerInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(cornerInfo, this, changeQuickRedirect, "52",
                    SpaceObjectInfo.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean c = false;
        // Boolean.parseBoolean accepts only "true" in any letter case, so a missing or other value
        // means not white-listed.
        if (cornerInfo != null && cornerInfo.bizExtInfo != null && Boolean.parseBoolean(cornerInfo.bizExtInfo.get("whiteCreativeFlag"))) c = true;
        return c;

    }

    public boolean isValidSpaceInfo(SpaceInfo spaceInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(spaceInfo, this, changeQuickRedirect, "51",
                    SpaceInfo.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Needs a non-empty object list and a space code; the objects themselves are not checked.
        return spaceInfo != null && spaceInfo.spaceObjectList != null && !spaceInfo.spaceObjectList.isEmpty() && !TextUtils.isEmpty(spaceInfo.spaceCode);

    }

    public void setDoubleCorner(boolean isDoubleCorner) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isDoubleCorner), this,
                    changeQuickRedirect, "53", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        this.isDoubleCorner = isDoubleCorner;
    }

    @NonNull
    public final ConcurrentHashMap<String, AdCornerFatigue> getFatigueMapFromCache() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "32", ConcurrentHashMap.class);
            if (proxyResult.isSupported) {
                return (ConcurrentHashMap) proxyResult.result;
            }
        }

        // Storage is read whenever the memory map is empty, so after clearCacheRamOnly the saved
        // counts return; a stored "{}" parses to an empty map and leaves things as they were. The
        // live field is returned, so callers' edits change the cache directly.
        if (fatigueMap.isEmpty()) {
            //内存为空时从sp读取
            try {
                String fatigueMapString = HomeLogReplayHelper.getString(getCacheSpaceInfoFatigueKey(), "");
                if (!TextUtils.isEmpty(fatigueMapString)) {
                    ConcurrentHashMap<String, AdCornerFatigue> temp = JSON.parseObject(fatigueMapString, new FatigueMapType(this));
                    // A null parse keeps the current empty map.
                    if (temp != null) fatigueMap = temp;
                }
                HomeLoggerUtils.warn(TAG, "getFatigueMap SP:" + fatigueMapString);
            } catch (Exception e) {
                //fastjson反射出错
                HomeLoggerUtils.error(TAG, e);
            }
        }
        if (fatigueMap == null) {
            fatigueMap = new ConcurrentHashMap<>();
        }
        HomeLoggerUtils.debug(TAG, "getFatigueMap size:" + fatigueMap.size());

        return fatigueMap;


    }

    @NonNull
    public final ConcurrentHashMap<String, SpaceInfo> getSpaceInfoMapFormCache() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "42", ConcurrentHashMap.class);
            if (proxyResult.isSupported) {
                return (ConcurrentHashMap) proxyResult.result;
            }
        }
        // Reloads only while the switch is on; with it off an empty memory map is returned as is.
        if (spaceInfoMap.isEmpty() && isCornerSwitchEnable()) {
            //内存为空时从sp读取
            try {
                String spaceInfoString = HomeLogReplayHelper.getString(getCacheSpaceInfoKey(), "");
                if (!TextUtils.isEmpty(spaceInfoString)) {
                    ConcurrentHashMap<String, SpaceInfo> temp = JSON.parseObject(spaceInfoString, new SpaceInfoMapType(this));
                    if (temp != null) spaceInfoMap = temp;
                }
                HomeLoggerUtils.warn(TAG, "getSpaceInfoMapFormCache from SP:" + spaceInfoString);
            } catch (Exception e) {
                //fastjson反射出错
                HomeLoggerUtils.error(TAG, e);
            }
        }
        if (spaceInfoMap == null) {
            spaceInfoMap = new ConcurrentHashMap<>();
        }

        HomeLoggerUtils.debug(TAG, "getSpaceInfoMapFormCache size:" + spaceInfoMap.size());
        return spaceInfoMap;


    }

    @NonNull
    public HashMap<String, String> getPositionMapFromCache() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "35", HashMap.class);
            if (proxyResult.isSupported) {
                return (HashMap) proxyResult.result;
            }
        }
        // Same lazy load as the other getters, into a plain HashMap; null or empty memory triggers
        // a storage read.
        if (positionFlags == null || positionFlags.isEmpty()) {
            //内存为空时从sp读取
            try {
                String fatigueMapString = HomeLogReplayHelper.getString(getCacheSpaceInfoKey(SPACE_INFO_POSITION_PREFIX), "");
                if (!TextUtils.isEmpty(fatigueMapString)) {
                    HashMap<String, String> temp = JSON.parseObject(fatigueMapString, new PositionMapType(this));
                    if (temp != null) positionFlags = temp;
                }
                HomeLoggerUtils.warn(TAG, "getPositionMapFromCache SP:" + fatigueMapString);
            } catch (Exception e) {
                //fastjson反射出错
                HomeLoggerUtils.error(TAG, e);
            }
        }
        if (positionFlags == null) {
            positionFlags = new HashMap<>();
        }
        HomeLoggerUtils.debug(TAG, "getPositionMapFromCache size:" + positionFlags.size());

        return positionFlags;

    }

    public final void writeFatigueToSp() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "54", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Serializes the field as it stands, so an empty map overwrites the stored fatigue counts.
        HomeLogReplayHelper.saveString(getCacheSpaceInfoFatigueKey(), JSON.toJSONString(fatigueMap));
        HomeLoggerUtils.warn(TAG, "writeFatigueToSp size:" + fatigueMap.size());

    }

    public final void writeKingKongSpecialToSp(AppCornerMarkInfo appCornerMarkInfo, String scene) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(
                    new Object[] { appCornerMarkInfo, scene, AppCornerMarkInfo.class, String.class, void.class }, this,
                    changeQuickRedirect, "55");
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (appCornerMarkInfo == null) {
            return;
        }

        // Nothing is written under the rollback flag or in international corner mode, the two
        // cases where isKingKongSpecial returns false anyway.
        if (HomeConfig.homeKingKongDoubleCornerRb() || canShowCornerINT()) {
            return;
        }
        // If extInfo fails to parse, memory is left unchanged but storage still gets "false"; an
        // empty extInfo stores false in both, and a missing isKingKongSpecial key also gives
        // false.
        boolean specialExtInfoCache = false;
        if (!TextUtils.isEmpty(appCornerMarkInfo.extInfo)) {
            try {
                JSONObject extInfo = JSON.parseObject(appCornerMarkInfo.extInfo);

                String specialExtInfo = extInfo.getString("isKingKongSpecial");
                specialExtInfoCache = TextUtils.equals("true", specialExtInfo);
                kingKongSpecialMap.put(scene, specialExtInfoCache);
            } catch (Throwable throwable) {
                HomeLoggerUtils.error(TAG, "writeKingKongSpecialToSp parse extInfo error", throwable);
            }
        } else {
            kingKongSpecialMap.put(scene, false);
        }
        // Stored as "true" or "false" per scene; isKingKongSpecial reads only the home scene.
        HomeLogReplayHelper.saveString(getCacheSpaceInfoKey(SCM_KINGKONG_SPECIAL + scene), String.valueOf(specialExtInfoCache));
        HomeLoggerUtils.info(TAG, "writeKingKongSpecialToSp:" + specialExtInfoCache);


    }

    public final void cleanKingKongSpecial() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "17", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Blanking both scene keys makes isKingKongSpecial read "" and return false until
        // cacheCorner stores a new value.
        kingKongSpecialMap.clear();
        HomeLogReplayHelper.saveString(getCacheSpaceInfoKey(SCM_KINGKONG_SPECIAL + ItemAnimationSceneEnum.HOME.getScene()), "");
        HomeLogReplayHelper.saveString(getCacheSpaceInfoKey(SCM_KINGKONG_SPECIAL + ItemAnimationSceneEnum.HOME_MARKET.getScene()), "");
    }


    public final void writeMapToSp() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "56", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Serializes the whole field, so a map emptied in memory also empties storage; callers
        // that mean to keep stored spaces load them through getSpaceInfoMapFormCache first.
        HomeLogReplayHelper.saveString(getCacheSpaceInfoKey(), JSON.toJSONString(spaceInfoMap));
        HomeLoggerUtils.warn(TAG, "write spaceInfoMap to Sp size:" + spaceInfoMap.size());

    }

    public final void writeScmExtInfoToSp(AppCornerMarkInfo appCornerMarkInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appCornerMarkInfo, this, changeQuickRedirect, "58",
                    AppCornerMarkInfo.class, void.class);
            if (proxyResult.isSupported) {

                return;
            }
        }
        // Skipped under the grid app tools log rollback; otherwise the response value replaces
        // both the memory and the stored copy.
        if (HomeConfig.homeGridAppToolsLogRb()) return;
        if (appCornerMarkInfo == null) return;
        String scmExtInfo = appCornerMarkInfo.scmExtInfo;

        this.scmExtInfo = scmExtInfo;
        HomeLogReplayHelper.saveString(getCacheSpaceInfoKey(SCM_EXT_INFO_PREFIX), scmExtInfo);
        HomeLoggerUtils.warn(TAG, "writeScmExtInfoToSp:" + scmExtInfo);
    }

    public final void writePositionMapToSp(AppCornerMarkInfo appCornerMarkInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appCornerMarkInfo, this, changeQuickRedirect, "57",
                    AppCornerMarkInfo.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // Flags are replaced wholesale: old ones are cleared even when the response has none, and
        // the empty map is then stored.
        if (positionFlags == null) {
            positionFlags = new HashMap<>();
        } else {
            positionFlags.clear();
        }

        if (appCornerMarkInfo != null && appCornerMarkInfo.positionFlags != null && !appCornerMarkInfo.positionFlags.isEmpty())
            positionFlags.putAll(appCornerMarkInfo.positionFlags);

        HomeLogReplayHelper.saveString(getCacheSpaceInfoKey(SPACE_INFO_POSITION_PREFIX), JSON.toJSONString(positionFlags));
        HomeLoggerUtils.warn(TAG, "writePositionMapToSp size:" + positionFlags.size());

    }

    public final void clearScmExtInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "22", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        scmExtInfo = null;
        HomeLogReplayHelper.saveString(getCacheSpaceInfoKey(SCM_EXT_INFO_PREFIX), "");

    }

    public String getScmExtInfo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "36", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Memory first; an empty memory value falls back to storage, with null when nothing is
        // stored.
        if (!TextUtils.isEmpty(scmExtInfo)) return scmExtInfo;
        return HomeLogReplayHelper.getString(getCacheSpaceInfoKey(SCM_EXT_INFO_PREFIX), null);

    }

    @Nullable
    public final SpaceObjectInfo getSpaceInfoByAppId(String appId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, this, changeQuickRedirect, "39",
                    String.class, SpaceObjectInfo.class);
            if (proxyResult.isSupported) {
                return (SpaceObjectInfo) proxyResult.result;
            }
        }
        // Returns the first cached object with this widgetId across all spaces; ConcurrentHashMap
        // has no fixed order, so if two spaces hold the same widget, which one comes back is not
        // fixed.
        for (SpaceInfo info : getSpaceInfoMapFormCache().values()) {
            if (info == null || info.spaceObjectList == null)
                continue;

            for (SpaceObjectInfo spaceObjectInfo : info.spaceObjectList) {
                if (spaceObjectInfo != null && TextUtils.equals(appId, spaceObjectInfo.widgetId)) {
                    return spaceObjectInfo;
                }
            }
        }


        return null;


    }

    public long getServerTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "37", long.class);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // Starts from the device clock and switches to TimeService server time when the service is
        // found.
        long serverTime = System.currentTimeMillis();
        TimeService timeService = (TimeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TimeService.class.getName());
        if (timeService != null) {
            serverTime = timeService.getServerTime();
        }
        return serverTime;

    }

    public final String getCacheSpaceInfoKey() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "29", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Per-user key: the prefix, an extra "_", then the user id.
        String key = SPACE_INFO_PREFIX + "_" + UserIdProcessor.getInstance().getUserId();
        HomeLoggerUtils.debug(TAG, "getCacheSpaceInfoKey cache key : " + key);
        return key;

    }

    public final String getCacheSpaceInfoKey(String scmExtInfoPrefix) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(scmExtInfoPrefix, this, changeQuickRedirect, "30",
                    String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Prefix and user id are joined directly; for example the home king kong key is
        // SCM_KINGKONG_SPECIAL, the home scene name, then the user id with nothing between.
        String key = scmExtInfoPrefix + UserIdProcessor.getInstance().getUserId();
        return key;

    }

    public final String getCacheSpaceInfoFatigueKey() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "28", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Per-user fatigue key: the prefix, an extra "_", then the user id.
        String key = SPACE_INFO_FATIGUE_PREFIX + "_" + UserIdProcessor.getInstance().getUserId();
        HomeLoggerUtils.debug(TAG, "getCacheSpaceInfoFatigueKey cache key : " + key);
        return key;

    }

}
