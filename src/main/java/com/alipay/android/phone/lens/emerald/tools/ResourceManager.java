/*
 * Resolves ids for images, fonts, Lottie animations and zip bundles from a remotely delivered JSON
 * config, falling back to a built-in default, and starts their preloading. The constructor parses
 * the config once into resourceConfig, and lookups such as getImageId, getLottieId and
 * getFontTypeface read its "img", "lottie" and "font" sections. Comic backgrounds, movie Lottie
 * lists and shutter tab animations are read from separate config keys and then fall back to this
 * config or a default. preloadResource and releaseResource act as a reference count keyed by event
 * id: the first event to preload creates the typeface map and hands config sections to background
 * tasks, and releasing the last one clears the typeface map and the cached id lists. The id lists
 * are refilled lazily the next time they are read.
 */
package com.alipay.android.phone.lens.emerald.tools;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.LensExecutor;
import com.alipay.android.phone.lens.obfuscated.DeferredUiTask;
import com.alipay.android.phone.lens.obfuscated.ResourcePreloadTask;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APCacheBitmapReq;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;

import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 云下发资源管理
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
public class ResourceManager {

    // config item
    private static final String KEY_CONFIG_IMG              = "img";
    /**
     * Top-level section names in resourceConfig; preloadResource dispatches on these, and any
     * other top-level key is ignored.
     */
    private static final String KEY_CONFIG_FONT             = "font";
    private static final String KEY_CONFIG_LOTTIE           = "lottie";
    private static final String KEY_CONFIG_ZIP              = "zip";

    // 默认资源配置，云端未下发时使用
    private static final String DEFAULT_RESOURCE_CONFIG = "{\"img\":{\"brand_icon_leopard\":\"A*JdABR6eGHzwAAAAAQEAAAAgAegJ2AQ\",\"aigc_tab_video\":\"A*4h7PSaKqsXwAAAAAQBAAAAgAegJ2AQ\",\"aigc_tab_image\":\"A*SW30RrBVt9MAAAAAPBAAAAgAegJ2AQ\",\"aigc_download_icon\":\"A*Gaq0QI-Z-BEAAAAAQCAAAAgAegJ2AQ\",\"aigc_try_again_icon\":\"A*cXROS6lDS4oAAAAAQCAAAAgAegJ2AQ\",\"ama_entry_background_android\":\"A*VcKyTqEW5P4AAAAAAAAAAAAAegJ2AQ\",\"ama_entry_text\":\"A*aMEwS43hutMAAAAAAAAAAAAAegJ2AQ\",\"fun_fact_knowledge_mask_square\":\"A*T9QpSp4QYmgAAAAAAAAAAAAADgJ2AQ\",\"fun_fact_loading_glow\":\"A*ZvQjTKvZ6mcAAAAAQBAAAAgAegJ2AQ\",\"top_shadow_mask\":\"A*sy6DQZ2Xt-wAAAAAAAAAAAAADgJ2AQ\",},\"font\":{\"DingDing\":{\"cloudId\":\"A*LuI6R5sVY5gAAAAAAAAAAAAADgJ2AQ\",\"name\":\"DingTalk-JinBuTi\",\"md5\":\"f059c1c61f135f8143b27ad3ab22a1ab\"},\"AlibabaPuHuiHeavy\":{\"cloudId\":\"A*eGemRbXPNhwAAAAAAAAAAAAADgJ2AQ\",\"name\":\"AlibabaPuHuiTi-Heavy\",\"md5\":\"c3a51600ca6f01be3192e72fcfa8e4ac\"},\"SongtiMedium\":{\"cloudId\":\"A*9BYIT5AU34QAAAAAgFAAAAgAegJ2AQ\",\"name\":\"FZQINGKBYSJF-M--GBK1-0\",\"md5\":\"9e90d66bd7460ae85a3a7cd888bdae97\"}},\"lottie\":{   \"ama_entry_background_lottie\": \"A*i2mUTo4sakEAAAAAAAAAAAAAegJ2AQ\",   \"knowledge_lottie\": \"A*yWMvQ60uH-0AAAAAAAAAAAAAegJ2AQ\",   \"wow_lottie\": \"A*LuQ2SqFnSSsAAAAAAAAAAAAAegJ2AQ\",   \"text_lottie\": \"A*rTc0TpYuQT4AAAAAAAAAAAAAegJ2AQ\",   \"movie_lottie_1\": \"A*lEIeQoqeJpUAAAAAAAAAAAAAegJ2AQ\",   \"movie_lottie_2\": \"A*JrKcQ5bL_rIAAAAAAAAAAAAAegJ2AQ\",   \"movie_lottie_3\": \"A*QAyfQZQWoMkAAAAAAAAAAAAAegJ2AQ\",   \"movie_lottie_4\": \"A*s3s8Qo5aihoAAAAAAAAAAAAAegJ2AQ\"},\"zip\":{  \"dice\":{    \"cloudId\": \"A*VjhQQ7DccroAAAAAAAAAAAAAegJ2AQ\",    \"md5\": \"1eb2e6b08aca6382b198dec1555fb6b4\"  }}}";

