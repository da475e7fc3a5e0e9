/*
 * Resolves home-screen feature settings from the remote config getter and falls back to hard-coded
 * defaults. getConfig is the cached path: it checks a static map first, then the remote getter,
 * and it stores whatever value it returns. getIntConfig and the exact-match boolean helpers build
 * on getConfig. The rollback, RPC interval and LBS list methods instead query the remote getter on
 * every call, skip the cache, and return their default when any exception is caught.
 */
package com.alipay.android.phone.home.util;

import android.text.TextUtils;

import com.alipay.mobile.base.config.SimpleConfigGetter;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置项管理类：默认获取蚂蚁配（SimpleConfigGetter）的配置，没有则取默认值
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Deprecated
public class Config {

    private static final String TAG = "Config";
    /**
     * Process-wide cache of resolved values keyed by config key; no entry is ever removed, so once
     * a non-empty value is stored it is returned for the life of the process.
     */
    private static Map<String, String> sConfigMap = new HashMap<String, String>();

    public static final String MINIAPP = "2018072560844004";


    /**
     * The first default passed for a key wins. If getConfig("K","3") runs while the remote value
     * is absent, a later getConfig("K","5") returns "3", and a remote value published afterwards
     * is not seen. An empty or null cached value counts as a miss and triggers a fresh remote
     * lookup.
     */
    public static String getConfig(String key, String defaultValue) {

        String value = sConfigMap.get(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            String config = SimpleConfigGetter.INSTANCE.getConfig(key);
            if (!TextUtils.isEmpty(config)) {
                sConfigMap.put(key, config);
                LoggerFactory.getTraceLogger().debug(TAG, "getConfig key" + key + " value:" + config);
                return config;
            }

            LoggerFactory.getTraceLogger().debug(TAG, "getConfig key" + key + " defaultValue:" + defaultValue);

            sConfigMap.put(key, defaultValue);
            return defaultValue;
        }
    }

    /**
     * 首页应用动效的播放轮数，默认为3
     * 
     * @return the number of animation loops
     */
    public static int getHomeAppsAnimationLoops() {
        return getIntConfig("HOME_APPS_ANIMATION_LOOPS", 3);
    }

