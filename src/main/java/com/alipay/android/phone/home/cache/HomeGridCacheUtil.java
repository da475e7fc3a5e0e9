/*
 * Keeps the home grid state for the current user: an in-memory HomeGridAppCache of grid items and
 * pager model, in-memory drawable maps, time-limited markers, an icon style and per-user flags.
 * The grid cache, the time-limited markers and the icon style go to one preferences store, while
 * the user flags go through HomeLogReplayHelper. initGridCache loads the cache from preferences or
 * builds it from the app service through checkCacheChanged. checkCacheChanged then syncs the
 * cached items with fresh App lists and calls setGridCache, which schedules a GridCacheSaveTask to
 * write the JSON back. Until isCacheInit is set, the list getters fall back to the service's
 * preset items and raise cacheUpdated.
 */
package com.alipay.android.phone.home.cache;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.data.model.MiniAppGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.IntSpecialPageManager;
import com.alipay.android.phone.home.homegrid.pagegrid.PagerModel;
import com.alipay.android.phone.home.manager.BindTaobaoHelper;
import com.alipay.android.phone.home.model.MiniAppIconModel;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.info.AppInfo;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 应用九宫格缓存的处理类
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome",  ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome") 
public class HomeGridCacheUtil {

    /**
     * Sits between the user id and the product version in grid cache keys; see getGridCacheKey.
     */
    public static final String GRID_CACHE_SUFFIX = "GRID_CACHE_SUFFIX";
    /**
     * Name of the preferences store opened in the constructor and shared with GridCacheSaveTask.
     */
    public static final String HOME_GRID_CACHE_SP = "HOME_GRID_CACHE_SP";
    static final String TAG = "HomeGridCacheUtil";
    /**
     * With the user id appended, this is the key of the new-login flag read by isNewLoginUser and
     * written by setIsNewLoginUser.
     */
    private static final String KEY_NEW_LOGIN_USER = "KEY_USER_NEW_LOGIN";
    /**
     * Key prefix for the flag read by isHomeButtonUnEditedIconEnable and written by
     * setHomeButtonUnEditedIconEnable.
     */
    private static final String KEY_NEW_LOGIN_USER_ENABLE = "KEY_HOME_MORE_BUTTON_UNEDITED_ICON_CONFIG";
    /**
     * Config key read by getPostDelayTime.
     */
    private static final String KEY_POST_DELAY_TIME = "HOME_PIC_CACHE_DELAY_TIME";
    /**
     * Config key read by getSavePicTime.
     */
    private static final String KEY_SAVE_PIC_TIME = "HOME_PIC_CACHE_SAVE_TIME";
    /**
     * Key prefix for the per-user edited flag.
     */
    private static final String KEY_USER_IS_EDITED = "KEY_USER_IS_EDITED";
    /**
     * Key prefix for the per-user icon style int.
     */
    private static final String MY_APP_ICON_STYLE_PREF = "MY_APP_ICON_STYLE_PREF_";
    /**
     * Key prefix of the single time-limited app id stored per user.
     */
    private static final String TIMELIMITED_CACHE_SUFFIX = "TIMELIMITED_CACHE_SUFFIX";
    /**
     * Key prefix of the per-user counter string that holds an app id followed by '#' marks or the
     * click marker.
     */
    private static final String TIME_LIMITED_COUNT_CACHE_SUFFIX = "TIME_LIMITED_CACHE_COUNT";
    /**
     * Marker appended after an app id when the app is clicked; its presence makes
     * isTimeLimitedCountCached return true regardless of the limit.
     */
    private static final String TIME_LIMIT_CLICK_MARK = "TIME_LIMIT_CLICK";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static HomeGridCacheUtil instance;
    public static ChangeQuickRedirect instantRunRedirect;
    /**
     * Set when a list getter served the service's preset items; isCacheUpdated returns it and
     * clears it.
     */
    private boolean cacheUpdated;
    /**
     * Stays false until initGridCache takes a path that sets it. While it is false, getGridCache
     * and getGridCacheNoLimit return the service's preset items.
     */
    private boolean isCacheInit;
    /**
     * Drawables kept only in memory, keyed by caller-supplied cache keys; setHomeGridCache fills
     * this map for the homeGrid type and getHomeGridCache reads it.
     */
    private Map<String, Drawable> mGridCacheMap;
    /**
     * Same as mGridCacheMap, but for the myApp type.
     */
    private Map<String, Drawable> mMyAppCacheMap;
    /**
     * Memory mirror of the per-user counter strings, keyed by user id. A miss loads the value from
     * preferences once and stores it, even when it is empty.
     */
    private Map<String, String> timeLimitCacheCountMap;
    /**
     * Memory mirror of the single time-limited id per user, filled the same way as
     * timeLimitCacheCountMap.
     */
    private Map<String, String> timeLimitCacheMap;
    /**
     * Package-visible so that GridCacheSaveTask can write through it.
     */
    APSharedPreferences gridCacheSP;
    /**
     * Replaced with a new object on reset or on a successful load rather than cleared;
     * GridCacheSaveTask reads whichever object is here when it runs.
     */
    HomeGridAppCache homeGridAppCache;
    /**
     * Looked up lazily by getAppManageService and then reused.
     */
    private AppManageService appManageService;
    /**
     * Locale description saved by updateLastLanguage. It is null until then, which makes
     * isLanguageChanged return false.
     */
    private String lastLanguage;