    // 默认 comic2 背景图列表
    private static final String DEFAULT_COMICS2_BACKGROUND = "[\"https://cdn.example/member_lens/afts/img/A*hOa2SqBid_gAAAAAAAAAAAAADgJ2AQ/orignal\",\"https://cdn.example/member_lens/afts/img/A*zaPFQ6nYTeoAAAAAAAAAAAAADgJ2AQ/orignal\",\"https://cdn.example/member_lens/afts/img/A*dhFLRr7p_1MAAAAAAAAAAAAADgJ2AQ/orignal\",\"https://cdn.example/member_lens/afts/img/A*rfvxQZu5_ZsAAAAAAAAAAAAADgJ2AQ/orignal\",\"https://cdn.example/member_lens/afts/img/A*8416QIiZWyMAAAAAAAAAAAAADgJ2AQ/orignal\",\"https://cdn.example/member_lens/afts/img/A*V95FS6uT3TQAAAAAAAAAAAAADgJ2AQ/orignal\"]";


    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    public static volatile ResourceManager instance;
    /**
     * Parsed comic background URLs, filled lazily by getComic2ImageId and emptied by
     * releaseResource; getComic2BackgroundImageIds returns this same list, not a copy.
     */
    public ArrayList<String> comic2BackgroundIds = new ArrayList<>();
    /**
     * Movie Lottie ids, computed by getMovieLottieIds only while empty and cleared when the last
     * preloaded event is released.
     */
    public ArrayList<String> movieLottieIds = new ArrayList<>();
    /**
     * Event ids that called preloadResource and have not been released. While it is empty, the
     * next preloadResource runs the full preload. Duplicate ids collapse into one entry, so a
     * single release undoes repeated preloads made with the same id.
     */
    public CopyOnWriteArraySet<Long> preloadedIds = new CopyOnWriteArraySet<>();
    /**
     * Typefaces keyed by font config key. Null until the first preloadResource that has a config,
     * and null again after the last release; while null, getFontTypeface neither returns cached
     * fonts nor schedules loads.
     */
    public HashMap<String, Typeface> typefaces;
    /**
     * Parsed config root, or null when the app context or ConfigService is missing or parsing
     * failed; every lookup checks it and returns null in that case.
     */
    public JSONObject resourceConfig;