    /**
     * 首页应用动效的回滚开关，默认关闭
     * 
     * @return should roll back the animation of home apps item or not
     */
    public static boolean shouldRollBackHomeAppsItemAnimation() {
        boolean result = false;
        try {
            // The remote value is read fresh on each call; the result is false both as the default
            // handed to HomeConfig.getBoolean and when any exception is caught.
            String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_APPS_ANIMATION_ROLLBACK");
            LoggerFactory.getTraceLogger().debug(TAG, "HOME_APPS_ANIMATION_ROLLBACK, config value: " + config);
            result = HomeConfig.getBoolean(config, false);
            LoggerFactory.getTraceLogger().debug(TAG, "HOME_APPS_ANIMATION_ROLLBACK, result:" + result);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return result;
    }

    /**
     * 所有应用点击动效的校验开关，配置为YES时打开，默认NO
     * 
     * @return whether the click check of all apps animation is on
     */
    public static boolean isAllAppsClickCheckAnimation() {
        // The match is exact and case-sensitive, so a configured "yes" leaves the check off.
        return TextUtils.equals(getConfig("HOME_APPS_ANIMATION_VALID_CHECK", "NO"), "YES");
    }

    /**
     *
     * @return the interval fix time of home animation with rpc
     */
    public static long getHomeAppsAnimationRpcIntervalMills() {
        // 30 * 60 * 1000 = 1,800,000 ms, thirty minutes.
        long result = 30 * 60 * 1000;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_APPS_ANIMATION_RPC_INTERVAL_MILLS");
            LoggerFactory.getTraceLogger().debug(TAG, "HOME_APPS_ANIMATION_RPC_INTERVAL_MILLS, config value: " + config);

            if(!TextUtils.isEmpty(config)) {
                // A non-numeric value such as "30m" throws before the assignment, so the catch
                // leaves the default in place.
                result = Long.parseLong(config);
            }
            LoggerFactory.getTraceLogger().debug(TAG, "HOME_APPS_ANIMATION_RPC_INTERVAL_MILLS, result:" + result);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return result;
    }

    /**
     *
     * @return the ceiling of home animation rpc with rpc
     */
    public static long getHomeAppsAnimationRpcLimitIntervalMills() {
        // 10 * 60 * 1000 = 600,000 ms, ten minutes, kept when the remote value is empty or
        // unparsable.
        long result = 10 * 60 * 1000;
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_APPS_ANIMATION_RPC_LIMIT_INTERVAL_MILLS");
            LoggerFactory.getTraceLogger().debug(TAG, "HOME_APPS_ANIMATION_RPC_LIMIT_INTERVAL_MILLS, config value: " + config);

            if(!TextUtils.isEmpty(config)) {
                result = Long.parseLong(config);
            }
            LoggerFactory.getTraceLogger().debug(TAG, "HOME_APPS_ANIMATION_RPC_LIMIT_INTERVAL_MILLS, result:" + result);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return result;
    }

    /**
     *
     * @return the lbs info list of home window startapp
     */
    public static List<String> getHomeStartAppLBSQueryList() {
        // Arrays.asList gives a fixed-size list, so add or remove on either the default or the
        // configured result throws UnsupportedOperationException.
        List<String> result = Arrays.asList("2021001108603619", "20000131", "20000139", "20000120", "68687569", "20000032");
        try {
            String config = SimpleConfigGetter.INSTANCE.getConfig("HOME_STARTAPP_LBS_QUERY_LIST");
            LoggerFactory.getTraceLogger().debug(TAG, "HOME_STARTAPP_LBS_QUERY_LIST, config value: " + config);

            if(!TextUtils.isEmpty(config)) {
                // Splits on bare commas without trimming: "a, b," yields ["a", " b"], keeping the
                // space and dropping the trailing empty entry.
                String[] apps = config.split(",");
                result = Arrays.asList(apps);

            }
            LoggerFactory.getTraceLogger().debug(TAG, "HOME_STARTAPP_LBS_QUERY_LIST, result:" + result);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        return result;
    }

    public static int getIntConfig(String key, int defaultValue) {
        int value = defaultValue;
        try {
            // Resolves the value as a string through the cache, then parses it: "5" gives 5. A
            // non-numeric string throws, is logged, and leaves defaultValue. Because the bad
            // string stays cached, every later call repeats this path.
            value = Integer.valueOf(getConfig(key, String.valueOf(defaultValue)));
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "getIntConfig error,key" + key, e);
        }
        return value;
    }
    /**
     * 首页动态信息的最大数量，默认为1
     *
     * @return the max count of dynamic info
     */
    public static int getMaxDynamicCount() {
        return getIntConfig("HOME_DYNAMIC_INFO_COUNT", 1);
    }
    
    /**
     * 小程序Lottie的空图标配置
     **/
    public static String getMiniAppEmptyIcon() {
        return getConfig("MINIAPP_LOTTIE_EMPTYICON_URL", "A*rKjpSq-CSykAAAAAAAAAAAAADmx1AQ");
    }

    /**
     * 小程序动画的最大播放次数，默认为1
     */
    public static int miniAppLottieMaxPlayTimes(){
        int maxPlayTimes = getIntConfig("MINIAPP_LOTTIE_MAX_PLAYTIMES", 1);
        return maxPlayTimes;
    }

    /***
     * 小程序动画的回滚配置项，配置为true时生效，默认false
     */
    public static boolean miniAppShowLottieRollback(){
        // Only the exact lowercase "true" enables the rollback; "TRUE" or "1" do not.
        return TextUtils.equals(getConfig("MINIAPP_SHOW_LOTTIE_ROLLBACK", "false"), "true");
    }

    /**
     * 清除builder监听的回滚开关，配置为true时生效，默认false
     */
    public static boolean rollbackClearBuilderListener() {
        return TextUtils.equals(getConfig("ROLLBACK_CLEAR_BUILDER_LISTENER", "false"), "true");
    }

}
