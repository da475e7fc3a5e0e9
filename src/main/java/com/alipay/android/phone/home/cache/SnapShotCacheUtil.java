/*
 * Packs and unpacks the extra metadata stored with a cached home-screen snapshot bitmap, and
 * decides whether a cached grid bitmap still matches the current screen. Metadata strings come in
 * two forms: a JSON object mapped onto SnapShotParams, or a flat "key:value,key:value" list split
 * on commas and colons. parseJsonExtString tries JSON first and falls back to the flat parser,
 * while the map helpers read and write only the flat form. shouldHomeGridUseCacheResult reads the
 * flat map from the holder's extParams and rejects the cache when a recorded grid version, grid
 * style, indicator style, common info, mode, width or density differs from the current value.
 */
package com.alipay.android.phone.home.cache;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.log.EventLogUtils;
import com.alipay.android.phone.home.snapshot.SnapshotManager;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.LeftDrawerHelper;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.SnapShotLayout;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.mobile.appstoreapp.usual.UsualManager;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.LoadingCache.LoadingViewCacheInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * help for layout snapshot
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapShotCacheUtil {
    private static final String TAG = "SnapShotCacheUtil";


    /**
     * These key strings equal the SnapShotParams field names, so the flat parser and fastjson both
     * fill the same fields from the same names.
     */
    public static final String KEY_BG_COLOR = "bgColor";
    public static final String KEY_GMTEND = "gmtEnd";
    public static final String KEY_OBJECT_ID = "objectId";
    private static final String KEY_SKIN_ID = "skinId";
    public static final String KEY_IS_SHORT = "isShort";
    private static final String KEY_IS_NEW_DECORATION_OPEN = "isNewDecorationOpen";
    private static final String KEY_IS_NEW_THUMB_DECORATION_NO_SKIN = "isNewThumbDecorationNoSkin";
    private static final String KEY_IS_NEW_DECORATION_HAS_SKIN = "isNewDecorationHasSkin";
    private static final String KEY_NEW_DECORATION_TYPE = "newDecorationType";

    /**
     * Its value is compared with SnapshotManager.buildSnapshotKey(context) in
     * shouldHomeGridUseCacheResult, but only while HomeConfig.homeSnapShotUpgradeEnable() is on.
     */
    public static final String KEY_COMMON_INFO = "commonInfo";

    //单独设置是否做 / 用 snapshot 的 key
    public static final String KEY_TIMING_USE_SNAP = "useSnap";
    public static final String KEY_TIMING_DO_SNAP = "doSnap";

    //snapShot 的版本类型.
    public static final String KEY_VERSION = "version";
    /**
     * The recorded version is compared with HomeRevisionUtils.getCurrentMode(); a snapshot without
     * a version entry is treated as "normal".
     */
    public static final String SNAPSHOT_VERSION_TEEN = "teen";
    public static final String SNAPSHOT_VERSION_OTHER = "other";

    //内饰类型
    /**
     * 表示装饰视图
     */
    public static final String SNAPSHOT_DECORATION_VIEW = "decorationView";
    /**
     * 缓存首页grid的信息
     */
    public static final String KEY_GRID_VERSION = "gridVersion";
    /**
     * Grid style is stored as text and compared with
     * String.valueOf(AppManagerUtils.getHomeGridStyle()), so a stored "2" matches style 2.
     */
    public static final String KEY_GRID_STYLE = "gridStyle";
    /**
     * Compared with getCurrentIndicatorStyle(), which yields "dot" or "line".
     */
    public static final String KEY_INDICATOR_STYLE = "indicatorStyle";
    /**
     * Density is compared as the text of the float DisplayMetrics.density, so "3.0" matches only a
     * density of exactly 3.0.
     */
    public static final String KEY_DENSITY = "density";

    /**
     * Fields keep their defaults when a key is absent: gmtEnd "0", other strings empty, booleans
     * false, and commonInfo and both space objects null. The flat parser never sets spaceInfo,
     * spaceObjectInfo or commonInfo, so only the JSON form can fill them.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class SnapShotParams {

        public String bgColor = "";
        public String gmtEnd = "0";
        public String objectId = "";
        public SpaceInfo spaceInfo = null;
        public SpaceObjectInfo spaceObjectInfo = null;
        public String skinId = "";
        public boolean isShort = false;
        public String commonInfo;
        public boolean isNewDecorationOpen = false;
        public boolean isNewThumbDecorationNoSkin = false;
        public boolean isNewDecorationHasSkin = false;
        public String newDecorationType = "";

        @Override
        public String toString() {
            // Used in debug logs; the space objects print through their own toString.
            return "SnapShotParams{" +
                    "bgColor='" + bgColor + '\'' +
                    ", gmtEnd='" + gmtEnd + '\'' +
                    ", objectId='" + objectId + '\'' +
                    ", skinId='" + skinId + '\'' +
                    ", isShort='" + isShort + '\''+
                    ", spaceInfo='" + spaceInfo + '\''+
                    ", spaceObjectInfo='" + spaceObjectInfo + '\''+
                    ", isNewDecorationOpen='" + isNewDecorationOpen + '\''+
                    ", isNewThumbDecorationNoSkin='" + isNewThumbDecorationNoSkin + '\''+
                    ", isNewDecorationHasSkin='" + isNewDecorationHasSkin + '\''+
                    ", newDecorationType='" + newDecorationType + '\''+
                    ", commonInfo='" + commonInfo + '\''+
                    '}';
        }
    }

    /**
     * 从json对象中获取缓存信息
     * @param extInfo
     * @return
     */
    public static SnapShotParams parseJsonExtString(String extInfo) {
        // JSON is tried only when the text starts with "{"; a parse exception or a null result
        // falls through to the flat parser. Since parseExtString always builds an object, callers
        // never get null. Example: "bgColor:#FFFFFF,isShort:true" skips JSON and is split instead.
        HomeLoggerUtils.debug(TAG, "parseJsonExtString:" + extInfo);
        SnapShotParams params = null;
        if (!TextUtils.isEmpty(extInfo) && extInfo.startsWith("{")) {
            try {
                params = JSON.parseObject(extInfo, SnapShotParams.class);
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        if (params == null) {
            params = parseExtString(extInfo);
        }
        return params;
    }

    /**
     * 获取缓存拓展信息
     *
     * @param extInfo
     * @return
     */
    @Deprecated
    public static SnapShotParams parseExtString(String extInfo) {

        HomeLoggerUtils.debug(TAG, "parseExtString:" + extInfo);
        // Always returns a non-null SnapShotParams, with defaults for anything missing or
        // unreadable. Unknown keys are ignored, and an entry is kept only when splitting on ":"
        // gives exactly two parts. So "gmtEnd:12:30" is dropped, and "bgColor:" is dropped because
        // String.split drops the trailing empty part.
        SnapShotParams params = new SnapShotParams();
        try {

            if (!TextUtils.isEmpty(extInfo)) {
                String[] array = extInfo.split(",");
                if (array != null) {
                    for (int i = 0; i < array.length; i++) {
                        String content = array[i];
                        if (!TextUtils.isEmpty(content)) {
                            String[] kv = content.split(":");
                            if (kv.length == 2) {
                                String key = kv[0];
                                String value = kv[1];
                                if (KEY_BG_COLOR.equals(key)) {
                                    params.bgColor = value;
                                } else if (KEY_GMTEND.equals(key)) {
                                    params.gmtEnd = value;
                                } else if (KEY_OBJECT_ID.equals(key)) {
                                    params.objectId = value;
                                } else if (KEY_SKIN_ID.equals(key)) {
                                    params.skinId = value;
                                }  else if (KEY_IS_SHORT.equals(key)) {
                                    // Boolean.parseBoolean gives true only for "true" in any case,
                                    // so "TRUE" sets true and "1" or "yes" leave false.
                                    params.isShort = Boolean.parseBoolean(value);
                                }
                                else if (KEY_IS_NEW_DECORATION_OPEN.equals(key)) {
                                    params.isNewDecorationOpen = Boolean.parseBoolean(value);
                                }
                                else if (KEY_IS_NEW_THUMB_DECORATION_NO_SKIN.equals(key)) {
                                    params.isNewThumbDecorationNoSkin = Boolean.parseBoolean(value);
                                }
                                else if (KEY_IS_NEW_DECORATION_HAS_SKIN.equals(key)) {
                                    params.isNewDecorationHasSkin = Boolean.parseBoolean(value);
                                }
                                else if (KEY_NEW_DECORATION_TYPE.equals(key)) {
                                    params.newDecorationType = value;
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // An exception keeps the fields set before it, so the result may be partly filled.
            HomeLoggerUtils.error(TAG, e);
        }
        HomeLoggerUtils.debug(TAG, "parseExtString result:" + params);
        return params;
    }

    /**
     * 获取缓存拓展信息map
     * @param extInfo 拓展信息
     * @return
     */
    public static Map<String, String> parseExtString2Map(String extInfo) {
        // Splits the same way as parseExtString but keeps every key, so a later duplicate
        // overwrites an earlier one. Null or empty input, or any failure, yields an empty map
        // rather than null. Example: "version:teen,density:3.0,bad" gives {version=teen,
        // density=3.0}.
        Map<String, String> result = new HashMap<>();
        if (!TextUtils.isEmpty(extInfo)) {
            try {
                String[] array = extInfo.split(",");
                if (array != null) {
                    for (int i = 0; i < array.length; i++) {
                        String content = array[i];
                        if (!TextUtils.isEmpty(content)) {
                            String[] kv = content.split(":");
                            if (kv.length == 2) {
                                result.put(kv[0], kv[1]);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        return result;
    }

    /**
     * 生成json 对象拓展信息
     * @param params 拓展信息对象
     * @return
     */
    @Deprecated
    public static String genParamsString(SnapShotParams params) {
        // The output is JSON, so parseJsonExtString reads it back through its JSON branch.
        // parseExtString2Map cannot read it, because the quoted keys do not match the plain key
        // names.
        HomeLoggerUtils.debug(TAG, "genParamsString:" + params);
        return JSON.toJSONString(params);
    }

    /**
     * 从BitmapResultHolder.loadingViewCacheInfo 的 extParams 中解析信息，判断是否有装饰。
     * @param result
     * @return
     */
    public static boolean isSnapShotHasDecoration(GeneralBitmapCacheUtil.BitmapResultHolder result){
        // Decoration is judged by bgColor alone: a non-empty background color means true.
        // parseJsonExtString never returns null, so the field read needs no null check.
        if (result !=null && result.loadingViewCacheInfo != null && !TextUtils.isEmpty(result.loadingViewCacheInfo.extParams)){
            SnapShotParams snapShotParams = SnapShotCacheUtil.parseJsonExtString(result.loadingViewCacheInfo.extParams);
            if (!TextUtils.isEmpty(snapShotParams.bgColor)){
                HomeLoggerUtils.debug(TAG,"isSnapShotHasDecoration , snapShotParams: " + snapShotParams + ", true");
                return true;
            }
        }
        HomeLoggerUtils.debug(TAG,"isSnapShotHasDecoration , false");
        return false;
    }


    /**
     * 从string 解析成map
     * @param mapString
     * @return
     */
    public static Map<String,String> genParamsSMapFromString(String mapString){
        // Unlike parseExtString2Map, this drops pairs whose key or value is empty. A null
        // mapString throws inside the try, is caught as a Throwable and yields an empty map.
        Map<String,String> result = new HashMap<>();

        try {
            String[] elements = mapString.split(",");
            for (String element : elements){
                String[] keyValue = element.split(":");
                if (keyValue.length == 2){
                    String key = keyValue[0];
                    String value = keyValue[1];
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                        result.put(key,value);
                    }
                }
            }
        }
        catch (Throwable e){
            HomeLoggerUtils.error(TAG,e);
        }

        return result;
    }

    /**
     * 从map 转换 String.
     * @param map
     * @return
     */
    public static String genParamsStringFromMap(Map<String,String> map){

        // Joins entries as "key:value" separated by commas, in the map's own iteration order. Keys
        // and values must not contain "," or ":" if the parsers are to read them back. A null or
        // empty map gives "".
        StringBuilder builder = new StringBuilder("");

        if (map != null && !map.isEmpty()){
            try {
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> kv = iterator.next();
                    String element = kv.getKey() + ":" + kv.getValue();
                    builder.append(element);
                    builder.append(",");
                }
                // Every entry appends a trailing comma, so the last character is removed. Example:
                // {a=1, b=2} builds "a:1,b:2," and returns "a:1,b:2".
                if (!TextUtils.isEmpty(builder)){
                    int position = builder.lastIndexOf(",");
                    int totalLength = builder.length();
                    if (position == (totalLength-1)){
                        builder.deleteCharAt(totalLength-1);
                    }
                }
            }
            catch (Exception e){
                HomeLoggerUtils.error(TAG,e);
            }
        }
        return builder.toString();
    }

    /**
     * 获取当前的 indicatorStyle
     */
    public static String getCurrentIndicatorStyle(){
        // The left drawer setting picks the style: "dot" when the drawer is enabled, otherwise
        // "line".
        final String style;
        if (LeftDrawerHelper.isDrawerEnabled()) {
            style = "dot";
        } else {
            style = "line";
        }
        return style;
    }

    /**
     * 判断首页grid是否使用缓存的snapshot
     * @param holder
     * @param gridView
     * @return
     */
    public static boolean shouldHomeGridUseCacheResult(@Nullable final GeneralBitmapCacheUtil.BitmapResultHolder holder, final View gridView) {
        //should reload bitmap by exInfo or origin bitmap
        boolean shouldLoadBitmap = true;
        // shouldLoadBitmap starts as true, and each mismatch below returns false at once. A
        // missing holder, bitmap or view, an unloaded holder, or any exception also gives false.
        // True is returned only when every applicable check passes.
        try {
            if (null != holder && null != holder.cacheBitmap && gridView != null && holder.isLoaded) {
                // The dark-mode check runs first, and a false result rejects the cache before
                // extParams are read.
                boolean isToDarkMode = SnapShotLayout.isDarkModeValid(gridView.getContext(), holder);
                if (!isToDarkMode) {
                    HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult-isDarkModeValid::false");
                    return false;
                }
                // Reached without a null check on loadingViewCacheInfo; any exception inside this
                // try returns false.
                String exInfo = holder.loadingViewCacheInfo.extParams;
                // These defaults apply when extParams is empty or lacks the keys: version counts
                // as "normal", and an empty density skips the density check.
                String snapShotVersion = "normal";
                String densityStr = "";
                HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult-exInfo::" + exInfo);
                if (!TextUtils.isEmpty(exInfo)) {
                    // Only the flat key:value form yields these keys. A JSON-form extParams splits
                    // into keys such as {"version", so none match and the defaults remain.
                    Map<String, String> map = SnapShotCacheUtil.parseExtString2Map(exInfo);
                    if (map != null && !map.isEmpty()) {
                        if (map.containsKey(SnapShotCacheUtil.KEY_VERSION)) {
                            snapShotVersion = map.get(SnapShotCacheUtil.KEY_VERSION);
                        }
                        // This is null when density is absent, and TextUtils.isEmpty treats null
                        // as empty later on.
                        densityStr = map.get(KEY_DENSITY);
                        if (map.containsKey(SnapShotCacheUtil.KEY_GRID_VERSION)) {
                            final String snapShotGridVersion = map.get(SnapShotCacheUtil.KEY_GRID_VERSION);
                            final UsualManager usualManager = UsualManager.getInstance();
                            // The grid version is checked only when the snapshot recorded one, and
                            // it is compared with the string form of UsualManager's usual version.
                            final String currentGridVersion = usualManager.getUsualVersion().toString();
                            //版本不一致，直接返回，走实时生成缓存逻辑
                            if (!TextUtils.equals(snapShotGridVersion, currentGridVersion)) {
                                HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult, KEY_GRID_VERSION");
                                return false;
                            }
                        }
                        if (map.containsKey(SnapShotCacheUtil.KEY_GRID_STYLE)) {
                            final String snapShotGridStyle = map.get(SnapShotCacheUtil.KEY_GRID_STYLE);
                            final int currentHomeGridStyle = AppManagerUtils.getHomeGridStyle();
                            //首页样式版本，直接返回，走实时生成缓存逻辑
                            if (!TextUtils.equals(snapShotGridStyle, String.valueOf(currentHomeGridStyle))) {
                                HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult, KEY_GRID_STYLE");
                                return false;
                            }
                        }
                        if (map.containsKey(SnapShotCacheUtil.KEY_INDICATOR_STYLE)) {
                            final String snapShotIndicatorStyle = map.get(SnapShotCacheUtil.KEY_INDICATOR_STYLE);
                            final String indicatorStyle = SnapShotCacheUtil.getCurrentIndicatorStyle();
                            //指示器样式不一致，直接返回，走实时生成缓存逻辑
                            if (!TextUtils.equals(snapShotIndicatorStyle, indicatorStyle)) {
                                HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult, KEY_INDICATOR_STYLE");
                                return false;
                            }
                        }

                        // 检查缓存中的通用信息是否与当前一致
                        final SnapshotManager snapshotManager = SnapshotManager.SingletonHolder.instance;
                        // An absent commonInfo entry reads as null. It rejects the cache unless
                        // buildSnapshotKey also returns null.
                        if (HomeConfig.homeSnapShotUpgradeEnable() && !TextUtils.equals(map.get(KEY_COMMON_INFO), snapshotManager.buildSnapshotKey(gridView.getContext()))) {
                            HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult, common info error");
                            return false;
                        }
                    }
                }
                // The mode check runs even when extParams was empty, and compares the current mode
                // against "normal" in that case.
                String currentVersion = HomeRevisionUtils.getCurrentMode();
                if (!TextUtils.equals(currentVersion, snapShotVersion)) {
                    HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult, currentVersion: " + currentVersion + ", snapShotVersion: " + snapShotVersion);
                    return false;
                } else {
                    // 比较snapshot的宽度与当前的宽度是否一致
                    if (!HomeConfig.homegridSnapShotCompareWidthRollback() && gridView.getContext() != null) {
                        int screenWidth = ViewUtils.getScreenWidth(gridView.getContext());
                        LoadingViewCacheInfo loadingViewCacheInfo = holder.loadingViewCacheInfo;
                        int snapShotWidth = loadingViewCacheInfo.bitmapWidth;
                        HomeLoggerUtils.debug(TAG, "screenWidth: " + screenWidth + ", bitmapWidth: " + snapShotWidth + ", bitmapHeight: " + loadingViewCacheInfo.bitmapHeigh);
                        if (screenWidth != snapShotWidth) {
                            return false;
                        }
                    }

                    HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult-density::" + densityStr);
                    if (!TextUtils.isEmpty(densityStr)) {
                        // This is a plain text comparison of the float, so "2.75" and "3.0" differ
                        // and the cache is rejected, while matching text accepts it.
                        final String currentDensityStr = String.valueOf(gridView.getContext().getResources().getDisplayMetrics().density);
                        shouldLoadBitmap = currentDensityStr.equals(densityStr);
                    } else { //兼容老的逻辑
                        shouldLoadBitmap = true;
                    }
                }
            } else {
                // This branch covers a null holder, bitmap or view, or a holder not yet loaded. It
                // logs the holder state, reports the unusable cache through EventLogUtils and
                // returns false.
                HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult-BitmapResultHolder::" + holder);
                if (holder != null) {
                    HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult-BitmapResultHolder.cacheBitmap::" + holder.cacheBitmap);
                    HomeLoggerUtils.debug(TAG, "shouldHomeGridUseCacheResult-BitmapResultHolder.isLoaded::" + holder.isLoaded);
                }
                //缓存不可用埋点
                EventLogUtils.logInvalidCacheData(holder,gridView);
                shouldLoadBitmap = false;
            }

        } catch (Exception e) {
            // Any exception, including one from reading loadingViewCacheInfo when it is null,
            // counts as an unusable cache.
            HomeLoggerUtils.error(TAG, e);
            shouldLoadBitmap = false;
        }
        return shouldLoadBitmap;
    }
}
