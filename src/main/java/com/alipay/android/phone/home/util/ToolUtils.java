/*
 * Static helpers for the home screen: loading grid app icons with optional circular cropping, skin
 * icons and a local placeholder cache; reading and writing per-user preference flags; parsing
 * config and JSON strings; copying ad tracking fields and reporting ad exposure; and small
 * null-safe checks on lists, maps, bitmaps, views and time. Each static method first offers its
 * call to PatchProxy when changeQuickRedirect is set and returns the proxied result if
 * isSupported, so the body below that guard runs only when no redirect takes the call. The icon
 * loaders all end in loadAppIconWithThemeCompat or the eight-argument loadIconImage, which share
 * shouldDoIconCrop, getCroppedIconUrl, getImageService and loadImageUseCache. Shared mutable state
 * is limited to the lazily cached image service and the last click time used by isFastClick.
 * Per-user values live in default shared preferences under keys built from a user id and a fixed
 * suffix.
 */
package com.alipay.android.phone.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alipay.android.launcher.TabLauncherApp;
import com.alipay.android.launcher.core.IBaseWidgetGroup;
import com.alipay.android.phone.businesscommon.advertisement.AdvertisementService;
import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.animation.AdCornerManager;
import com.alipay.android.phone.home.animation.DynamicInfoWrapper;
import com.alipay.android.phone.home.animation.ItemAnimationSceneEnum;
import com.alipay.android.phone.home.appgroup.AppModel;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.log.EventLogUtils;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.cdp.common.service.facade.space.domain.SpaceObjectInfo;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.screenadpt.AUDevicesUtils;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.common.transportext.api.APNetworkChangedEvent;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.common.TimeService;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.security.AccountService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.service.ext.security.bean.UserInfo;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;
import com.alipay.mobile.quinox.utils.SharedPreferenceUtil;
import com.alipay.mobile.skincenter.service.api.SkinCenterService;
import com.alipay.mobile.socialcardwidget.service.HomeBaseConfigService;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member below is static, so callers use the class directly and instances carry no state of
 * their own.
 */
