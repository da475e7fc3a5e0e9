/*
 * Static helpers deciding whether app selling points and Z corner marks may be shown. Clicks are
 * recorded by the update methods as server time under keys built from the scene and user id, and
 * the isPassed checks later compare server time against that stored value and the configured
 * interval. When homeSellingPointIntervalFatigueEnable is off, the checks return true and updates
 * write nothing. Other helpers test usual-area position and parameter expiry.
 */
package com.alipay.android.phone.home.animation;

import android.text.TextUtils;

import com.alipay.android.phone.home.model.HomeSCReplayModel;
import com.alipay.android.phone.home.util.HomeAnimReplayUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobileappconfig.biz.shared.model.AppMemoInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 卖点的逻辑
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", Product = ":android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product")
public class SellPointManager {

    private static final String TAG = "SellPointManager";

    //首页卖点的点击时间
    public static final String HOME_SELLING_POINT_HOME_CLICK_TIME = "HOME_SELLING_POINT_HOME_CLICK_TIME";

    //所有应用卖点的点击时间
    public static final String HOME_SELLING_POINT_MARKET_CLICK_TIME = "HOME_SELLING_POINT_MARKET_CLICK_TIME";

    //首页Z角标的点击时间
    public static final String HOME_CORNER_Z_HOME_CLICK_TIME = "HOME_CORNER_Z_HOME_CLICK_TIME";

    //所有应用Z角标的点击时间
    public static final String HOME_CORNER_Z_MARKET_CLICK_TIME = "HOME_CORNER_Z_MARKET_CLICK_TIME";


    //应用的位置在常用区
    public static boolean isMemoInUsual(SellingPoint data) {
        // Null data counts as not in the usual area; otherwise the answer comes from SellingPoint
        // itself.
        if (data == null) {
            return false;
        }
        return data.isUsualPosition();
    }

    public static boolean isMemoInUsual(AppMemoInfo appMemoInfo) {
        if (appMemoInfo == null) {
            return false;
        }
        // True only when positionFlag is exactly the string "2"; a null flag or any other value
        // yields false.
        return TextUtils.equals(appMemoInfo.positionFlag, "2");
    }

    /**
     * 获取Z角标点击间隔的存储key
     */
    public static String getCornerZClickIntervalKey(String scene) {
        // Only the HOME scene selects the home key; any other scene, including null, selects the
        // market key. The user id suffix keeps each user's timestamp separate.
        String key = ItemAnimationSceneEnum.HOME.getScene().equals(scene) ? HOME_CORNER_Z_HOME_CLICK_TIME : HOME_CORNER_Z_MARKET_CLICK_TIME;
        return key + "_" + ItemAnimationManager.getInstance().getUserId();
    }

    /**
     * 获取卖点点击间隔的存储key
     */
    public static String getSellPointClickIntervalKey(String scene) {
        // Same scene rule as the Z corner key but with the selling point constants, so the two
        // click histories never share a key.
        String key = ItemAnimationSceneEnum.HOME.getScene().equals(scene) ? HOME_SELLING_POINT_HOME_CLICK_TIME : HOME_SELLING_POINT_MARKET_CLICK_TIME;
        return key + "_" + ItemAnimationManager.getInstance().getUserId();
    }

    /**
     * Z角标间隔时间的点击breakPoint条件判断
     */
    public static boolean isPassedCornerZIntervalTime(String scene) {
        if (!HomeConfig.homeSellingPointIntervalFatigueEnable()) {
            HomeLoggerUtils.debug(TAG, "homeSellingPointIntervalFatigueEnable = false");
            return true;
        }
        String key = getCornerZClickIntervalKey(scene);
        // A missing value reads as 0, so a scene never clicked passes whenever server time exceeds
        // the interval.
        long lastClickTime = HomeLogReplayHelper.getHomeLong(key, 0L);
        HomeLoggerUtils.logSpGet(key, lastClickTime +"");
        HomeLoggerUtils.debugKV(TAG, "isPassedCornerZIntervalTime",
            "lastClickTime", lastClickTime,
            "getServerTime", ItemAnimationManager.getServerTime(),
            "HomeConfig.homeSellingPointIntervalTime()", HomeConfig.homeSellingPointIntervalTime());
        // Strictly greater: with interval 1000, last click 5000 and server time 6000 the
        // difference equals 1000 and the check fails; at 6001 it passes.
        return ItemAnimationManager.getServerTime() - lastClickTime > HomeConfig.homeSellingPointIntervalTime();
    }