    /**
     * Starts with an empty cache and empty maps, then opens the HOME_GRID_CACHE_SP store in mode 0
     * using the log context's application context. When a redirect returns a ConstructorCode, none
     * of these fields are set here.
     */
    public HomeGridCacheUtil() {
        if (instantRunRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(instantRunRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.gridCacheSP = null;
        this.isCacheInit = false;
        this.homeGridAppCache = new HomeGridAppCache();
        this.timeLimitCacheMap = new HashMap<String, String>();
        this.timeLimitCacheCountMap = new HashMap<String, String>();
        this.mGridCacheMap = new HashMap<String, Drawable>();
        this.mMyAppCacheMap = new HashMap<String, Drawable>();
        this.cacheUpdated = false;
        if (this.gridCacheSP == null) {
            this.gridCacheSP = SharedPreferencesManager.getInstance(
                LoggerFactory.getLogContext().getApplicationContext(), HOME_GRID_CACHE_SP, 0);
        }
    }

    /**
     * Reads a config string and parses it as a long. A null service, an empty key, an empty value
     * or unparsable text all return defaultValue. Example: "3000" yields 3000, while "3s" makes
     * Long.valueOf throw NumberFormatException, which is caught, so the default is returned.
     */
    public static long getConfigLongValue(final String key, final long defaultValue) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, defaultValue,
                String.class, long.class, long.class}, null, instantRunRedirect, "11");
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }

        long value = defaultValue;
        ConfigService configService = (ConfigService) AlipayApplication.getInstance()
            .getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if (null != configService && !StringUtils.isEmpty(key)) {
            try {
                String valueStr = configService.getConfig(key);
                if (!StringUtils.isEmpty(valueStr)) {
                    Long val = Long.valueOf(valueStr);
                    if (val != null) {
                        value = val;
                    }
                }
            } catch (Exception e) {
                // 配置无法解析时使用默认值
            }
        }
        return value;
    }

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static final HomeGridCacheUtil getInstance() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "16",
                HomeGridCacheUtil.class);
            if (proxyResult.isSupported) {
                return (HomeGridCacheUtil) proxyResult.result;
            }
        }
        if (instance == null) {
            instance = new HomeGridCacheUtil();
        }
        return instance;
    }

    /**
     * Looks up one app by a fixed id through AppManageService; when the service is missing it logs
     * and returns null.
     */
    public static App getMiniApp() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "17", App.class);
            if (proxyResult.isSupported) {
                return (App) proxyResult.result;
            }
        }
        App flightApp = null;
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance()
            .getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        if (appManageService == null) {
            HomeLoggerUtils.debug(TAG + "MiniAppCollapseHelper", "getMiniApp service == null");
        } else {
            flightApp = appManageService.getAppById("2018072560844004");
        }
        return flightApp;
    }

    /**
     * Wraps the app from getMiniApp in BaseGridItemModel and then in MiniAppGridItemModel, and
     * attaches composite icons built from the base model. Returns null when getMiniApp does.
     */
    public static MiniAppGridItemModel getMiniAppModel() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "18",
                MiniAppGridItemModel.class);
            if (proxyResult.isSupported) {
                return (MiniAppGridItemModel) proxyResult.result;
            }
        }
        App app = getMiniApp();
        if (app == null) {
            HomeLoggerUtils.debug(TAG + "MiniAppCollapseHelper", "getMiniAppModel app==null");
            return null;
        }
        BaseGridItemModel baseGridItemModel = new BaseGridItemModel(app);
        MiniAppGridItemModel miniAppGridItemModel = new MiniAppGridItemModel(baseGridItemModel);
        miniAppGridItemModel.miniAppIconModel = DynamicResUtil.buildCompositeIcons(baseGridItemModel);
        HomeLoggerUtils.debug(TAG + "MiniAppCollapseHelper", "getMiniAppModel="
                                                             + miniAppGridItemModel.miniAppIconModel);
        return miniAppGridItemModel;
    }

    /**
     * Returns the config value, or the default of 2 * 1000 = 2000 when the config is missing or
     * unparsable.
     */
    public static long getPostDelayTime() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "21", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        return getConfigLongValue(KEY_POST_DELAY_TIME, 2 * 1000l);
    }

    /**
     * Returns the config value, or the default of 5 * 60 * 1000 = 300000 when the config is
     * missing or unparsable.
     */
    public static long getSavePicTime() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "22", long.class);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        return getConfigLongValue(KEY_SAVE_PIC_TIME, 5 * 60 * 1000l);
    }

    /**
     * Reads a per-user string through HomeLogReplayHelper. Only the exact text "true", as written
     * by setIsEditedUser, gives true; a missing key reads as empty and gives false.
     */
    public static boolean isEditedUser() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "26", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String editStatus = HomeLogReplayHelper.getString((KEY_USER_IS_EDITED
                                                           + UserIdProcessor.getInstance()
                                                           .resolveUserId(
                                                               "HomeGridCacheUtil")), "");
        return TextUtils.equals(editStatus, Boolean.TRUE.toString());
    }

    /**
     * Follows the same pattern as isEditedUser, under the KEY_NEW_LOGIN_USER_ENABLE prefix.
     */
    public static boolean isHomeButtonUnEditedIconEnable() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "27", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String enableStatus = HomeLogReplayHelper.getString((KEY_NEW_LOGIN_USER_ENABLE
                                                             + UserIdProcessor.getInstance()
                                                             .resolveUserId(
                                                                 "HomeGridCacheUtil")), "");
        return TextUtils.equals(enableStatus, Boolean.TRUE.toString());
    }

    /**
     * Follows the same pattern as isEditedUser, keyed by KEY_NEW_LOGIN_USER plus the user id.
     */
    public static boolean isNewLoginUser() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, instantRunRedirect, "29", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String loginStatus = HomeLogReplayHelper.getString((KEY_NEW_LOGIN_USER
                                                            + UserIdProcessor.getInstance()
                                                            .resolveUserId("HomeGridCacheUtil")), "");
        return TextUtils.equals(loginStatus, Boolean.TRUE.toString());
    }

    /**
     * Stores the boolean as the text "true" or "false" so the matching reader can compare strings.
     */
    public static void setHomeButtonUnEditedIconEnable(boolean enable) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(enable), null,
                instantRunRedirect, "34", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        HomeLogReplayHelper.saveString((KEY_NEW_LOGIN_USER_ENABLE
                                        + UserIdProcessor.getInstance().resolveUserId(
                "HomeGridCacheUtil")), enable + "");
    }

    /**
     * Writes the edited flag as text under KEY_USER_IS_EDITED plus the user id; isEditedUser reads
     * it back.
     */
    public static void setIsEditedUser(boolean edit) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(edit), null,
                instantRunRedirect, "36", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        HomeLogReplayHelper.saveString(KEY_USER_IS_EDITED
                                       + UserIdProcessor.getInstance()
                                       .resolveUserId("HomeGridCacheUtil"), edit + "");
    }

    /**
     * Writes the new-login flag as text under KEY_NEW_LOGIN_USER plus the user id; isNewLoginUser
     * reads it back.
     */
    public static void setIsNewLoginUser(boolean isNew) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(isNew), null,
                instantRunRedirect, "37", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        HomeLogReplayHelper.saveString(KEY_NEW_LOGIN_USER
                                       + UserIdProcessor.getInstance()
                                       .resolveUserId("HomeGridCacheUtil"), isNew + "");
    }

    /**
     * Records that the user clicked this app by storing the app id followed by the click marker as
     * the user's counter string. This replaces any counter held for another app. Example: app A
     * gives "ATIME_LIMIT_CLICK", and isTimeLimitedCountCached then returns true at once because
     * the remainder contains the marker.
     */
    public void cacheClickTimeLimitedCountApp(@NonNull String appId) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(appId, this, instantRunRedirect, "4",
                String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // When the config turns the feature off, nothing is recorded.
        if (HomeConfig.shouldCloseClickMarketAppTimeLimit()) {//更多页禁用限时感知
            return;
        }

        String uId = getUserId();
        if (TextUtils.isEmpty(uId)) {
            HomeLoggerUtils.error("HomeMoreViewHolder", "cacheClickTimeLimitedCountApp, uid is empty");
            return;
        }

        // An app that is already cached is left as it is, so a limit that has been reached is not
        // overwritten.
        if (isTimeLimitedCountCached(appId)) {
            HomeLoggerUtils.debug("HomeMoreViewHolder", "cacheClickTimeLimitedCountApp, had cached ");
            return;
        }

        String cacheStr = (appId + TIME_LIMIT_CLICK_MARK);
        HomeLoggerUtils.debug("HomeMoreViewHolder", "cacheClickTimeLimitedCountApp, cacheStr = " + cacheStr);
        // Preferences are written first and then the memory map, keeping both in step for the next
        // check.
        this.gridCacheSP.putString(TIME_LIMITED_COUNT_CACHE_SUFFIX + uId, cacheStr);
        this.gridCacheSP.apply();
        // 更新缓存
        this.timeLimitCacheCountMap.put(uId, cacheStr);
    }

    /**
     * The model is stored and a save scheduled only when the special page config is enabled;
     * otherwise the call has no effect.
     */
    public void cachePagerModel(PagerModel model) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(model, this, instantRunRedirect, "5",
                PagerModel.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (IntSpecialPageManager.InstanceHolder.instance.isConfigEnabled()) {
            this.homeGridAppCache.pagerModel = model;
            setGridCache();
        }
    }

    /**
     * Stores one time-limited app id per user, replacing the previous one; a null or empty id is
     * stored as an empty string. Returns without writing when the user id is empty or when
     * isTimeLimitedCached already matches the id.
     */
    public void cacheTimeLimited(String timeLimitedAppId) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(timeLimitedAppId, this,
                instantRunRedirect, "6", String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        String uId = getUserId();
        if (TextUtils.isEmpty(uId)) {
            HomeLoggerUtils.error("HomeMoreViewHolder", "cacheTimeLimited, uid is empty");
            return;
        }

        if (TextUtils.isEmpty(timeLimitedAppId)) {
            timeLimitedAppId = "";
        }
        if (isTimeLimitedCached(timeLimitedAppId)) {
            HomeLoggerUtils.debug("HomeMoreViewHolder", "cacheTimeLimited, had cached ");
            return;
        }

        HomeLoggerUtils.debug("HomeMoreViewHolder", "cacheTimeLimited = " + timeLimitedAppId);
        this.gridCacheSP.putString(TIMELIMITED_CACHE_SUFFIX + uId, timeLimitedAppId);
        this.gridCacheSP.apply();
        //更新缓存
        this.timeLimitCacheMap.put(uId, timeLimitedAppId);
    }

    /**
     * Counts how often an app was shown as time limited, stored per user as the app id followed by
     * one '#' per call. Example with a limit of 3 for app A: successive calls store "A#", "A##"
     * and "A###". After that the remainder "###" reaches length 3, isTimeLimitedCountCached
     * returns true, and further calls stop. A different id B restarts the string as "B#".
     */
    public void cacheTimeLimitedCount(String timeLimitedAppId) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(timeLimitedAppId, this,
                instantRunRedirect, "7", String.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        // With the feature turned off, this falls back to the single-id record of cacheTimeLimited
        // instead of counting.
        if (HomeConfig.shouldCloseClickMarketAppTimeLimit()) {//更多页禁用限时感知
            this.cacheTimeLimited(timeLimitedAppId);
            return;
        }

        String uId = getUserId();
        if (TextUtils.isEmpty(uId)) {
            HomeLoggerUtils.error("HomeMoreViewHolder", "cacheTimeLimitedCount, uid is empty");
            return;
        }
        // A null id is checked as an empty string. This call also loads the user's entry into
        // timeLimitCacheCountMap, which the read below relies on.
        if (isTimeLimitedCountCached(TextUtils.isEmpty(timeLimitedAppId) ? "" : timeLimitedAppId)) {
            HomeLoggerUtils.debug("HomeMoreViewHolder", "cacheTimeLimitedCount, had cached ");
            return;
        }

        String cacheIdCount = this.timeLimitCacheCountMap.get(uId);
        String cacheStr = "";
        // An empty id stores an empty string, which clears any existing counter.
        if (!TextUtils.isEmpty(timeLimitedAppId)) {
            if (TextUtils.isEmpty(cacheIdCount) || !cacheIdCount.contains(timeLimitedAppId)) {
                cacheStr = (timeLimitedAppId + "#");
            } else {
                cacheStr = (cacheIdCount + "#");
            }
        }
        HomeLoggerUtils.debug("HomeMoreViewHolder", "cacheTimeLimitedCount, cacheStr = " + cacheStr);
        this.gridCacheSP.putString(TIME_LIMITED_COUNT_CACHE_SUFFIX + uId, cacheStr);
        this.gridCacheSP.apply();
        //更新缓存
        this.timeLimitCacheCountMap.put(uId, cacheStr);
    }


    /**
     * Brings the cached grid items in line with apps, returns whether anything counted as a
     * change, and schedules a save when it did. The work runs under the instance lock, so it does
     * not interleave with initGridCache or setGridCache on this object. Passing isInit as true
     * skips the mini app icon pass; initGridCache calls it that way.
     */
    public boolean checkCacheChanged(List<App> apps, boolean isInit) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{apps, isInit, List.class,
                boolean.class, boolean.class}, this, instantRunRedirect, "8");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        boolean isChanged = false;
        synchronized (this) {
            // An empty or null list clears a non-empty cache, saves it and returns true. A cache
            // that is already empty is saved only if it was never marked initialized; the save
            // task is what sets that mark.
            if (apps == null || apps.isEmpty()) {

                if (!this.homeGridAppCache.appItemCacheList.isEmpty()) {
                    this.homeGridAppCache = new HomeGridAppCache();
                    setGridCache();
                    return true;
                }
                if (!this.homeGridAppCache.isInit) {
                    setGridCache();
                }
                return false;
            } else if (apps.size() != this.homeGridAppCache.appItemCacheList.size()) {
                List<HomeGridAppItem> itemList = new ArrayList<HomeGridAppItem>();
                for (App app : apps) {
                    itemList.add(new BaseGridItemModel(app));
                }
                this.homeGridAppCache.appItemCacheList = itemList;
                isChanged = true;
            } else {
                // With equal counts, the items are compared position by position. Each cached item
                // is updated in place, and isChanged is set for every field that differs.
                int i = 0;
                for (App app : apps) {
                    HomeGridAppItem cacheAppItem = this.homeGridAppCache.appItemCacheList.get(i);
                    // 非BaseGridItemModel类型的，换成BaseGridItemModel，这样repalceRecommend便不为空了
                    if (!(cacheAppItem instanceof BaseGridItemModel)) {
                        cacheAppItem = new BaseGridItemModel(cacheAppItem);
                        this.homeGridAppCache.appItemCacheList.set(i, cacheAppItem);
                    }

                    // i is advanced here, after the item at the current position has been fetched.
                    i++;
                    if (!TextUtils.equals(cacheAppItem.appId, app.getAppId())) {
                        cacheAppItem.appId = app.getAppId();
                        isChanged = true;
                    }
                    if (!TextUtils.equals(cacheAppItem.appIconUrl, app
                            .getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE))) {
                        cacheAppItem.appIconUrl = app
                            .getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                        isChanged = true;
                    }
                    if (!TextUtils.equals(cacheAppItem.appName, app.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE))) {
                        cacheAppItem.appName = app
                            .getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                        isChanged = true;
                    }

                    if (cacheAppItem.localDrawableId != app.getLocalIconIdByStage(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE)) {
                        cacheAppItem.localDrawableId = app
                            .getLocalIconIdByStage(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                        isChanged = true;
                    }
                    // This uses the localDrawableId updated just above, so an app whose local icon
                    // id is -1 is always treated as remote.
                    boolean iconRemote = app.isIconRemote(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE)
                                         || (cacheAppItem.localDrawableId == -1);
                    if (cacheAppItem.isIconRemote != iconRemote) {
                        cacheAppItem.isIconRemote = iconRemote;
                        isChanged = true;

                    }
                    if (!TextUtils.equals(cacheAppItem.jumpScheme, app.getStageSchemaUri(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE))) {
                        cacheAppItem.jumpScheme = app
                            .getStageSchemaUri(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                        isChanged = true;
                    }
                    if (cacheAppItem.needTaobaoAcount != BindTaobaoHelper.canBindTaobao(app)) {
                        cacheAppItem.needTaobaoAcount = BindTaobaoHelper.canBindTaobao(app);
                        isChanged = true;
                    }
                    if (!TextUtils.equals(cacheAppItem.installerType, app.getInstallerType()
                        .name())) {
                        cacheAppItem.installerType = app.getInstallerType().name();
                        isChanged = true;
                    }

                    if (cacheAppItem.moveable != app.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE)) {
                        cacheAppItem.moveable = app.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                        isChanged = true;
                    }

                    if (cacheAppItem instanceof BaseGridItemModel
                        && ((BaseGridItemModel) cacheAppItem).recommendModel != app.getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME)) {
                        ((BaseGridItemModel) cacheAppItem).recommendModel = app
                            .getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME);
                        isChanged = true;
                    }

                    if (!TextUtils.equals(cacheAppItem.appSkinIconUrl, app.getSkinIconUrl())) {
                        cacheAppItem.appSkinIconUrl = app.getSkinIconUrl();
                        HomeLoggerUtils.debug(TAG + "_skin", "appSkinIconUrl changed");
                        isChanged = true;
                    }

                    String skinPath = app.getLocalSkinIconPath();
                    if (!TextUtils.equals(cacheAppItem.appLocalSkinIcon, skinPath)) {
                        cacheAppItem.appLocalSkinIcon = skinPath;
                        HomeLoggerUtils.debug(TAG + "_skin", "appLocalSkinIcon changed");
                        isChanged = true;
                    }

                    if (cacheAppItem.isSkinIconUrlUpdate != app.isSkinIconUpdate()) {
                        cacheAppItem.isSkinIconUrlUpdate = app.isSkinIconUpdate();
                        HomeLoggerUtils.debug(TAG + "_skin", "isSkinIconUrlUpdate changed");
                        isChanged = true;
                    }
                    if (cacheAppItem instanceof BaseGridItemModel
                        && ((BaseGridItemModel) cacheAppItem).replaceRecommend != app.getACReplaceRecommend()) {
                        ((BaseGridItemModel) cacheAppItem).replaceRecommend = app
                            .getACReplaceRecommend();
                        isChanged = true;
                    }
                    // replacedAppId is kept in sync, but a difference in it alone does not set
                    // isChanged.
                    if (cacheAppItem instanceof BaseGridItemModel
                        && !TextUtils.equals(((BaseGridItemModel) cacheAppItem).replacedAppId,
                            app.getReplaceAppId())) {
                        ((BaseGridItemModel) cacheAppItem).replacedAppId = app.getReplaceAppId();
                    }
                }
            }

            // Runs only when not initializing. It walks the list from the end and rebuilds mini
            // app entries with fresh composite icons.
            if (!isInit) {
                //小微应用动态图标
                List<HomeGridAppItem> cacheAppList = this.homeGridAppCache.appItemCacheList;
                if (null != cacheAppList && !cacheAppList.isEmpty()) {
                    int len = cacheAppList.size();
                    for (int go = len - 1; go >= 0; go--) {
                        HomeGridAppItem appItem = cacheAppList.get(go);
                        //最新的icon
                        if (HomeRevisionUtils.isUnMovableMiniApp(appItem)) {
                            MiniAppGridItemModel newItem = new MiniAppGridItemModel(appItem);
                            long st = System.currentTimeMillis();
                            MiniAppIconModel newMiniAppIconModel = DynamicResUtil.buildCompositeIcons(appItem);
                            long ed = System.currentTimeMillis();
                            HomeLoggerUtils.debug(TAG, "get recentuse cost: " + (ed - st) + ", isInit: " + isInit);

                            MiniAppIconModel oldMiniAppIconModel = newItem.miniAppIconModel;
                            if (null != oldMiniAppIconModel && oldMiniAppIconModel.equals(newMiniAppIconModel)) {
                                newItem.miniAppIconModel = newMiniAppIconModel;
                                cacheAppList.set(go, newItem);
                            } else {
                                newItem.miniAppIconModel = newMiniAppIconModel;
                                cacheAppList.set(go, newItem);
                                isChanged = true;
                            }
                        } else if (appItem instanceof MiniAppGridItemModel) {
                            //进行正常的appItem的赋值
                            HomeGridAppItem newItem = new HomeGridAppItem();
                            newItem.appId = appItem.appId;
                            newItem.appName = appItem.appName;
                            newItem.moveable = appItem.moveable;
                            newItem.appIconUrl = appItem.appIconUrl;
                            newItem.installerType = appItem.installerType;
                            newItem.isIconRemote = appItem.isIconRemote;
                            newItem.localDrawableId = appItem.localDrawableId;
                            newItem.jumpScheme = appItem.jumpScheme;
                            newItem.needTaobaoAcount = appItem.needTaobaoAcount;
                            cacheAppList.set(go, newItem);
                        }
                    }

                }
            }

            // On a change, the unlimited list is rebuilt from all local home apps before the save
            // is scheduled. It is also filled, and saved, when it is empty while the main list has
            // items.
            if (isChanged) {
                this.homeGridAppCache.appItemCacheListNoLimit = getAllApps();
                setGridCache();
            } else if (this.homeGridAppCache.appItemCacheListNoLimit.isEmpty() && !homeGridAppCache.appItemCacheList.isEmpty()) {
                this.homeGridAppCache.appItemCacheListNoLimit = getAllApps();
                setGridCache();
            }
        }
        return isChanged;
    }

    /**
     * Wraps every local home app from AppManageService in BaseGridItemModel; a null or empty
     * result gives an empty list.
     */
    public List<HomeGridAppItem> getAllApps() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "9", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }

        List<HomeGridAppItem> baseAppList = new ArrayList<HomeGridAppItem>();
        List<App> appList = getAppManageService().getHomeAppsFromLocal();
        if (appList != null && !appList.isEmpty()) {
            for (App app : appList) {
                BaseGridItemModel baseGridItemModel = new BaseGridItemModel(app);
                baseAppList.add(baseGridItemModel);
            }
        }
        return baseAppList;
    }

    /**
     * Resolves the service on first use and keeps it. If the framework returns null, the field
     * stays null and the lookup is tried again on the next call.
     */
    public final AppManageService getAppManageService() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "10",
                AppManageService.class);
            if (proxyResult.isSupported) {
                return (AppManageService) proxyResult.result;
            }
        }

        if (this.appManageService == null) {
            this.appManageService = (AppManageService) AlipayApplication.getInstance()
                .getMicroApplicationContext()
                .findServiceByInterface(AppManageService.class.getName());
        }
        return this.appManageService;
    }

    /**
     * Before initialization, returns the service's preset grid items and sets cacheUpdated.
     * Afterwards it returns the live cached list itself, so callers see later in-place updates.
     */
    public List<HomeGridAppItem> getGridCache() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "12", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        if (!this.isCacheInit && getAppManageService() != null) {
            this.cacheUpdated = true;
            return getAppManageService().getCacheGridItems();
        }
        return this.homeGridAppCache.appItemCacheList;
    }

    /**
     * Builds uid + GRID_CACHE_SUFFIX + productVersion, so each user and each product version gets
     * its own entry. Example: "u1" and "V" give "u1GRID_CACHE_SUFFIXV".
     */
    public String getGridCacheKey(String uId, String productVersion) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uId, productVersion,
                String.class, String.class, String.class}, this, instantRunRedirect, "13");
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        String cacheKey;
        synchronized (this) {
            cacheKey = uId + GRID_CACHE_SUFFIX + productVersion;
            HomeLoggerUtils.debug(TAG, "cache key : " + cacheKey);
        }
        return cacheKey;
    }

    /**
     * Uses the same fallback as getGridCache, but after initialization returns the list of all
     * local home apps.
     */
    public List<HomeGridAppItem> getGridCacheNoLimit() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "14", List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        if (!this.isCacheInit && getAppManageService() != null) {
            this.cacheUpdated = true;
            return getAppManageService().getCacheGridItems();
        }
        HomeLoggerUtils.warn(TAG,
            "getGridCacheNoLimit:" + this.homeGridAppCache.appItemCacheListNoLimit.size());
        return this.homeGridAppCache.appItemCacheListNoLimit;
    }

    /**
     * Looks up in-memory drawables by type: "homeGrid" and "myApp" select the two maps, while any
     * other type or an empty key gives null.
     */
    public Drawable getHomeGridCache(String cacheKey, String type) {

        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheKey, type,
                String.class, String.class, Drawable.class}, this, instantRunRedirect, "15");
            if (proxyResult.isSupported) {
                return (Drawable) proxyResult.result;
            }
        }
        if (TextUtils.isEmpty(cacheKey)) {
            HomeLoggerUtils.debug(TAG, "can not get grid cache, key is empty");
            return null;
        }
        if ("homeGrid".equals(type)) {
            return this.mGridCacheMap.get(cacheKey);
        }
        if ("myApp".equals(type)) {
            return this.mMyAppCacheMap.get(cacheKey);
        }
        return null;
    }

    /**
     * Returns the icon style for the current user; it is 0 when no value is stored or when no
     * store is open.
     */
    public int getMyAppStyleToSp() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "19", int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }

        APSharedPreferences aPSharedPreferences = this.gridCacheSP;
        if (aPSharedPreferences != null) {
            return aPSharedPreferences.getInt(MY_APP_ICON_STYLE_PREF + getUserId(), 0);
        }
        return 0;
    }

    /**
     * Returns the live pager model from the cache; it is null until a model is cached or loaded.
     */
    public PagerModel getPagerModel() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "20",
                PagerModel.class);
            if (proxyResult.isSupported) {
                return (PagerModel) proxyResult.result;
            }
        }
        return this.homeGridAppCache.pagerModel;
    }

    /**
     * Resolves the current user id through UserIdProcessor; every per-user key in this class uses
     * it.
     */
    public String getUserId() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "23", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return UserIdProcessor.getInstance().resolveUserId("HomeGridCacheUtil");
    }

    /**
     * Loads the grid cache under the instance lock, trying three sources in turn. First comes the
     * stored JSON for this user and version; if there is none, the service's preset items when the
     * user id is empty; otherwise a rebuild from the local home apps through checkCacheChanged
     * with isInit true. Every path except a missing AppManageService sets isCacheInit.
     */
    public HomeGridAppCache initGridCache() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "24",
                HomeGridAppCache.class);
            if (proxyResult.isSupported) {
                return (HomeGridAppCache) proxyResult.result;
            }
        }
        long startTime;
        String userId;
        String cache;
        synchronized (this) {
            startTime = System.currentTimeMillis();
            HomeLoggerUtils.debug(TAG, "initGridCache start");
            String productVersion = AppInfo.getInstance().getmProductVersion();
            cache = "";
            userId = getUserId();
            if (!TextUtils.isEmpty(productVersion) && !TextUtils.isEmpty(userId)) {
                String cacheKey = getGridCacheKey(userId, productVersion);
                cache = this.gridCacheSP.getString(cacheKey, "");
            }

            // A parse that yields null starts a fresh empty cache. A parse exception keeps
            // whatever cache the object already held.
            if (!TextUtils.isEmpty(cache)) {
                try {
                    this.homeGridAppCache = JSON.parseObject(cache, HomeGridAppCache.class);
                    if (this.homeGridAppCache != null) {
                        HomeLoggerUtils.debug(TAG, "initGridCache read SP cache end, cost:" + (System.currentTimeMillis() - startTime));
                        this.isCacheInit = true;
                        return this.homeGridAppCache;
                    }
                    this.homeGridAppCache = new HomeGridAppCache();
                    this.isCacheInit = true;
                    return this.homeGridAppCache;
                } catch (Exception e) {
                    HomeLoggerUtils.error(TAG, "getGridCache parse failed, message = " + e.getMessage());
                    HomeLoggerUtils.debug(TAG, "initGridCache error end, cost:" + (System.currentTimeMillis() - startTime));
                    this.isCacheInit = true;
                    return this.homeGridAppCache;
                }
            }
            // Without the service nothing more can be loaded, and isCacheInit stays false.
            if (getAppManageService() == null) {
                HomeLoggerUtils.debug(TAG, "initGridCache end with appManageService is none");
                return this.homeGridAppCache;
            }
            // With no user id there was no key for a stored entry, so both lists share the preset
            // items from the service.
            if (TextUtils.isEmpty(userId)) {
                List<HomeGridAppItem> cacheGridItems = getAppManageService().getCacheGridItems();
                this.homeGridAppCache.appItemCacheListNoLimit = cacheGridItems;
                this.homeGridAppCache.appItemCacheList = cacheGridItems;
                HomeLoggerUtils.debug(TAG, "initGridCache read preConfig end, cost:" + (System.currentTimeMillis() - startTime));
                this.isCacheInit = true;
                return this.homeGridAppCache;
            }
            // Fills the cache from the local apps; a save is scheduled only if the apps differ
            // from the current cache.
            checkCacheChanged(getAppManageService().getHomeAppsFromLocal(), true);
            HomeLoggerUtils.debug(TAG, "init old data");
            this.isCacheInit = true;
            return this.homeGridAppCache;
        }
    }

    /**
     * Returns the flag and clears it, so only the first call after a fallback read sees true.
     */
    public boolean isCacheUpdated() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "25", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        boolean result = this.cacheUpdated;
        if (result) {
            this.cacheUpdated = false;
            return true;
        }
        return result;
    }

    /**
     * Returns false while no language has been recorded. Afterwards it returns true whenever the
     * current locale description differs, for example recorded "en" and current "zh".
     */
    public boolean isLanguageChanged() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "28", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String nowLanguage = LocaleHelper.getInstance().getAlipayLocaleDes();
        return (!TextUtils.isEmpty(this.lastLanguage)) && !TextUtils.equals(nowLanguage, this.lastLanguage);
    }

    /**
     * Compares the single stored id for this user with the given id. An empty user id counts as
     * cached, so callers skip writing. The first check for a user loads the stored value into the
     * map.
     */
    public boolean isTimeLimitedCached(String timeLimitedAppId) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(timeLimitedAppId, this,
                instantRunRedirect, "30", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String uId = getUserId();
        if (TextUtils.isEmpty(uId)) {
            HomeLoggerUtils.error("HomeMoreViewHolder", "isTimeLimitedCached, uid is empty");
            return true;
        }
        String cacheId = "";
        if (this.timeLimitCacheMap.containsKey(uId)) {
            cacheId = this.timeLimitCacheMap.get(uId);
        } else {
            cacheId = this.gridCacheSP.getString(TIMELIMITED_CACHE_SUFFIX + uId, "");
            this.timeLimitCacheMap.put(uId, cacheId);
        }
        HomeLoggerUtils.debug("HomeMoreViewHolder", "isTimeLimitedCached, cacheId = " + cacheId
                                                    + " , timeLimitedAppId = " + timeLimitedAppId);
        return TextUtils.equals(cacheId, timeLimitedAppId);
    }

    /**
     * Like isTimeLimitedCached, an empty user id counts as cached, and the first check for a user
     * loads the stored counter into the map.
     */
    public boolean isTimeLimitedCountCached(String timeLimitedAppId) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(timeLimitedAppId, this,
                    instantRunRedirect, "31", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        String uId = getUserId();
        if (TextUtils.isEmpty(uId)) {
            HomeLoggerUtils.error("HomeMoreViewHolder", "isTimeLimitedCountCached, uid is empty");
            return true;
        }
        String cacheStr = "";
        if (this.timeLimitCacheCountMap.containsKey(uId)) {
            cacheStr = this.timeLimitCacheCountMap.get(uId);
        } else {
            cacheStr = this.gridCacheSP.getString(TIME_LIMITED_COUNT_CACHE_SUFFIX + uId, "");
            this.timeLimitCacheCountMap.put(uId, cacheStr);
        }
        HomeLoggerUtils.debug("HomeMoreViewHolder", "isTimeLimitedCountCached, cacheStr = " + cacheStr
                + " , timeLimitedAppId = " + timeLimitedAppId);

        // When the stored string contains this id, every occurrence of the id is removed, leaving
        // the marker or the run of '#'. It counts as cached if the click marker remains or the run
        // reaches the configured limit. Example: "A##" minus A leaves "##", length 2, which counts
        // as cached only for a limit of 2 or less.
        if (!TextUtils.isEmpty(cacheStr) && !TextUtils.isEmpty(timeLimitedAppId) && cacheStr.contains(timeLimitedAppId)) {
            boolean isTimeLimit = false;

            int limitCount = HomeConfig.getClickMoreAppTimeLimitCount();//更多页三方应用限时感知
            String cacheIdCount = cacheStr.replace(timeLimitedAppId, "");
            HomeLoggerUtils.debug("HomeMoreViewHolder", "isTimeLimitedCountCached, cacheIdCount = "
                    + cacheIdCount + " length = " + cacheIdCount.length());
            isTimeLimit = cacheIdCount.contains(TIME_LIMIT_CLICK_MARK) || cacheIdCount.length() >= limitCount;

            return isTimeLimit;
        }
        // Otherwise only an exact match counts; an empty id against an empty stored string is such
        // a match.
        return TextUtils.equals(cacheStr, timeLimitedAppId);
    }

    /**
     * Sets the flag that isCacheUpdated reads and clears.
     */
    public void setCacheUpdated(boolean cacheUpdated) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Boolean.valueOf(cacheUpdated),
                this, instantRunRedirect, "32", boolean.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        this.cacheUpdated = cacheUpdated;
    }

    /**
     * Schedules one GridCacheSaveTask on the urgent executor per call. The write happens later on
     * that executor and serializes the cache as it stands at that moment.
     */
    public void setGridCache() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "33", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        synchronized (this) {
            TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication
                .getInstance().getMicroApplicationContext()
                .findServiceByInterface(TaskScheduleService.class.getName());
            ThreadPoolExecutor threadPoolExecutor = taskScheduleService
                .acquireExecutor(TaskScheduleService.ScheduleType.URGENT);
            GridCacheSaveTask task = new GridCacheSaveTask(this);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            DexAOPEntry.executorExecuteProxy(threadPoolExecutor, task);
        }
    }

    /**
     * Stores the drawable only if the app id is currently among the adapter's ids for homeGrid, or
     * among the composite icon app ids for myApp. An empty key or a null drawable is ignored, and
     * the homeGrid branch also needs a non-null adapter.
     */
    public void setHomeGridCache(String cacheKey, Drawable drawable, String appId, String type,
                                 HomeGridRecyclerAdapter homeGridRecyclerAdapter) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cacheKey, drawable, appId,
                type, homeGridRecyclerAdapter, String.class, Drawable.class, String.class,
                String.class, HomeGridRecyclerAdapter.class, void.class}, this, instantRunRedirect, "35");
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (TextUtils.isEmpty(cacheKey)) {
            HomeLoggerUtils.debug(TAG, "can not save grid cache, key is empty");
            return;
        }
        if (drawable == null) {
            HomeLoggerUtils.debug(TAG, "can not save grid cache, drawable is null");
            return;
        }
        if ("homeGrid".equals(type) && homeGridRecyclerAdapter != null) {
            homeGridRecyclerAdapter.getAppIds();
            ArrayList appIds = (ArrayList) homeGridRecyclerAdapter.getAppIds();
            if (appIds.contains(appId)) {
                this.mGridCacheMap.put(cacheKey, drawable);
            }
        }
        if ("myApp".equals(type)) {
            DynamicResUtil.getCompositeIconAppIds();
            ArrayList appIds2 = (ArrayList) DynamicResUtil.getCompositeIconAppIds();
            if (appIds2.contains(appId)) {
                this.mMyAppCacheMap.put(cacheKey, drawable);
            }
        }
    }

    /**
     * Writes the style for the current user and applies it; does nothing when no store is open.
     */
    public void setMyAppStyleToSp(int newStyle) {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(newStyle),
                this, instantRunRedirect, "38", int.class, void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        APSharedPreferences aPSharedPreferences = this.gridCacheSP;
        if (aPSharedPreferences != null) {
            aPSharedPreferences.putInt(MY_APP_ICON_STYLE_PREF + getUserId(), newStyle);
            this.gridCacheSP.apply();
        }
    }

    /**
     * Records the current locale description as the baseline that isLanguageChanged compares
     * against.
     */
    public void updateLastLanguage() {
        if (instantRunRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, instantRunRedirect, "39", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        this.lastLanguage = LocaleHelper.getInstance().getAlipayLocaleDes();
    }

}
