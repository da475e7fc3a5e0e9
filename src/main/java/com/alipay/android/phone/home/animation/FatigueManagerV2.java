package com.alipay.android.phone.home.animation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;

/**
 * The home grid's new fatigue control: exposures and clicks of the day per kind of decoration
 * (ad corner, dynamic icon, revisit bubble, selling point) and app, the daily global exposure caps
 * of dynamics and memos, and the limits that decide whether a decoration may still show.
 */
public class FatigueManagerV2 {
    public enum NewFatigueControlType { AD_CORNER, DYNAMIC, REVISIT_BUBBLE, SELL_POINT }

    public enum RecommendAppClickType { CLICK, CLICK_CANCEL, UN_CLICK }

    private static final String TAG = "FatigueManagerV2";
    private static final String DYNAMIC_GLOBAL = "HOME_DYNAMIC_GLOBAL_FATIGUE_PREFIX_";
    private static final FatigueManagerV2 INSTANCE = new FatigueManagerV2();
    /** The server's fatigue rules from the last dynamic info answer (null until one came). */
    public AppFatigue appFatigue;
    public UserFatigue userFatigue;

    public static FatigueManagerV2 getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return LauncherApplicationAgent.getInstance().getApplicationContext().getSharedPreferences("home_fatigue_v2", Context.MODE_PRIVATE);
    }

    private static String today() {
        return String.valueOf(DateFormat.format("yyyyMMdd", System.currentTimeMillis()));
    }

    /** Today's count of key (counts of earlier days are dropped on the first use of a new day). */
    private synchronized int count(String key) {
        SharedPreferences p = prefs();
        if (!today().equals(p.getString("day", null))) {
            p.edit().clear().putString("day", today()).apply();
            return 0;
        }
        return p.getInt(key, 0);
    }

    private synchronized void add(String key) {
        int value = count(key) + 1;
        prefs().edit().putInt(key, value).apply();
    }

    private static boolean under(int count, int limit) {
        return limit <= 0 || count < limit;
    }

    public boolean isNewFatigueEnable() {
        return HomeConfig.homeEnableNewFatigue();
    }

    public boolean isNewFatigueEnabled() {
        return isNewFatigueEnable();
    }

    public boolean useNewFatigue() {
        return isNewFatigueEnable();
    }

    public void recordExposure(NewFatigueControlType type, String appId) {
        add(type + "_exp_" + appId);
        add(type + "_exp");
        if (type == NewFatigueControlType.DYNAMIC) {
            addGlobalExposure(DYNAMIC_GLOBAL);
        }
    }

    public void addExposureCount(NewFatigueControlType type, String appId) {
        recordExposure(type, appId);
    }

    public void recordShow(NewFatigueControlType type, String appId) {
        recordExposure(type, appId);
    }

    public void recordClick(NewFatigueControlType type, String appId) {
        add(type + "_clk_" + appId);
        add(type + "_clk");
    }

    public void addClickCount(NewFatigueControlType type, String appId) {
        recordClick(type, appId);
    }

    /** Whether the decoration of the app may still show today. */
    public boolean canShow(NewFatigueControlType type, String appId, DynamicInfoWrapper dynamic, SellingPoint sellingPoint) {
        boolean pass;
        switch (type) {
            case AD_CORNER:
                pass = under(count(type + "_exp_" + appId), HomeConfig.getAdCornerAppIdExposureLimit())
                        && under(count(type + "_exp"), HomeConfig.getAdCornerGlobalExposureLimit())
                        && under(count(type + "_clk_" + appId), HomeConfig.getAdCornerAppIdClickLimit())
                        && under(count(type + "_clk"), HomeConfig.getAdCornerGlobalClickLimit());
                break;
            case DYNAMIC:
            case REVISIT_BUBBLE:
                pass = dynamic == null || under(dynamic.getCurrentExposureTimes(), dynamic.getExposureTimes());
                break;
            default:
                pass = true;
        }
        HomeLoggerUtils.debug(TAG, "canShow " + type + " " + appId + ": " + pass);
        return pass;
    }

    public boolean checkFatigue(NewFatigueControlType type, String appId, DynamicInfoWrapper dynamic, SellingPoint sellingPoint) {
        return canShow(type, appId, dynamic, sellingPoint);
    }

    public boolean checkFatiguePass(NewFatigueControlType type, String appId, DynamicInfoWrapper dynamic, SellingPoint sellingPoint) {
        return canShow(type, appId, dynamic, sellingPoint);
    }

    public boolean isPassFatigue(NewFatigueControlType type, String appId, DynamicInfoWrapper dynamic, SellingPoint sellingPoint) {
        return canShow(type, appId, dynamic, sellingPoint);
    }

    public void reportFatigue(NewFatigueControlType type, String appId) {
        HomeLoggerUtils.info(TAG, "fatigue " + type + " " + appId + " exposures " + count(type + "_exp_" + appId));
    }

    public void recordRecommendClick(RecommendAppClickType clickType, String appId) {
        add("REC_" + clickType + "_" + appId);
    }

    public void recordAppClick(RecommendAppClickType clickType, String appId) {
        recordRecommendClick(clickType, appId);
    }

    private static int globalLimit(String prefix) {
        return DYNAMIC_GLOBAL.equals(prefix) ? HomeConfig.getDynamicGlobalExposureCount() : HomeConfig.getMemoGlobalExposureCount();
    }

    /** Starts the day's global count of prefix (a new day starts from 0). */
    public void initGlobalFatigue(String prefix) {
        count(prefix);
    }

    public void addGlobalExposure(String prefix) {
        add(prefix);
    }

    /** True while the day's global exposures of prefix are under the configured cap (0 = no cap). */
    public boolean isGlobalFatigueAllowed(String prefix) {
        return under(count(prefix), globalLimit(prefix));
    }

    public boolean globalFatigue(String prefix) {
        return isGlobalFatigueAllowed(prefix);
    }
}
