/*
 * Keeps static snapshots of the mine apps, the home apps and the market app ids. loadAppCache
 * fills them, and AppChangeObserver calls it once addAppChangeObserver has registered that
 * observer with AppManageService. Loading happens only when the TaskAndThreadOpt config sets
 * canAddToHomeOpt to "true" and the caller is off the main thread. Getters return copies, setters
 * store copies and ignore null, and clearCache empties everything.
 */
package com.alipay.android.phone.home.util;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observer;
import java.util.Set;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class HomeAppCacheUtil {

    /**
     * Setters replace each cache as a whole and getters hand out only copies, so callers never
     * hold the live collection.
     */
    private static List<App> mMineAppCacheList = new ArrayList<>();
    private static List<App> mHomeAppCacheList = new ArrayList<>();
    private static Set<String> mMarkerAppCacheSet = new HashSet<>();

    public static final int DELAY_TIME = 5000;

    public static final String KEY_ADD_TO_HOME_CACHE = "canAddToHomeOpt";

    private static int mRefreshType = 0;

    /**
     * One shared instance is registered by addAppChangeObserver; its update method calls
     * loadAppCache.
     */
    private static Observer appChangeObserver = new AppChangeObserver();

    /**
     * Does nothing if the service lookup returns null; any throw is logged instead of being
     * raised.
     */
    public static void addAppChangeObserver() {
        try {
            HomeLoggerUtils.debug("HomeAppCacheUtil", "addAppChangeObserver");
            AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(AppManageService.class.getName());
            if (appManageService != null) {
                appManageService.addObserver(appChangeObserver);
            }
        } catch (Throwable t) {
            HomeLoggerUtils.error("HomeAppCacheUtil", t);
        }

    }

    /**
     * Empties the collections in place; copies already handed out by the getters keep their
     * contents.
     */
    public static void clearCache() {
        try {
            HomeLoggerUtils.info("HomeAppCacheUtil", "clearCache");
            if (mMineAppCacheList != null) {
                mMineAppCacheList.clear();
            }
            if (mHomeAppCacheList != null) {
                mHomeAppCacheList.clear();
            }
            if (mMarkerAppCacheSet != null) {
                mMarkerAppCacheSet.clear();
            }
        } catch (Throwable t) {
            HomeLoggerUtils.error("HomeAppCacheUtil", t);
        }
    }

    /**
     * Reads key from the TaskAndThreadOpt JSON config. Returns "" when the config is empty or
     * fails to parse, and null when the key is absent; for example, {"canAddToHomeOpt":"true"}
     * gives "true".
     */
    public static String getConfigValue(String key) {
        try {
            String config = HomeConfig.getStringDefaultSpConfig("TaskAndThreadOpt", "");
            if (!TextUtils.isEmpty(config)) {
                JSONObject config_json = JSON.parseObject(config);
                if (config_json != null) {
                    return config_json.getString(key);
                }
            }
        } catch (Throwable e) {
            HomeLoggerUtils.error("HomeAppCacheUtil", e);
        }
        return "";
    }

    public static List<App> getHomeAppCache() {
        // The list is recreated if null and then copied, so an empty cache gives an empty list,
        // never null.
        if (mHomeAppCacheList == null) {
            mHomeAppCacheList = new ArrayList<>();
        }
        return new ArrayList<>(mHomeAppCacheList);
    }

    public static Set<String> getMarkerAppCacheSet() {
        if (mMarkerAppCacheSet == null) {
            mMarkerAppCacheSet = new HashSet<>();
        }
        return new HashSet<>(mMarkerAppCacheSet);
    }

    public static List<App> getMineAppCache() {
        if (mMineAppCacheList == null) {
            mMineAppCacheList = new ArrayList<>();
        }
        return new ArrayList<>(mMineAppCacheList);
    }

    public static int getRefreshType() {
        return mRefreshType;
    }

    public static void loadAppCache() {
        try {
            // Continues only when the flag is exactly the string "true" and the call is off the
            // main looper; a notification delivered on the main thread leaves the caches
            // unchanged.
            if (!"true".equals(getConfigValue(KEY_ADD_TO_HOME_CACHE)) || Looper.myLooper() == Looper.getMainLooper()) {
                return;
            }
            HomeLoggerUtils.debug("HomeAppCacheUtil", "loadAppCache");
            // The three loads run in order with no rollback: if the home apps load throws, the
            // mine cache already holds new data while the other two keep their old data.
            setMineAppCache(DynamicResUtil.getMineApps());
            setHomeAppCache(DynamicResUtil.getHomeApps(0));
            setMarkerAppCacheSet(ServiceHelper.appManageService().getMarketApps());
        } catch (Throwable t) {
            HomeLoggerUtils.error("HomeAppCacheUtil", t);
        }
    }

    public static void setHomeAppCache(List<App> apps) {
        // A null argument keeps the previous cache instead of clearing it.
        if (apps != null) {
            mHomeAppCacheList = new ArrayList<>(apps);
        }
    }

    public static void setMarkerAppCacheSet(Set<String> markerAppSet) {
        if (markerAppSet != null) {
            mMarkerAppCacheSet = new HashSet<>(markerAppSet);
        }
    }

    public static void setMineAppCache(List<App> apps) {
        if (apps != null) {
            mMineAppCacheList = new ArrayList<>(apps);
        }
    }

    public HomeAppCacheUtil() {

    }
}
