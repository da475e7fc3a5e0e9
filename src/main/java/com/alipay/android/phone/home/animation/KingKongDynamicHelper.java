/*
 * Keeps per-user relation data for home-grid dynamic effects and decides whether that feature may
 * run. The data is a map from appId to DynamicInfo entries, held in a static in-memory map and
 * backed by one user-keyed string in local storage. getSuperDynamicMapFromCache is the single
 * reader, and all three has*Relations checks go through it. It gates on isKingKongEnable plus two
 * micro-config flags, reloads from storage only while memory is empty, and empties memory when
 * gated off. Clearing goes through clearSuperDynamicRelations, which empties memory and overwrites
 * the stored string. clearKingKongDynamic does the same and also prunes wrappers from the item
 * animation cache by appId.
 */
package com.alipay.android.phone.home.animation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.MicroConfigManager;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils;
import com.alipay.mobile.badgesdk.api.model.BadgeInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 流量位动效助手类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongDynamicHelper {
    /**
     * Null means not yet loaded. isKingKongEnable fills it once from storage with default false
     * and reuses that value afterwards, so a new stored value is seen only if this field is reset
     * or assigned elsewhere.
     */
    public static Boolean serverSwitchOpen;
    /**
     * Outer key is appId. The inner key is matched as an objectId by hasBadgeRelations and as a
     * bizId by hasObjectRelations. The reference is replaced wholesale when loaded from storage,
     * so a caller still holding an older reference will not see that reload.
     */
    public static ConcurrentHashMap<String, Map<String, DynamicInfo>> superDynamicCache = new ConcurrentHashMap<>(1);

    /**
     * 某个动效失效需要按照appId-bizId-dynamicId三级联动，清理缓存
     * @param dynamicInfoWrapper
     */
    public static void clearRelationsForDynamic(DynamicInfoWrapper dynamicInfoWrapper) {
        // A single match drops the whole relation map for every app, in memory and in storage, not
        // only this wrapper's entries.
        if (hasDynamicRelations(dynamicInfoWrapper)) {
            clearSuperDynamicRelations();
            HomeLoggerUtils.warn("KingKongDynamicHelper", "cleaSuperDynamicRelations dynamicId:" + dynamicInfoWrapper.getDynamicId());
        }
    }

    /**
     * 清除关联缓存，并移除指定appId的动效缓存
     * @param allAppIds
     */
    public static void clearKingKongDynamic(@NonNull List<String> allAppIds) {
        // Relations are cleared unconditionally, even when no wrapper below matches.
        clearSuperDynamicRelations();
        ItemAnimationCache itemAnimationCache = ItemAnimationManager.getInstance().getItemAnimationCache();
        boolean changed = false;
        if (itemAnimationCache != null && itemAnimationCache.getDynamicInfoWrapperList() != null) {
            try {
                // Removal goes through the list's own iterator so entries can be dropped while
                // walking. For example, ids ["A"] over wrappers A, B, A removes two and leaves B.
                Iterator<DynamicInfoWrapper> iterator = itemAnimationCache.getDynamicInfoWrapperList().iterator();
                while (iterator.hasNext()) {
                    DynamicInfoWrapper wrapper = iterator.next();
                    if (allAppIds.contains(wrapper.getAppId())) {
                        iterator.remove();
                        changed = true;
                    }
                }

                // Storage is rewritten only when at least one wrapper was removed.
                if (changed) {
                    // 写入SP
                    ItemAnimationManager.getInstance().writeCacheToSP(itemAnimationCache);
                }
            } catch (Exception e) {
                HomeLoggerUtils.error("KingKongDynamicHelper", e);
            }
        }
        HomeLoggerUtils.warn("KingKongDynamicHelper", "clearKingKongDynamic completed changed:" + changed);
    }

    /**
     * 清除内存和SP中的关联缓存
     */
    public static void clearSuperDynamicRelations() {
        // Memory is emptied first, then the stored string for the current user is overwritten with
        // the serialization of null.
        if (superDynamicCache != null) {
            superDynamicCache.clear();
        }
        HomeLoggerUtils.warn("KingKongDynamicHelper", "clearSuperDynamicRelationsRamOnly completed");
        writeMapToSp(null);
        HomeLoggerUtils.warn("KingKongDynamicHelper", "clearSuperDynamicRelations completed");
    }


    /**
     * 从SP中获得map，缓存到内存
     * @return
     */
    public static Map<String, Map<String, DynamicInfo>> getSuperDynamicMapFromCache() {
        // All three switches must hold. Otherwise memory is emptied, storage is left as is, and an
        // empty map is returned.
        if (isKingKongEnable() && MicroConfigManager.isAppCenterAnim() && MicroConfigManager.isKingKongShowRedPoint()) {
            // 如果内存中获取不到，再从SP获取
            if (superDynamicCache == null || superDynamicCache.isEmpty()) {
                try {
                    final String jsonStr = HomeLogReplayHelper.getHomeString(getCacheKey(), "");
                    if (!TextUtils.isEmpty(jsonStr)) {
                        // A parse that yields null leaves the current map in place; a parse
                        // exception is caught below and only logged.
                        ConcurrentHashMap<String, Map<String, DynamicInfo>> tempCache = JSON.parseObject(jsonStr, new SuperDynamicMapType());
                        if (tempCache != null) {
                            superDynamicCache = tempCache;
                        }
                    }

                    HomeLoggerUtils.warn("KingKongDynamicHelper", "getSuperDynamicMapFromCache from SP:" + jsonStr);
                } catch (Exception e) {
                    // 防备异常
                    HomeLoggerUtils.error("KingKongDynamicHelper", e);
                }
            }
        } else {
            if (superDynamicCache != null) {
                superDynamicCache.clear();
            }
        }

        // Guarantees a non-null return, so callers can query the result directly.
        if (superDynamicCache == null) {
            superDynamicCache = new ConcurrentHashMap<>(1);
        }

        HomeLoggerUtils.debug("KingKongDynamicHelper", "getSuperDynamicMapFromCache size:" + superDynamicCache.size());
        return superDynamicCache;
    }


    /**
     * 当前引用是否存在关联的信息
     * @param dynamicInfoWrapper
     * @return
     */
    public static boolean hasDynamicRelations(DynamicInfoWrapper dynamicInfoWrapper) {
        boolean hasRelations = false;
        String appId = null;
        String bizId = null;
        try {
            // Goes through the gated reader, so this returns false whenever the feature is
            // switched off.
            final Map<String, Map<String, DynamicInfo>> superDynamicMap = getSuperDynamicMapFromCache();
            if (superDynamicMap != null && !superDynamicMap.isEmpty() && dynamicInfoWrapper != null) {
                appId = dynamicInfoWrapper.getAppId();
                bizId = dynamicInfoWrapper.getBizId();
                // Only the wrapper's appId selects the inner map and its keys are ignored here.
                // Each value is compared on bizId, dynamicId and appId, and TextUtils.equals
                // treats two nulls as equal.
                final Map<String, DynamicInfo> subMap = superDynamicMap.get(appId);
                if (subMap != null) {
                    Collection<DynamicInfo> values = subMap.values();
                    for ( DynamicInfo value : values) {
                        if (TextUtils.equals(value.bizId, bizId) && TextUtils.equals(value.dynamicId, dynamicInfoWrapper.getDynamicId())
                                && TextUtils.equals(value.appId, appId)) {
                            hasRelations =true;
                            break;
                        }
                    }
                }
            }
            HomeLoggerUtils.debug("KingKongDynamicHelper", "check dynamic hasRelations:" + hasRelations + " appId:" + appId + " bizId:" + bizId);
        } catch (Exception e) {
            // 防备异常
            HomeLoggerUtils.error("KingKongDynamicHelper", e);
        }

        return hasRelations;
    }

    /**
     * 当前对象是否存在关联的信息
     * @param badgeInfo
     * @return
     */
    public static boolean hasBadgeRelations(BadgeInfo badgeInfo) {
        boolean hasRelations = false;
        String appId = null;
        String objectId = null;
        try {
            final Map<String, Map<String, DynamicInfo>> superDynamicMap = getSuperDynamicMapFromCache();
            if (superDynamicMap != null && !superDynamicMap.isEmpty() && badgeInfo != null) {
                // The badge's widgetId in string form serves as the appId, and the objectId must
                // be a key of that app's inner map.
                appId = String.valueOf(badgeInfo.widgetId);
                objectId = badgeInfo.objectId;
                final Map<String, DynamicInfo> subMap = superDynamicMap.get(appId);
                if (subMap != null) {
                    hasRelations = subMap.containsKey(objectId);
                }
            }
            HomeLoggerUtils.debug("KingKongDynamicHelper", "check badgeInfo hasRelations:" + hasRelations + " appId:" + appId + " objectId:" + objectId);
        } catch (Exception e) {
            // 防备异常
            HomeLoggerUtils.error("KingKongDynamicHelper", e);
        }

        return hasRelations;
    }


    /**
     * 当前对象是否存在关联的信息
     * @param appId
     * @param bizId
     * @return
     */
    public static boolean hasObjectRelations(String appId, String bizId) {
        boolean hasRelations = false;
        try {
            final Map<String, Map<String, DynamicInfo>> superDynamicMap = getSuperDynamicMapFromCache();
            if (superDynamicMap != null && !superDynamicMap.isEmpty()) {
                // Same lookup as hasBadgeRelations, but with the caller's appId and bizId as keys.
                // A null appId makes ConcurrentHashMap.get throw, which is caught below and yields
                // false.
                final Map<String, DynamicInfo> subMap = superDynamicMap.get(appId);
                if (subMap != null) {
                    hasRelations =  subMap.containsKey(bizId);
                }
            }

            HomeLoggerUtils.debug("KingKongDynamicHelper", "check badgeInfo hasRelations:" + hasRelations + " appId:" + appId + " objectId:" + bizId);
        } catch (Exception e) {
            // 防备异常
            HomeLoggerUtils.error("KingKongDynamicHelper", e);
        }

        return hasRelations;
    }

    /**
     * 开关是否打开
     * @return
     */
    public static boolean isKingKongEnable() {
        // The preliminary value requires the rollback flag off and the corner switch on; only then
        // are the device and setting checks run.
        boolean isEnable = !HomeConfig.homeKingKongDynamicRb() && AdCornerManager.getInstance().isCornerSwitchEnable();

        try {
            if (isEnable) {
                // 是否是标准模式
                boolean isNormal = SettingsManager.getInstance().getSettings().isAppMode("normal");
                // 是否是中文
                boolean isZh = TextUtils.equals("zh-Hans", LocaleHelper.getInstance().getAlipayLocaleDes());
                // 是否是小字体模式
                boolean isSmall = HomeScaleUtil.getSizeGear() == 1;
                //  是否是不展示皮肤
                boolean isHomeNoShowSkin = !HomeSkinManager.isHomeShowSkin();
                // 服务端开关，首次从SP读取
                if (serverSwitchOpen == null) {
                    serverSwitchOpen = HomeLogReplayHelper.getHomeBoolean("SERVER_SWITCH_IS_OPEN", Boolean.FALSE);
                }
                // 微配是否打开
                final boolean appCenterAnim = MicroConfigManager.isAppCenterAnim();

                boolean isFold = AUDevicesUtils.isFoldDevice(LoggerFactory.getLogContext().getApplicationContext());
                // Every condition must hold: normal app mode, locale exactly "zh-Hans", size gear
                // 1, no home skin, server switch, app-center animation config, and not a foldable
                // device.
                isEnable = isNormal && isZh && isSmall && isHomeNoShowSkin && serverSwitchOpen && appCenterAnim && !isFold;

                // At most one replay code is saved, for the first failing reason in the order
                // skin, mode or locale, font gear, fold. A server switch or config failure alone
                // saves none, and nothing is saved while the replay-log rollback flag is set.
                if (!HomeConfig.homeKingKongReplayLogRb()) {
                    if (!isHomeNoShowSkin) {
                        // 展示皮肤
                        HomeAnimReplayUtil.saveHomeReplay("E030");
                    } else if (!isNormal || !isZh) {
                        // 非标准模式或非中文
                        HomeAnimReplayUtil.saveHomeReplay("E031");
                    } else if (!isSmall) {
                        // 字体档位不符
                        HomeAnimReplayUtil.saveHomeReplay("E032");
                    } else if (isFold) {
                        // 折叠屏
                        HomeAnimReplayUtil.saveHomeReplay("E033");
                    }
                }
            }
            HomeLoggerUtils.debug("KingKongDynamicHelper", "isEnable:" + isEnable);
        } catch (Exception e) {
            HomeLoggerUtils.error("KingKongDynamicHelper", e);
        }
        return isEnable;
    }

    /**
     * 去除大字版的判断，开关是否打开
     * @return
     */
    public static boolean isEnableForCurrentMode() {
        // Unlike isKingKongEnable, this skips the rollback and corner switches, locale, font gear
        // and server switch. It has no exception guard and records no replay code.
        boolean isEnable = Boolean.FALSE;
        // 是否是标准模式
        boolean isNormal = SettingsManager.getInstance().getSettings().isAppMode("normal");
        //  是否是不展示皮肤
        boolean isHomeNoShowSkin = !HomeSkinManager.isHomeShowSkin();
        // 微配是否打开
        final boolean appCenterAnim = MicroConfigManager.isAppCenterAnim();

        boolean isFold = AUDevicesUtils.isFoldDevice(LoggerFactory.getLogContext().getApplicationContext());
        isEnable = isNormal && isHomeNoShowSkin && appCenterAnim && !isFold;
        HomeLoggerUtils.debug("KingKongDynamicHelper", "isEnable:" + isEnable + ",isNormal:" + isNormal + ",isHomeNoShowSkin:" + isHomeNoShowSkin
                + ",appCenterAnim:" + appCenterAnim + ",isFold:" + isFold);
        return  isEnable;
    }




    public static String getCacheKey() {
        // One key per current user; for example, user id "u1" gives "SUPER_DYNAMIC_CACHE_u1". The
        // in-memory map itself is not keyed by user.
        String cacheKey = "SUPER_DYNAMIC_CACHE_" + UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug("KingKongDynamicHelper", "getCacheSuperDynamic cache key : " + cacheKey);
        return cacheKey;
    }

    public static void writeMapToSp(Map<String, Map<String, DynamicInfo>> appDynamics) {
        // The whole map is stored as one JSON string under the current user's key, replacing what
        // was there. A null map is logged with size 0.
        String jsonStr = JSON.toJSONString(appDynamics);
        HomeLogReplayHelper.saveHomeString(getCacheKey(), jsonStr);
        HomeLoggerUtils.warn("KingKongDynamicHelper", "writeMapToSp size:" + (appDynamics != null ? appDynamics.size() : "0"));
    }
}
