/*
 * Counts how often scene cards are shown and clicked, and decides whether a card, or the home page
 * as a whole, is still under its fatigue limits. Both maps are loaded lazily from per-user string
 * storage whenever they are empty, then served from memory. addExposureOrClick updates the card in
 * SceneCardManager, bumps the per-appId counters with a reset each new day, and writes the whole
 * fatigue map back as JSON. checkFatigue compares those counters against configs keyed by "HOME",
 * an appId or "allApp", and saves a replay entry whenever a check fails. The in-memory maps are
 * not keyed by user; only the storage key carries the user id.
 */
package com.alipay.android.phone.home.animation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.model.SceneCardFatigue;
import com.alipay.android.phone.home.model.SceneCardFatigueConfig;
import com.alipay.android.phone.home.util.CommonUtil;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Fatigue manager of scene cards,
 * with data kept in a memory cache and persisted per user
 */
@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class SceneCardFatigueManager {


    /**
     * Maps appId to its click and exposure counters; filled from storage by getFatigueMap whenever
     * it is empty.
     */
    public ConcurrentHashMap<String, SceneCardFatigue> fatigueCache;
    /**
     * Fatigue limits keyed by "HOME", an appId or "allApp"; this class only reads it, through
     * getFatigueConfigMap.
     */
    public ConcurrentHashMap<String, SceneCardFatigueConfig> configCache;


    public SceneCardFatigueManager() {
        fatigueCache = new ConcurrentHashMap<String, SceneCardFatigue>();
        configCache = new ConcurrentHashMap<String, SceneCardFatigueConfig>();
    }

    /**
     * Update the exposure or click times of sceneCard
     *
     * @param isClick   is for recording click times
     * @param sceneCard the card to be updated
     */
    public void addExposureOrClick(SceneCard sceneCard, boolean isClick) {
        if (!SceneCardManager.isEnabled() || sceneCard == null) {
            return;
        }
        // One timestamp is shared by the card update and the fatigue update, so both record the
        // same moment.
        long currentTime = ItemAnimationManager.getCurrentTime();
        // update scene cards cache
        SceneCardManager sManager = SceneCardManager.InstanceHolder.instance;
        ConcurrentHashMap<String, SceneCard> map = sManager.getSceneCardMap();
        if (isClick) {
            sceneCard.clickTime = currentTime;
            sceneCard.curClickTimes++;
        } else {
            sceneCard.latestExposureTime = currentTime;
            sceneCard.curExposureTimes++;
            // update exposure time when times conform with the setting
            if (sceneCard.curExposureTimes >= sceneCard.exposureTimes) {
                sceneCard.exposureTime = currentTime;
            }
        }
        // creativeId must not be null here, because ConcurrentHashMap rejects null keys; the whole
        // map is then handed back to the card manager.
        map.put(sceneCard.creativeId, sceneCard);
        sManager.updateSceneCardMap(map);

        // update Fatigue cache
        String cacheKey = sceneCard.appId;
        SceneCardFatigue sceneCardFatigue = null;
        // TextUtils.isEmpty is true for both null and "". Either way a fresh counter is used, so
        // for "" the stored entry restarts at 1 on every call, and for null nothing is stored.
        if (TextUtils.isEmpty(cacheKey)) {
            HomeLoggerUtils.warn("UsualHelper_sceneCard", "getFatigueFromCache appId is Empty");
            sceneCardFatigue = new SceneCardFatigue();
        } else {
            sceneCardFatigue = this.getFatigueMap().get(cacheKey);
            if (sceneCardFatigue == null) {
                sceneCardFatigue = new SceneCardFatigue();
            }
        }
        if (isClick) {
            // A last click on an earlier day restarts the count; for example, 2 clicks yesterday
            // become 1 after today's first click.
            if (CommonUtil.isAnotherDay(sceneCardFatigue.clickTimestamp)) {
                sceneCardFatigue.clickTimes = 1;    // time reset to 1
            } else {
                sceneCardFatigue.clickTimes++;
            }
            sceneCardFatigue.clickTimestamp = currentTime;

        } else {
            if (CommonUtil.isAnotherDay(sceneCardFatigue.exposureTimestamp)) {
                sceneCardFatigue.exposureTimes = 1; // time reset to 1
            } else {
                sceneCardFatigue.exposureTimes++;
            }
            sceneCardFatigue.exposureTimestamp = currentTime;
        }

        // ConcurrentHashMap rejects null keys
        if (sceneCard.appId != null) {
            fatigueCache.put(sceneCard.appId, sceneCardFatigue); // update cache
        }
        // persist
        HomeLogReplayHelper.saveHomeString(buildCacheKey("SCENE_CARD_FATIGUE_CACHE_"), JSON.toJSONString(this.getFatigueMap()));
        HomeLoggerUtils.warn("UsualHelper_sceneCard", "writeFatigueToSp size:" + this.getFatigueMap().size());

        HomeLoggerUtils.info("UsualHelper_sceneCard", "addExposureOrClickTimes isClick:" + isClick
                + " sceneCard:" + sceneCard + " sceneCardFatigue:" + sceneCardFatigue);
    }

    /**
     * Do we need to pass the fatigue check?
     * 检查顺序：
     * 1、全局控制（sceneCard为空时）
     * 2、biz
     * 3、appId或allApp
     *
     * @param sceneCard the card to be checked
     * @return fatigue check result
     */
    public boolean checkFatigue(SceneCard sceneCard) {
        // Both getters may read and parse storage on the first call.
        ConcurrentHashMap<String, SceneCardFatigueConfig> configMap = this.getFatigueConfigMap();
        ConcurrentHashMap<String, SceneCardFatigue> fatigueCardMap = this.getFatigueMap();
        // A null card asks for the page-wide check against the "HOME" config instead of a per-card
        // check.
        if (sceneCard == null) {
            //1、全局
            if (configMap.isEmpty() || !configMap.containsKey("HOME")
                    || configMap.get("HOME") == null) {
                HomeLoggerUtils.info("UsualHelper_sceneCard", "check global passed");
                return true;
            }
            if (fatigueCardMap.isEmpty()) {
                HomeLoggerUtils.info("UsualHelper_sceneCard", "check global passed");
                return true;
            }

            SceneCardFatigueConfig fatigueConfig = configMap.get("HOME");
            HomeLoggerUtils.debug("UsualHelper_sceneCard", "check global start:" + fatigueConfig);
            int clickTotal = 0;
            int exposureTotal = 0;
            // Only counts whose timestamp falls on the current day are summed; with app A at 2
            // clicks today and app B at 5 clicks yesterday, clickTotal is 2.
            for (SceneCardFatigue sceneCardFatigue : fatigueCardMap.values()) {
                if (sceneCardFatigue == null) {
                    continue;
                }
                if (!CommonUtil.isAnotherDay(sceneCardFatigue.clickTimestamp)) {
                    clickTotal = clickTotal + sceneCardFatigue.clickTimes;
                }
                if (!CommonUtil.isAnotherDay(sceneCardFatigue.exposureTimestamp)) {
                    exposureTotal = exposureTotal + sceneCardFatigue.exposureTimes;
                }
            }
            // Both totals must stay strictly below their limits; with an exposure limit of 10, a
            // total of 10 fails.
            if (clickTotal < fatigueConfig.click && exposureTotal < fatigueConfig.exposure) {
                HomeLoggerUtils.info("UsualHelper_sceneCard", "check passed!");
                return true;
            } else {
                String type = "SC001";
                boolean isExposure = true;
                // SC001 is kept whenever the exposure limit is reached, even if the click limit is
                // also reached; SC002 means only the click limit was hit.
                if (exposureTotal < fatigueConfig.exposure) {
                    type = "SC002";
                    isExposure = false;
                }
                HomeAnimReplayUtil.saveSceneCardReplay(null, type, "page");
                HomeLoggerUtils.warn("UsualHelper_sceneCard", "check global not pass, config:" + fatigueConfig + " isExposure:"
                        + isExposure);
                return false;
            }
        }

        //2、biz
        if (sceneCard.curExposureTimes >= sceneCard.exposureTimes
                || (sceneCard.curClickTimes >= sceneCard.clickTimes)) {
            String type = "SC001";
            boolean isExposure = true;
            if (sceneCard.curExposureTimes < sceneCard.exposureTimes) {
                type = "SC002";
                isExposure = false;
            }
            HomeAnimReplayUtil.saveSceneCardReplay(sceneCard, type, "biz");
            HomeLoggerUtils.warn("UsualHelper_sceneCard", "check biz not pass, sceneCard:" + sceneCard + " isExposure:" + isExposure);
            return false;
        }

        //3、appId或allApp
        if (fatigueCardMap.isEmpty() || sceneCard.appId == null || !fatigueCardMap.containsKey(sceneCard.appId) || configMap.isEmpty()) {
            HomeLoggerUtils.info("UsualHelper_sceneCard", "check appId passed");
            return true;
        }
        SceneCardFatigue fatigue = fatigueCardMap.get(sceneCard.appId);
        // An app-specific config wins; otherwise "allApp" is used, and if neither exists
        // fatigueConfig is null and the check passes below.
        SceneCardFatigueConfig fatigueConfig = configMap.get(configMap.get(sceneCard.appId) != null ? sceneCard.appId : "allApp");
        if (fatigueConfig == null || fatigue == null) {
            HomeLoggerUtils.info("UsualHelper_sceneCard", "check appId passed.");
            return true;
        }

        HomeLoggerUtils.debug("UsualHelper_sceneCard", "check appId start:" + fatigue + " config:" + fatigueConfig);
        // Each dimension passes if it is under its limit or its count is from an earlier day; for
        // example, with a click limit of 3, 5 clicks recorded yesterday still pass.
        if (fatigue.clickTimes < fatigueConfig.click || CommonUtil.isAnotherDay(fatigue.clickTimestamp)) {
            if (fatigue.exposureTimes < fatigueConfig.exposure || CommonUtil.isAnotherDay(fatigue.exposureTimestamp)) {
                HomeLoggerUtils.info("UsualHelper_sceneCard", "check passed!");
                return true;
            }
        }
        String type = "SC001";
        boolean isExposure = true;
        // The failure type compares the raw exposure count with its limit, without the day check
        // used above.
        if (fatigue.exposureTimes < fatigueConfig.exposure) {
            type = "SC002";
            isExposure = false;
        }
        HomeAnimReplayUtil.saveSceneCardReplay(sceneCard, type, "app");
        HomeLoggerUtils.warn("UsualHelper_sceneCard", "check appId not pass, sceneCard:" + sceneCard + " isExposure:" + isExposure);
        return false;
    }

    /**
     * 获取带uid的key
     */
    public final String buildCacheKey(String key) {
        // The key is suffixed with the current user id, so "SCENE_CARD_FATIGUE_CACHE_" becomes
        // "SCENE_CARD_FATIGUE_CACHE__" followed by the uid, because the prefix already ends in an
        // underscore.
        return key + "_" + UserIdProcessor.getInstance().getCurrentUserId();
    }

    @NonNull
    public final ConcurrentHashMap<String, SceneCardFatigueConfig> getFatigueConfigMap() {
        // Storage is reread only while the cache is empty; once any entry exists, later writes to
        // storage are not picked up, and an empty stored map causes a reread on every call.
        if (configCache.isEmpty()) {
            try {
                String cacheStr = HomeLogReplayHelper.getHomeString(buildCacheKey("SCENE_CARD_FATIGUE_CONFIG_CACHE_"), "");
                if (!TextUtils.isEmpty(cacheStr)) {
                    ConcurrentHashMap<String, SceneCardFatigueConfig> sceneCardsMap = JSON.parseObject(cacheStr,
                            new FatigueConfigMapTypeReference(this));
                    if ( sceneCardsMap!= null) {
                        configCache.putAll(sceneCardsMap);
                    }
                }
                HomeLoggerUtils.warn("UsualHelper_sceneCard", "getFatigueConfigMapFromCache SP:" + cacheStr);
            } catch (Exception e) {
                HomeLoggerUtils.error("UsualHelper_sceneCard", e);
            }
        }
        HomeLoggerUtils.debug("UsualHelper_sceneCard", "getFatigueConfigMapFromCache size:" + configCache.size());
        return configCache;
    }

    @NonNull
    public final ConcurrentHashMap<String, SceneCardFatigue> getFatigueMap() {
        // Same lazy load as the config map, under the key that addExposureOrClick writes.
        if (fatigueCache.isEmpty()) {
            try {
                String cacheStr = HomeLogReplayHelper.getHomeString(buildCacheKey("SCENE_CARD_FATIGUE_CACHE_"), "");
                if (!TextUtils.isEmpty(cacheStr)) {
                    ConcurrentHashMap<String, SceneCardFatigue> sceneCardFatigueMap = JSON.parseObject(cacheStr,
                            new FatigueMapTypeReference(this));
                    if ( sceneCardFatigueMap!= null) {
                        fatigueCache.putAll(sceneCardFatigueMap);
                    }

                }
                HomeLoggerUtils.warn("UsualHelper_sceneCard", "getFatigueMap SP:" + cacheStr);

            } catch (Exception e) {
                // A failed load leaves the map empty, so every check passes until counts are
                // recorded again.
                HomeLoggerUtils.error("UsualHelper_sceneCard", e);
             }
        }
        HomeLoggerUtils.debug("UsualHelper_sceneCard", "getFatigueMap size:" + fatigueCache.size());

        return fatigueCache;
    }

    /**
     * instance holder
     */
    @MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
    public static final class SceneCardFatigueManagerHolder {
        /**
         * This instance is created eagerly when the holder class is first loaded; the constructor
         * stays public, so any other instance keeps its own separate caches.
         */
        public static final SceneCardFatigueManager instance = new SceneCardFatigueManager();
    }
}
