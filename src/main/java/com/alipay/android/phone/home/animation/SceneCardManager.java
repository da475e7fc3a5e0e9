/*
 * Keeps the current user's scene cards in one shared in-memory map, loaded lazily from home
 * storage as JSON and written back whole on each update. getSceneCard reads that map through
 * getSceneCardMap, filters cards by validity, fatigue and a caller-supplied appId list, and
 * returns the highest priority survivor. isEnabled gates both selection and loading through a
 * config switch, the app mode and the locale.
 */
package com.alipay.android.phone.home.animation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.model.SceneCard;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 处理场景卡片的storage和核心逻辑
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class SceneCardManager  {

    /**
     * Live cache; getSceneCardMap returns this same object rather than a copy, so callers see
     * later updates.
     */
    public ConcurrentHashMap<String, SceneCard> cards;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
    public static final class InstanceHolder {
        public static final SceneCardManager instance = new SceneCardManager();
    }

    public SceneCardManager() {
        cards = new ConcurrentHashMap<>();
    }

    /**
     * False when usualSceneCardRb is on or the app mode is not "normal"; otherwise true only for
     * the "zh-Hans" locale description.
     */
    public static boolean isEnabled() {
        if(HomeConfig.usualSceneCardRb()){
            HomeLoggerUtils.debug(TAG, "isEnable: false ");
            return false;
        }
        if (!SettingsManager.getInstance().getSettings().isAppMode("normal")) {
            HomeLoggerUtils.debug(TAG, "isEnable: false version not normal");
            return false;
        }

        boolean b = TextUtils.equals("zh-Hans", LocaleHelper.getInstance().getAlipayLocaleDes());
        HomeLoggerUtils.debug(TAG, "isEnable: " + b);
        return b;
    }

    /**
     * Includes the current user id, so each user's cards live under a separate storage entry.
     */
    public final String getCacheKey() {
        return "SCENE_CARD_CACHE__" + UserIdProcessor.getInstance().getCurrentUserId();
    }

    /**
     * 返回appId在候选列表中、有效且通过疲劳度校验的优先级最高的场景卡片
     *
     * @param orderByCreativeId 候选appId列表
     * @param trueRendered      为false时直接返回null
     * @return 相应的场景卡片
     */
    @Nullable
    public SceneCard getSceneCard(List<String> orderByCreativeId, boolean trueRendered) {
        if (!trueRendered) {
            return null;
        }

        if(orderByCreativeId == null || orderByCreativeId.isEmpty()){
            return null;
        }
        if(!isEnabled()){
            return null;
        }
        List<SceneCard> cards = new ArrayList<>();
        ConcurrentHashMap<String, SceneCard> sceneCardMap = getSceneCardMap();
        // checkFatigue(null) gates the whole pass before per-card checks; if it fails or the map
        // is empty, the list stays empty and null is returned.
        if (!sceneCardMap.isEmpty() && SceneCardFatigueManager.SceneCardFatigueManagerHolder.instance.checkFatigue(null)) {
            for (SceneCard card : sceneCardMap.values()) {
                if (!isValid(card)) {
                    HomeLoggerUtils.warn(TAG, "getSceneCardList isInValid: " + card);
                    continue;
                }
                if(!SceneCardFatigueManager.SceneCardFatigueManagerHolder.instance.checkFatigue(card)){
                    continue;
                }
                // Candidate order is not used for ranking; it only filters by appId.
                if (!orderByCreativeId.contains(card.appId)) {
                    HomeLoggerUtils.warn(TAG, "getSceneCardList: " + orderByCreativeId + " not contains:" + card.appId);
                    continue;
                }
                cards.add(card);
            }
            HomeLoggerUtils.info(TAG,"getSceneCardList: " + cards);
        }

        SceneCard card = null;
        if (!cards.isEmpty()) {
            // Highest priority comes first: priorities 3, 7, 5 sort to 7, 5, 3, so the card with 7
            // is returned.
            cards.sort(new PriorityComparator());
            card = cards.get(0);
            HomeLoggerUtils.debug(TAG, "getSceneCard: " + card);
        }

        return card;
    }

    /**
     * 从sharedPreference初始化的时候取缓存
     * @return 解析后的缓存内容
     */
    @NonNull
    public ConcurrentHashMap<String, SceneCard> getSceneCardMap() {
        // Storage is read only when enabled and memory is empty; an empty or unparsable cache
        // leaves the map empty, so the next call reads again. Parse errors are logged, not thrown.
        if (isEnabled() &&  cards.isEmpty()) {
            try {
                String cachedStr = HomeLogReplayHelper.getHomeString(getCacheKey(), "");
                if (!TextUtils.isEmpty(cachedStr)) {
                    ConcurrentHashMap<String, SceneCard> cachedCards = JSON.parseObject(cachedStr, new SceneCardMapType());

                    if (cachedCards != null && !cachedCards.isEmpty()) {

                        cards.putAll(cachedCards);
                    }
                }
                HomeLoggerUtils.warn(TAG, "getSceneCardMap from SP:" + cachedStr);
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
            return cards;
        } else {
            return cards;
        }
    }

    /**
     * Requires non-empty appId and creativeId, endTime and paramExpireTime strictly after now, and
     * positive exposure and click counts; an endTime equal to now already fails.
     */
    public final boolean isValid(SceneCard card) {
        if (card != null && !TextUtils.isEmpty(card.appId) && !TextUtils.isEmpty(card.creativeId)) {
            long currentTime = ItemAnimationManager.getCurrentTime();
            if (card.endTime > currentTime && card.paramExpireTime > currentTime && card.exposureTimes > 0 && card.clickTimes > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 更新场景卡片map缓存到内存和storage
     *
     * @param cards 新的场景卡片
     */
    public void updateSceneCardMap(ConcurrentHashMap<String, SceneCard> cards) {
        // Merges: given keys overwrite, others stay. The whole merged map is then saved, so
        // storage mirrors memory.
        this.cards.putAll(cards);
        HomeLogReplayHelper.saveHomeString(getCacheKey(), JSON.toJSONString(this.cards));

        HomeLoggerUtils.debug(TAG, "update sceneCardMap size: " + this.cards.size());
    }

    public static final String TAG = "UsualHelper_sceneCard";

}
