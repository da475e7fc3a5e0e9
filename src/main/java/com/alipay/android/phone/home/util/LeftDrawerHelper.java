/*
 * Decides whether the home left drawer may be used and supplies the per-user counters and limits
 * that decide how often it appears. isDrawerEnabled checks a component service's switch and two
 * bits of its config value. getDrawerFatigue loads the counters stored as JSON under a key that
 * includes the current user id, and getDrawerFatigueConfig parses the limits from HomeConfig. Both
 * parsers fall back to freshly built defaults when the JSON is empty, fails to parse or parses to
 * null, so callers never receive null.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.openplatform.component.api.HomeLeftDrawerCPService;

/**
 * 左侧抽屉帮助类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LeftDrawerHelper {

    /**
     * 判断抽屉是否可用
     */
    public static boolean isDrawerEnabled() {
        // Looked up on every call, so the result follows the service's current state.
        HomeLeftDrawerCPService homeLeftDrawerCPService = ComponentService
                .get(HomeLeftDrawerCPService.class);

        //判断组件可用(失败则不可用)
        if (homeLeftDrawerCPService == null) {
            return false;
        }

        //判断抽屉开关开启且配置位8和1均已设置
        if (!homeLeftDrawerCPService.getDrawerLeftOpen()
                || !((homeLeftDrawerCPService.getHomeDrawerLeftConfig() & 8)
                != 0)
                || !((homeLeftDrawerCPService.getHomeDrawerLeftConfig()
                & 1) != 0)) {
            // Example: a config of 9 (binary 1001) has bits 8 and 1 set and passes, while 8 alone
            // fails the bit-1 test.
            return false;
        }

        return true;
    }

    /**
     * 获取抽屉疲劳度
     */
    @NonNull
    public static DrawerFatigue getDrawerFatigue() {
        // The empty default makes a user with nothing stored skip parsing and get default
        // counters.
        String strJson = HomeLogReplayHelper.getHomeString(getFatigueStorageKey(), "");
        DrawerFatigue fatigue = null;
        if (!TextUtils.isEmpty(strJson)) {
            try {
                fatigue = JSON.parseObject(strJson, DrawerFatigue.class);
            } catch (Exception e) {
                // A malformed stored value is logged and replaced by defaults below.
                HomeLoggerUtils.error("LeftDrawerHelper", e);
            }
        }
        // Also covers JSON that parses to null; the fresh object has zero counts and a last time
        // equal to now.
        if (fatigue == null) {
            fatigue = new DrawerFatigue();
        }
        HomeLoggerUtils.debug("LeftDrawerHelper", "getDrawerFatigue:" + fatigue);
        return fatigue;
    }

    /**
     * 获取抽屉配置
     */
    @NonNull
    public static DrawerFatigueConfig getDrawerFatigueConfig() {
        // Same fallback pattern as getDrawerFatigue, but the source is the HomeConfig value
        // instead of per-user storage.
        String configSource = HomeConfig.getHomeLeftDrawerConfig();
        DrawerFatigueConfig config = null;
        if (!TextUtils.isEmpty(configSource)) {
            try {
                config = JSON.parseObject(configSource, DrawerFatigueConfig.class);
            } catch (Exception e) {
                HomeLoggerUtils.error("LeftDrawerHelper", e);
            }
        }
        if (config == null) {
            // Defaults are total 1, daily 1 and wait_time 2.
            config = new DrawerFatigueConfig();
        }
        HomeLoggerUtils.debug("LeftDrawerHelper", "getDrawerLottieConfig:" + config);
        return config;
    }

    /**
     * 疲劳度存储的key
     */
    public static String getFatigueStorageKey() {
        // Example: user id "u1" gives "HOME_LEFT_DRAWER_FATIGUE_u1"; a null id is concatenated as
        // the text "null".
        return "HOME_LEFT_DRAWER_FATIGUE_" + UserIdProcessor.getInstance().getCurrentUserId();
    }

    /**
     * Public fields with these exact names are what getDrawerFatigue fills from the stored JSON.
     */
    @Keep
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class DrawerFatigue {

        /**
         * 用户的累积打开次数
         */
        public int playCount;

        /**
         * 当前自然天累积打开次数
         */
        public int playCountInDay;

        /**
         * 最后打开时间
         */
        public long lastPlayTime;

        public DrawerFatigue() {
            this.playCount = 0;
            this.playCountInDay = 0;
            // A new record takes the current time as its last play time rather than zero.
            this.lastPlayTime = ToolUtils.getCurrentTime();
        }

        @NonNull
        @Override
        public String toString() {
            return "playCount:" + playCount + ",playCountInDay:" + playCountInDay
                    + ",lastPlayTime:" + lastPlayTime;
        }
    }

    /**
     * Field names, including wait_time, must match the keys of the HomeConfig JSON for parsing to
     * fill them.
     */
    @Keep
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class DrawerFatigueConfig {

        /**
         * 每日抽屉出现次数
         */
        public int daily;

        /**
         * 累积抽屉出现次数
         */
        public int total;

        /**
         * 等待时间
         */
        public int wait_time;

        public DrawerFatigueConfig() {
            //默认值
            this.total = 1;
            this.daily = 1;
            this.wait_time = 2;
        }

        @NonNull
        @Override
        public String toString() {
            return "daily:" + daily + ",total:" + total + ",wait_time:" + wait_time;
        }
    }

}
