/*
 * Works out which home-page variant is active and sizes the app grid for it. getCurrentMode reads
 * the app mode from settings and, depending on two config switches, upgrades "bigFontSize" to
 * "bigFontSizev2" and "INT" to "INTv2". The version checks build on that mode. The grid style from
 * AppManagerUtils.getHomeGridStyle drives shouldUseWiderGrid, shouldUseMovable and
 * getGridDisplayModel. getGridDisplayModel normalises the style and packs an item count and a
 * column count into a GridDisplayModel. Each model records the mode in force when it was built.
 */
package com.alipay.android.phone.home.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.mobile.appstoreapp.usual.UsualManager;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.security.UserModelService;
import com.alipay.mobile.framework.settings.SettingsManager;

/**
 * 首页分支工具类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeRevisionUtils {
    public static int COLUMN_COUNT_NEW = 5; //一行 5 个

    public static int COLUMN_COUNT_OLD = 4; //一行 4 个

    public static int COLUMN_COUNT_ELDER = 3; //长辈模式 一行 3 个

    public static int COLUMN_COUNT_INT = 2; //海外版 一行 2 个

    /**
     * Display counts chosen in getGridDisplayModel: NEW for style 1, V3 for styles 2, 3 and 5, and
     * OLD for any unmatched style; style 6 takes its count from config instead.
     */
    public static int HOME_APP_DISPLAY_COUNT_NEW = 9;

    public static int HOME_APP_DISPLAY_COUNT_OLD = 11;
    
    public static int HOME_APP_DISPLAY_COUNT_V3 = 14;

    private static final String TAG = "HomeRevisionUtils";

    public HomeRevisionUtils() {
    }

    /**
     * Returns the raw settings mode except in two cases. For example, "bigFontSize" with rollback
     * off becomes "bigFontSizev2", but with rollback on it stays "bigFontSize", so isOldVersionV2
     * then returns false.
     */
    public static String getCurrentMode(){
        String currentMode = SettingsManager.getInstance().getSettings().getAppMode();
        HomeLoggerUtils.debug(TAG, "getCurrentMode::"+currentMode);
        //老版本非降级且老版本模式
        if(TextUtils.equals("bigFontSize", currentMode) && !HomeConfig.homeOlderVersion2Rollback()){
            return "bigFontSizev2";
        }
        //海外v2模式
        if("INT".equals(currentMode) && HomeConfig.homeIntStyleV2()){
            return "INTv2";
        }
        return currentMode;
    }

    /**
     * Seniors mode comes from UserModelService, not from settings; if that service is absent the
     * version stays "" and the result is false.
     */
    public static boolean isSeniorsVersion() {
        UserModelService userModelService = MicroServiceUtil.getMicroService(UserModelService.class);
        String currentVersion = "";
        if (userModelService != null) {
            currentVersion = userModelService.getUserModelVersion();
        }
        boolean isSeniorsVersion = "SeniorsVersion".equals(currentVersion);
        HomeLoggerUtils.debug(TAG, "isSeniorsVersion, result: " + isSeniorsVersion + ", currentVersion: " + currentVersion);
        return isSeniorsVersion;
    }

    public static boolean isStudentVersion() {
        boolean isStudentVersion = SettingsManager.getInstance().getSettings().isAppMode("student");
        HomeLoggerUtils.debug(TAG, "isStudentVersion,  isStudent:" + isStudentVersion);
        return isStudentVersion;
    }

    /**
     * Passing null makes it re-derive the mode; callers that already hold a mode pass it to avoid
     * a second settings read.
     */
    public static boolean isOldVersionV2(@Nullable String currentMode) {
        if(currentMode == null){
            currentMode = getCurrentMode();
        }
        return TextUtils.equals("bigFontSizev2", currentMode);
    }

    public static boolean isInternationalV2(@Nullable String currentMode) {
        if(currentMode == null){
            currentMode = getCurrentMode();
        }
        HomeLoggerUtils.debug(TAG, "isInternationalV2:currentMode:"+currentMode);
        return TextUtils.equals("INTv2", currentMode);
    }

    /**
     * Checks the raw settings mode, so it is also true when getCurrentMode would report "INTv2".
     */
    public static boolean isInt(){
        return "INT".equals(SettingsManager.getInstance().getSettings().getAppMode());
    }

    /**
     * 是否普通版本
     */
    public static boolean isNormalVersion() {
        // Teenager mode short-circuits before any mode lookup, so it is never normal.
        if (ToolUtils.isTeenager()) {
            return false;
        }
        String currentMode = getCurrentMode();
        // Both international forms, seniors and "bigFontSizev2" are excluded; a raw "bigFontSize"
        // kept by rollback still counts as normal here.
        return !TextUtils.equals(currentMode, "INT") && !TextUtils.equals(currentMode, "INTv2") && !isSeniorsVersion() && !HomeRevisionUtils.isOldVersionV2(currentMode);
    }
    
    /**
     * 更多按钮是否显示加号
     */
    public static boolean isMoreBtnShowAddVer() {
        boolean newLoginUser = HomeGridCacheUtil.isNewLoginUser();
        boolean editedUser = HomeGridCacheUtil.isEditedUser();
        boolean unEditedIconEnable = HomeGridCacheUtil.isHomeButtonUnEditedIconEnable();
        boolean isInt = CommonUtil.isInternational();

        HomeLoggerUtils.debug(TAG, "reqMoreButtonShowPlusIcon,  newLoginUser = " + newLoginUser
                + " , editedUser = " + editedUser
                + " , homeButtonUnEditedIconEnable = " + unEditedIconEnable
                + " ,isInternational = " + isInt);
        // The plus icon needs all four flags: a new login user who has not edited, the
        // unedited-icon switch on, and not international.
        if (newLoginUser && !editedUser && unEditedIconEnable && !isInt) {
            return true;
        }
        return false;
    }

    /**
     * 是否为格子折叠模式
     */
    public static boolean isGridFoldMode() {
        // When UsualManager supports the student feature, student mode no longer counts as fold
        // mode; otherwise it does.
        if (UsualManager.getInstance().isSupportStudentRb()) {
            return isNormalAppMode();
        } else {
            return isNormalAppMode() || isStudentVersion();
        }
    }

    /**
     * 格子模型是否为老年版v2
     */
    public static boolean isHomeGridOldV2(GridDisplayModel gridDisplayModel) {
        // Compares the mode the model captured when it was built, not the live mode.
        return gridDisplayModel != null && TextUtils.equals("bigFontSizev2", gridDisplayModel.homeVersion);
    }

    @Deprecated
    public static boolean shouldUseWiderGrid(Context context) {
        return shouldUseWiderGrid();
    }

    public static boolean shouldUseWiderGrid() {
        int homeStyle = AppManagerUtils.getHomeGridStyle();
        // Styles 1, 2 and 4 use the wider grid.
        boolean result = (homeStyle == 1 || homeStyle == 2 ||  homeStyle == 4);
        HomeLoggerUtils.debug("HomeRevisionUtils", "shouldUseWiderGrid: result :" + result + ", style: " + homeStyle);
        return result;
    }

    /**
     * 是否为配置中不可移动且排在最后的指定应用
     */
    public static boolean isUnMovableMiniApp(HomeGridAppItem appItem) {
        // Needs all three: this one hard-coded app id, the item marked not movable, and the id
        // present in the configured unmovable-last list.
        return appItem != null && TextUtils.equals(appItem.appId, "2018072560844004") && isLastUnmovableApp(appItem.moveable, appItem.appId);
    }

    public static boolean isLastUnmovableApp(boolean isMovable, String appId) {
        return !isMovable && HomeConfig.homeUnmovableLastappList().contains(appId);
    }

    //按首页格子样式判断是否使用可移动格子
    public static boolean shouldUseMovable() {
        int homeStyle = AppManagerUtils.getHomeGridStyle();
        // Styles 2, 3, 4 and 6 are movable; 1 and 5 are not.
        return (homeStyle == 2 || homeStyle == 3 || homeStyle == 4 || homeStyle == 6);
    }

    public static boolean isAppEditable(boolean movable) {
        // Outside movable styles every app is editable; inside them, editability follows the
        // item's own movable flag.
        if (HomeRevisionUtils.shouldUseMovable()) {
            return movable;
        }
        return true;
    }

    public static GridDisplayModel getGridDisplayModel(Context context) {
        return getGridDisplayModel();
    }

    public static GridDisplayModel getGridDisplayModel() {
        int homeStyle = AppManagerUtils.getHomeGridStyle();
        // Overrides apply in order. Seniors forces 3 first, then "INTv2" forces 5, then raw 3 or 4
        // collapse to 2. For example, raw 3 with neither override becomes 2, giving 14 items in 5
        // columns, so the style 3 branch is only reached through seniors.
        if(isSeniorsVersion()){
            homeStyle = 3;
        }else if ("INTv2".equals(getCurrentMode())){
            homeStyle = 5;
        }else if(homeStyle == 3 || homeStyle == 4){
            homeStyle = 2;
        }

        HomeLoggerUtils.debug(TAG, "getGridDisplayModel, style: " + homeStyle);
        if(homeStyle == 1){
            return new GridDisplayModel(homeStyle, HOME_APP_DISPLAY_COUNT_NEW, COLUMN_COUNT_NEW);
        }else if(homeStyle == 2){
            return new GridDisplayModel(homeStyle, HOME_APP_DISPLAY_COUNT_V3, COLUMN_COUNT_NEW);
        }else if(homeStyle == 3){
            return new GridDisplayModel(homeStyle, HOME_APP_DISPLAY_COUNT_V3, COLUMN_COUNT_ELDER);
        }else if(homeStyle == 5){
            //海外展示4列
            if(HomeConfig.gridIntFourColumnsEnable()){
                return new GridDisplayModel(homeStyle, HOME_APP_DISPLAY_COUNT_V3, 4);
            }else{
                return new GridDisplayModel(homeStyle, HOME_APP_DISPLAY_COUNT_V3, COLUMN_COUNT_INT);
            }
        }else if(homeStyle == 6){
            // The item count is the configured grid maximum plus one.
            return new GridDisplayModel(homeStyle, HomeConfig.getGridAppMax() + 1, COLUMN_COUNT_NEW);
        }else{
            // Any unmatched style, such as 0, falls back to 11 items in 4 columns.
            return new GridDisplayModel(homeStyle, HOME_APP_DISPLAY_COUNT_OLD, COLUMN_COUNT_OLD);
        }
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class GridDisplayModel {
        private int mHomeStyle;

        private int mHomeDisplayCount;

        /**
         * Holds the column count; every caller passes a column constant as the width argument.
         */
        private int mGridWidth;

        private int mRecentDisplayCount;

        /**
         * Snapshot of getCurrentMode taken once in the constructor; it does not follow later mode
         * changes.
         */
        private String homeVersion;

        public GridDisplayModel(int style, int homeDisplayCount, int width) {
            HomeLoggerUtils.debug(TAG, "GridDisplayModel:" + "homeStyle = ["
                                       + style + " ] , homeDisplayCount = [" + homeDisplayCount
                                       + "], width = [" + width + "]");
            this.mHomeStyle = style;
            this.mHomeDisplayCount = homeDisplayCount;
            this.mGridWidth = width;
            this.homeVersion = HomeRevisionUtils.getCurrentMode();
            HomeLoggerUtils.debug(TAG, "GridDisplayModel:init:homeVersion:"+this.homeVersion+",hashCode:"+hashCode());
            // The recent count is derived from the display count. Style 1 gives 9 + 6 = 15; any
            // other style adds one, e.g. 14 + 1 = 15, or 11 + 1 = 12 for the fallback.
            if (style == 1) {
                this.mRecentDisplayCount = mHomeDisplayCount + 6;
            } else {
                this.mRecentDisplayCount = mHomeDisplayCount + 1;
            }
        }

        public int getHomeStyle() {
            return mHomeStyle;
        }

        public String getHomeVersion() {
            return homeVersion;
        }

        public int getmGridWidth() {
            return mGridWidth;
        }

        public int getmHomeDisplayCount() {
            return mHomeDisplayCount;
        }

        public int getmRecentDisplayCount() {
            return mRecentDisplayCount;
        }

        @Override
        public String toString() {
            return "GridDisplayModel{" +
                    "homeVersion='" + homeVersion + '\'' +
                    ", mHomeStyle=" + mHomeStyle +
                    ", mHomeDisplayCount=" + mHomeDisplayCount +
                    ", mGridWidth=" + mGridWidth +
                    ", mRecentDisplayCount=" + mRecentDisplayCount +
                    '}';
        }
    }

    /**
     * 是否普通模式
     */
    public static boolean isNormalAppMode(){
        // Tests the settings mode for "normal" directly, unlike isNormalVersion, which works by
        // excluding other modes.
        boolean isNormal = SettingsManager.getInstance().getSettings().isAppMode("normal");
        HomeLoggerUtils.debug(TAG, "isNormalAppMode,  isNormal:" + isNormal);
        return isNormal;
    }
}