    /**
     * 卖点间隔时间的点击breakPoint条件判断
     */
    public static boolean isPassedIntervalTime(String scene) {
        if (!HomeConfig.homeSellingPointIntervalFatigueEnable()) {
            HomeLoggerUtils.debug(TAG, "homeSellingPointIntervalFatigueEnable = false");
            return true;
        }
        String key = getSellPointClickIntervalKey(scene);
        // Same default and comparison as the Z corner check, against the selling point key.
        long lastClickTime = HomeLogReplayHelper.getHomeLong(key, 0L);
        HomeLoggerUtils.logSpGet(key, lastClickTime +"");
        HomeLoggerUtils.debugKV(TAG, "isPassedIntervalTime",
            "lastClickTime", lastClickTime,
            "getServerTime", ItemAnimationManager.getServerTime(),
            "HomeConfig.homeSellingPointIntervalTime()", HomeConfig.homeSellingPointIntervalTime());
        return ItemAnimationManager.getServerTime() - lastClickTime > HomeConfig.homeSellingPointIntervalTime();
    }

    /**
     * 卖点参数是否过期
     */
    public static boolean isSellPointParamExpired(SellingPoint data) {
        // Expired only when homeExpireTimeRB is false, memo exists, paramExpireTimeEffect is 1 and
        // a positive paramExpireTime is at or before server time; a zero or negative
        // paramExpireTime never expires.
        boolean isExpire =  data != null && !HomeConfig.homeExpireTimeRB()
                && data.memo != null
                && data.memo.paramExpireTimeEffect == 1
                && data.memo.paramExpireTime > 0
                && data.memo.paramExpireTime <= ItemAnimationManager.getServerTime();
        if(isExpire){
            Map<String, HomeSCReplayModel> sceneCardReplays = HomeAnimReplayUtil.sceneCardReplays;
            // A replay record with reason S016 and both timestamps is saved only if
            // hrtUpgradeEnable is off and item animation replay is enabled; the result is returned
            // either way.
            if(!HomeConfig.hrtUpgradeEnable() && HomeLogReplayHelper.isItemAnimReplayEnabled()){
                Map<String,String> scope = new HashMap<>();
                scope.put("paramExpireTime", String.valueOf(data.getParamExpireTime()));
                scope.put("currenttime", String.valueOf(ItemAnimationManager.getServerTime()));
                scope.put("reason", HomeAnimReplayUtil.getReasonMessage("S016"));
                HomeAnimReplayUtil.saveSellingPointReplay(data, "S016", scope);
            }
        }
        return isExpire;
    }

    /**
     * 更新Z角标的点击时间
     */
    public static void updateCornerZClickTime(String scene) {
        if (HomeConfig.homeSellingPointIntervalFatigueEnable()) {
            String key = getCornerZClickIntervalKey(scene);
            // Stores server time, the same clock the interval checks read, so their computed
            // difference is consistent.
            long currentTime = ItemAnimationManager.getServerTime();
            HomeLogReplayHelper.saveHomeLong(key, currentTime);
            HomeLoggerUtils.logSpPut(key, currentTime+"");
        }
    }

    /**
     * 更新卖点的点击时间
     */
    public static void updateSellPointClickTime(String scene) {
        if (HomeConfig.homeSellingPointIntervalFatigueEnable()) {
            String key = getSellPointClickIntervalKey(scene);
            // Writes the selling point key that isPassedIntervalTime reads for the same scene and
            // user.
            long currentTime = ItemAnimationManager.getServerTime();
            HomeLogReplayHelper.saveHomeLong(key, currentTime);
            HomeLoggerUtils.logSpPut(key, currentTime+"");
        }
    }

}