    /**
     * Callback for fonts not yet cached. getFontTypeface holds it only through a WeakReference, so
     * the caller must keep its own strong reference or the callback can be collected before the
     * font arrives.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Product = ":multiplatform-phone-product_lens", Level = "product")
    public interface OnResourceLoadListener {

        /**
         * 字体加载成功
         */
        void onFontLoadSuccess(Typeface typeface);
    }

    /**
     * Reads config_emerald_resource, trims it, and substitutes DEFAULT_RESOURCE_CONFIG when it is
     * null, empty or whitespace only. A parse failure is logged and leaves resourceConfig null
     * instead of falling back to the default. If the app context or ConfigService is unavailable,
     * the default is never parsed either.
     */
    public ResourceManager() {
        LogCatLog.d("ResourceManager", "init, defaultConfig=" + DEFAULT_RESOURCE_CONFIG);
        MicroApplicationContext appContext = AlipayApplication.getInstance().getMicroApplicationContext();
        if (appContext != null) {
            ConfigService configService = appContext.findServiceByInterface(ConfigService.class.getName());
            if (configService != null) {
                String configText = configService.getConfig("config_emerald_resource");
                if (configText != null) {
                    configText = configText.trim();
                }
                if (TextUtils.isEmpty(configText)) {
                    configText = DEFAULT_RESOURCE_CONFIG;
                }
                JSONObject jsonObject = null;
                if (!TextUtils.isEmpty(configText)) {
                    try {
                        jsonObject = JSON.parseObject(configText);
                    } catch (Exception e) {
                        LogCatLog.e("ResourceManager", "parseConfigJSONObject: " + e.getMessage());
                    }
                }
                resourceConfig = jsonObject;
                LogCatLog.d("ResourceManager", "init, mConfig=" + resourceConfig);
            }
        }
    }

    /**
     * The unsynchronized first check keeps the common path lock-free. The second check inside the
     * lock stops two threads that both saw null from constructing two instances.
     */
    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    /** 获取 image id，从云下发配置中读取 */
    public String getImageId(String key) {
        //特殊case
        if ("emerald_comics2_background".equals(key)) {
            // This key is served from a separate config array, not the img section, and returns a
            // randomly chosen URL on each call.
            return getComic2ImageId();
        }

        // Null when the config, its img section or the key is missing; getConfigJsonText also
        // turns a lookup exception into null.
        if (resourceConfig != null) {
            JSONObject configObject = getConfigJSONObject(resourceConfig, KEY_CONFIG_IMG);
            if (configObject != null) {
                return getConfigJsonText(configObject, key);
            }
        }
        return null;
    }

    /**
     * 获取 comic2 background 图片id，每次取其中一张作为背景图
     */
    public final String getComic2ImageId() {
        // Fills the list only while it is empty, so the config is parsed at most once between
        // releases. If parsing yields nothing, the next call tries again.
        if (comic2BackgroundIds.isEmpty()) {
            MicroApplicationContext appContext = AlipayApplication.getInstance().getMicroApplicationContext();
            if (appContext != null) {
                ConfigService configService = appContext.findServiceByInterface(ConfigService.class.getName());
                if (configService != null) {
                    String configText = configService.getConfig("config_emerald_comics2_background");
                    if (TextUtils.isEmpty(configText)) {
                        configText = DEFAULT_COMICS2_BACKGROUND;
                    }
                    JSONArray jsonArray = null;
                    if (!TextUtils.isEmpty(configText)) {
                        try {
                            jsonArray = JSON.parseArray(configText);
                        } catch (Exception e) {
                            LogCatLog.e("ResourceManager", "parseConfigJSONObject: " + e.getMessage());
                        }
                    }
                    // Elements are appended in array order, so the index picked below maps
                    // directly to a position in the configured array.
                    if (jsonArray != null && !jsonArray.isEmpty()) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            comic2BackgroundIds.add(jsonArray.getString(i));
                        }
                    }
                }
            }
        }
        int length = comic2BackgroundIds.size();
        if (length != 0) {
            try {
                // Picks a uniform index in [0, length). With the six default URLs, nextInt(6)
                // yields 0 to 5, so successive calls may return different backgrounds.
                Random random = new Random();
                int idx = random.nextInt(length);

                LogCatLog.d("ResourceManager", "getComic2ImageId: length=" + length + ", idx=" + idx);
                return comic2BackgroundIds.get(idx);
            } catch (Throwable tx) {
                return null;
            }
        }
        return null;
    }

    /**
     * 通过key 返回在线下发的 lottie 资源 id
     */
    public String getLottieId(String key) {
        // Same null-returning lookup as getImageId, against the lottie section. preloadResource
        // skips this section, so these ids are only resolved here and are not fetched ahead of
        // time.
        if (resourceConfig != null) {
            JSONObject lottieObject = getConfigJSONObject(resourceConfig, KEY_CONFIG_LOTTIE);
            if (lottieObject != null) {
                return getConfigJsonText(lottieObject, key);
            }
        }
        return null;
    }

    /**
     * Calls getComic2ImageId only so that the list gets filled, and discards its random pick. The
     * live list is returned, so it empties when the last event is released.
     */
    public List<String> getComic2BackgroundImageIds() {
        getComic2ImageId();
        return comic2BackgroundIds;
    }

    /**
     * 释放imageId对应的bitmap图片缓存
     */
    public void cleanImageCache() {
        // Finds the img section among the top-level keys and asks the multimedia cache to drop the
        // bitmap cached under each image id. The cache service is looked up once per image, and
        // that image is skipped when the service is unavailable.
        if (resourceConfig != null) {
            Set<String> keys = resourceConfig.keySet();
            for (String key : keys) {
                LogCatLog.d("ResourceManager", "cleanImageCache, key=" + key);
                if (KEY_CONFIG_IMG.equals(key)) {
                    JSONObject imgObject = resourceConfig.getJSONObject(key);
                    Set<String> imageKeys = imgObject.keySet();
                    for (String imgKey : imageKeys) {
                        // val is the same id string that preloadImages passes to
                        // ImageUtils.loadImage.
                        String val = resourceConfig.getJSONObject(key).getString(imgKey);
                        LogCatLog.d("ResourceManager", "cleanImageCache: key=" + imgKey + ", val=" + val);
                        MultimediaCacheService cacheService = MicroServiceUtil.getExtServiceByInterface(MultimediaCacheService.class);
                        if (cacheService != null) {
                            cacheService.removeBitmapCache(new APCacheBitmapReq(val, false));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a typeface already held in typefaces, or null. On a miss it schedules an
     * asynchronous load carrying the font's md5, its key and the listener, so the result arrives
     * through onFontLoadSuccess rather than as the return value. Nothing is scheduled when the
     * font entry lacks an md5 or when typefaces is null. Each miss schedules a new task, even if
     * one for the same key was scheduled earlier.
     */
    public Typeface getFontTypeface(String key, OnResourceLoadListener loadListener) {
        //取本地缓存typeface
        if (resourceConfig != null) {
            JSONObject fontObject = getConfigJSONObject(resourceConfig, KEY_CONFIG_FONT);
            if (fontObject != null) {
                JSONObject specObject = getConfigJSONObject(fontObject, key);
                if (specObject != null) {
                    String md5 = getConfigJsonText(specObject, "md5");
                    if (!TextUtils.isEmpty(md5)) {
                        if (typefaces != null) {
                            // Uses containsKey rather than a null check on get, so a key mapped to
                            // null returns null without scheduling another load.
                            if (typefaces.containsKey(key)) {
                                return typefaces.get(key);
                            }
                            // 非阻塞，异步执行，监听者以弱引用传入
                            WeakReference<OnResourceLoadListener> ref = new WeakReference<>(loadListener);
                            LensExecutor.execute(new DeferredUiTask(this, md5, key, ref, 6), false);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null parent or a missing key returns null. Any exception while reading the value as an
     * object is logged and also becomes null.
     */
    public static JSONObject getConfigJSONObject(JSONObject jsonObject, String key) {
        if (jsonObject == null) {
            return null;
        }
        try {
            return jsonObject.getJSONObject(key);
        } catch (Exception e) {
            LogCatLog.e("ResourceManager", "getConfigJSONObject: " + e.getMessage());
        }
        return null;
    }

    /**
     * There is no null check on jsonObject: a null argument throws NullPointerException, which the
     * same handler catches and logs, so the method still returns null.
     */
    public static String getConfigJsonText(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            LogCatLog.e("ResourceManager", "getConfigJsonText: " + e.getMessage());
        }
        return null;
    }

    public List<String> getMovieLottieIds() {
        // Runs only while the list is empty. The dedicated config key wins when it yields at least
        // one string. Otherwise movie_lottie_1 to movie_lottie_4 from the lottie section are added
        // in that order, and empty or missing ids are skipped.
        if (movieLottieIds.isEmpty()) {
            //读取单独配置的 lottie 列表
            List<String> lottieIds = new ArrayList<>();
            try {
                String configText = AlipayUtils.getConfigValue("config_emerald_movie_filters_lotties_resource");
                org.json.JSONArray jsonArray = null;
                if (!TextUtils.isEmpty(configText)) {
                    // Parses with org.json rather than fastjson. Malformed text throws, is logged
                    // by the catch below, and falls through to the lottie-section fallback.
                    jsonArray = new org.json.JSONArray(configText);
                }
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Object item = jsonArray.get(i);
                        // Non-string elements are dropped, so an array such as [1, "x"] yields
                        // only "x"; an array with no strings falls back like a missing key.
                        if (item instanceof String) {
                            lottieIds.add((String) item);
                        }
                    }
                }
            } catch (Throwable tx) {
                LogCatLog.e("AlipayUtils", "getMovieLottieIds", tx);
            }
            if (lottieIds.isEmpty()) {
                String lottieId1 = getLottieId("movie_lottie_1");
                String lottieId2 = getLottieId("movie_lottie_2");
                String lottieId3 = getLottieId("movie_lottie_3");
                String lottieId4 = getLottieId("movie_lottie_4");
                if (!TextUtils.isEmpty(lottieId1)) {
                    movieLottieIds.add(lottieId1);
                }
                if (!TextUtils.isEmpty(lottieId2)) {
                    movieLottieIds.add(lottieId2);
                }
                if (!TextUtils.isEmpty(lottieId3)) {
                    movieLottieIds.add(lottieId3);
                }
                if (!TextUtils.isEmpty(lottieId4)) {
                    movieLottieIds.add(lottieId4);
                }
            } else {
                LogCatLog.d("ResourceManager", "getMovieLottieIds from individual config");
                movieLottieIds.addAll(lottieIds);
            }
        }

        LogCatLog.d("ResourceManager", "getMovieLottieIds, mMovieFilterLottieIds=" + movieLottieIds);
        return movieLottieIds;
    }

    public String getShutterTabLottieId(String tabType) {
        String tabLottieId = null;
        //获取单独配置的资源
        org.json.JSONObject reses;
        try {
            String configText = AlipayUtils.getConfigValue("config_emerald_photograph_animation_resource");
            if (!TextUtils.isEmpty(configText)) {
                reses = new org.json.JSONObject(configText);
            } else {
                reses = null;
            }
        } catch (Throwable tx) {
            LogCatLog.e("AlipayUtils", "getShutterTabLottieId", tx);
            reses = null;
        }
        if (reses != null) {
            // The property name comes from the lowercased tab type, so "WOW" reads
            // wowLottieResource. optString returns an empty string for a missing property, which
            // triggers the fallback below.
            String jsonName = tabType.toLowerCase() + "LottieResource";
            tabLottieId = reses.optString(jsonName);
            LogCatLog.d("AlipayUtils", "getShutterTabLottieId, jsonName=" + jsonName + ", lottieId=" + tabLottieId);
        }
        // The fallback matches upper-case tab types exactly. Any other type, or a key absent from
        // the lottie section (the default config has no aigc_lottie), leaves the result empty or
        // null.
        if (TextUtils.isEmpty(tabLottieId)) {
            // 未配置则读取云下发配置
            String lottieKey;
            switch (tabType) {
                case "WOW":
                    lottieKey = "wow_lottie";
                    tabLottieId = getLottieId(lottieKey);
                    break;
                case "TEXT":
                    lottieKey = "text_lottie";
                    tabLottieId = getLottieId(lottieKey);
                    break;
                case "KNOWLEDGE":
                    lottieKey = "knowledge_lottie";
                    tabLottieId = getLottieId(lottieKey);
                    break;
                case "AIGC":
                    lottieKey = "aigc_lottie";
                    tabLottieId = getLottieId(lottieKey);
                    break;
                default:
                    break;
            }
        }
        LogCatLog.d("ResourceManager", "getShutterTabLottieId, tabType=" + tabType + ", tabLottieId=" + tabLottieId);
        return tabLottieId;
    }


    /**
     * 预加载资源
     */
    public void preloadResource(long eventId) {
        try {
            LogCatLog.d("ResourceManager", "preloadResource, id=" + eventId + ", size=" + preloadedIds.size());
            // Only the first event since the set last became empty does any work; later events
            // just register their id. The id is added after the work, so if preloading throws, the
            // id is not recorded and the next call retries the whole preload.
            if (preloadedIds.isEmpty()) {
                // 第一次预加载
                if (resourceConfig != null) {
                    // A fresh map replaces any previous one. It is created only when
                    // resourceConfig is non-null, so without a config getFontTypeface never
                    // schedules loads.
                    typefaces = new HashMap<>();
                    Set<String> keys = resourceConfig.keySet();
                    for (String key : keys) {
                        LogCatLog.d("ResourceManager", "preloadResource, key=" + key);
                        if (KEY_CONFIG_IMG.equals(key)) {
                            preloadImages(resourceConfig.getJSONObject(key));
                        } else if (KEY_CONFIG_FONT.equals(key)) {
                            preloadFonts(resourceConfig.getJSONObject(key));
                        } else if (KEY_CONFIG_LOTTIE.equals(key)) {
                            // do nothing
                        } else if (KEY_CONFIG_ZIP.equals(key)) {
                            preloadZips(resourceConfig.getJSONObject(key));
                        }
                    }
                }

                LogCatLog.d("ResourceManager", "preloadMarsRes");
                // These three files are scheduled on every first preload, even when resourceConfig
                // is null, because this step sits outside the config check.
                ArrayList<String> mars = new ArrayList<>();
                mars.add("https://cdn.example/portal_x4occ0/afts/file/A*dpbCQJUCar8AAAAAAAAAAAAAAQAAAQ");
                mars.add("https://cdn.example/portal_x4occ0/afts/file/A*fNPdSZo4VW8AAAAAAAAAAAAAAQAAAQ");
                mars.add("https://cdn.example/portal_x4occ0/afts/file/A*MU80Sol3Pm4AAAAAAAAAAAAAAQAAAQ");
                LensExecutor.execute(new ResourcePreloadTask(mars, 2), false);
            }
            preloadedIds.add(eventId);
        } catch (Throwable tx) {
            LogCatLog.e("ResourceManager", "preloadResource, id=" + eventId, tx);
        }
    }


    /**
     * Starts a load for each image id with the remaining arguments null; a null or empty section
     * returns at once.
     */
    public static void preloadImages(JSONObject configObject) {
        if (configObject == null || configObject.isEmpty()) {
            return;
        }
        Set<String> preloadKeys = configObject.keySet();
        for (String key : preloadKeys) {
            String val = configObject.getString(key);
            LogCatLog.d("ResourceManager", "preloadImage: key=" + key + ", val=" + val);
            ImageUtils.loadImage(val, null, null, null);
        }
    }

    /**
     * Collects [cloudId, md5] pairs from each font entry, skipping entries that lack either field,
     * and hands them to a single background task; the name field is not read. The task is still
     * scheduled with an empty list when every entry is skipped.
     */
    public static void preloadFonts(JSONObject configObject) throws Throwable {
        if (configObject == null || configObject.isEmpty()) {
            return;
        }
        ArrayList<String[]> fonts = new ArrayList<>();
        Set<String> fontKeys = configObject.keySet();
        for (String font : fontKeys) {
            JSONObject fontObject = configObject.getJSONObject(font);
            if (fontObject != null && !fontObject.isEmpty()) {
                String cloudId = fontObject.getString("cloudId");
                String md5 = fontObject.getString("md5");
                if (!TextUtils.isEmpty(cloudId) && !TextUtils.isEmpty(md5)) {
                    fonts.add(new String[]{cloudId, md5});
                }
            }
        }
        LensExecutor.execute(new ResourcePreloadTask(fonts, 0), false);
    }

    /**
     * Pairs each zip key with its whole spec object, unlike preloadFonts which extracts fields,
     * and schedules a single background task for the list; empty specs are logged and skipped.
     */
    public static void preloadZips(JSONObject configObject) throws Throwable {
        if (configObject == null || configObject.isEmpty()) {
            LogCatLog.w("ResourceManager", "preloadZip, zipObj is invalid");
            return;
        }

        ArrayList<Pair> zips = new ArrayList<>();
        Set<String> zipKeys = configObject.keySet();
        for (String zipKey : zipKeys) {
            JSONObject specObj = configObject.getJSONObject(zipKey);
            if (specObj != null && !specObj.isEmpty()) {
                zips.add(Pair.create(zipKey, specObj));
            } else {
                LogCatLog.w("ResourceManager", "preloadZip, specObj is empty, zipKey=" + zipKey);
            }
        }
        LensExecutor.execute(new ResourcePreloadTask(zips, 3), false);
    }

    /**
     * 释放资源
     */
    public void releaseResource(long eventId) {
        LogCatLog.d("ResourceManager", "releaseResource, id=" + eventId + ", size=" + preloadedIds.size());
        // Removing an id that was never added changes nothing, but if the set is already empty the
        // clearing below runs anyway.
        preloadedIds.remove(eventId);
        if (preloadedIds.isEmpty()) {
            LogCatLog.d("ResourceManager", "releaseResource, clear mTypefaces");
            if (typefaces != null) {
                typefaces.clear();
            }
            // After this, getFontTypeface returns null and schedules nothing until the next first
            // preload creates a new map.
            typefaces = null;
            // Emptying these lists makes the next getComic2ImageId or getMovieLottieIds read their
            // configs again.
            comic2BackgroundIds.clear();
            movieLottieIds.clear();
        }
    }
}
