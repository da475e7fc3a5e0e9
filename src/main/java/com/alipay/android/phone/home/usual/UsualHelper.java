/*
 * Static helpers for the home screen's usual-apps list: whether it shows, loading its data,
 * turning the model into items, diffing against what is shown, launching items, and reading guide,
 * snapshot and feature settings. isNeedShow checks the switch, fold mode and data version, then
 * hands off to NeedShowTask. loadNeedShowData shows the cached model through callbackUsualShow,
 * then requests fresh data whose FetchUsualCallback calls callbackUsualShow again.
 * callbackUsualShow builds items with createList, compares them with the view's cache and posts a
 * refresh to the main thread. Loading, app-id lookup and snapshot checks share the cached model
 * from HomeLogReplayHelper.getUsualData2.
 */
package com.alipay.android.phone.home.usual;

import home.usual.NeedShowTask;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homecontainer.HomeUsualCallback;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.manager.BindTaobaoHelper;
import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.snapshot.SnapshotManager;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeMonitor;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.UserIdProcessor;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.appstoreapp.usual.UsualDataModel;
import com.alipay.mobile.appstoreapp.usual.UsualManager;
import com.alipay.mobile.appstoreapp.usual.UsualVersion;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LoadingCache.GeneralBitmapCacheUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.openplatform.biz.city.HomeCityInfo;
import com.alipay.mobileappconfig.core.model.hybirdPB.AppEntranceInfo;