@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product", BundleName = "android-phone-wallet-openplatformhome")
public class ToolUtils {
    /**
     * Suffix appended to a user id to form the preference key for the city picker shown flag, so
     * each user gets a separate flag.
     */
    private static final String CITY_PICKER_SHOW_STATUS = "_CITY_PICKER_SHOW_STATUS";
    public static final String HOME_GRID_SOURCE = "homeGrid";
    /**
     * Suffix appended to a user id to form the preference key holding the top app style string,
     * stored as "1", "0" or absent.
     */
    private static final String HOME_TOP_APP_STYLE = "_HOME_TOP_APP_STYLE";
    public static final String MY_APP_SOURCE = "myApp";
    private static final String TAG = "ToolUtils";
    /**
     * Lazily filled by getImageService and then reused; loadImageUseCache reads this field
     * directly rather than calling the getter.
     */
    private static MultimediaImageService imageService;
    /**
     * Elapsed-realtime stamp of the last click accepted by isFastClick; read and written only
     * inside the class-level lock in that method.
     */
    private static long lastClickTime;
    /**
     * When non-null, every method hands its arguments to PatchProxy first and returns early if the
     * proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor only runs the PatchProxy constructor hook; there is no instance state to set
     * up.
     */
    public ToolUtils() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Copies the tracking keys from the object's extinfo map into spmInfo; nothing happens if the
     * object, its extinfo or spmInfo is null.
     */
    public static void appendCDPSpaceInfo(SimpleSpaceObjectInfo objectInfo, Map<String, String> spmInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{objectInfo, spmInfo, SimpleSpaceObjectInfo.class, Map.class, void.class}, null, changeQuickRedirect, "1").isSupported) {
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "appendCDPSpaceInfo, objectInfo:" + objectInfo + " extinfo:" + spmInfo);
        if (objectInfo != null && objectInfo.getExtinfo() != null && spmInfo != null) {
            appendCDPSpaceInfo(objectInfo.getExtinfo(), spmInfo);
        }
    }

    /**
     * Copies five fixed tracking keys from sourceMap into spmInfo through putValueIfHas, so a key
     * already in spmInfo keeps its old value and null values are never copied.
     */
    public static void appendCDPSpaceInfo(Map<String, String> sourceMap, Map<String, String> spmInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{sourceMap, spmInfo, Map.class, Map.class, void.class}, null, changeQuickRedirect, "2").isSupported) {
            return;
        }
        // The five calls are independent; a key missing from sourceMap is only logged and the
        // remaining keys are still copied.
        putValueIfHas(sourceMap, spmInfo, "scm");
        putValueIfHas(sourceMap, spmInfo, "cdpchinfo");
        putValueIfHas(sourceMap, spmInfo, "cdptrace");
        putValueIfHas(sourceMap, spmInfo, "_cdp_extinfo");
        putValueIfHas(sourceMap, spmInfo, "_cdp_extinfoV2");
    }

    /**
     * Answers whether a horizontal drag of dx at point (x, y), given in v's own coordinates, would
     * be taken by v or any child under that point. Passing checkV false tests only the
     * descendants, not v itself, which lets a parent ask whether its content would consume the
     * drag.
     */
    public static boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, checkV, dx, x, y, View.class, boolean.class, int.class, int.class, int.class, boolean.class}, null, changeQuickRedirect, "3");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Only view groups are searched; a plain view falls straight to its own scroll test.
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            // Children are walked from the last index down, so the child drawn on top is
            // hit-tested first and the first child that can scroll ends the search.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // The touch point is shifted by the parent's scroll offset and then by the child's
                // left and top to convert it into child coordinates; for example x 50, scrollX 100
                // and child left 120 give a child-local x of 30.
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() && y + scrollY >= child.getTop() && y + scrollY < child.getBottom() && canScroll(child, true, dx, (x + scrollX) - child.getLeft(), (y + scrollY) - child.getTop())) {
                    return true;
                }
            }
        }
        // A negative direction asks whether content can scroll toward its start, so a positive dx
        // of 10 checks canScrollHorizontally(v, -10); when checkV is false the result is false
        // whatever v could do.
        return checkV && ViewCompat.canScrollHorizontally(v, -dx);
    }

    /**
     * Returns true when the two dynamic icon records differ in any field that affects display, and
     * false only when all nine compared strings match.
     */
    public static boolean checkDynamicDiff(DynamicInfoWrapper old, DynamicInfoWrapper newInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{old, newInfo, DynamicInfoWrapper.class, DynamicInfoWrapper.class, boolean.class}, null, changeQuickRedirect, "4");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // A missing record on either side, including both null, counts as a change so callers
        // always refresh.
        if (old == null || newInfo == null) {
            return true;
        }
        // TextUtils.equals treats two nulls as equal, so fields absent in both records do not
        // count as a difference.
        if (TextUtils.equals(old.getAppId(), newInfo.getAppId()) && TextUtils.equals(old.getBizId(), newInfo.getBizId()) && TextUtils.equals(old.getPlaceHolder(), newInfo.getPlaceHolder()) && TextUtils.equals(old.getDarkPlaceHolder(), newInfo.getDarkPlaceHolder()) && TextUtils.equals(old.getIcon(), newInfo.getIcon()) && TextUtils.equals(old.getIconForJson(), newInfo.getIconForJson()) && TextUtils.equals(old.getDarkIcon(), newInfo.getDarkIcon()) && TextUtils.equals(old.getDarkIconForJson(), newInfo.getDarkIconForJson()) && TextUtils.equals(old.getExtInfo(), newInfo.getExtInfo())) {
            return false;
        }
        return true;
    }

    /**
     * Normalises a possibly missing string to "" so callers can concatenate or compare without
     * null checks.
     */
    public static String checkStringOrNil(String sourceString) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(sourceString, null, changeQuickRedirect, "5", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // TextUtils.isEmpty already covers null, so the explicit null test adds no further case;
        // both null and "" give "".
        return (sourceString == null || TextUtils.isEmpty(sourceString)) ? "" : sourceString;
    }

    /**
     * Maps each grid item to its appId in list order; a null list yields an empty list despite the
     * NonNull annotation.
     */
    public static List<String> convertAppToStrings(@NonNull List<HomeGridAppItem> appItems) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appItems, null, changeQuickRedirect, "6", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<String> ret = new ArrayList<>();
        // Duplicate app ids are kept; callers needing unique ids can pass the result through
        // removeDuplicationItem.
        if (appItems != null) {
            for (HomeGridAppItem item : appItems) {
                ret.add(item.appId);
            }
        }
        return ret;
    }

    /**
     * Same mapping as convertAppToStrings but reads getAppId from each App; order and duplicates
     * are preserved and a null list yields an empty list.
     */
    public static List<String> convertToStrings(@NonNull List<App> apps) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(apps, null, changeQuickRedirect, "7", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<String> ret = new ArrayList<>();
        if (apps != null) {
            for (App app : apps) {
                ret.add(app.getAppId());
            }
        }
        return ret;
    }

    /**
     * Returns the cropped-circle URL variant only when shouldDoIconCrop accepts the URL and appId;
     * otherwise the URL comes back unchanged, including null or empty URLs.
     */
    public static String cropCircleIconUrl(String iconUrl, String appId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{iconUrl, appId, String.class, String.class, String.class}, null, changeQuickRedirect, "8");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return shouldDoIconCrop(iconUrl, appId) ? getCroppedIconUrl(iconUrl) : iconUrl;
    }

    /**
     * Parses a local time string in the pattern yyyy-MM-dd HH:mm:ss into epoch milliseconds using
     * the device default time zone.
     */
    public static long date2TimeStamp(String date) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(date, null, changeQuickRedirect, "9", String.class, long.class);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        // A new formatter is built per call; any failure, including a null or malformed string, is
        // logged and turned into 0, so 0 is the error value callers must test for.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
            return 0;
        }
    }

    @Nullable
    public static String findValueInSpaceMap(SpaceObjectInfo spaceObjectInfo, String key) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spaceObjectInfo, key, SpaceObjectInfo.class, String.class, String.class}, null, changeQuickRedirect, "10");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A null object, a missing bizExtInfo map or an empty key all give null, the same result
        // as a key that is simply not in the map.
        if (spaceObjectInfo == null || spaceObjectInfo.bizExtInfo == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return spaceObjectInfo.bizExtInfo.get(key);
    }

    /**
     * Compares floats with an absolute tolerance of 1e-6, so 0.1f plus 0.2f equals 0.3f here,
     * while 1.0f and 1.00001f (difference about 1e-5) do not.
     */
    public static boolean floatEquals(float f1, float f2) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{f1, f2, float.class, float.class, boolean.class}, null, changeQuickRedirect, "11");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The tolerance is absolute, not relative, so for large magnitudes only exactly
        // representable equal values pass.
        return Math.abs(f1 - f2) < 1e-06;
    }

    /**
     * Fetches every recently used app from the app management component and wraps each in an
     * AppModel of type 1; if the component is missing or returns nothing, an empty list comes
     * back.
     */
    public static List<AppModel> getAllRecentUseApps() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "12", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<AppModel> models = new ArrayList<>();
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        List<ACSimpleApp> allAcSimpleApps = null;
        if (homeAppManageCPService != null) {
            // The arguments 0, false and ACHistoryAll are passed through unchanged to the
            // component; this method applies no extra filtering.
            allAcSimpleApps = homeAppManageCPService.getRecentAcSimpleApps(0, false, ACHistoryOption.ACHistoryAll);
        }
        if (allAcSimpleApps != null && !allAcSimpleApps.isEmpty()) {
            for (int i = 0; i < allAcSimpleApps.size(); i++) {
                ACSimpleApp app = allAcSimpleApps.get(i);
                AppModel appModel = null;
                // Null entries in the component's list are skipped, so the result can be shorter
                // than the source list but never holds nulls.
                if (app != null) {
                    appModel = new AppModel();
                    appModel.type = 1;
                    appModel.app = app;
                }
                if (appModel != null) {
                    models.add(appModel);
                }
            }
        }
        return models;
    }

    /**
     * Collects appId from each non-null grid model in order; null models are skipped while a model
     * whose appId is null still adds a null entry.
     */
    public static List<String> getAppIds(List<BaseGridItemModel> gridAppItems) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(gridAppItems, null, changeQuickRedirect, "13", List.class, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<String> list = new ArrayList<>();
        if (gridAppItems != null) {
            for (BaseGridItemModel item : gridAppItems) {
                if (item != null) {
                    list.add(item.appId);
                }
            }
        }
        return list;
    }

    /**
     * Looks up requestKey in the bizExtInfo map of only the first space object; any later objects
     * in spaceObjectList are ignored.
     */
    public static String getBizExtInfo(SpaceInfo spaceInfo, String requestKey) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spaceInfo, requestKey, SpaceInfo.class, String.class, String.class}, null, changeQuickRedirect, "14");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "getBizExtInfo, spaceInfo: " + spaceInfo + ", key: " + requestKey);
        // Null spaceInfo, a null list or an empty list all fall through to return null.
        if (!(spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty())) {
            SpaceObjectInfo spaceObjectInfo = spaceInfo.spaceObjectList.get(0);
            if (spaceObjectInfo == null) {
                return null;
            }
            Map<String, String> bizExtInfo = spaceObjectInfo.bizExtInfo;
            // The containsKey check means a key mapped to null and a key that is absent both give
            // null.
            if (bizExtInfo != null && bizExtInfo.containsKey(requestKey)) {
                return bizExtInfo.get(requestKey);
            }
        }
        return null;
    }

    /**
     * Parses a loose boolean: empty or null text returns defaultValue, otherwise only the first
     * character decides, so "true", "Yes" and "y" are true while "false", "N" and "1" are false.
     */
    public static boolean getBoolean(String text, boolean defaultValue) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, defaultValue, String.class, boolean.class, boolean.class}, null, changeQuickRedirect, "15");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        // A non-empty string that does not start with t, T, y or Y is false even when defaultValue
        // is true.
        return text.startsWith("t") || text.startsWith("T") || text.startsWith("Y") || text.startsWith("y");
    }

    /**
     * Reads the per-user flag saying whether the city picker was already shown; with no current
     * user id it returns false without touching preferences.
     */
    public static boolean getCityPickerShowedStatus() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "16", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        String uid = UserIdProcessor.getInstance().getCurrentUserId();
        boolean cityPickerShowedStatus = false;
        // The key is the current user id followed by CITY_PICKER_SHOW_STATUS, and a missing entry
        // reads as false.
        if (!TextUtils.isEmpty(uid)) {
            cityPickerShowedStatus = getSharedPreferences().getBoolean(uid + CITY_PICKER_SHOW_STATUS, false);
            LoggerFactory.getTraceLogger().debug(TAG, "getCityPickerShowedStatus, " + cityPickerShowedStatus);
        } else {
            LoggerFactory.getTraceLogger().debug(TAG, "getCityPickerShowedStatus, false");
        }
        return cityPickerShowedStatus;
    }

    /**
     * Parses a color string into an ARGB int, adding a leading # when absent, so "FF0000" becomes
     * "#FF0000" and parses to opaque red; empty input returns defaultColor.
     */
    public static int getColorFromString(String color, int defaultColor) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{color, defaultColor, String.class, int.class, int.class}, null, changeQuickRedirect, "17");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // Because # is prepended to anything without it, color names like "red" become "#red"
            // and fall into the catch.
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            // Color.parseColor throws for unknown formats; the catch logs the error and the
            // fallback color, then returns defaultColor.
            return Color.parseColor(color);
        } catch (Throwable th) {
            HomeLoggerUtils.error(TAG, th);
            HomeLoggerUtils.error(TAG, "getColorFromString:" + ColorUtils.colorInt2String(defaultColor));
            return defaultColor;
        }
    }

    public static String getCroppedIconUrl(String iconUrl) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(iconUrl, null, changeQuickRedirect, "18", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A null iconUrl throws here; callers reach this method only after shouldDoIconCrop has
        // required a non-empty URL.
        int index = iconUrl.indexOf("@120w");
        // An index of 0 is treated like not found, so a URL starting with "@120w" keeps its whole
        // text and gets the suffix appended.
        if (index <= 0) {
            return iconUrl + "@120w_60-0ci.png";
        }
        return iconUrl.substring(0, index) + "@120w_60-0ci.png";
    }

    /**
     * Chooses the clock by config: the device wall clock when the convergence switch is on,
     * otherwise getServerTime, which itself falls back to the device clock.
     */
    public static long getCurrentTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "19", long.class);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        if (HomeConfig.homeConvergenceTimeSystem()) {
            return System.currentTimeMillis();
        }
        return getServerTime();
    }

    /**
     * Parses the given color, falling back to the theme's first brand color token from the context
     * when the string is empty or invalid.
     */
    public static int getForegroundColor(Context context, String color) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, color, Context.class, String.class, int.class}, null, changeQuickRedirect, "20");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        return getColorFromString(color, AUTokenManager.getToken(context, ColorToken.COLOR_BRAND1));
    }

    /**
     * Reads a home config entry whose value is a JSON object and returns its "show" field as text.
     * Example: a config of {"show":"Y"} returns "Y"; an absent entry, a missing or empty "show",
     * or malformed JSON returns defaultValue.
     */
    public static String getHomeBaseConfigValue(String configKey, String defaultValue) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configKey, defaultValue, String.class, String.class, String.class}, null, changeQuickRedirect, "21");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String configValueStr = null;
        try {
            String configStr = HomeBaseConfigService.getInstance().getConfigValue(configKey);
            HomeLoggerUtils.debug(TAG, "getHomeBaseConfigValue::key:" + configKey + ",configStr:" + configStr + ",defaultValue:" + defaultValue);
            // An empty config string skips parsing, and any JSON error is logged and leaves
            // configValueStr null so the default is used.
            if (!TextUtils.isEmpty(configStr)) {
                JSONObject jsonObject = new JSONObject(configStr);
                // has() guards getString, which would otherwise throw for a missing key; an empty
                // "show" is treated the same as a missing one.
                if (jsonObject.has("show") && !TextUtils.isEmpty(jsonObject.getString("show"))) {
                    configValueStr = jsonObject.getString("show");
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        if (configValueStr == null) {
            return defaultValue;
        }
        return configValueStr;
    }

    /**
     * Same as getForegroundColor but falls back to the theme's second brand color token.
     */
    public static int getHomeDecorationColor(Context context, String color) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, color, Context.class, String.class, int.class}, null, changeQuickRedirect, "22");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        return getColorFromString(color, AUTokenManager.getToken(context, ColorToken.COLOR_BRAND2));
    }

    /**
     * Derives the app ids currently shown on the home grid from the grid cache, in display order
     * after the mini and more entries are moved to the first page; any error or empty cache yields
     * an empty list.
     */
    public static List<String> getHomeShowAppIds() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "23", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        List<String> homeAppIds = new ArrayList<>();
        try {
            List<HomeGridAppItem> homeAppItems = HomeGridCacheUtil.getInstance().getGridCache();
            if (homeAppItems == null || homeAppItems.isEmpty()) {
                return homeAppIds;
            }
            // Working on a copy keeps the reordering below from touching the cached list itself.
            List<HomeGridAppItem> tempList = new ArrayList<>(homeAppItems);
            List<BaseGridItemModel> basicList = new ArrayList<>();
            int tempSize = tempList.size();
            for (int i = 0; i < tempSize; i++) {
                HomeGridAppItem gridAppItem = tempList.get(i);
                if (gridAppItem == null) {
                    HomeLoggerUtils.warn(TAG, "getHomeShowAppIds: null homeGridAppItem ");
                } else {
                    // Cache entries that are already BaseGridItemModel are reused as is; other
                    // items are wrapped so the pager helper receives a uniform model type. Null
                    // entries are logged and dropped.
                    basicList.add(gridAppItem instanceof BaseGridItemModel ? (BaseGridItemModel) gridAppItem : new BaseGridItemModel(gridAppItem));
                }
            }
            // The return value is not used, so only changes this call makes to basicList itself
            // reach getAppIds.
            GridPagerUtils.pinMiniAndMoreToFirstPage(basicList);
            homeAppIds = getAppIds(basicList);
            HomeLoggerUtils.debug(TAG, "getHomeShowAppIds: homeAppIds = " + homeAppIds.toString());
            return homeAppIds;
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "getHomeShowAppIds: e = ", e);
            return homeAppIds;
        }
    }

    /**
     * Returns the stored top app style for the resolved user, "1" or "0" as written by
     * updateStyleAndSendBroadcast, or "" when no user id is available or nothing has been stored
     * yet.
     */
    public static String getHomeTopAppStyle() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "24", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // The read resolves the user through resolveUserId with a caller tag, while
        // updateHomeTopAppStyle writes under the id from obtainUserId; both keys are that id plus
        // HOME_TOP_APP_STYLE.
        String uid = UserIdProcessor.getInstance().resolveUserId("getHomeTopAppStyle");
        if (!TextUtils.isEmpty(uid)) {
            String isHome = SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).getString(uid + HOME_TOP_APP_STYLE, "");
            LoggerFactory.getTraceLogger().debug(TAG, "getHomeTopAppStyle, " + isHome);
            return isHome;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getHomeTopAppStyle, empty");
        return "";
    }

    /**
     * Returns the image service, looking it up by interface name on first use and caching it in
     * the static field for later calls.
     */
    public static MultimediaImageService getImageService() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "25", MultimediaImageService.class);
            if (proxyResult.isSupported) {
                return (MultimediaImageService) proxyResult.result;
            }
        }
        // The lookup is unsynchronized, and a null result is not cached, so a later call retries
        // the lookup.
        if (imageService == null) {
            imageService = (MultimediaImageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName());
        }
        return imageService;
    }

    /**
     * Builds a startapp scheme URI for a fixed appId that opens the app market in edit mode,
     * tagging the request with the caller's monitor source such as HOME_GRID_SOURCE or
     * MY_APP_SOURCE.
     */
    public static String getJumpMarketSchemaInEdit(String monitorSource) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(monitorSource, null, changeQuickRedirect, "26", String.class, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // monitorSource is concatenated as given, so for "homeGrid" the query is
        // "editMode=1&home_monitorSource=homeGrid".
        String query = "editMode=1&home_monitorSource=" + monitorSource;
        String url = "alipays://platformapi/startapp?appId=20000081&" + query;
        HomeLoggerUtils.debug(TAG, "url: " + url);
        return url;
    }

    /**
     * Builds a per-user preference key, so uid "u1" and key "last_city_location_name" give
     * "u1_homebiz_last_city_location_name".
     */
    public static String getKey(String uid, String key) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, key, String.class, String.class, String.class}, null, changeQuickRedirect, "27");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return uid + "_homebiz_" + key;
    }

    /**
     * Returns the last stored city location name for a user, or "" when the uid is empty, nothing
     * is stored, or reading preferences throws.
     */
    public static String getLastLocationName(String uid) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(uid, null, changeQuickRedirect, "28", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(uid)) {
            HomeLoggerUtils.debug("CityQuickStorageUtil", "getLastLocationName , uid is empty");
            return "";
        }
        String defaultValue = "";
        try {
            // The key comes from getKey, so writers of this value must build it the same way for
            // the read to find it.
            return getSharedPreferences().getString(getKey(uid, "last_city_location_name"), "");
        } catch (Exception e) {
            HomeLoggerUtils.error("CityQuickStorageUtil", "sharedPreferences error during get last_city_location_name: , error:" + e);
            return defaultValue;
        }
    }

    /**
     * Same lookup as getBizExtInfo but on the logExtInfo map of the first space object; a null or
     * absent value both give null.
     */
    public static String getLogExtInfo(SpaceInfo spaceInfo, String requestKey) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spaceInfo, requestKey, SpaceInfo.class, String.class, String.class}, null, changeQuickRedirect, "29");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "getLogExtInfo, spaceInfo: " + spaceInfo + ", key: " + requestKey);
        if (!(spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.isEmpty())) {
            SpaceObjectInfo spaceObjectInfo = spaceInfo.spaceObjectList.get(0);
            if (spaceObjectInfo == null) {
                return null;
            }
            Map<String, String> logExtInfo = spaceObjectInfo.logExtInfo;
            if (logExtInfo != null && logExtInfo.containsKey(requestKey)) {
                return logExtInfo.get(requestKey);
            }
        }
        return null;
    }

    /**
     * Returns the localized no-network tip from resources unless a configured tip exists and the
     * app locale is zh-Hans, in which case the configured text wins.
     */
    public static String getNoNetTipText(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(context, null, changeQuickRedirect, "30", Context.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String noNetTipText = HomeLanguageUtils.LanguageResolver.INSTANCE.getString(context, 856162371);
        String configText = HomeConfig.getNoNetWorkTipText();
        // The resource string is fetched before this check, so it is loaded even when the
        // configured text is returned.
        if (!TextUtils.isEmpty(configText) && "zh-Hans".equals(LocaleHelper.getInstance().getAlipayLocaleDes())) {
            return configText;
        }
        return noNetTipText;
    }

    /**
     * Returns the first space object of the space, or null when the space or its list is missing
     * or empty.
     */
    @Nullable
    public static SpaceObjectInfo getObjectInfo(SpaceInfo spaceInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(spaceInfo, null, changeQuickRedirect, "31", SpaceInfo.class, SpaceObjectInfo.class);
            if (proxyResult.isSupported) {
                return (SpaceObjectInfo) proxyResult.result;
            }
        }
        if (spaceInfo == null || spaceInfo.spaceObjectList == null || spaceInfo.spaceObjectList.size() <= 0) {
            return null;
        }
        return spaceInfo.spaceObjectList.get(0);
    }

    /**
     * Always returns a new, empty mutable list, so callers may add to it freely.
     */
    public static List<String> getRecentAppIds() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "32", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Asks the time service for server time; if that service cannot be found, the device wall
     * clock is returned instead.
     */
    public static long getServerTime() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "33", long.class);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        TimeService timeService = (TimeService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(TimeService.class.getName());
        if (timeService != null) {
            return timeService.getServerTime();
        }
        return System.currentTimeMillis();
    }

    /**
     * Default shared preferences obtained with the application's base context; used for the city
     * picker flag read and the last location name.
     */
    public static SharedPreferences getSharedPreferences() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "34", SharedPreferences.class);
            if (proxyResult.isSupported) {
                return (SharedPreferences) proxyResult.result;
            }
        }
        return SharedPreferenceUtil.getInstance().getDefaultSharedPreference(AlipayApplication.getInstance().getBaseContext());
    }

    /**
     * Builds a per-user preference key as baseKey, underscore, user id, so "grid" for user "u1"
     * gives "grid_u1".
     */
    public static String getSpKey(String baseKey) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(baseKey, null, changeQuickRedirect, "35", String.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String uid = UserIdProcessor.getInstance().getCurrentUserId();
        // Without a logged-in user the id part becomes "default", giving "grid_default", so values
        // saved while logged out are shared by that one key.
        if (TextUtils.isEmpty(uid)) {
            uid = "default";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(baseKey);
        sb.append("_");
        sb.append(uid);
        return sb.toString();
    }

    /**
     * Applies isBitmapEmpty with a threshold of 0.5, meaning more than half of the sampled pixels
     * must be opaque white or transparent.
     */
    public static boolean isBitmapEmpty(Bitmap bitmap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(bitmap, null, changeQuickRedirect, "36", Bitmap.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return isBitmapEmpty(bitmap, 0.5f);
    }

    /**
     * Decides whether a loaded icon bitmap is effectively blank. When the new-check rollback
     * switch is off, EmptyCheckUtil decides; if it throws, the older sampling below runs instead.
     * A null or recycled bitmap counts as empty and is reported.
     */
    public static boolean isBitmapEmpty(Bitmap bitmap, float threshold) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, threshold, Bitmap.class, float.class, boolean.class}, null, changeQuickRedirect, "37");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (!HomeConfig.homeUseNewEmptyCheckRB()) {
            try {
                return EmptyCheckUtil.newBitMapEmptyCheck(bitmap, threshold);
            } catch (Throwable th) {
                HomeLoggerUtils.debug(TAG, th.toString());
            }
        }
        if (bitmap == null || bitmap.isRecycled()) {
            HomeLogReplayHelper.reportFailCode1011();
            return true;
        }
        // getPixels copies the whole bitmap into an int array, one ARGB value per pixel, so memory
        // grows with width times height.
        int sum = 0;
        int interval = 100;
        int totalPixels = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[totalPixels];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Sample every 100th pixel; count opaque white or fully transparent ones
        for (int i = 0; i < totalPixels; i += interval) {
            int argb = pixels[i];
            int alpha = argb & -16777216;
            int rgb = argb & ViewCompat.MEASURED_SIZE_MASK;
            if ((alpha == -16777216 && rgb == 16777215) || alpha == 0) {
                sum++;
            }
        }
        // The divisor is pixels over 100, so a 100 by 100 bitmap has 10000 pixels and 100 samples;
        // 60 matching samples give rate 0.6, which exceeds 0.5 and counts as empty.
        float totalCheckPixels = (float) totalPixels / interval;
        float rate = ((float) sum) / totalCheckPixels;
        HomeLoggerUtils.debug(TAG, "isBitmapEmpty, rate: " + rate);
        // The comparison is strict, so a rate equal to the threshold is not empty.
        return rate > threshold;
    }

    /**
     * Returns true only when the tab bar exists and its current tab index equals the index of the
     * home wallet tab.
     */
    public static boolean isCurrentInHomeTab() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "38", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The home tab index is read before the tab bar getter is checked, so the tab launcher
        // controller must already be available when this runs.
        Integer tabIndex = Integer.valueOf(IBaseWidgetGroup.getTabLauncherController().getTabIndex(IBaseWidgetGroup.Tab.WALLET_HOME));
        if (IBaseWidgetGroup.getTabbarGetter() == null || IBaseWidgetGroup.getTabbarGetter().getCurrentTab() != tabIndex.intValue()) {
            HomeLoggerUtils.debug(TAG, "isCurrentInHomeTab, false");
            return false;
        }
        HomeLoggerUtils.debug(TAG, "isCurrentInHomeTab, true");
        return true;
    }

    /**
     * Reads the "app_center" config as JSON and returns true only when its "newStyle" field is
     * exactly "Y"; an empty config, a missing field or bad JSON give false.
     */
    public static boolean isDoubleFeeds() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "39", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean isHomeDouble = false;
        try {
            String configStr = HomeBaseConfigService.getInstance().getConfigValue("app_center");
            LoggerFactory.getTraceLogger().debug(TAG, "isDoubleFeeds, configStr: " + configStr);
            if (!TextUtils.isEmpty(configStr)) {
                // getString throws when "newStyle" is absent; the catch below logs it and leaves
                // the result false.
                if (TextUtils.equals(new JSONObject(configStr).getString("newStyle"), "Y")) {
                    isHomeDouble = true;
                }
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        LoggerFactory.getTraceLogger().debug(TAG, "isDoubleFeeds, result: " + isHomeDouble);
        return isHomeDouble;
    }

    /**
     * Debounces clicks: returns true when this call comes less than 800 ms after the last accepted
     * click, and records the time only for accepted clicks.
     */
    public static boolean isFastClick() {
        long time;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "40", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The class-level lock makes the read-compare-write of lastClickTime atomic across
        // threads.
        synchronized (ToolUtils.class) {
            time = SystemClock.elapsedRealtime();
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the window; the
            // time > lastClickTime test also lets the very first call (lastClickTime 0) through.
            // Example: accepted at 1000 ms, a tap at 1500 ms is fast, and one at 1900 ms is
            // accepted.
            if (time > lastClickTime && time - lastClickTime < 800) {
                return true;
            }
            // Rejected taps do not move the window, so repeated rapid taps are all measured from
            // the last accepted click.
            lastClickTime = time;
            return false;
        }
    }

    /**
     * True only when both the activity is in magic window mode and the device is foldable; a null
     * activity or context gives false.
     */
    public static boolean isFoldDeviceAndInMagicWindow(Activity activity, Context context) {
        boolean z = false;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, context, Activity.class, Context.class, boolean.class}, null, changeQuickRedirect, "41");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (activity == null || context == null) {
            return false;
        }
        if (AUDevicesUtils.isInMagicWindow(activity) && AUDevicesUtils.isFoldDevice(context)) {
            z = true;
        }
        HomeLoggerUtils.debug(TAG, "isFoldDeviceAndInMagicWindow: activity = " + activity + ", isFoldDeviceAndInMagicWindow = " + z);
        return z;
    }

    /**
     * Treats a city as changed when its city code or district code differ; other fields are not
     * compared.
     */
    public static boolean isHomeCityInfoChange(HomeCityInfo lastCityInfo, HomeCityInfo currentCityInfo) {
        boolean z = false;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lastCityInfo, currentCityInfo, HomeCityInfo.class, HomeCityInfo.class, boolean.class}, null, changeQuickRedirect, "42");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        HomeLoggerUtils.debug(TAG, "isHomeCityInfoChange, lastCityInfo: " + lastCityInfo + ", currentCityInfo: " + currentCityInfo);
        // Two null infos mean no change, while exactly one null counts as a change.
        if (lastCityInfo == null && currentCityInfo == null) {
            return false;
        }
        // TextUtils.equals treats two null codes as equal, so missing codes on both sides do not
        // count as a difference.
        if (lastCityInfo == null || currentCityInfo == null || !TextUtils.equals(lastCityInfo.code, currentCityInfo.code) || !TextUtils.equals(lastCityInfo.districtCode, currentCityInfo.districtCode)) {
            z = true;
        }
        return z;
    }

    /**
     * Combines getHomeBaseConfigValue and getBoolean: a config "show" of "Y" gives true, "N" gives
     * false, and an absent or empty value keeps defaultNeedShow.
     */
    public static boolean isHomeConfigNeedShow(String configKey, boolean defaultNeedShow) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{configKey, defaultNeedShow, String.class, boolean.class, boolean.class}, null, changeQuickRedirect, "43");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        boolean isNeedShow = defaultNeedShow;
        try {
            // An empty default is passed so that a missing config is detected here and
            // defaultNeedShow is kept rather than parsed.
            String configStr = getHomeBaseConfigValue(configKey, "");
            if (!TextUtils.isEmpty(configStr)) {
                isNeedShow = getBoolean(configStr, defaultNeedShow);
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }
        HomeLoggerUtils.debug(TAG, configKey + " isHomeConfigNeedShow, result: " + isNeedShow);
        return isNeedShow;
    }

    /**
     * Returns true only if, in order: the process is in the foreground, the top activity's class
     * name contains a fixed class-name fragment, the top running app is the tab launcher, and the
     * home tab is selected. The first failing check logs and returns false.
     */
    public static boolean isHomeTabInForeGround() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "44", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        ProcessFgBgWatcher processFgBgWatcher = ProcessFgBgWatcher.getInstance();
        Context applicationContext = LoggerFactory.getLogContext().getApplicationContext();
        // Checking the process state first avoids inspecting activities while the app is in the
        // background.
        if (!processFgBgWatcher.isProcessForeground(applicationContext)) {
            HomeLoggerUtils.debug(TAG, "isHomeTabInForeGround, process not in foreground context: " + applicationContext);
            return false;
        }
        WeakReference<Activity> topActivity = LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity();
        // The activity is held weakly, so a collected reference counts the same as no top
        // activity.
        if (topActivity == null || topActivity.get() == null || !topActivity.get().getClass().getName().contains("AlipayLogin")) {
            HomeLoggerUtils.debug(TAG, "alipaylogin not in top");
            return false;
        }
        // Only after the launcher app is on top does the tab index check in isCurrentInHomeTab
        // apply.
        if (LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp() instanceof TabLauncherApp) {
            if (isCurrentInHomeTab()) {
                return true;
            }
            HomeLoggerUtils.debug(TAG, "isHomeTabInForeGround, current is not in home tab");
            return false;
        }
        HomeLoggerUtils.debug(TAG, "isHomeTabInForeGround, top app is not TabLauncherApp");
        return false;
    }

    /**
     * Blank-icon check for the top app area that judges white and transparent pixels separately,
     * so each kind alone must exceed the threshold; it shares the EmptyCheckUtil path and the null
     * handling of isBitmapEmpty.
     */
    public static boolean isKingKongBitmapEmpty(Bitmap bitmap, float threshold) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, threshold, Bitmap.class, float.class, boolean.class}, null, changeQuickRedirect, "45");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        if (!HomeConfig.homeUseNewEmptyCheckRB()) {
            try {
                return EmptyCheckUtil.newBitMapEmptyCheck(bitmap, threshold);
            } catch (Throwable th) {
                HomeLoggerUtils.debug(TAG, th.toString());
            }
        }
        if (bitmap == null || bitmap.isRecycled()) {
            HomeLogReplayHelper.reportFailCode1011();
            return true;
        }
        int sum = 0;
        int emptySum = 0;
        int interval = 100;
        int totalPixels = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[totalPixels];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Sample every 100th pixel; white and transparent pixels are counted separately
        for (int i = 0; i < totalPixels; i += interval) {
            int argb = pixels[i];
            int alpha = argb & -16777216;
            int rgb = argb & ViewCompat.MEASURED_SIZE_MASK;
            // White and transparent samples are counted in separate tallies here, unlike
            // isBitmapEmpty, which adds both to one sum.
            if (alpha == -16777216 && rgb == 16777215) {
                sum++;
            }
            if (alpha == 0) {
                emptySum++;
            }
        }
        float totalCheckPixels = (float) totalPixels / interval;
        float rate = ((float) sum) / totalCheckPixels;
        HomeLoggerUtils.debug(TAG, "isBitmapEmpty, white rate: " + rate);
        // Example with 100 samples and threshold 0.5: 30 white plus 30 transparent gives 0.3 and
        // 0.3, so this returns false, while isBitmapEmpty would combine them into 0.6 and return
        // true.
        if (rate > threshold) {
            return true;
        }
        float transparentRate = ((float) emptySum) / totalCheckPixels;
        HomeLoggerUtils.debug(TAG, "isBitmapEmpty, transparent rate: " + transparentRate);
        // The transparent rate is checked only when the white rate did not already decide the
        // result.
        if (transparentRate > threshold) {
            return true;
        }
        return false;
    }

    /**
     * Null or size zero counts as empty.
     */
    public static boolean isListEmpty(List sourceList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(sourceList, null, changeQuickRedirect, "46", List.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (sourceList == null || sourceList.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Null or a size of zero or less counts as empty.
     */
    public static boolean isMapEmpty(Map sourceMap) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(sourceMap, null, changeQuickRedirect, "47", Map.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (sourceMap == null || sourceMap.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null event whose link state equals 3; any other state or a null event
     * counts as having a network.
     */
    public static boolean isNoNet(APNetworkChangedEvent networkEvent) {
        boolean isNoNet = false;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(networkEvent, null, changeQuickRedirect, "48", APNetworkChangedEvent.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        if (networkEvent != null && networkEvent.getLinkState() == 3) {
            isNoNet = true;
        }
        HomeLoggerUtils.debug(TAG, "isNoNet, network event: " + networkEvent + ", result: " + isNoNet);
        return isNoNet;
    }

    /**
     * Null-safe inequality based on equals: both null gives false, one null gives true, otherwise
     * the negation of oldData.equals(data).
     */
    public static boolean isObjectChange(Object oldData, Object data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oldData, data, Object.class, Object.class, boolean.class}, null, changeQuickRedirect, "49");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // XOR with true negates the equals result; the equals of oldData decides, so asymmetric
        // equals implementations matter.
        if (oldData != null) {
            return true ^ oldData.equals(data);
        }
        if (data != null) {
            return true;
        }
        return false;
    }

    /**
     * True only when the display model reports home style 3 and ratio is exactly 1.375f; a null
     * model gives false.
     */
    public static boolean isOldPeopleStyle(HomeRevisionUtils.GridDisplayModel gridDisplayModel, float ratio) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gridDisplayModel, ratio, HomeRevisionUtils.GridDisplayModel.class, float.class, boolean.class}, null, changeQuickRedirect, "50");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The ratio is compared with != rather than floatEquals, so a computed value that is
        // merely close to 1.375f does not match.
        if (gridDisplayModel == null || gridDisplayModel.getHomeStyle() != 3 || ratio != 1.375f) {
            return false;
        }
        return true;
    }

    /**
     * Delegates to the settings manager's app mode check for the "teenager" mode.
     */
    public static boolean isTeenager() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "51", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return SettingsManager.getInstance().getSettings().isAppMode("teenager");
    }

    /**
     * Central icon loader. Fixed ids get their local resource directly; otherwise it picks either
     * the normal path, with optional circular crop and the local cache, or the skin path, with a
     * skin URL or a locally stored skin drawable. Network loads request 160 by 160 images under
     * the "wallet_home" business tag.
     */
    public static void loadAppIconWithThemeCompat(int localDrawableId, String iconUrl, String appId, ImageView iconImage, boolean needRoundCorner, int roundSize, String skinAppIconUrl, String localAppIconPath, boolean isSkinIconUrlUpdate, String localCacheKey, HomeGridRecyclerAdapter homeGridAdapter) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{localDrawableId, iconUrl, appId, iconImage, needRoundCorner, roundSize, skinAppIconUrl, localAppIconPath, isSkinIconUrlUpdate, localCacheKey, homeGridAdapter, int.class, String.class, String.class, ImageView.class, boolean.class, int.class, String.class, String.class, boolean.class, String.class, HomeGridRecyclerAdapter.class, void.class}, null, changeQuickRedirect, "52").isSupported) {
            return;
        }
        // These two ids always show the given local resource with no URL loading, even when
        // localDrawableId is -1.
        if (TextUtils.equals(appId, "10000111") || TextUtils.equals(appId, "recentUseMore")) {
            HomeLoggerUtils.debug("ToolUtils_skin", "load center IconImage， appId = " + appId);
            iconImage.setImageResource(localDrawableId);
        } else if (!TextUtils.isEmpty(appId)) {
            MultimediaImageService imageService = getImageService();
            int defaultLocalId = localDrawableId;
            // -1 marks no local icon, in which case the generic grid item drawable serves as
            // placeholder and fallback.
            if (defaultLocalId == -1) {
                defaultLocalId = R.drawable.default_grid_item_icon;
                HomeLoggerUtils.debug("ToolUtils_skin", "defaultDrawable appId：" + appId);
            } else {
                HomeLoggerUtils.debug("ToolUtils_skin", "my Drawable" + defaultLocalId + " appId：" + appId);
            }
            // Without an image service only the placeholder is shown, and the skin and URL fields
            // are ignored.
            if (imageService == null) {
                iconImage.setImageResource(defaultLocalId);
                return;
            }
            // The normal path runs when the home skin is not shown, or when there is neither a
            // local skin path nor an updated skin URL; the skin path needs both a shown skin and
            // at least one of those.
            if ((TextUtils.isEmpty(localAppIconPath) && !isSkinIconUrlUpdate) || !HomeSkinManager.isHomeShowSkin()) {
                // Without a crop, rounding on an AURoundImageView is cleared explicitly so a view
                // previously set to a circle does not keep that rounding.
                if (!needRoundCorner || !shouldDoIconCrop(iconUrl, appId)) {
                    HomeLoggerUtils.debug("ToolUtils_skin", "no round:" + iconUrl);
                    if (iconImage instanceof AURoundImageView) {
                        ((AURoundImageView) iconImage).setRoundSize(0);
                        ((AURoundImageView) iconImage).setDefaultRoundStyle(false);
                    }
                } else {
                    // Only the cropped URL is loaded when cropping applies, so the image and the
                    // circular view style stay in step.
                    iconUrl = getCroppedIconUrl(iconUrl);
                    if (iconImage instanceof AURoundImageView) {
                        // -1 means derive the radius: half the icon width dimension, which turns
                        // the square icon view into a circle.
                        if (roundSize == -1) {
                            roundSize = iconImage.getContext().getResources().getDimensionPixelOffset(R.dimen.home_app_icon_width) / 2;
                        }
                        HomeLoggerUtils.debug("ToolUtils_skin", "roundSize:" + roundSize + "，" + iconUrl);
                        ((AURoundImageView) iconImage).setRoundSize(roundSize);
                        ((AURoundImageView) iconImage).setDefaultRoundStyle(true);
                    }
                }
                // The placeholder drawable is built once and used both for the oversize log and as
                // the loading image.
                Drawable defaultDrawable = ContextCompat.getDrawable(iconImage.getContext(), defaultLocalId);
                EventLogUtils.logOversizedIcon(appId, false, defaultDrawable);
                // The local cache is used only when the config allows it and the caller gave a
                // cache key; the overloads that pass "" always load straight from the image
                // service.
                if (!HomeConfig.homeEnableLocalGridCache() || TextUtils.isEmpty(localCacheKey)) {
                    HomeLoggerUtils.debug("ToolUtils_skin", "loadImage, iconUrl = " + iconUrl + ",appId = " + appId);
                    imageService.loadImage(iconUrl, iconImage, defaultDrawable, 160, 160, "wallet_home");
                    return;
                }
                // The adapter is passed on so the cache displayer can refer back to the grid, and
                // can be null for callers outside the grid.
                loadImageUseCache(appId, iconUrl, defaultDrawable, iconImage, localCacheKey, homeGridAdapter);
            } else {
                // Skin icons are shown square, so rounding is cleared before any skin image is
                // set.
                HomeLoggerUtils.debug("ToolUtils_skin", "load skin icon appId：" + appId);
                if (iconImage instanceof AURoundImageView) {
                    ((AURoundImageView) iconImage).setRoundSize(0);
                    ((AURoundImageView) iconImage).setDefaultRoundStyle(false);
                }
                // An updated skin URL is loaded from the network; the placeholder is the default
                // icon when there is no local skin file, or the local skin drawable when there is
                // one.
                if (isSkinIconUrlUpdate) {
                    // With no local skin path there is nothing to load synchronously, so the
                    // default drawable stands in while the skin URL loads.
                    if (TextUtils.isEmpty(localAppIconPath)) {
                        Drawable defaultDrawable2 = ContextCompat.getDrawable(iconImage.getContext(), defaultLocalId);
                        EventLogUtils.logOversizedIcon(appId, false, defaultDrawable2);
                        imageService.loadImage(skinAppIconUrl, iconImage, defaultDrawable2, 160, 160, "wallet_home");
                        HomeLoggerUtils.debug("ToolUtils_skin", "load skin icon local");
                        return;
                    }
                    // The skin center service may be missing, in which case the placeholder is
                    // null and the view shows no loading image.
                    SkinCenterService skinCenterService = HomeLogReplayHelper.getSkinCenterService();
                    Drawable skinDrawable = null;
                    if (skinCenterService != null) {
                        skinDrawable = skinCenterService.loadSkinDrawableSync(localAppIconPath);
                    }
                    EventLogUtils.logOversizedIcon(appId, false, skinDrawable);
                    HomeLoggerUtils.debug("ToolUtils_skin", "load skin icon isSkinIconUrlUpdate");
                    imageService.loadImage(skinAppIconUrl, iconImage, skinDrawable, 160, 160, "wallet_home");
                    return;
                }
                // With no URL update, the local skin drawable is loaded synchronously on the
                // calling thread and set directly, with no network request.
                SkinCenterService skinCenterService2 = HomeLogReplayHelper.getSkinCenterService();
                Drawable skinDrawable2 = null;
                if (skinCenterService2 != null) {
                    skinDrawable2 = skinCenterService2.loadSkinDrawableSync(localAppIconPath);
                }
                // If the skin service is missing or returns nothing, the view is set to a null
                // drawable and appears empty.
                iconImage.setImageDrawable(skinDrawable2);
                HomeLoggerUtils.debug("ToolUtils_skin", "loadSkinDrawableSync appId：" + appId);
            }
        }
    }

    /**
     * Loads a grid item's icon using its skin fields, deriving the round size, and without the
     * local cache; a null item leaves the view untouched.
     */
    public static void loadAppIconWithThemeCompat(HomeGridAppItem appItem, ImageView iconImage, boolean needRoundCorner) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{appItem, iconImage, needRoundCorner, HomeGridAppItem.class, ImageView.class, boolean.class, void.class}, null, changeQuickRedirect, "53").isSupported) {
            return;
        }
        if (appItem != null) {
            // The empty cache key and null adapter keep this call off the loadImageUseCache path.
            loadAppIconWithThemeCompat(appItem.localDrawableId, appItem.appIconUrl, appItem.appId, iconImage, needRoundCorner, -1, appItem.appSkinIconUrl, appItem.appLocalSkinIcon, appItem.isSkinIconUrlUpdate, "", null);
        }
    }

    /**
     * Same as the three-argument overload but passes the caller's cache key and adapter, so the
     * local placeholder cache applies when the config enables it.
     */
    public static void loadAppIconWithThemeCompat(HomeGridAppItem appItem, ImageView iconImage, boolean needRoundCorner, String localCacheKey, HomeGridRecyclerAdapter homeGridAdapter) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{appItem, iconImage, needRoundCorner, localCacheKey, homeGridAdapter, HomeGridAppItem.class, ImageView.class, boolean.class, String.class, HomeGridRecyclerAdapter.class, void.class}, null, changeQuickRedirect, "54").isSupported) {
            return;
        }
        if (appItem != null) {
            loadAppIconWithThemeCompat(appItem.localDrawableId, appItem.appIconUrl, appItem.appId, iconImage, needRoundCorner, -1, appItem.appSkinIconUrl, appItem.appLocalSkinIcon, appItem.isSkinIconUrlUpdate, localCacheKey, homeGridAdapter);
        }
    }

    /**
     * Loads an App's icon for the index page stage, including its skin data, with the round size
     * derived from the icon width; a null app does nothing.
     */
    public static void loadIconImage(App app, ImageView iconImage, boolean needRoundCorner) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{app, iconImage, needRoundCorner, App.class, ImageView.class, boolean.class, void.class}, null, changeQuickRedirect, "59").isSupported) {
            return;
        }
        if (app != null) {
            loadAppIconWithThemeCompat(app.getLocalIconIdByStage(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE), app.getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE), app.getAppId(), iconImage, needRoundCorner, -1, app.getSkinIconUrl(), app.getLocalSkinIconPath(), app.isSkinIconUpdate(), "", null);
        }
    }

    /**
     * Loads a grid item's icon with skin data ignored: a null local skin path and a false update
     * flag always satisfy the normal-path condition in loadAppIconWithThemeCompat.
     */
    public static void loadIconImage(HomeGridAppItem appItem, ImageView iconImage, boolean needRoundCorner) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{appItem, iconImage, needRoundCorner, HomeGridAppItem.class, ImageView.class, boolean.class, void.class}, null, changeQuickRedirect, "60").isSupported) {
            return;
        }
        if (appItem != null) {
            loadAppIconWithThemeCompat(appItem.localDrawableId, appItem.appIconUrl, appItem.appId, iconImage, needRoundCorner, -1, null, null, false, "", null);
        }
    }

    /**
     * Loads the icon, using a locally cached drawable as the loading placeholder when one exists.
     */
    public static void loadImageUseCache(String appId, String iconUrl, Drawable defaultDrawable, ImageView iconImage, String tag, HomeGridRecyclerAdapter homeGridAdapter) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{appId, iconUrl, defaultDrawable, iconImage, tag, homeGridAdapter, String.class, String.class, Drawable.class, ImageView.class, String.class, HomeGridRecyclerAdapter.class, void.class}, null, changeQuickRedirect, "61").isSupported) {
            return;
        }
        // The displayer is given the same appId, URL and tag that form the cache key read below.
        CacheDisplayer displayer = new CacheDisplayer(appId, iconUrl, tag, homeGridAdapter);
        Drawable placeDrawable = null;
        // The cache is keyed by appId and iconUrl joined without a separator plus the tag, so the
        // same app with a different URL misses the cache.
        if (HomeGridCacheUtil.getInstance().getHomeGridCache(appId + iconUrl, tag) != null) {
            HomeLoggerUtils.debug("ToolUtils_skin", "use local cache drawable" + appId);
            placeDrawable = HomeGridCacheUtil.getInstance().getHomeGridCache(appId + iconUrl, tag);
        } else {
            HomeLoggerUtils.debug("ToolUtils_skin", "use local drawable" + appId);
            placeDrawable = defaultDrawable;
        }
        // The cached drawable, when present, is only the loading image; the URL is still requested
        // at 160 by 160 through the custom displayer.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().displayer(displayer).width(160).height(160).showImageOnLoading(placeDrawable).build();
        // Uses the static imageService field directly, which the callers fill by calling
        // getImageService before reaching this method.
        imageService.loadImage(iconUrl, iconImage, displayImageOptions, new LoggingImageCallback(), "wallet_home");
    }

    /**
     * Maps a mini app id to a market app id through a JSON lookup table; the input id comes back
     * unchanged when the table is null or empty, the id is absent, or the mapped value is not a
     * non-empty string.
     */
    public static String mapMiniAppIdToMarketAppId(com.alibaba.fastjson.JSONObject appIdArray, String miniAppId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{appIdArray, miniAppId, com.alibaba.fastjson.JSONObject.class, String.class, String.class}, null, changeQuickRedirect, "62");
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Example: with table {"m1":"k9"}, "m1" returns "k9"; with {"m1":123} or {"m1":""} it
        // returns "m1".
        if (!(appIdArray == null || appIdArray.isEmpty())) {
            Object marketAppId = appIdArray.get(miniAppId);
            if (marketAppId instanceof String) {
                String finalMarketId = (String) marketAppId;
                if (!TextUtils.isEmpty(finalMarketId)) {
                    miniAppId = finalMarketId;
                }
            }
        }
        HomeLoggerUtils.debug(TAG, "mapMiniAppIdToMarketAppId, relation :" + miniAppId + " , result: " + miniAppId);
        return miniAppId;
    }

    /**
     * Returns the current user id, or "" when none can be found; the config switch selects between
     * the account service and the auth service.
     */
    public static String obtainUserId() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "63", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // With the uid cache enabled, only the account service from UserIdProcessor is asked; a
        // missing service leads to "".
        if (HomeConfig.homeUidCacheEnable()) {
            AccountService service = UserIdProcessor.getInstance().getAccountService();
            if (service != null) {
                return service.getCurrentLoginUserId();
            }
        } else {
            // On the auth service path, the current user info is preferred and the last logged-in
            // user is the fallback, so a logged-out device can still yield an id.
            AuthService authService = (AuthService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
            UserInfo userInfo = null;
            if (authService != null) {
                userInfo = authService.getUserInfo();
                if (userInfo == null) {
                    userInfo = authService.getLastLoginedUserInfo();
                }
            }
            if (userInfo != null) {
                return userInfo.getUserId();
            }
        }
        return "";
    }

    /**
     * Parses JSON into the given class with fastjson; empty input or any parse error gives null,
     * so callers must handle a null entity.
     */
    public static <T> T parseJSONObject(String json, Class<T> className) {
        T entity = null;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json, className, String.class, Class.class, Object.class}, null, changeQuickRedirect, "64");
            if (result.isSupported) {
                return (T) result.result;
            }
        }
        try {
            if (!TextUtils.isEmpty(json)) {
                entity = JSON.parseObject(json, className);
            }
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "parseJSONObject: e = ", e);
        }
        return entity;
    }

    /**
     * Copies one key from sourceMap to targetMap only when the source has it with a non-null value
     * and the target does not already have it, so existing target values are never overwritten.
     * Null maps or an empty key make it do nothing.
     */
    public static void putValueIfHas(Map<String, String> sourceMap, Map<String, String> targetMap, String key) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{sourceMap, targetMap, key, Map.class, Map.class, String.class, void.class}, null, changeQuickRedirect, "65").isSupported) {
            return;
        }
        if (sourceMap != null && targetMap != null && !TextUtils.isEmpty(key)) {
            // A missing source key is logged and skipped.
            if (!sourceMap.containsKey(key)) {
                LoggerFactory.getTraceLogger().debug(TAG, "sourceMap:" + targetMap + "dont has key:" + key);
            } else if (!targetMap.containsKey(key) && sourceMap.get(key) != null) {
                targetMap.put(key, sourceMap.get(key));
            } else {
                LoggerFactory.getTraceLogger().debug(TAG, "tagetmap:" + targetMap + "already has key:" + key);
            }
        }
    }

    /**
     * When the config switch allows it, sends a tracking event for an app icon ad whose appId
     * matches neither an item in the home grid cache nor any of the given top models; a match in
     * either list returns without logging.
     */
    public static void recordInvalidAppIconAd(@Nullable SimpleSpaceObjectInfo objectInfo, @Nullable List<KingKongModel> kingKongModels) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{objectInfo, kingKongModels, SimpleSpaceObjectInfo.class, List.class, void.class}, null, changeQuickRedirect, "66").isSupported) {
            return;
        }
        // Nothing is checked or sent when the switch is off or objectInfo is null.
        if (HomeConfig.logInvalidAppiconAppcenterAdEnable() && objectInfo != null) {
            List<HomeGridAppItem> tempItems = HomeGridCacheUtil.getInstance().getGridCache();
            // The grid cache is searched first and a match ends the method at once, so the top
            // model list is read only when the grid does not hold the app.
            if (tempItems != null && !tempItems.isEmpty()) {
                for (HomeGridAppItem tempItem : tempItems) {
                    if (tempItem != null && TextUtils.equals(tempItem.appId, objectInfo.getAppId())) {
                        HomeLoggerUtils.debug(TAG, "recordInvalidAppIconAd, ad valid, appId: " + tempItem.appId);
                        return;
                    }
                }
            }
            // A null model list is treated as holding no apps.
            if (kingKongModels != null) {
                for (KingKongModel temp : kingKongModels) {
                    if (temp != null && TextUtils.equals(temp.getAppId(), objectInfo.getAppId())) {
                        HomeLoggerUtils.debug(TAG, "recordInvalidAppIconAd, ad valid, appId: " + temp.getAppId());
                        return;
                    }
                }
            }
            // Reaching here means no list held the ad's appId, so the event carries the ad's
            // object id and app id as extra parameters.
            HomeLoggerUtils.debug(TAG, "recordInvalidAppIconAd, ad invalid, appId: " + objectInfo.getAppId());
            String objectId = objectInfo.getObjectId();
            String appId = objectInfo.getAppId();
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("1010255");
            builder.setBizType("ALIPAYHOME");
            builder.setLoggerLevel(2);
            builder.addExtParam("source_appid", "20000002");
            builder.addExtParam("referer_url", "");
            builder.addExtParam("object_id", objectId);
            builder.addExtParam("appid", appId);
            builder.build().send();
        }
    }

    /**
     * Removes duplicates by equals and hashCode while keeping the first occurrence and its order,
     * so [a, b, a, c] becomes [a, b, c].
     */
    public static <T> List<T> removeDuplicationItem(List<T> list) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(list, null, changeQuickRedirect, "67", List.class, List.class);
            if (proxy.isSupported) {
                return (List) proxy.result;
            }
        }
        // Null or empty input comes back as the same instance; any other input yields a new
        // ArrayList, leaving the original untouched.
        if (list == null || list.isEmpty()) {
            return list;
        }
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * Reports one exposure for an app icon ad and then logs it with tracking fields; the
     * isReported flag makes repeated calls for the same object do nothing.
     */
    public static void reportAdExpose(SimpleSpaceObjectInfo objectInfo, String spmCode, Map<String, String> spmInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{objectInfo, spmCode, spmInfo, SimpleSpaceObjectInfo.class, String.class, Map.class, void.class}, null, changeQuickRedirect, "68").isSupported) {
            return;
        }
        // A null object or empty spmCode skips both the ad feedback and the exposure log.
        if (objectInfo != null && !TextUtils.isEmpty(spmCode) && !objectInfo.isReported()) {
            LoggerFactory.getTraceLogger().debug("AdCorner", "home getAppIconAdObject, report show time, objectId = " + objectInfo.getObjectId());
            AdvertisementService service = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AdvertisementService.class.getName());
            // With the rollback switch on, or without the original space info, feedback goes by
            // space code and object id; otherwise the original space info is sent to the server.
            if (HomeConfig.homeFeedbackUseSpaceInfoRollback() || objectInfo.getOriginalSpaceInfo() == null) {
                service.userFeedback(AdSpaceCodeEnum.APPICON.getSpaceCode(), objectInfo.getObjectId(), "SHOW");
            } else {
                service.userFeedbackForServer(objectInfo.getOriginalSpaceInfo(), objectInfo.getObjectId(), "SHOW");
            }
            // Tracking fields are copied into spmInfo before the exposure log so that log carries
            // them, without overwriting keys the caller already set.
            appendCDPSpaceInfo(objectInfo, spmInfo);
            SpmLogUtil.homeSpaceExposure(spmCode, objectInfo, spmInfo);
            // The flag is set only after feedback and logging, so a throw in those steps leaves
            // the object unreported for the next call.
            objectInfo.setReported(true);
        }
    }

    /**
     * Sends an exposure or click for one object of a space to the server feedback API; a null
     * space or missing advertisement service skips it.
     */
    public static void reportAdExposeOrClick(SpaceInfo spaceInfo, String objectId, String behaviorType, String position) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{spaceInfo, objectId, behaviorType, position, SpaceInfo.class, String.class, String.class, String.class, void.class}, null, changeQuickRedirect, "70").isSupported) {
            return;
        }
        if (spaceInfo != null) {
            AdvertisementService advertisementService = (AdvertisementService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AdvertisementService.class.getName());
            if (advertisementService != null) {
                // When the upgrade switch is off, the position is written into the space info
                // first, because the feedback call that follows sends that same space info.
                if (!HomeConfig.hrtUpgradeEnable()) {
                    AdCornerManager.getInstance().fillInPositionToSpaceInfo(spaceInfo, objectId, position);
                }
                advertisementService.userFeedbackForServer(spaceInfo, objectId, behaviorType);
                HomeLoggerUtils.debug("AdCornerManager", "reportAdExposeOrClick, objectId = " + objectId + " action:" + behaviorType);
            }
        }
    }

    /**
     * Runs the task immediately when already on the main thread; otherwise posts it to a Handler
     * on the main looper, so it runs later and the caller cannot assume it has finished on return.
     * A null runnable is ignored.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (changeQuickRedirect != null && PatchProxy.proxy(runnable, null, changeQuickRedirect, "71", Runnable.class, void.class).isSupported) {
            return;
        }
        if (runnable != null) {
            // Comparing loopers identifies the main thread without any lookup.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
                return;
            }
            // Posting goes through DexAOPEntry.hanlerPostProxy with a fresh Handler bound to the
            // main looper rather than calling post directly.
            DexAOPEntry.hanlerPostProxy(new Handler(Looper.getMainLooper()), runnable);
        }
    }

    /**
     * Sends an in-process local broadcast announcing a sub page change, carrying type and appid
     * extras; only receivers registered with LocalBroadcastManager see it.
     */
    public static void sendSubPageBroadcast(Context context, String type, String appId) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, type, appId, Context.class, String.class, String.class, void.class}, null, changeQuickRedirect, "72").isSupported) {
            return;
        }
        Intent intent = new Intent("com.alipay.home.subPage.change");
        intent.putExtra("type", type);
        intent.putExtra("appid", appId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Decides whether an icon should use the circular-crop URL. It needs a non-empty URL
     * containing "appstoreisvpic", an appId of at least 16 characters, the crop rollback switch
     * off, and the appId not blacklisted.
     */
    public static boolean shouldDoIconCrop(String iconUrl, String appId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{iconUrl, appId, String.class, String.class, boolean.class}, null, changeQuickRedirect, "73");
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
        }
        // The cheap string tests run before any config lookups; for example an eight-character
        // appId returns false here without consulting the switches.
        if (TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(appId) || appId.length() < 16 || !iconUrl.contains("appstoreisvpic")) {
            return false;
        }
        // The global rollback is checked before the per-app blacklist, so when it is on no app is
        // cropped.
        if (HomeConfig.isCircleCropRollback()) {
            HomeLoggerUtils.debug(TAG, "cropCircleIconUrl, isCircleCropRollback");
            return false;
        } else if (HomeConfig.isInCircleCropBlackList(appId)) {
            HomeLoggerUtils.debug(TAG, "cropCircleIconUrl, " + appId + " isInCircleCropBlackList");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true once the picker has been shown for the current user; otherwise asks the
     * "switch_city" config, defaulting to false, and when it says show, records the picker as
     * shown so later calls take the first path.
     */
    public static boolean shouldShowCityPicker() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, changeQuickRedirect, "74", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // result starts true, so a user whose flag is already set always gets true without
        // consulting the config.
        boolean result = true;
        LoggerFactory.getTraceLogger().debug(TAG, "shouldShowCityPicker:");
        Boolean cityPickerShowedStatus = Boolean.valueOf(getCityPickerShowedStatus());
        if (!cityPickerShowedStatus.booleanValue()) {
            result = isHomeConfigNeedShow("switch_city", false);
            // The flag is written under the id from obtainUserId, while it is read with the id
            // from getCurrentUserId; both keys end in CITY_PICKER_SHOW_STATUS.
            if (result) {
                updateCityPickerShowedStatus(true);
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "shouldShowCityPicker:result " + result);
        return result;
    }

    /**
     * Null-safe unboxing: null becomes 0, so callers cannot tell a stored zero from a missing
     * value.
     */
    public static long unBox(Long l) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(l, null, changeQuickRedirect, "75", Long.class, long.class);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
        }
        if (l != null) {
            return l.longValue();
        }
        return 0;
    }

    /**
     * Stores the city picker shown flag for the current user; an empty user id leaves preferences
     * untouched and only logs.
     */
    public static void updateCityPickerShowedStatus(boolean aBoolean) {
        if (changeQuickRedirect != null && PatchProxy.proxy(Boolean.valueOf(aBoolean), null, changeQuickRedirect, "76", boolean.class, void.class).isSupported) {
            return;
        }
        // apply writes asynchronously, but an in-memory read through the same preferences object
        // sees the new value at once.
        String uid = obtainUserId();
        if (!TextUtils.isEmpty(uid)) {
            SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).edit().putBoolean(uid + CITY_PICKER_SHOW_STATUS, aBoolean).apply();
            LoggerFactory.getTraceLogger().debug(TAG, "updateCityPickerShowedStatus, userId : " + uid + ", showStatus: " + aBoolean);
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "updateCityPickerShowedStatus, empty userId");
    }

    /**
     * Stores the top app style string for the current user under uid plus HOME_TOP_APP_STYLE; an
     * empty user id skips the write.
     */
    public static void updateHomeTopAppStyle(String isHomeTopStyle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(isHomeTopStyle, null, changeQuickRedirect, "77", String.class, void.class).isSupported) {
            return;
        }
        String uid = obtainUserId();
        if (!TextUtils.isEmpty(uid)) {
            SharedPreferenceUtil.getInstance().getDefaultSharedPreference(LoggerFactory.getLogContext().getApplicationContext()).edit().putString(uid + HOME_TOP_APP_STYLE, isHomeTopStyle).apply();
            LoggerFactory.getTraceLogger().debug(TAG, "updateHomeTopAppStyle, userId : " + uid + ", isHomeTopStyle: " + isHomeTopStyle);
            return;
        }
        LoggerFactory.getTraceLogger().debug(TAG, "updateHomeTopAppStyle, empty userId");
    }

    /**
     * Persists the style as "1" or "0" and then broadcasts it locally, so receivers of
     * "HomeTopAppsStyleChanged" and later getHomeTopAppStyle calls see the same value.
     */
    public static void updateStyleAndSendBroadcast(Context context, boolean isHomeTopStyle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, isHomeTopStyle, Context.class, boolean.class, void.class}, null, changeQuickRedirect, "78").isSupported) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "updateStyleAndSendBroadcast, context: " + context + ", isHomeTopStyle: " + isHomeTopStyle);
        // The write happens before the broadcast so a receiver reading getHomeTopAppStyle in
        // response already finds the new value.
        updateHomeTopAppStyle(isHomeTopStyle ? "1" : "0");
        Intent intent = new Intent("HomeTopAppsStyleChanged");
        intent.putExtra("HomeTopAppsStyle", isHomeTopStyle ? "1" : "0");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sets and broadcasts the style only when none is stored yet, so a user's saved choice is kept
     * across later initialisations.
     */
    public static void updateStyleAndSendBroadcastWhenInit(Context context, boolean isHomeTopStyle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{context, isHomeTopStyle, Context.class, boolean.class, void.class}, null, changeQuickRedirect, "79").isSupported) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "updateStyleAndSendBroadcastWhenInit, context: " + context + ", isHomeTopStyle: " + isHomeTopStyle);
        // An empty string from getHomeTopAppStyle means either nothing stored or no resolvable
        // user; both cases proceed to set the style.
        if (TextUtils.isEmpty(getHomeTopAppStyle())) {
            HomeLoggerUtils.debug(TAG, "updateStyleAndSendBroadcastWhenInit, is empty, will set");
            updateStyleAndSendBroadcast(context, isHomeTopStyle);
        }
    }

    /**
     * Loads an App's icon with rounding requested and the round size derived from the icon width.
     */
    public static void loadIconImage(App app, ImageView iconImage) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{app, iconImage, App.class, ImageView.class, void.class}, null, changeQuickRedirect, "57").isSupported) {
            return;
        }
        loadIconImage(app, iconImage, true);
    }

    /**
     * Loads an App's icon with rounding requested and an explicit radius in pixels, which replaces
     * the derived half-width; -1 still means derive it.
     */
    public static void loadIconImage(App app, ImageView iconImage, int radiusPixelSize) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{app, iconImage, radiusPixelSize, App.class, ImageView.class, int.class, void.class}, null, changeQuickRedirect, "58").isSupported) {
            return;
        }
        if (app != null) {
            loadAppIconWithThemeCompat(app.getLocalIconIdByStage(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE), app.getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE), app.getAppId(), iconImage, true, radiusPixelSize, app.getSkinIconUrl(), app.getLocalSkinIconPath(), app.isSkinIconUpdate(), "", null);
        }
    }

    /**
     * Delegates with round size -1, so the radius is derived, and an empty cache key, so the local
     * cache path is skipped; useDefaultIcon is passed on as given.
     */
    public static void loadIconImage(int localDrawableId, boolean useDefaultIcon, String appIconUrl, String appId, ImageView iconImage, boolean needRoundCorner) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{localDrawableId, useDefaultIcon, appIconUrl, appId, iconImage, needRoundCorner, int.class, boolean.class, String.class, String.class, ImageView.class, boolean.class, void.class}, null, changeQuickRedirect, "55").isSupported) {
            return;
        }
        loadIconImage(localDrawableId, useDefaultIcon, appIconUrl, appId, iconImage, needRoundCorner, -1, "");
    }

    /**
     * Skin-free icon loader: the same fixed-id, placeholder, crop and cache steps as the normal
     * path of loadAppIconWithThemeCompat, with no skin handling and a null adapter for the cache
     * displayer.
     */
    public static void loadIconImage(int localDrawableId, boolean useDefaultIcon, String appIconUrl, String appId, ImageView iconImage, boolean needRoundCorner, int roundSize, String localCacheKey) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{localDrawableId, useDefaultIcon, appIconUrl, appId, iconImage, needRoundCorner, roundSize, localCacheKey, int.class, boolean.class, String.class, String.class, ImageView.class, boolean.class, int.class, String.class, void.class}, null, changeQuickRedirect, "56").isSupported) {
            return;
        }
        // The two fixed ids show the local resource directly, and an empty appId leaves the view
        // unchanged.
        if (TextUtils.equals(appId, "10000111") || TextUtils.equals(appId, "recentUseMore")) {
            HomeLoggerUtils.debug("ToolUtils", "load center IconImage， appId = " + appId);
            iconImage.setImageResource(localDrawableId);
        } else if (!TextUtils.isEmpty(appId)) {
            MultimediaImageService imageService2 = getImageService();
            if (localDrawableId == -1) {
                localDrawableId = R.drawable.default_grid_item_icon;
                HomeLoggerUtils.debug("ToolUtils", "defaultDrawable");
            } else {
                HomeLoggerUtils.debug("ToolUtils", "my Drawable" + localDrawableId);
            }
            if (imageService2 == null) {
                iconImage.setImageResource(localDrawableId);
                return;
            }
            String iconUrl;
            // Cropping needs both needRoundCorner and shouldDoIconCrop; when -1 is given, the
            // derived radius is half the icon width, which makes a circle.
            if (needRoundCorner && shouldDoIconCrop(appIconUrl, appId)) {
                iconUrl = getCroppedIconUrl(appIconUrl);
                if (iconImage instanceof AURoundImageView) {
                    if (roundSize == -1) {
                        roundSize = iconImage.getContext().getResources().getDimensionPixelOffset(R.dimen.home_app_icon_width) / 2;
                    }
                    HomeLoggerUtils.debug("ToolUtils", "roundSize:" + roundSize + "，" + iconUrl);
                    ((AURoundImageView) iconImage).setRoundSize(roundSize);
                    ((AURoundImageView) iconImage).setDefaultRoundStyle(true);
                }
            } else {
                iconUrl = appIconUrl;
                HomeLoggerUtils.debug("ToolUtils", "no round:" + appIconUrl);
                if (iconImage instanceof AURoundImageView) {
                    ((AURoundImageView) iconImage).setRoundSize(0);
                    ((AURoundImageView) iconImage).setDefaultRoundStyle(false);
                }
            }
            // The cache needs a non-empty key and the config switch, so the eight-argument callers
            // passing "" always load straight from the image service.
            if (!TextUtils.isEmpty(localCacheKey) && HomeConfig.homeEnableLocalGridCache()) {
                loadImageUseCache(appId, iconUrl, ContextCompat.getDrawable(iconImage.getContext(), localDrawableId), iconImage, localCacheKey, null);
                return;
            }
            HomeLoggerUtils.debug("ToolUtils", "loadImage, iconUrl = " + iconUrl + ",appId = " + appId);
            imageService2.loadImage(iconUrl, iconImage, ContextCompat.getDrawable(iconImage.getContext(), localDrawableId), 160, 160, "wallet_home");
        }
    }

    /**
     * Reports with the home scene as position, so the position written into the space info is
     * always the home scene value.
     */
    public static void reportAdExposeOrClick(SpaceInfo spaceInfo, String objectId, String behaviorType) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{spaceInfo, objectId, behaviorType, SpaceInfo.class, String.class, String.class, void.class}, null, changeQuickRedirect, "69").isSupported) {
            return;
        }
        reportAdExposeOrClick(spaceInfo, objectId, behaviorType, ItemAnimationSceneEnum.HOME.getScene());
    }
}
