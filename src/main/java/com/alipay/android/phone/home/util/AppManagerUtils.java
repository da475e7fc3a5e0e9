/*
 * Static helpers for the home app grid. They decide whether an app may be added to the home page,
 * trim and reorder home app lists to the grid's display count, and read the grid style and stage
 * plan value through a layout cache. They also find the time-limited app and schedule
 * AddTimeLimitAppTask for it. Service handles are looked up lazily and kept in static fields;
 * getAppManageService() backs app lookups, the time-limit id and the stage plan value. The list
 * helpers are generic and read ids from App, String or HomeGridAppItem elements, depending on the
 * method, and getMyAppsFromStage feeds its stage apps through cutHomeAppList.
 */
package com.alipay.android.phone.home.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.mobile.appstoreapp.biz.VariableHolder;
import com.alipay.mobile.appstoreapp.usual.UsualVersion;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACReplaceRecommend;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.openplatform.service.OpenPlatformHomeService;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import home.blueDot.AppIdStringifier;
import home.blueDot.AppIdStringifierB;
import home.blueDot.AppIdStringifierC;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppManagerUtils {

    /**
     * Return values of getHomeGridStyle, which yields 1, 2, 3, 4 or 6 with 2 as the fallback; 0
     * and 5 are never returned by it.
     */
    public static final int HOME_GRID_STYLE_V0 = 0;
    public static final int HOME_GRID_STYLE_V1 = 1;
    public static final int HOME_GRID_STYLE_V2 = 2;
    public static final int HOME_GRID_STYLE_V3 = 3;
    public static final int HOME_GRID_STYLE_V4 = 4;
    public static final int HOME_GRID_STYLE_V5 = 5;      //未使用
    public static final int HOME_GRID_STYLE_V6 = 6;      //折叠屏

    /**
     * adjustType values for adjustHomeAppIdList; only GET runs the position check, the error
     * report and the rollback switch before reordering.
     */
    public static final int ADJUST_TYPE_SAVE = 0; // 保存顺序
    public static final int ADJUST_TYPE_GET = 1; // 获取顺序

    private final static String TAG = "AppManagerUtils";

    /**
     * Filled on the first non-null lookup in getAppManageService() and reused afterwards.
     */
    private static AppManageService appManageService;

    /**
     * Filled on the first non-null lookup in getOpenPlatformHomeService() and reused afterwards.
     */
    private static OpenPlatformHomeService mOpenPlatformHomeService;

    /**
     * appId对应的app是否可以添加到首页
     */
    public static <T> boolean canAddToHome(T appId, @Nullable Set<String> markets, boolean useHistory) {
        // The result depends on whether the id is in the market set. Outside it, the app's
        // add-to-home flag decides; inside it, movability on the index page decides. For an
        // ACSimpleApp this means looking up the full App, and the result stays true if none is
        // found. For example, an App in the market set that is not movable returns false even when
        // isAddToHome() is true. A null appId, any other type or an empty id returns false, and
        // useHistory only reaches the log.
        HomeLoggerUtils.debug(TAG, "appId: " + appId + "  marketapps:" + markets);

        if (null == appId) {
            return false;
        }

        // Passing null makes the method use the app manage service's current market app ids.
        if (null == markets) {
            markets = ServiceHelper.appManageService().getMarketApps();
        }

        String id = null;
        boolean canAddHome = false;
        boolean canAdd = false;
        boolean movable = false;
        if (appId instanceof App) {
            App app = (App) appId;
            id = app.getAppId();
            canAddHome = app.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
            canAdd = app.isAddToHome();
            movable = app.isHistory();
        } else if (appId instanceof ACSimpleApp) {
            ACSimpleApp simpleApp = (ACSimpleApp) appId;
            id = simpleApp.getAppId();
            canAdd = simpleApp.isAddToHome();
            // An ACSimpleApp carries no movability, so it starts as allowed and is corrected only
            // on the in-market path below.
            movable = true;
            canAddHome = true;
        } else {
            HomeLoggerUtils.debug(TAG, "canAddToHome, not App or ACSimpleApp");
            return false;
        }

        if (TextUtils.isEmpty(id)) {
            HomeLoggerUtils.debug(TAG , "canAddToHome, appId is : " + id);
            return false;
        }

        boolean isMovable;
        // On this path isMovable keeps the movability, while canAddHome is overwritten with the
        // add-to-home flag, which becomes the return value.
        if (!markets.contains(id)) {
            isMovable = canAddHome;
            canAddHome = canAdd;
            HomeLoggerUtils.debug(TAG, "marketapps do not contains ");
        } else {
            if (appId instanceof ACSimpleApp) {
                App app = getAppById(id);
                if (null != app) {
                    canAddHome = app.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                }
            }
            isMovable = canAddHome;
        }
        HomeLoggerUtils.debug(TAG, "canAddToHome, result: " + canAddHome + ", appId: " + id + ", movable: " + isMovable + ", addToHome: " + canAdd + ", history: " + movable +", shouldUseHistoryTag: " + useHistory);
        return canAddHome;
    }


    /**
     * 精简首页现在的appList,保留首页可展示数量的app
     */
    public static <T> List<T> cutHomeAppList(List<T> appList) {

        // With the new market style on, returns a new list holding at most the grid display count
        // of items. If the app 2018072560844004 sits at or past that count, it takes the last kept
        // slot; for example, with count 8 and that id at index 9, the result is items 0 to 6
        // followed by it. Null or empty input gives an empty list, and an exception returns
        // whatever was built so far. With the style off, the input is returned unchanged, even
        // when it is null.
        if (HomeConfig.appMarketNewStyleEnable()) {
            List<T> homeApps = new ArrayList<>();

            if (appList != null && !appList.isEmpty()) {
                try {
                    int count = Math.min(HomeRevisionUtils.getGridDisplayModel().getmHomeDisplayCount(), appList.size());

                    // Copied so that later edits do not write through the subList view into
                    // appList.
                    homeApps = new ArrayList<>(appList.subList(0, count));

                    int index = -1;
                    T t = null;
                    for (int i = 0; i < appList.size(); i++) {
                        T temp = appList.get(i);
                        if (temp instanceof App && "2018072560844004".equals(((App) temp).getAppId())) {
                            index = i;
                            t = temp;
                            break;
                        } else if (temp instanceof String && "2018072560844004".equals(temp)) {
                            index = i;
                            t = temp;
                            break;
                        }
                    }
                    // index >= count means the matched id was not among the kept items, so it
                    // replaces the last one.
                    if (null != t && index >= count) {
                        homeApps.remove(homeApps.size() - 1);
                        homeApps.add(t);
                    }
                    HomeLoggerUtils.debug(TAG, "cutHomeAppList, originalList: " + HomeLogReplayHelper.joinToString(appList, AppIdStringifierB.INSTANCE) + ", count: " + count);
                } catch (Exception e) {
                    HomeLoggerUtils.debug(TAG, "cutHomeAppList, error: " + e.getMessage());
                }
            }
            return homeApps;
        } else {
            return appList;
        }
    }

    /**
     * Walks from the end and returns the id of the first App or HomeGridAppItem whose id is not
     * 20000081, is not empty and is not rejected by isLastUnmovableApp. Returns an empty string
     * for null, empty or fully skipped lists. For example, [A, B, 20000081] returns B when B
     * passes the movability check.
     */
    public static <T> String finLastMovableApp(List<T> appList) {
        if (appList == null || appList.isEmpty()) {
            return "";
        }
        for (int i = appList.size() - 1; i >= 0; i--) {
            T t = appList.get(i);
            String lastAppId = null;
            boolean isLastApp = false;
            if (t instanceof App) {
                lastAppId = ((App) t).getAppId();
                isLastApp = ((App) t).isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
            } else if (t instanceof HomeGridAppItem) {
                lastAppId = ((HomeGridAppItem) t).appId;
                isLastApp = ((HomeGridAppItem) t).moveable;
            } else {
                continue;
            }


            //跳过20000081、空appId和不能移动的app，选择最后一个可移动的app
            if (TextUtils.equals(lastAppId, "20000081")) {
                continue;
            }
            if (TextUtils.isEmpty(lastAppId)) {
                continue;
            }

            if (HomeRevisionUtils.isLastUnmovableApp(isLastApp, lastAppId)) {
                continue;
            }

            return lastAppId;
        }

        return "";
    }



    /**
     * Callers in this class treat a null result as app not found.
     */
    public static App getAppById(String appId) {
        App app = getAppManageService().getAppById(appId);
        return app;
    }

    /**
     * 返回分阶段关闭后数据
     *
     * @param startIndex 从第几个开始截取
     */
    public static Set<String> getExtMyAppIdsFromStage(int startIndex) {
        // Takes the stage apps, already trimmed by cutHomeAppList, and collects the ids from
        // startIndex onward, or from HOME_APP_DISPLAY_COUNT_OLD when startIndex is -1. Null items
        // and empty ids are skipped, and the set collapses duplicates and drops order. Returns
        // null when there are no apps or the list is no longer than the start index; for example,
        // startIndex 8 with 10 apps yields the ids at positions 8 and 9.
        List<App> appList = getMyAppsFromStage();
        if (appList != null && !appList.isEmpty()) {
            int count = HomeRevisionUtils.HOME_APP_DISPLAY_COUNT_OLD;
            if (startIndex != -1) {
                count = startIndex;
            }
            if (appList.size() <= count) {
                LoggerFactory.getTraceLogger().error(TAG, "getExtMyAppIdsFromStage, no ext appIds. appList.size() = " + appList.size());
                return null;
            }

            Set<String> appIds = new HashSet<String>();
            for (int i = count; i < appList.size(); i++) {
                App app = appList.get(i);
                if (app == null || TextUtils.isEmpty(app.getAppId())) {
                    continue;
                }
                appIds.add(app.getAppId());
            }
            return appIds;
        }

        LoggerFactory.getTraceLogger().error(TAG, "getExtMyAppIdsFromStage, appList is empty");
        return null;
    }


    /**
     * Returns an empty list when the component service or its stage is missing, but passes through
     * a null app list from a present stage. The stage goes to VariableHolder.setTimeLimitApp
     * before its apps are read and trimmed.
     */
    public static List<App> getMyAppsFromStage() {
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        Stage mHomeStage = null;

        if (homeAppManageCPService != null) {
            mHomeStage = homeAppManageCPService.getHomeStage();
        }

        if (mHomeStage == null) {
            LoggerFactory.getTraceLogger().error(TAG, "getHomeAppsFromLocal, stage is null");
            return new ArrayList<App>();
        }
        VariableHolder.setTimeLimitApp(mHomeStage);
        List<App> appList = mHomeStage.getApps();
        if (appList != null) {
            appList = cutHomeAppList(appList);
        }//end if

        return appList;
    }

    /**
     * return 金刚区的样式，默认为 2
     * 6 折叠屏特殊样式
     */
    public static int getHomeGridStyle() {

        // A cached style wins; once a style is computed below it is cached, so later calls skip
        // the mapping.
        Integer result = HomeOnLayoutCacheUtil.getInstance().getCached("key_cache_home_grid_style", Integer.class);
        if( null != result ) {
            HomeLoggerUtils.debug(TAG, "getHomeGridStyle configCache:" + result);
            return result;
        }

        // A missing app manage service counts as "0". Values "1" to "4" map to the same style, "6"
        // maps to 6 only in grid fold mode with UsualVersion.Version2, and anything else,
        // including null, maps to 2.
        String switchCache = getAppManageService() != null ? homeStagePlanValue() : "0";
        int responseStyle;
        if (TextUtils.equals(switchCache,"1")) {
            responseStyle = 1;
        } else if (TextUtils.equals(switchCache,"2")) {
            responseStyle = 2;
        } else if (TextUtils.equals(switchCache,"3")) {
            responseStyle = 3;
        } else if (TextUtils.equals(switchCache,"4")) {
            responseStyle = 4;
        } else if (TextUtils.equals(switchCache,"6")) {
            if (HomeRevisionUtils.isGridFoldMode() && HomeLogReplayHelper.getUsualVersion2() == UsualVersion.Version2) {
                responseStyle = 6;
            } else {
                responseStyle = 2;
            }
        } else {
            responseStyle = 2;
        }
        HomeOnLayoutCacheUtil.getInstance().putCached("key_cache_home_grid_style", responseStyle);
        return responseStyle;
    }

    /**
     * 返回 recommend 数据
     */
    public static RecommendModel getRecommendModelById(String appId) {
        // Returns null when no App is found; the recommend data is read for STAGE_CODE_HOME, not
        // the index-page stage code used by the movability checks.
        App app = getAppById(appId);
        if (app != null) {
            return app.getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME);
        } else {
            return null;
        }
    }

    /**
     * 返回替换推荐数据
     */
    public static ACReplaceRecommend getReplaceRecommendModelById(String appId) {
        // Returns null when the id has no App.
        App app = getAppById(appId);
        if (app != null) {
            return app.getACReplaceRecommend();
        } else {
            return null;
        }
    }

    /**
     * This is the stored id that AddTimeLimitAppTask compares against before clearing it.
     */
    public static String getTimeLimitAppId() {
        return getAppManageService().getTimeLimitApp();
    }

    /**
     * 最后一个可移动的app是否为限时app
     */
    public static <T> boolean isTimelimit(List<T> appList) {
        // The last movable id is empty when none qualifies and is still passed to the component
        // service; without that service the answer is false.
        String lastAppId = finLastMovableApp(appList);
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        if (homeAppManageCPService != null) {
            return homeAppManageCPService.isTimeLimit(lastAppId, true);
        } else {
            return false;
        }
    }

    public static <T> boolean isTimelimit(List<T> appList, String lastAppId) {
        return false;
    }

    /**
     * Lookup by interface name through the micro application context; a null result is not kept,
     * so the next call looks it up again.
     */
    public static AppManageService getAppManageService() {
        if (appManageService == null) {
            appManageService = (AppManageService) AlipayApplication.getInstance()
                    .getMicroApplicationContext().getExtServiceByInterface(AppManageService.class.getName());
        }

        return appManageService;
    }

    /**
     * Lookup through MicroServiceUtil, repeated only while the cached field is null.
     */
    public static OpenPlatformHomeService getOpenPlatformHomeService() {
        if (mOpenPlatformHomeService == null) {
            mOpenPlatformHomeService = MicroServiceUtil.getMicroService(OpenPlatformHomeService.class);
        }

        return mOpenPlatformHomeService;
    }


    /**
     * 加限时应用到首页
     */
    public static void addTimeLimitAppToHome(final String appId) {
        // Only schedules the work with the NORMAL schedule type. The id checks and the save happen
        // later in AddTimeLimitAppTask.run, so if the recorded time-limited id changes in between,
        // the task stops.
        Runnable task = new AddTimeLimitAppTask(appId);
        HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, task);
    }

    /**
     * see {@link com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService#homeStagePlanValue()}
     */
    public static String homeStagePlanValue(){

        // Only a non-empty cached value is used, so a null or empty value from the service is
        // fetched again on every call, even though it is put in the cache.
        String configCache = HomeOnLayoutCacheUtil.getInstance().getCached("key_cache_home_stage_plan_value", String.class);
        if( !TextUtils.isEmpty(configCache) ) {
            HomeLoggerUtils.debug(TAG, "switchCache:" + configCache);
            return configCache;
        }

        String value = getAppManageService().homeStagePlanValue();
        HomeOnLayoutCacheUtil.getInstance().putCached("key_cache_home_stage_plan_value", value);
        HomeLoggerUtils.debug(TAG, "homePlanValue:" + value);
        return value;
    }

    /**
     * 把配置的不可移动末位app调整到首页可展示区域的末尾
     *
     * @param adjustType 保存还是读取
     */
    public static <T> List<T> adjustHomeAppIdList(List<T> appList, int adjustType) {
        // Collects the configured last-position apps in the list that exist as an App and pass
        // isLastUnmovableApp. It then moves them, in list order, to the end of the visible grid.
        // For example, with display count 8 and a 10-item list holding two such apps, the other
        // eight keep their order and the two are inserted at index 6, landing at positions 6 and
        // 7. Null, empty, no config or no matching apps return the input list.
        if (appList == null || appList.isEmpty()) {
            HomeLoggerUtils.debug(TAG, "adjustHomeAppIdList isEmpty , return ");
            return appList;
        }

        List<String> configList = HomeConfig.homeUnmovableLastappList();

        if (configList.isEmpty()) {
            HomeLoggerUtils.debug(TAG, "adjustHomeAppIdList config list isEmpty , return ");
            return appList;
        } else {
            List<T> realUnmovableList = new ArrayList<>();

            for (int i = 0; i < appList.size(); i++) {
                T t = appList.get(i);
                String appId = "";
                // Elements that are neither String nor App keep an empty id.
                if (t instanceof String) {
                    appId = (String) t;
                } else if (t instanceof App) {
                    appId = ((App) t).getAppId();
                }
                if (configList.contains(appId)) {
                    App app = AppManagerUtils.getAppById(appId);
                    if (app == null) {
                        continue;
                    }
                    boolean isApp = app.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
                    if (HomeRevisionUtils.isLastUnmovableApp(isApp, appId)) {
                        realUnmovableList.add(t);
                        HomeLoggerUtils.debug(TAG, "adjustHomeAppIdList, realUnmovableList, appId: " + appId);
                    }
                }
            }


            if (realUnmovableList.isEmpty()) {

                HomeLoggerUtils.debug(TAG, "adjustHomeAppIdList, realUnmovableList is empty ");
                return appList;
            }

            // 判断位置是否相符
            if (adjustType == ADJUST_TYPE_GET) {
                // On read, each unmovable app is expected at count minus their number plus its own
                // index; with count 8 and two apps, that is 6 and 7. One mismatch is enough to
                // send a single order-error event carrying all ids joined by commas.
                boolean shouldReport = false;
                int count = Math.min(HomeRevisionUtils.getGridDisplayModel().getmHomeDisplayCount(), appList.size());
                int unMovableListSize = realUnmovableList.size();
                for (int i = 0; i < unMovableListSize; i++) {
                    T t = realUnmovableList.get(i);
                    int targetPosition = count - unMovableListSize + i;
                    // indexOf uses equals and returns the first match, so a repeated String id is
                    // checked at its first position.
                    int currentIndex = appList.indexOf(t);
                    HomeLoggerUtils.debug(TAG, "adjustHomeAppIdList, targetPosition : " + targetPosition + ", currentIndex: " + currentIndex +", count: " + count + ", unMovableListSize: " + unMovableListSize);
                    if (targetPosition != currentIndex) {

                        shouldReport = true;
                        break;
                    }
                }

                if (shouldReport) {
                    List<String> reportList = new ArrayList<>();
                    for (int i = 0; i< appList.size(); i++) {
                        T t = appList.get(i);
                        String appId = "";
                        if (t instanceof App) {
                            appId = ((App) t).getAppId();
                        } else if (t instanceof String) {
                            appId = (String) t;
                        }
                        reportList.add(appId);
                    }

                    HomeLoggerUtils.debug(TAG, "adjustHomeAppIdList, shouldReport, reportList:" + reportList);

                    AntEvent.Builder builder = new AntEvent.Builder();
                    builder.setEventID("100850");
                    builder.setBizType("ALIPAYHOME");
                    builder.setLoggerLevel(2);
                    builder.addExtParam("biz_name", "HOME_PAGE");
                    builder.addExtParam("sub_name", "HOME_GRID");
                    builder.addExtParam("fail_code", "502");
                    builder.addExtParam("fail_reason", "GRID_ORDER_ERROR");

                    StringBuilder sb = new StringBuilder("");
                    if (!reportList.isEmpty()) {
                        for (int i = 0; i < reportList.size(); i++) {
                            sb.append(reportList.get(i));
                            if (i != reportList.size() -1) {
                                sb.append(",");
                            }
                        }
                    }
                    builder.addExtParam("appId_list", sb.toString());
                    builder.build().send();
                }

                // With the rollback switch on, a read reports but returns the list unchanged;
                // saves still reorder.
                if (HomeConfig.rollbackMiniAppAdjustAppList()) {
                    return appList;
                }

            }

            List<T> result = new ArrayList<>();
            for (int i = 0; i < appList.size(); i++) {
                T t = appList.get(i);
                // The filter uses contains, so every element equal to an unmovable one is removed,
                // not only the first.
                if (!realUnmovableList.contains(t)) {
                    result.add(t);
                }
            }

            HomeRevisionUtils.GridDisplayModel gridDisplayModel = HomeRevisionUtils.getGridDisplayModel();
            int maxHomeDisplayCount = gridDisplayModel.getmHomeDisplayCount();
            // If everything fits within the display count, the unmovable apps go to the very end.
            // Otherwise they are inserted just before the display limit, pushing the remaining
            // apps behind them.
            if (result.size() + realUnmovableList.size() <= maxHomeDisplayCount) {
                result.addAll(realUnmovableList);
                HomeLoggerUtils.debug(TAG, "adjustHomeAppIdList, size <=  maxHomeDisplayCount , result: " + HomeLogReplayHelper.joinToString(result, AppIdStringifierC.INSTANCE) + ", gridDisplayModel: " + gridDisplayModel);
            } else {
                result.addAll(maxHomeDisplayCount - realUnmovableList.size(), realUnmovableList);
                HomeLoggerUtils.debug(TAG, "adjustHomeAppIdList, size >  maxHomeDisplayCount , result: " + HomeLogReplayHelper.joinToString(result, AppIdStringifier.INSTANCE) + ", gridDisplayModel: " + gridDisplayModel);
            }
            return result;
        }
    }
}