import home.callbacks.DeferredRunnable;
import home.callbacks.UsualRefreshTask;
import home.util.TextJoiner;
import home.usual.CacheCleanTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualHelper {
    public static final String TAG = "UsualHelper";
    /**
     * Appended to TAG in snapshot log messages.
     */
    public static final String TAG_SNAPSHOT = "usual_snapshot";
    public static final String TAG_SCENE_CARD = "UsualHelper_sceneCard";
    /**
     * Number of usual apps visible without scrolling; isInUsual checks only this many when
     * scrolling is off.
     */
    public static final int LIST_MAX_SIZE = 5;
    /**
     * Request parameter key whose value is a JSON array of the app ids shown on the home grid.
     */
    private static final String KEY_HOME_PAGE_APP_ID_LIST = "macHomePageAppIdList";
    /**
     * Request parameter key for the first-screen app count computed in loadNeedShowData.
     */
    private static final String KEY_FIRST_SCREEN_NUM = "macFirstScreenNum";
    public static final String USUAL_MORE_JUMP = "app://platformapi/startapp?appId=APP_ID_PLACEHOLDER&url=https%3A%2F%2Fwww.example%2Fusual%2Findex.html%3FcaprMode%3Dsync";
    /**
     * Prefixes of the per-user keys built by getUsualMoreKey and getUsualMoreTimeKey.
     */
    private static final String USUAL_MORE_ANIM_PREFIX = "GUIDE_ANIM_PREFIX_";
    private static final String USUAL_MORE_ANIM_TIME_PREFIX = "GUIDE_ANIM_TIME_PREFIX_";

    /**
     * The V2 list needs both the usual switch and the fold grid. createList leaves out its leading
     * blank item only in V2, and the dynamic, corner and memo features all require V2.
     */
    public static boolean isV2() {
        return UsualManager.getInstance().isEnableUsual() && GridPagerUtils.isFoldGridEnable();
    }

    /**
     * Reads only the user-level usual switch, without the fold-grid condition that isV2 adds.
     */
    public static boolean isV2ByUser() {
        return UsualManager.getInstance().isEnableUsualUser();
    }


    public static void jumpApp(Context context, UsualItem data) {
        jumpApp(context, data, null, null, null);
    }

    /**
     * Launches the item through LauncherAppUtils, then counts the click under "common". A null
     * item does nothing. An item without a gridAppItem is first converted from its string fields
     * by convert.
     */
    public static void jumpApp(Context context, UsualItem data, @Nullable Map<String, String> extParams, @Nullable Map<String, String> addition, String jumpReason) {
        HomeLoggerUtils.debug(TAG, "jumpApp");
        if (data == null) {
            return;
        }
        HomeGridAppItem homeGridAppItem = data.gridAppItem;
        if (homeGridAppItem == null) {
            homeGridAppItem = convert(data);
        }
        HomeLoggerUtils.debug(TAG, "jumpApp jumpScheme：" + homeGridAppItem.jumpScheme + " appId:" + homeGridAppItem.appId);
        LauncherAppUtils launcherAppUtils = new LauncherAppUtils(context);
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one.
        launcherAppUtils.launchHomeAppsWithLocation(homeGridAppItem, new Handler(), jumpReason, extParams, addition, 1);
        HomeMonitor.homeClickCount("common", homeGridAppItem.appId, homeGridAppItem.jumpScheme);
    }

    /**
     * Shows cached usual data at once, then always requests fresh data with extra parameters.
     * These describe the home grid, the more entry and, when oversea support is on, the overseas
     * apps and current city. The reply goes to FetchUsualCallback, which is told whether the cache
     * was shown, so a failure does not remove a view that already has content.
     */
    public static void loadNeedShowData(final Activity homeContext, UsualViewCallback viewCallback, boolean forceRequest) {
        boolean isShowOverseas = OverseasDataHelper.isShowOverseas(homeContext);
        // When overseas content shows but oversea usual support is off, the view is removed and no
        // request is made.
        if (!HomeConfig.homeOverseaUsualEnable() && isShowOverseas) {
            HomeLoggerUtils.warn(TAG, "isNeedShow: false isShowOverseas");
            ((HomeUsualCallback)viewCallback).homeView.removeUsualView();
            return;
        }
        UsualDataModel usualData = HomeLogReplayHelper.getUsualData2();
        boolean empty = isEmptyData(usualData);
        boolean hasCachedData = !empty;
        // Cached data is shown before the request, so the list appears without waiting for the
        // network; the reply may replace it later.
        if (!empty) {
            HomeLoggerUtils.info(TAG, "isNeedShow: true from cache forceReqRpc:" + forceRequest);
            callbackUsualShow(usualData, viewCallback);
        }
        HomeLoggerUtils.debug(TAG, "isNeedShow: prepare request rpc forceReqRpc:" + forceRequest);
        final Map<String, String> extParams = new HashMap<>();
        // If reading or serializing the home app ids fails, neither grid key is added, but the
        // request still goes out.
        try {
            List<String> homeAppIds = ToolUtils.getHomeShowAppIds();
            extParams.put(KEY_HOME_PAGE_APP_ID_LIST, JSON.toJSONString(homeAppIds));

            // First-screen capacity is 9 with the fold grid and 14 without, minus one when the
            // home id list holds an empty id. For example, fold grid on plus an empty id sends
            // "8".
            int bannerShowNum = GridPagerUtils.isFoldGridEnable() ? 9 : 14;

            boolean containsAdPlaceHolder = homeAppIds.contains("");
            extParams.put(KEY_FIRST_SCREEN_NUM, String.valueOf(containsAdPlaceHolder ? bannerShowNum - 1 : bannerShowNum));
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, "isNeedShow: extParam e = ", e);
        }
        if (UsualHelper.isUsualMoreEnable()) {
            extParams.put("needMore", "true");
        }
        // Sent only with oversea usual support on: overseas app ids while overseas content shows,
        // and the city code whenever a current city is known.
        if (HomeConfig.homeOverseaUsualEnable()) {
            if (isShowOverseas) {
                String strArr = JSON.toJSONString(ToolUtils.convertAppToStrings(OverseasDataHelper.getOverseasDataSync()));
                extParams.put("overseasAppIdList", strArr);
                HomeLoggerUtils.debug(TAG, "isNeedShow: overseasAppIdList:" + strArr);
            }

            HomeCityInfo currentCity = DynamicResUtil.getCurrentCity();
            if (currentCity != null) {
                extParams.put("cityCode", currentCity.code);
                HomeLoggerUtils.debug(TAG, "isNeedShow: cityCode:" + currentCity.code);
            }
        }
        UsualManager.getInstance().requestUsualData(forceRequest, new FetchUsualCallback(viewCallback, hasCachedData), extParams);
    }

    /**
     * Rewrites each entry's schemaUri in place with the locally installed app's index-stage
     * scheme. Entries without a local app, or with no app id, keep their schemaUri. usualData and
     * its entranceInfoList must be non-null, since the list is iterated directly.
     */
    public static void recreateUsualList(UsualDataModel usualData) {
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        for (AppEntranceInfo appEntranceInfo : usualData.entranceInfoList) {
            if (appEntranceInfo == null || TextUtils.isEmpty(appEntranceInfo.appId)) {
                HomeLoggerUtils.debug(TAG, "createList: appEntranceInfo or appId is empty");
                continue;
            }
            String jumpScheme;
            App TinyApp = null;
            if (appManageService != null) {
                TinyApp = appManageService.getAppById(appEntranceInfo.appId);
            }
            if (TinyApp == null && (TextUtils.isEmpty(appEntranceInfo.name) || TextUtils.isEmpty(appEntranceInfo.iconUrl))) {
                HomeLoggerUtils.debug(TAG, "createList: name or icon is empty");
                continue;
            }
            if (TinyApp != null) {
                jumpScheme = TinyApp.getStageSchemaUri(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                appEntranceInfo.schemaUri = jumpScheme;
            }
        }
    }

    /**
     * Turns the data model into list items. Name, icon and scheme come from the locally installed
     * app's index stage, falling back per field to the entry's own values. Entries with no app id,
     * or with no local app and a missing name or icon, are skipped. Empty data gives an empty
     * list, never null.
     */
    @NonNull
    public static List<UsualItem> createList(UsualDataModel usualData) {
        List<UsualItem> res = new ArrayList<>();
        long begin = System.currentTimeMillis();
        if (isEmptyData(usualData)) {
            return res;
        }
        // Outside V2 a blank item goes first; it counts toward the size limit but not toward
        // index.
        if (!UsualHelper.isV2()) {
            res.add(new UsualItem());
        }
        // If the service lookup returns null, every entry relies on its own name, icon and scheme.
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        // A configured maximum of zero or less falls back to 10. Outside V2 that allows the blank
        // item plus nine apps.
        int maxItemSize = HomeConfig.getUsualDataMax();
        if (maxItemSize <= 0) {
            maxItemSize = 10;
        }
        int index = 0;
        // The loop stops once the list reaches the maximum, so later entries are never checked.
        for (int i = 0; i < usualData.entranceInfoList.size() && res.size() < maxItemSize; i++) {
            AppEntranceInfo appEntranceInfo = usualData.entranceInfoList.get(i);
            if (appEntranceInfo == null || TextUtils.isEmpty(appEntranceInfo.appId)) {
                HomeLoggerUtils.debug(TAG, "createList: appEntranceInfo or appId is empty");
                continue;
            }
            String appName;
            String appIconUrl;
            String jumpScheme;
            App TinyApp = null;
            if (appManageService != null) {
                TinyApp = appManageService.getAppById(appEntranceInfo.appId);
            }
            if (TinyApp == null && (TextUtils.isEmpty(appEntranceInfo.name) || TextUtils.isEmpty(appEntranceInfo.iconUrl))) {
                HomeLoggerUtils.debug(TAG, "createList: name or icon is empty");
                continue;
            }
            // index counts only accepted entries, starting at 1, so skipped entries leave no gaps.
            index++;
            if (TinyApp != null) {
                jumpScheme = TinyApp.getStageSchemaUri(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                appName = TinyApp.getName(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                appIconUrl = TinyApp.getIconUrl(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                HomeLoggerUtils.debug(TAG, "createList: use app stage appName:" + appName + " iconUrl:" + appIconUrl + " jumpScheme:" + jumpScheme);
            } else {
                jumpScheme = null;
                appName = null;
                appIconUrl = null;
            }
            // Each field falls back on its own: a local app with a name but no icon still takes
            // the entry's icon.
            if (TextUtils.isEmpty(appName)) {
                appName = appEntranceInfo.name;
                HomeLoggerUtils.debug(TAG, "createList: use usual rpc appName:" + appName);
            }
            if (TextUtils.isEmpty(appIconUrl)) {
                appIconUrl = appEntranceInfo.iconUrl;
                HomeLoggerUtils.debug(TAG, "createList: use usual rpc iconUrl:" + appIconUrl + " appName:" + appName);
            }
            if (TextUtils.isEmpty(jumpScheme)) {
                jumpScheme = appEntranceInfo.schemaUri;
                HomeLoggerUtils.debug(TAG, "createList: use usual rpc jumpScheme:" + jumpScheme + " appName:" + appName);
            }

            // Field use in this helper: title holds the app id, iconUrl the app name, appId the
            // icon URL and linkUrl the scheme. convert, convertToHomeGridAppItem, removeItem and
            // isUsualItemEquals read the fields the same way.
            UsualItem itemData = new UsualItem();
            itemData.title = appEntranceInfo.appId;
            itemData.iconUrl = appName;
            itemData.appId = appIconUrl;
            itemData.linkUrl = jumpScheme;
            itemData.appEntranceInfo = appEntranceInfo;
            itemData.index = index;
            // The grid item is built from the finished fields plus the local app, so jumpApp can
            // launch it without converting.
            itemData.gridAppItem = convertToHomeGridAppItem(TinyApp, itemData);

            res.add(itemData);
        }
        long cost = System.currentTimeMillis() - begin;
        HomeLoggerUtils.debug(TAG, "createList cost:" + cost);

        return res;
    }

    /**
     * Removes the usual view when the usual switch is off, the grid is not in fold mode, or the
     * cached data version is neither Version1 nor Version2. Otherwise hands the work to
     * NeedShowTask on the normal executor.
     */
    public static void isNeedShow(final Activity homeContext, @NonNull UsualViewCallback viewCallback, boolean needRequest) {
        if (!UsualManager.getInstance().isEnableUsual() || !HomeRevisionUtils.isGridFoldMode() || UsualHelper.isInValidVersion()) {
            HomeLoggerUtils.warn(TAG, "isNeedShow: false");
            ((HomeUsualCallback)viewCallback).homeView.removeUsualView();
            return;
        }
        ThreadUtils.runOnNormalExecutor(new NeedShowTask(homeContext, viewCallback, needRequest));
    }

    /**
     * Builds a bare BaseGridItemModel from the item's four string fields only, with no local-app
     * details; jumpApp uses it when an item lacks a gridAppItem.
     */
    @NonNull
    public static HomeGridAppItem convert(@NonNull UsualItem usualItem) {
        HomeGridAppItem model = new BaseGridItemModel();
        model.appId = usualItem.title;
        model.appName = usualItem.iconUrl;
        model.jumpScheme = usualItem.linkUrl;
        model.appIconUrl = usualItem.appId;
        return model;
    }

    /**
     * Splits the screen width, minus one margin on each side, among five items with integer
     * division. For example, width 1080 and margin 24 give (1080 - 48) / 5 = 206.
     */
    public static int getItemWidth(Context context) {
        int itemMarginEnd = UsualHelper.getItemMarginEnd(context);
        int screenWidth = ViewUtils.getScreenWidth(context);
        return (screenWidth - itemMarginEnd * 2) / 5;
    }

    /**
     * Width to scroll to reveal items beyond the first five: one item width per extra item, plus
     * one end margin. With item width 206, margin 24 and 7 items, the result is 206 * 2 + 24 =
     * 436. With exactly 5 items it is just the margin, and with fewer it drops below the margin.
     */
    public static int getScrollWidth(Context context, int count) {
        int itemWidth = UsualHelper.getItemWidth(context);
        int itemMarginEnd = UsualHelper.getItemMarginEnd(context);

        int displaySize = 5;
        int scrollCount = count - displaySize;
        return itemWidth * scrollCount + itemMarginEnd;
    }

    public static int getItemMarginEnd(Context context) {
        return ViewUtils.getPageSpaceMargin(context);
    }

    /**
     * Makes a per-user cache key by appending "_" and the user id from ToolUtils; key "list" and
     * user "u1" give "list_u1".
     */
    public static String getKey(String key) {
        String cacheKey = key + "_" + ToolUtils.obtainUserId();
        HomeLoggerUtils.debug(TAG, "getKey cache key : " + cacheKey);
        return cacheKey;
    }

    /**
     * Copies the four string fields as convert does. When a local app is given, it also adds the
     * app's index-stage icon, skin, movability and installer details. With a null app only the
     * four fields are set.
     */
    public static HomeGridAppItem convertToHomeGridAppItem(App app, @NonNull UsualItem item) {
        HomeGridAppItem model = new HomeGridAppItem();
        model.appId = item.title;
        model.appName = item.iconUrl;
        model.jumpScheme = item.linkUrl;
        model.appIconUrl = item.appId;
        if (app == null) {
            return model;
        }

        model.localDrawableId = app.getLocalIconIdByStage(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        // The icon counts as remote when the app says so or when no local drawable exists (-1).
        model.isIconRemote = app.isIconRemote(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE) || model.localDrawableId == -1;
        model.needTaobaoAcount = BindTaobaoHelper.canBindTaobao(app);
        model.installerType = app.getInstallerType().name();
        model.moveable = app.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        model.appLocalSkinIcon = app.getLocalSkinIconPath();
        model.appSkinIconUrl = app.getSkinIconUrl();
        model.isSkinIconUrlUpdate = app.isSkinIconUpdate();
        return model;
    }

    /**
     * Builds the list items, decides whether they match the home view's cache, and posts a
     * UsualRefreshTask, wrapped in a DeferredRunnable, through the home view's runOnMainThread.
     * isNoDiff stays false unless refresh is set, the in-thread diff config is off and the home
     * view allows diffing its cache.
     */
    public static void callbackUsualShow(@NonNull UsualDataModel usualData, @NonNull UsualViewCallback callback) {
        List<UsualItem> data = createList(usualData);
        HomeUsualCallback usualCallback = (HomeUsualCallback)callback;
        boolean isNoDiff = false;

        // Compare the new data with what the home view currently holds
        if (usualCallback.refresh && !HomeConfig.homeUsualDiffInThreadRb() && usualCallback.homeView.canDiffUsual(usualCallback.homeView.getCacheData())) {
            long begin = System.currentTimeMillis();
            UsualDataModel cacheModel = usualCallback.homeView.getCacheData() != null ? usualCallback.homeView.getCacheData().getUsualDataModel() : null;
            List<UsualItem> cacheList = usualCallback.homeView.getCacheData() != null ? usualCallback.homeView.getCacheData().getList() : null;
            // Both the built items and the raw model must match. With no cache data, both cache
            // values are null and the model check returns false.
            isNoDiff = isUsualItemEquals(data, cacheList) && isUsualModelEquals(usualData, cacheModel);
            long cost = System.currentTimeMillis() - begin;
            HomeLoggerUtils.debug(TAG, "callbackUsualShow isNoDiff:" + isNoDiff + " cost:" + cost);

        }

        HomeLoggerUtils.info(TAG, "callbackUsualShow ");
        HomeLoggerUtils.debug(TAG, "showOrHideUsualView show");

        UsualRefreshTask refreshTask = new UsualRefreshTask(usualCallback, isNoDiff, usualData, data);
        usualCallback.homeView.runOnMainThread(new DeferredRunnable(usualCallback, refreshTask));
    }

    /**
     * Compares two item lists position by position on iconUrl, appId, title and linkUrl. Null,
     * empty or different-sized lists compare unequal, so two empty lists are not equal.
     */
    public static boolean isUsualItemEquals(List<UsualItem> data, List<UsualItem> targetData) {
        // This config switch makes every pair compare equal, leaving only the model comparison in
        // callbackUsualShow to decide.
        if (HomeConfig.homeUsualDiffRb()) {
            return true;
        }
        if (data != null && targetData != null && !data.isEmpty() && !targetData.isEmpty() && data.size() == targetData.size()) {
            for (int i = 0; i < data.size(); i++) {
                UsualItem item1 = data.get(i);
                UsualItem item2 = targetData.get(i);
                if (item1 == null || item2 == null || !TextUtils.equals(item1.iconUrl, item2.iconUrl) || !TextUtils.equals(item1.appId, item2.appId) || !TextUtils.equals(item1.title, item2.title) ||  !TextUtils.equals(item1.linkUrl, item2.linkUrl)) {
                    return false;
                }
            }
            HomeLoggerUtils.debug(TAG, "isUsualItemEquals true");
            return true;
        }
        return false;
    }

    /**
     * Either model null is unequal, the same instance is equal, and either entry list null is
     * unequal. Otherwise the top-level spmExtInfo maps must match, then each entry's appId, name,
     * iconUrl, schemaUri and appSpmExtInfo, in order.
     */
    public static boolean isUsualModelEquals(@Nullable UsualDataModel appData1, @Nullable UsualDataModel appData2) {
        if (appData1 == null || appData2 == null) {
            return false;
        }
        if (appData1 == appData2) {
            return true;
        }
        if (appData1.entranceInfoList != null && appData2.entranceInfoList != null) {
            // Null-ness and size are checked first, then the JSON string comparison catches
            // same-sized maps with different content. Two null maps serialize alike and pass.
            if (appData1.spmExtInfo == null && appData2.spmExtInfo != null) {
                return false;
            }
            if (appData1.spmExtInfo != null && appData2.spmExtInfo == null) {
                return false;
            }
            if (appData1.spmExtInfo != null && appData1.spmExtInfo.size() != appData2.spmExtInfo.size()) {
                return false;
            }
            if (!TextUtils.equals(JSON.toJSONString(appData1.spmExtInfo), JSON.toJSONString(appData2.spmExtInfo))) {
                return false;
            }
            if (appData1.entranceInfoList.size() != appData2.entranceInfoList.size()) {
                return false;
            }
            // Entries are compared by position, so the same apps in a different order are unequal.
            for (int i = 0; i < appData1.entranceInfoList.size(); i++) {
                AppEntranceInfo info1 = appData1.entranceInfoList.get(i);
                AppEntranceInfo info2 = appData2.entranceInfoList.get(i);
                if (info1 == null || info2 == null || !TextUtils.equals(info1.appId, info2.appId) || !TextUtils.equals(info1.name, info2.name) || !TextUtils.equals(info1.iconUrl, info2.iconUrl) || !TextUtils.equals(info1.schemaUri, info2.schemaUri)) {
                    return false;
                }
                Map<String, String> appSpmExtInfo = info1.appSpmExtInfo;
                if (appSpmExtInfo == null && info2.appSpmExtInfo != null) {
                    return false;
                }
                if (appSpmExtInfo != null && info2.appSpmExtInfo == null) {
                    return false;
                }
                if (appSpmExtInfo != null && appSpmExtInfo.size() != info2.appSpmExtInfo.size()) {
                    return false;
                }
                if (!TextUtils.equals(JSON.toJSONString(info1.appSpmExtInfo), JSON.toJSONString(info2.appSpmExtInfo))) {
                    return false;
                }

            }
            HomeLoggerUtils.debug(TAG, "isUsualModelEquals true");
            return true;
        }

        return false;
    }

    /**
     * Requests removal by the item's title, which holds the app id; the result arrives through
     * RemoveUsualItemCallback.
     */
    public static void removeItem(UsualItem usualItem, Callback<UsualDataModel> callback) {
        UsualManager.getInstance().removeUsualItem(usualItem.title, new RemoveUsualItemCallback(callback));
    }

    /**
     * Snapshots need the snapshot config switch, the usual switch, normal app mode, a valid data
     * version and oversea usual support.
     */
    public static boolean canUseSnapShot() {
        if (!HomeConfig.homeUsualSnapShotEnable()) {
            HomeLoggerUtils.warn(TAG + TAG_SNAPSHOT, "canUseSnapShot disable");
            return false;
        }
        if (UsualManager.getInstance().isEnableUsual() && HomeRevisionUtils.isNormalAppMode() && !UsualHelper.isInValidVersion() && UsualHelper.isOverseaUsualEnable()) {
            return true;
        }
        HomeLoggerUtils.warn(TAG + TAG_SNAPSHOT, "canUseSnapShot: version invalid");
        return false;
    }

    /**
     * Runs CacheCleanTask on a background thread, and only while the snapshot config switch is on.
     */
    public static void deleteSnapShot() {
        if (!HomeConfig.homeUsualSnapShotEnable()) {
            return;
        }
        ThreadUtils.runInBackground(CacheCleanTask.instance);
    }

    /**
     * True only for guide styles "4" and "5"; a null config, missing style or read failure gives
     * false.
     */
    public static boolean isArrowStyle2(JSONObject arrowsConfig) {
        try {
            return arrowsConfig != null && !TextUtils.isEmpty(arrowsConfig.getString("guideStyle")) && (TextUtils.equals(arrowsConfig.getString("guideStyle"), "4") || TextUtils.equals(arrowsConfig.getString("guideStyle"), "5"));
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
            return false;
        }
    }

    /**
     * Returns -1 when the config is null, the style is missing, the read fails, or the style is
     * outside "2" to "5". Styles "4" and "5" pick a variant by dark mode.
     */
    public static int getUsualArrowRes(Context context, JSONObject arrowsConfig) {
        int arrowId = -1;
        if (arrowsConfig != null) {
            try {
                String guideStyle = arrowsConfig.getString("guideStyle");
                // Drawable resource ids of the guide arrow
                if (TextUtils.equals(guideStyle, "2") || TextUtils.equals(guideStyle, "3")) {
                    arrowId = 855965857;
                } else if (TextUtils.equals(guideStyle, "4") || TextUtils.equals(guideStyle, "5")) {
                    boolean isDarkMode = AUTokenManager.isDarkMode(context);
                    arrowId = (isDarkMode ? 855965853 : 855965854);
                }
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        return arrowId;
    }

    /**
     * Styles "2" and "3" get 18dp converted to pixels, and "4" and "5" fill the parent. Anything
     * else, including a null config or a read failure, wraps content.
     */
    public static int getUsualArrowResHeight(Context context, JSONObject arrowsConfig) {
        if (arrowsConfig != null) {
            try {
                String guideStyle = arrowsConfig.getString("guideStyle");
                if (TextUtils.equals(guideStyle, "2") || TextUtils.equals(guideStyle, "3")) {
                    return DensityUtil.dip2px(context, 18f);
                } else if (!TextUtils.equals(guideStyle, "4") && !TextUtils.equals(guideStyle, "5")) {
                    return ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    return ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Styles "2" and "3" get 18dp converted to pixels; every other case wraps content.
     */
    public static int getUsualArrowResWidth(Context context, JSONObject arrowsConfig) {
        if (arrowsConfig != null) {
            try {
                String guideStyle = arrowsConfig.getString("guideStyle");
                if (TextUtils.equals(guideStyle, "2") || TextUtils.equals(guideStyle, "3")) {
                    return DensityUtil.dip2px(context, 18f);
                } else if (!TextUtils.equals(guideStyle, "4")) {
                    TextUtils.equals(guideStyle, "5");
                    return ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    return ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Returns the configured stayTime only for styles "2" and "4", and only when it is present;
     * otherwise 0.
     */
    public static Long getUsualArrowTime(JSONObject arrowsConfig) {
        Long time = 0L;
        if (arrowsConfig != null) {
            try {
                String guideStyle = arrowsConfig.getString("guideStyle");
                if ((TextUtils.equals(guideStyle, "2") || TextUtils.equals(guideStyle, "4")) && arrowsConfig.getLong("stayTime") != null) {
                    return arrowsConfig.getLong("stayTime");
                }
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        return time;
    }

    /**
     * The settings entry needs the manager's setting flag, fold mode and oversea usual support.
     */
    public static boolean isShowUsualSetting() {
        return UsualManager.getInstance().isShowUsualSetting() && HomeRevisionUtils.isGridFoldMode() && isOverseaUsualEnable();
    }

    /**
     * Per-user key built from the prefix, "_" and the current user id from UserIdProcessor.
     */
    public static String getUsualMoreKey() {
        String key = USUAL_MORE_ANIM_PREFIX + "_" + UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug(TAG, "getUsualMoreKey cache key : " + key);
        return key;
    }

    /**
     * Same shape as getUsualMoreKey but with the time prefix, so each user keeps a separate time
     * record.
     */
    public static String getUsualMoreTimeKey() {
        String key = USUAL_MORE_ANIM_TIME_PREFIX + "_" + UserIdProcessor.getInstance().getCurrentUserId();
        HomeLoggerUtils.debug(TAG, "getUsualMoreKey cache key : " + key);
        return key;
    }

    /**
     * The more entry is on only when the JSON config's "enable" flag is true and the usual style
     * switch is off. An empty or unparseable config gives false.
     */
    public static boolean isUsualMoreEnable() {
        boolean needUsualMore = false;
        String config = HomeConfig.getUsualMoreConfig();
        if (!TextUtils.isEmpty(config)) {
            try {
                needUsualMore = JSON.parseObject(config).getBooleanValue("enable");
                return needUsualMore && !HomeConfig.homeUsualStyleRb();
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        return false;
    }

    /**
     * Returns the model's own spmExtInfo map, or null when the model or the map is null.
     */
    public static Map<String, String> getExtSpmInfo(UsualDataModel usualData) {
        if (usualData != null) {
            Map<String, String> spmExtInfo = usualData.spmExtInfo;
            if (spmExtInfo != null) {

                return spmExtInfo;
            }
        }
        return null;
    }

    /**
     * A null model, a null list and an empty list all count as empty. Entries are not inspected,
     * so a list holding only null entries is not empty.
     */
    public static boolean isEmptyData(UsualDataModel usualData) {
        return usualData == null || usualData.entranceInfoList == null || usualData.entranceInfoList.isEmpty();
    }

    /**
     * Each of these three features needs V2 and oversea usual support. Each is off when its token
     * ("dynamic", "adCorner" or "capsule") appears in the configured list.
     */
    public static boolean isUsualDynamicEnable() {
        return isV2() && !HomeConfig.getUsualRbTypeList().contains("dynamic") && isOverseaUsualEnable();
    }

    public static boolean isUsualCornerEnable() {
        return isV2() && !HomeConfig.getUsualRbTypeList().contains("adCorner") && isOverseaUsualEnable();
    }

    public static boolean isUsualMemoEnable() {
        return isV2() && !HomeConfig.getUsualRbTypeList().contains("capsule") && isOverseaUsualEnable();
    }

    /**
     * Any version other than Version1 or Version2, including null, is invalid.
     */
    public static boolean isInValidVersion() {
        UsualVersion usualVersion = HomeLogReplayHelper.getUsualVersion2();
        boolean isInvalid = usualVersion != UsualVersion.Version1 && usualVersion != UsualVersion.Version2;
        HomeLoggerUtils.debug(TAG, "isInValidVersion isInvalid:" + isInvalid + " usualVersion:" + usualVersion);
        return isInvalid;
    }

    /**
     * True when oversea usual support is on, or when overseas content is not shown.
     */
    public static boolean isOverseaUsualEnable() {
        return HomeConfig.homeOverseaUsualEnable() || !OverseasDataHelper.isShowOverseasFast();
    }

    /**
     * Needs both oversea usual support and the overseas helper's new-style check.
     */
    public static boolean isOverseaUsualNewStyleEnable() {
        return HomeConfig.homeOverseaUsualEnable() && OverseasDataHelper.canUseOverseaNewStyle();
    }

    /**
     * True for guide styles "2" through "5"; a null config, missing style or read failure gives
     * false.
     */
    public static boolean needShowUsualArrow(JSONObject arrowsConfig) {
        try {
            return arrowsConfig != null && !TextUtils.isEmpty(arrowsConfig.getString("guideStyle")) && (TextUtils.equals(arrowsConfig.getString("guideStyle"), "2") || TextUtils.equals(arrowsConfig.getString("guideStyle"), "3") || TextUtils.equals(arrowsConfig.getString("guideStyle"), "4") || TextUtils.equals(arrowsConfig.getString("guideStyle"), "5"));
        } catch (Exception e) {
            HomeLoggerUtils.error(TAG, e);
            return false;
        }
    }

    /**
     * Reads the same guide style config as getUsualArrowsConfig; style "1" selects the indicator
     * rather than an arrow style.
     */
    public static boolean needShowUsualIndicator() {
        String config = HomeConfig.homeCommonGuideStyleConfig();
        if (!TextUtils.isEmpty(config)) {
            try {
                return TextUtils.equals(JSON.parseObject(config).getString("guideStyle"), "1");
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
                return false;
            }
        }
        return false;
    }

    /** The list's swipe guide animation shows when the guide style config names one ("guideLottie"). */
    public static boolean needShowGuideAnim() {
        JSONObject config = getUsualArrowsConfig();
        return config != null && !TextUtils.isEmpty(config.getString("guideLottie"));
    }

    /** Path of the guide animation that the guide style config names, or null. */
    public static String getGuideLottie(Context context) {
        JSONObject config = getUsualArrowsConfig();
        return config == null ? null : config.getString("guideLottie");
    }

    /**
     * Parses the guide style config on every call; an empty or unparseable config gives null.
     */
    public static JSONObject getUsualArrowsConfig() {
        String config = HomeConfig.homeCommonGuideStyleConfig();
        if (!TextUtils.isEmpty(config)) {
            try {
                return JSON.parseObject(config);
            } catch (Exception e) {
                HomeLoggerUtils.error(TAG, e);
            }
        }
        return null;
    }

    /**
     * A snapshot is usable only when all of these hold, checked in this order: a context is given,
     * and cached usual data is non-empty. A bitmap cache entry for this user must hold both a
     * bitmap and its info. The bitmap width must equal the screen width, with a positive height.
     * The style string stored with it must equal the current getSnapShotStyle.
     */
    public static boolean isSnapShotValid(Context context) {
        if (context == null) {
            return false;
        }
        UsualDataModel cacheData = HomeLogReplayHelper.getUsualData2();
        if (isEmptyData(cacheData)) {
            HomeLoggerUtils.warn(TAG + TAG_SNAPSHOT, "isSnapShotValid usualData is empty");
            return false;
        }
        // Looked up by the "HOME_USUAL_" prefix together with the current user id.
        final GeneralBitmapCacheUtil.BitmapResultHolder resultHolder = GeneralBitmapCacheUtil.getInstance().getBitmapCache("HOME_USUAL_", ToolUtils.obtainUserId());
        if (resultHolder == null || resultHolder.cacheBitmap == null || resultHolder.loadingViewCacheInfo == null) {
            HomeLoggerUtils.warn(TAG + TAG_SNAPSHOT, "isSnapShotValid resultHolder is empty");
            return false;
        }

        int bitmapWidth = resultHolder.loadingViewCacheInfo.bitmapWidth;
        int bitmapHeight = resultHolder.loadingViewCacheInfo.bitmapHeigh;
        int viewWidth = ViewUtils.getScreenWidth(context);
        // A change in screen width since the snapshot was taken makes it unusable.
        if (bitmapWidth != viewWidth || bitmapHeight <= 0) {
            HomeLoggerUtils.warn(TAG + TAG_SNAPSHOT, "isSnapShotValid, bitmapWidth: " + bitmapWidth + ", bitmapHeight: " + bitmapHeight + ", viewWidth: " + viewWidth + " ,viewHeight: " + 0);
            return false;
        }

        String snapShotStyle = UsualHelper.getSnapShotStyle(context);
        String extParams = resultHolder.loadingViewCacheInfo.extParams;
        // The stored style records what the snapshot was drawn from; any difference means it shows
        // outdated content.
        if (!TextUtils.equals(snapShotStyle, extParams)) {
            HomeLoggerUtils.warn(TAG + TAG_SNAPSHOT, "isSnapShotValid: " + snapShotStyle + ",extParams:" + extParams);
            return false;
        }

        HomeLoggerUtils.info(TAG + TAG_SNAPSHOT, "isSnapShotValid: true");
        return true;
    }

    /**
     * Concatenates the V2 flag, the snapshot manager's key, the cached app ids joined by
     * TextJoiner and the last overseas-shown flag. A change in any of these changes the result,
     * and isSnapShotValid then rejects older snapshots.
     */
    public static String getSnapShotStyle(@NonNull Context context) {
        return UsualHelper.isV2() + SnapshotManager.SingletonHolder.instance.buildSnapshotKey(context) + TextJoiner.join("", getUsualAppIds()) + OverseasDataHelper.lastIsShow();
    }

    /**
     * App ids of the cached model in list order, skipping null entries and empty ids; never null.
     */
    @NonNull
    public static List<String> getUsualAppIds() {
        UsualDataModel usualData = HomeLogReplayHelper.getUsualData2();
        List<String> appIds = new ArrayList<>();
        if (usualData != null && usualData.entranceInfoList != null && !usualData.entranceInfoList.isEmpty()) {
            for (AppEntranceInfo entranceInfo : usualData.entranceInfoList) {
                if (entranceInfo != null && !TextUtils.isEmpty(entranceInfo.appId)) {
                    appIds.add(entranceInfo.appId);
                }
            }
        }
        return appIds;
    }

    /**
     * With scrolling off and seven cached ids, for example, the sixth and seventh give false.
     */
    public static boolean isInUsual(String appId) {
        List<String> usualAppIds = getUsualAppIds();
        // Without scrolling only the first row of usual apps is visible
        if (!HomeConfig.homeGridUsualScrollEnable() && usualAppIds.size() > LIST_MAX_SIZE) {
            return usualAppIds.subList(0, LIST_MAX_SIZE).contains(appId);
        }
        return usualAppIds.contains(appId);
    }


    /** Image of the tag drawn on the usual apps card of the given style (configured per style). */
    public static String getUsualTagUrl(Context context, String style) {
        // A null or empty style returns "" without a config lookup; otherwise the key is
        // "HOME_USUAL_STYLE_TAG_" plus the style.
        return TextUtils.isEmpty(style) ? "" : HomeConfig.getConfig("HOME_USUAL_STYLE_TAG_" + style, "", false);
    }
}
