/*
 * Home-grid implementation of HomeAppManageService that reads and writes the user's home apps
 * through AppManageService, with grid rules added on top. Reads come from the local cache through
 * getHomeApps, getHomeStage and getStages, pass through tryAdjustAppList and the display count,
 * and can get a fixed app forced back in when MiniAppCollapseHelper asks. Writes through
 * saveMineApps and saveMarketApps adjust and cut the id list, set the edited flags and delegate.
 * Work off the calling thread goes to HomeAppManageServiceImpl$1, $2 and $3. Each method apart
 * from sneakyThrow first offers its call to changeQuickRedirect.
 */
package com.alipay.android.phone.home.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.cache.LessUsefulAppInfoCacheManager;
import com.alipay.android.phone.home.homecontainer.HomeRootRecyclerView;
import com.alipay.android.phone.home.tip.TipsRecorder;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.Monitor;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.HeadViewBodyImpl;
import com.alipay.android.phone.home.widget.HeadViewTitleImpl;
import com.alipay.android.tablauncher.R;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACTimelimitInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.openplatform.service.StageRankReq;
import com.alipay.mobile.framework.service.ext.openplatform.service.UpdateStageRanksCallback;
import com.alipay.mobile.openplatform.biz.Callback;
import com.alipay.mobile.openplatform.biz.HomeAppManageService;
import com.alipay.mobile.openplatform.biz.widget.HeadView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeAppManageServiceImpl extends HomeAppManageService {
    private static final String TAG = "HomeAppManageServiceImpl";
    /**
     * Upper bound on the list getMiniAppRecentList returns.
     */
    private static final int MAX_RECENT_ICONS = 4;
    /**
     * Default count for a requested count of zero or less, and the count
     * HomeAppManageServiceImpl$1 asks for.
     */
    public static final int RECENT_USE_MAX_NUM = 200;
    private static final String EDIT_SOURCE_API = "api";
    // hotfix redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned as it is by getAppCenterTimelimitInfo.
     */
    private ACTimelimitInfo mAppTimelimitInfo;

    public HomeAppManageServiceImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a redirect, its constructor code's afterSuper hook runs on this object; without
            // one the constructor does nothing.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override
    public boolean canAddToHome(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(appId, this, redirect, "2", String.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        // An app can be added only when DynamicResUtil reports status 0; any other status blocks
        // it.
        return DynamicResUtil.getAddToHomeStatus(appId) == 0;
    }

    public Stage copyOfStage(Stage stage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(stage, this, redirect, "3", Stage.class, Stage.class);
            if (patchResult.isSupported) {
                return (Stage) patchResult.result;
            }
        }
        Stage result = new Stage();
        // A null stage gives an empty stage with an empty app list rather than null.
        if (stage == null) {
            result.setApps(new ArrayList<App>());
            return result;
        }

        // The app list is a new ArrayList, so adding or removing entries on the copy leaves the
        // source stage's list untouched. The App objects themselves are shared with the source.
        result.setApps(new ArrayList<App>(stage.getApps()));
        result.setCdpSpaceInfoJson(stage.getCdpSpaceInfoJson());
        result.setEdited(stage.getEdited());
        result.setNeedHide(stage.isNeedHide());
        result.setParentStageCode(stage.getParentStageCode());
        result.setSortPolicy(stage.getSortPolicy());
        result.setStageCode(stage.getStageCode());
        result.setStageName(stage.getStageName());
        result.setTimeLimitApp(stage.getTimeLimitApp());

        return result;
    }

    @Override
    public void deleteRecentApp(String appId, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{appId, context, String.class, Context.class, void.class},
                this, redirect, "4").isSupported) {
            return;
        }
        // Delegates with no nbsn info, so nbsn and source go to the service as empty strings.
        deleteRecentApp(appId, context,null);
    }

    @Override
    public void deleteRecentApp(String appId, Context context,@Nullable Map<String, String> nbsnInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{appId, context, nbsnInfo, String.class, Context.class,
                Map.class, void.class}, this, redirect, "5").isSupported) {
            return;
        }
        AppManageService manager = MicroServiceUtil.getMicroService(AppManageService.class);
        String nbsn = "";
        String source = "";
        // Each key is read only when present. A key that is present but mapped to null replaces
        // the empty default with null.
        if (nbsnInfo != null){
            if (nbsnInfo.containsKey("nbsn"))
                nbsn = nbsnInfo.get("nbsn");
            if (nbsnInfo.containsKey("source"))
                source = nbsnInfo.get("source");
            HomeLoggerUtils.debug(TAG, "deleteRecentApp, appId: " + appId + ", nbsn: " + nbsn + ", source: " + source);
        }
        // The recent-use record is deleted through AppManageService before any broadcast is sent.
        manager.deleteRecentApp(appId, nbsn, source);
        // The local broadcast goes out only while the recentUseBroadcastRollback switch is on, and
        // carries hasAppDelete set to true.
        if (HomeConfig.recentUseBroadcastRollback()) {
            Intent intent = new Intent("com.alipay.android.phone.openplatform.delete.app");
            intent.putExtra("hasAppDelete", true);
            // LocalBroadcastManager reaches receivers registered in this process only. The context
            // is used only here, so it is needed only when the switch is on.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    @Override
    public Set<String> getAllAppsExceptHomeApp(int maxCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(Integer.valueOf(maxCount), this, redirect, "7", int.class, Set.class);
            if (patchResult.isSupported) {
                return (Set<String>) patchResult.result;
            }
        }
        Set<String> appIdsExceptHomeApp = new HashSet<>();
        // Any exception from getAllAppsExceptHome is logged and the empty set created above is
        // returned instead.
        try {
            appIdsExceptHomeApp = getAllAppsExceptHome(maxCount);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        return appIdsExceptHomeApp;
    }

    @Override
    public List<ACSimpleApp> getAllRecentApps(int count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(Integer.valueOf(count), this, redirect, "8", int.class, List.class);
            if (patchResult.isSupported) {
                return (List<ACSimpleApp>) patchResult.result;
            }
        }
        // Example: a count of 0 or -5 asks the service for 200 apps; a count of 12 is passed
        // through unchanged.
        if (count <= 0) {
            count = RECENT_USE_MAX_NUM;
        }

        AppManageService service = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());

        return service.recentUseAppsWithCount(count);
    }

    @Override
    public ACTimelimitInfo getAppCenterTimelimitInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "9", ACTimelimitInfo.class);
            if (patchResult.isSupported) {
                return (ACTimelimitInfo) patchResult.result;
            }
        }
        return mAppTimelimitInfo;
    }

    @Override
    public Set<String> getHomeAppIdSet(int refreshType){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(Integer.valueOf(refreshType), this, redirect, "11", int.class, Set.class);
            if (patchResult.isSupported) {
                return (Set<String>) patchResult.result;
            }
        }
        // The home apps for this refresh type are reduced to their non-empty ids. Duplicate ids
        // collapse into one entry and the list order is lost.
        return getAppIdSetFromAppList(getHomeApps(refreshType));
    }

    @Override
    public List<App> getHomeApps(int refreshType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(Integer.valueOf(refreshType), this, redirect, "12", int.class, List.class);
            if (patchResult.isSupported) {
                return (List<App>) patchResult.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "getHomeApps, refreshType: " + refreshType);
        // Starts as an empty list, so an exception thrown before any assignment returns an empty
        // list.
        List<App> actualApps = new ArrayList<App>();
        try {
            AppManageService service = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().
                    findServiceByInterface(AppManageService.class.getName());
            // Type 1 reads the my-apps stage without trimming it. Type 0, and every other value,
            // reads the raw home list, adjusts it and cuts it to the display count.
            switch (refreshType) {
                case 0:
                    //getHomeAppsFromLocal() 是读取本地缓存的首页原始App数据
                    actualApps = service.getHomeAppsFromLocal();
                    actualApps = tryAdjustAppList(actualApps);
                    actualApps = getHomeDisplayApps(actualApps);
                    break;
                case 1:
                    //getStageFromLocal(home) 是读取本地缓存的“我的应用”数据
                    Stage myAppStage = service.getStageFromLocal(AlipayHomeConstants.STAGE_CODE_HOME);
                    // A missing stage makes getApps throw here. The catch below logs it, and
                    // actualApps is still the empty list.
                    actualApps = myAppStage.getApps();
                    actualApps = tryAdjustAppList(actualApps);
                    break;
                default:
                    //getHomeAppsFromLocal() 是读取本地缓存的首页原始App数据
                    actualApps = service.getHomeAppsFromLocal();
                    actualApps = tryAdjustAppList(actualApps);
                    actualApps = getHomeDisplayApps(actualApps);
                    break;
            }

        } catch (Exception e) {
            // Any failure is logged; the method then carries on with whatever list was last
            // assigned.
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        //为了保证首页一直有小程序存在，这里给强行加回来
        if (MiniAppCollapseHelper.isNeedAddMiniAppForce()) {
            // This step runs even after a failed read, so an empty result can still gain the
            // forced app.
            Set<String> appids = getAppIdSetFromAppList(actualApps);
            if (!appids.contains("2018072560844004")) {
                App miniApp = HomeGridCacheUtil.getMiniApp();
                if (miniApp != null) {
                    // Example: with a display count of 8 and 8 apps, the last app is removed
                    // before the forced one is appended, so the size stays 8. With 5 apps the list
                    // just grows to 6.
                    int realCount = getHomeDisplayCount();
                    if (actualApps.size() >= realCount) {
                        actualApps.remove(actualApps.size() - 1);
                    }
                    actualApps.add(miniApp);
                    HomeLoggerUtils.warn("HomeAppManageServiceImplMiniAppCollapseHelper", "getHomeApps, isNeedAddMiniAppForce realCount:" + realCount);
                }
            }
        }

        return actualApps;
    }

    @Nullable
    @Override
    public ViewGroup getHomeContainerView(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(activity, this, redirect, "13", Activity.class, ViewGroup.class);
            if (patchResult.isSupported) {
                return (ViewGroup) patchResult.result;
            }
        }
        ViewGroup result = null;
        if (activity != null) {
            // Only a launcher_container view that is a ViewGroup is returned. A null activity, a
            // missing view or a plain View gives null.
            View view = activity.findViewById(R.id.launcher_container);
            if (view instanceof ViewGroup) {
                result = (ViewGroup) view;
            }
        }

        HomeLoggerUtils.debug(TAG, "getContentView, activity: " + activity + ", result: " + result);
        return result;
    }

    public List<App> getHomeDisplayApps(List<App> all) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(all, this, redirect, "14", List.class, List.class);
            if (patchResult.isSupported) {
                return (List<App>) patchResult.result;
            }
        }
        // A null list is passed back as null.
        if (all == null) {
            return all;
        }

        int realCount = getHomeDisplayCount();
        List<App> result = all;
        // Example: 12 apps with a display count of 8 returns the first 8 as a subList view backed
        // by the input list. A list at or under the count is returned as the same object.
        if (result.size() > realCount) {
            result = result.subList(0, realCount);
        }

        return result;
    }

    public int getHomeDisplayCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "15", int.class);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
        }
        // The count comes from the grid display model for the application context, so it follows
        // the current grid revision.
        return HomeRevisionUtils.getGridDisplayModel(LoggerFactory.getLogContext().getApplicationContext()).getmHomeDisplayCount();
    }

    @Override
    public com.alipay.mobile.openplatform.biz.widget.HeadView getHomeHeadBodyView(Context context, Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, callback, Context.class, Callback.class,
                    HeadView.class}, this, redirect, "16");
            if (patchResult.isSupported) {
                return (HeadView) patchResult.result;
            }
        }
        // A new view is built on every call, with the callback wired to its clicks.
        HeadViewBodyImpl body = new HeadViewBodyImpl(context);
        body.setClickCallBack(callback);

        return body;
    }

    @Override
    public com.alipay.mobile.openplatform.biz.widget.HeadView getHomeHeadTitleView(Context context, Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{context, callback, Context.class, Callback.class,
                    HeadView.class}, this, redirect, "17");
            if (patchResult.isSupported) {
                return (HeadView) patchResult.result;
            }
        }
        // Same as the body view: a new title view on every call, with the callback attached.
        HeadViewTitleImpl title = new HeadViewTitleImpl(context);
        title.setClickCallBack(callback);

        return title;
    }

    @Override
    public Stage getHomeStage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "18", Stage.class);
            if (patchResult.isSupported) {
                return (Stage) patchResult.result;
            }
        }
        // Starts as an empty stage. On any failure its app list is set to empty, so callers get a
        // stage with a non-null list.
        Stage result = new Stage();
        try {
            AppManageService service = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
            Stage copy = service.getStageFromLocal(AlipayHomeConstants.STAGE_CODE_HOME);

            //需要时将小程序强行加回来
            if (MiniAppCollapseHelper.isNeedAddMiniAppForce()) {
                // The forced app is added to the stage object the service returned, and
                // copyOfStage then copies it. The service's stage therefore also ends up holding
                // the new list.
                addMiniToStageForce(copy);
            }
            // Copying detaches the app list from the cached stage, so callers may change it.
            result = copyOfStage(copy);
        } catch (Exception e) {
            result.setApps(new ArrayList<App>());
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        return result;
    }

    @Override
    public List<App> getMineApps() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "19", List.class);
            if (patchResult.isSupported) {
                return (List<App>) patchResult.result;
            }
        }
        List<App> result = getHomeApps(1);
        if (result != null) {
            // The my-apps stage list is cut by AppManagerUtils; a null list becomes an empty list.
            result = AppManagerUtils.cutHomeAppList(result);
        } else {
            result = new ArrayList<App>();
        }
        return result;
    }

    @Override
    public List<App> getMineAppsExceptHomeApp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "20", List.class);
            if (patchResult.isSupported) {
                return (List<App>) patchResult.result;
            }
        }
        List<App> result = new ArrayList<>();
        HomeLoggerUtils.debug(TAG, "getMineAppsExceptHomeApp,  result: " + result);
        return result;
    }

    @Override
    public List<ACSimpleApp> getMiniAppRecentList() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "22", List.class);
            if (patchResult.isSupported) {
                return (List<ACSimpleApp>) patchResult.result;
            }
        }
        AppManageService ams = MicroServiceUtil.getMicroService(AppManageService.class);
        List<String> homeAppsStr = new ArrayList<>();
        // Home apps are excluded only while recentUseFilterHomeAppEnable is on; otherwise the
        // exclusion list is empty.
        if (HomeConfig.recentUseFilterHomeAppEnable()) {
            // Type 0 is the display-trimmed home list, so home apps beyond the display count are
            // not excluded.
            List<App> homeApps = getHomeApps(0);
            homeAppsStr.addAll(ToolUtils.convertToStrings(homeApps));
        }
        // Asks for at most MAX_RECENT_ICONS apps across all history.
        return ams.recentUsedAppsWithCount(MAX_RECENT_ICONS, homeAppsStr, ACHistoryOption.ACHistoryAll);
    }

    @Override
    public List<ACSimpleApp> getRecentAcSimpleApps(int maxCount, boolean isExceptMineApps, ACHistoryOption acHistoryOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{maxCount, isExceptMineApps, acHistoryOption,
                    int.class, boolean.class, ACHistoryOption.class, List.class}, this, redirect, "23");
            if (patchResult.isSupported) {
                return (List<ACSimpleApp>) patchResult.result;
            }
        }
        AppManageService service = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
        // Example: a maxCount of 0 or less becomes 200, as in getAllRecentApps.
        if (maxCount <= 0) {
            maxCount = RECENT_USE_MAX_NUM;
        }

        List<ACSimpleApp> resultList = new ArrayList<>();
        List<String> mineApps = new ArrayList<>();
        // When isExceptMineApps is false, mineApps stays empty and nothing is excluded.
        if (isExceptMineApps) {
            List<App> mineAppList = getMineApps();
            if (mineAppList != null && !mineAppList.isEmpty()) {
                for (int i = 0; i < mineAppList.size(); i++) {
                    App app = mineAppList.get(i);
                    // Null entries in my apps are skipped rather than adding a null id.
                    if (app != null) {
                        mineApps.add(app.getAppId());
                    }
                }
            }
            HomeLoggerUtils.debug(TAG, "getAllRecentAppsExceptHome: " + mineApps);
        }
        // The service's list is copied into a new list, which is what the caller receives.
        resultList.addAll(service.recentUsedAppsWithCount(maxCount, mineApps, acHistoryOption));
        HomeLoggerUtils.debug(TAG, "getRecentAcSimpleApps,resultList: " + resultList);
        return resultList;
    }

    @Override
    public void getRecentApps(@Nullable final Set<String> appIdsToFilter, final boolean includeMiniApps, final GetRecentAppsCompletion completion) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{appIdsToFilter, includeMiniApps, completion, Set.class,
                    boolean.class, HomeAppManageService.GetRecentAppsCompletion.class, void.class}, this, redirect, "24").isSupported) {
                return;
            }

            // The executor comes from TaskScheduleService's NORMAL pool. The method returns before
            // the lookup runs, and the completion is called on that worker thread.
            TaskScheduleService taskScheduleService = (TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext().
                    findServiceByInterface(TaskScheduleService.class.getName());
            ThreadPoolExecutor threadPoolExecutor = taskScheduleService.acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);

            HomeAppManageServiceImpl$1 runnable = new HomeAppManageServiceImpl$1(this, appIdsToFilter, completion);
            // The runnable is registered with DexAOPEntry as created, then executed through the
            // executor proxy rather than by calling execute directly.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            DexAOPEntry.executorExecuteProxy(threadPoolExecutor, runnable);
        } catch (Throwable throwable) {
            // Any throwable from lookup or scheduling is rethrown unchanged, through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public List<App> getRecentAppsSync(int maxCount, @Nullable Set<String> appIdsToFilter, ACHistoryOption historyOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{maxCount, appIdsToFilter, historyOption,
                    int.class, Set.class, ACHistoryOption.class, List.class}, this, redirect, "25");
            if (patchResult.isSupported) {
                return (List<App>) patchResult.result;
            }
        }
        List<App> result = new ArrayList<>();

        try {
            AppManageService service = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().
                    findServiceByInterface(AppManageService.class.getName());

            // A null filter means the apps on the home stage are excluded. An empty, non-null set
            // excludes nothing.
            Set<String> realAppIdsToFilter = appIdsToFilter;
            if (realAppIdsToFilter == null) {
                realAppIdsToFilter = new HashSet<>();
                // getHomeStage returns a copy with the forced app added when needed, so that app
                // is filtered out too.
                Stage stage = getHomeStage();
                List<App> homeApps = stage != null ? stage.getApps() : new ArrayList<App>();
                if (homeApps != null) {
                    for (App homeApp : homeApps) {
                        realAppIdsToFilter.add(homeApp.getAppId());
                    }
                }
            }
            // The set is copied into a list, so the ids follow the set's iteration order.
            result.addAll(service.recentAppsForMarketWithCount(maxCount, new ArrayList<String>(realAppIdsToFilter), historyOption));

            LoggerFactory.getTraceLogger().debug(TAG, "getRecentApps, result:" + result);
        } catch (Exception e) {
            // Failures are logged, and the list is returned empty or holding whatever was added
            // before the failure.
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        return result;
    }

    @Override
    public List<Stage> getStages() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "27", List.class);
            if (patchResult.isSupported) {
                return (List<Stage>) patchResult.result;
            }
        }
        List<Stage> stageList = new ArrayList<Stage>();
        try {
            AppManageService service = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(AppManageService.class.getName());
            stageList = service.getStages(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);

            // Copied into a new list so the caller can change it without touching the service's
            // list. The Stage objects are still shared, so addMiniToStageForce below changes the
            // home stage in place.
            stageList = new ArrayList<Stage>(stageList);
            //需要时将小程序强行加回首页展台
            if (MiniAppCollapseHelper.isNeedAddMiniAppForce()) {
                for (Stage stage : stageList) {
                    // Only the first stage with the home stage code and a non-null app list is
                    // changed; the loop stops after it.
                    if (stage != null && AlipayHomeConstants.STAGE_CODE_HOME.equals(stage.getStageCode())
                            && stage.getApps() != null) {
                        addMiniToStageForce(stage);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // If getStages throws, the empty list is returned. A later failure returns the copied
            // list.
            LoggerFactory.getTraceLogger().error(TAG, e);
        }

        return stageList;
    }

    @Override
    public boolean isAppInMyApps(String appId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(appId, this, redirect, "28", String.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "isAppInMyApps: " + appId);
        // A null or empty id is never reported as one of my apps.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        // Membership is checked against getMineApps, the my-apps stage after cutting, not against
        // the displayed grid.
        Set<String> mineAppsIdSet = getMineAppsIdSet();
        if (mineAppsIdSet != null && mineAppsIdSet.contains(appId)) {
            HomeLoggerUtils.debug(TAG, "isAppInMyApps, is in myApp, appId: " + appId);
            return true;
        }

        HomeLoggerUtils.debug(TAG, "isAppInMyApps, false");
        return false;
    }

    @Override
    public boolean isLargeKingKongHide(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(view, this, redirect, "30", View.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        if (view == null) {
            HomeLoggerUtils.debug(TAG, "isLargeKingKongHide");
            return false;
        }
        boolean isHide = false;
        if (view instanceof HomeRootRecyclerView) {
            // The threshold in pixels is the home_king_kong_height dimension.
            int kingKongHeight = view.getResources().getDimensionPixelSize(R.dimen.home_king_kong_height);
            HomeRootRecyclerView rootRecyclerView = ((HomeRootRecyclerView) view);
            // findContainingItemView returns the item view that holds the first header, or null
            // when the header is not a child of this RecyclerView.
            View headView = rootRecyclerView.findContainingItemView(rootRecyclerView.getHeaderView(0));
            // a header that is not attached counts as hidden
            isHide = true;
            if (headView != null) {
                // Example: with a header top of -120 and a king-kong height of 100, 120 >= 100, so
                // it counts as hidden. A top of 10 is clamped to 0, so it is shown.
                int headViewDisAppearH = Math.max(-headView.getTop(), 0);
                isHide = headViewDisAppearH >= kingKongHeight;
            }
            HomeLoggerUtils.debug(TAG, "isLargeKingKongHide, isHide: " + isHide);
        } else {
            // Any other view type counts as not hidden.
            HomeLoggerUtils.debug(TAG, "isLargeKingKongHide, RecyclerView is not HomeRootRecyclerView ");
        }
        return isHide;
    }

    @Override
    public boolean isTimeLimit(String appId, boolean useLastCheck) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appId, useLastCheck, String.class, boolean.class,
                    boolean.class}, this, redirect, "31");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "isTimeLimit, return false");
        return false;
    }

    @Override
    public void onDestroy(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(savedInstanceState, this, redirect, "33", Bundle.class, void.class).isSupported) {
            return;
        }
        // Only the bundle is logged; no state is released here.
        LoggerFactory.getTraceLogger().debug(TAG, "onDestroy:bundle = [" + savedInstanceState + "]");
    }

    @Override
    public void opDynamicData(final String appId, final String opid, final boolean isAdd) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{appId, opid, isAdd, String.class, String.class,
                    boolean.class, void.class}, this, redirect, "34").isSupported) {
                return;
            }
            // The constructor takes opid before appId, so the arguments are passed swapped
            // relative to this method's signature.
            HomeAppManageServiceImpl$3 runnable = new HomeAppManageServiceImpl$3(this, opid, appId, isAdd);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            // Every call runs under the same order key, ITEM_ANIMATION_ORDER_KEY, through
            // Monitor.runWithOrderKey.
            Monitor.runWithOrderKey("ITEM_ANIMATION_ORDER_KEY", runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The redirect's result is ignored, and nothing else happens here.
            PatchProxy.proxy(savedInstanceState, this, redirect, "32", Bundle.class, void.class);
        }
    }

    @Override
    public void replaceApp(final String oldAppId, final String newAppId, final boolean showToast) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{oldAppId, newAppId, showToast, String.class, String.class,
                    boolean.class, void.class}, this, redirect, "35").isSupported) {
                return;
            }
            //do in worker thread
            HomeLoggerUtils.debug(TAG, "replaceApp::" + newAppId + "," + oldAppId);
            // The replacement runs through Monitor.executeTask on a NORMAL worker. This method
            // returns before the list is read or saved.
            HomeAppManageServiceImpl$2 runnable = new HomeAppManageServiceImpl$2(this, oldAppId, newAppId, showToast);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
            Monitor.executeTask(TaskScheduleService.ScheduleType.NORMAL, runnable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public JSONObject resetTips(String tipKey, JSONObject param) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{tipKey, param, String.class, JSONObject.class,
                    JSONObject.class}, this, redirect, "37");
            if (patchResult.isSupported) {
                return (JSONObject) patchResult.result;
            }
        }
        // Delegates to the TipsRecorder singleton and returns its JSON as it is.
        return TipsRecorder.getInstance().resetTips(tipKey, param);
    }

    @Override
    public JSONObject resetTravelTipShow(String status) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(status, this, redirect, "38", String.class, JSONObject.class);
            if (patchResult.isSupported) {
                return (JSONObject) patchResult.result;
            }
        }
        // Delegates to the TipsRecorder singleton.
        return TipsRecorder.getInstance().resetTravelTipShow(status);
    }

    public boolean resetTip(String appTag, String param, Map<String, String> userInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appTag, param, userInfo, String.class,
                    String.class, Map.class, boolean.class}, this, redirect, "36");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        return true;
    }

    @Override
    public boolean saveMineApps(ACSaveMineAppParam acSaveMineAppParam) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(acSaveMineAppParam, this, redirect, "40",
                    ACSaveMineAppParam.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        HomeLoggerUtils.debug(TAG, "saveMineApps, acSaveMineAppParam: " + acSaveMineAppParam);
        AppManageService service = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().
                findServiceByInterface(AppManageService.class.getName());
        // homeApps is adjusted with argument 0 and then cut, and each result replaces the field,
        // so the caller's param object is changed in place. Reads use argument 1 in
        // tryAdjustAppList.
        if (acSaveMineAppParam != null) {
            if (acSaveMineAppParam.homeApps != null) {
                acSaveMineAppParam.homeApps = AppManagerUtils.adjustHomeAppIdList(acSaveMineAppParam.homeApps, 0);

                HomeLoggerUtils.debug(TAG, "saveMineApps:1:" + acSaveMineAppParam.homeApps);
                acSaveMineAppParam.homeApps = AppManagerUtils.cutHomeAppList(acSaveMineAppParam.homeApps);
                HomeLoggerUtils.debug(TAG, "saveMineApps:2:" + acSaveMineAppParam.homeApps);
            }
        }
        if (acSaveMineAppParam != null) {
            // An empty negativeAppIds list is turned into null; a null or non-empty list is left
            // as it is.
            if (acSaveMineAppParam.negativeAppIds != null && acSaveMineAppParam.negativeAppIds.isEmpty()) {
                acSaveMineAppParam.negativeAppIds = null;
            }
        }

        // Both edited flags are set before the service call, so they stay set even when the save
        // returns false.
        HomeGridCacheUtil.setIsEditedUser(true);
        LessUsefulAppInfoCacheManager.setLessUsefulAppEdited();
        // Observers get the adjusted param, and they are notified before the save runs, so they
        // cannot tell whether the save succeeded.
        observable.notifyObservers(acSaveMineAppParam);

        // A null param reaches the service as null; only the local adjustments are skipped.
        return service.saveMineApps(acSaveMineAppParam);
    }

    @Override
    public void saveMarketApps(List<StageRankReq> list, Map<String, String> extInfo, UpdateStageRanksCallback updateStageRanksCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{list, extInfo, updateStageRanksCallback, List.class,
                Map.class, UpdateStageRanksCallback.class, void.class}, this, redirect, "39").isSupported) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "saveMineApps, stageRankReqList: " + list + ", updateStageRanksCallback: " + updateStageRanksCallback);
        //如果更新的是 home 下的应用，需要修改合法性
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                StageRankReq ranReq = list.get(index);
                // Only the first home-stage request with a non-null id list is adjusted and cut.
                // The loop then breaks, so any later home entry is sent as it came.
                if (ranReq != null && TextUtils.equals(AlipayHomeConstants.STAGE_CODE_HOME, ranReq.stageCode)) {
                    List<String> appids = ranReq.appIds;
                    if (appids != null) {
                        // Same sequence as saveMineApps: adjust with argument 0, then cut, with
                        // each result written back into the request.
                        appids = AppManagerUtils.adjustHomeAppIdList(appids, 0);
                        ranReq.appIds = appids;
                        appids = AppManagerUtils.cutHomeAppList(ranReq.appIds);
                        ranReq.appIds = appids;
                        break;
                    }
                }
            }
        }

        // The flags are set even when list is null or has no home-stage entry.
        LessUsefulAppInfoCacheManager.setLessUsefulAppEdited();
        HomeGridCacheUtil.setIsEditedUser(true);
        // A null extInfo is replaced by a new map. A map the caller passed is changed in place
        // when editSource is missing.
        if (extInfo == null) {
            extInfo = new HashMap<String, String>();
        }
        if (!extInfo.containsKey("editSource")) {
            // An editSource the caller already set wins; only a missing key gets userEdit.
            extInfo.put("editSource", "userEdit");
        }

        MicroServiceUtil.getMicroService(AppManageService.class).updateStagesRank(list, extInfo, updateStageRanksCallback, null);
    }

    @Override
    public boolean surviveRegionChange(String currentRegionId, String lastRegionId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{currentRegionId, lastRegionId, String.class,
                    String.class, boolean.class}, this, redirect, "41");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        // Defers to the base service's rule for region changes.
        return super.surviveRegionChange(currentRegionId, lastRegionId);
    }

    private boolean isInAppList(List<App> appList, App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appList, app, List.class, App.class,
                    boolean.class}, this, redirect, "29");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        if (appList == null
                || app == null
                || appList.isEmpty()
                || TextUtils.isEmpty(app.getAppId())) {
            return false;
        }
        for (int i = 0; i < appList.size(); i++) {
            App currentApp = appList.get(i);
            if (!TextUtils.isEmpty(currentApp.getAppId())) {
                if (TextUtils.equals(currentApp.getAppId(), app.getAppId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<App> tryAdjustAppList(List<App> result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(result, this, redirect, "42", List.class, List.class);
            if (patchResult.isSupported) {
                return (List<App>) patchResult.result;
            }
        }
        // Adjustment is skipped while rollbackMiniAppCheck is on; otherwise adjustHomeAppIdList
        // runs with argument 1.
        if (!HomeConfig.rollbackMiniAppCheck()) {
            result = AppManagerUtils.adjustHomeAppIdList(result, 1);
        }
        return result;
    }

    private void addMiniToStageForce(Stage copy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(copy, this, redirect, "1", Stage.class, void.class).isSupported) {
            return;
        }
        // A null stage or a stage without an app list is left alone.
        if (copy == null || copy.getApps() == null) return;

        // Works on a copy of the list and installs it with setApps, so the list object the stage
        // held before is not changed.
        List<App> list = new ArrayList<App>(copy.getApps());
        Set<String> set = getAppIdSetFromAppList(list);
        // The app is appended only when the fixed id is absent and HomeGridCacheUtil has a cached
        // app to add.
        if (!set.contains("2018072560844004")) {
            App miniApp = HomeGridCacheUtil.getMiniApp();
            if (miniApp != null) {
                int realCount = getHomeDisplayCount();
                // Same size rule as getHomeApps: at or over the display count, the last app gives
                // way to the forced one.
                if (list.size() >= realCount) {
                    list.remove(list.size() - 1);
                }
                list.add(miniApp);
                copy.setApps(list);
                HomeLoggerUtils.warn("HomeAppManageServiceImplMiniAppCollapseHelper", "getHomeApps, addMiniToStageForce realCount:" + realCount);
            }
        }
    }

    private Set<String> getAllAppsExceptHome(int maxCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(Integer.valueOf(maxCount), this, redirect, "6", int.class, Set.class);
            if (patchResult.isSupported) {
                return (Set<String>) patchResult.result;
            }
        }
        Set<String> appIdsExceptHome = new HashSet<String>();

        //添加除首页外的应用
        Set<String> homeAppIdSet = getHomeAppIdSet(maxCount);

        // The home set above is built with maxCount passed as the refresh type of getHomeAppIdSet.
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext().
                findServiceByInterface(AppManageService.class.getName());
        List<Stage> allStages = appManageService.getStages(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        // Every index-page stage not marked hidden is scanned. Each app with a non-empty id is
        // collected, home apps included, and those are removed at the end.
        for (int i = 0; i < allStages.size(); i++) {
            Stage stage = allStages.get(i);
            if (stage != null && !stage.isNeedHide()) {
                LoggerFactory.getTraceLogger().debug(TAG, "当前展台，第" + i + " 个，展台码：" + stage.getStageCode());
                List<App> appInStage = stage.getApps();
                if (appInStage != null) {
                    for (int j = 0; j < appInStage.size(); j++) {
                        App app = appInStage.get(j);
                        if (app != null) {
                            if (!TextUtils.isEmpty(app.getAppId())) {
                                LoggerFactory.getTraceLogger().debug(TAG, "当前app，第" + j + " 个，appId：" + app.getAppId());
                                appIdsExceptHome.add(app.getAppId());
                            }
                        }
                    }
                }
            }
        }

        //添加最近访问应用
        List<App> recentApps = getRecentDisplayApps();
        // Recent apps from getRecentDisplayApps are added too; unlike the stage apps, their ids go
        // in without an emptiness check.
        if (recentApps != null && !recentApps.isEmpty()) {
            for (int j = 0; j < recentApps.size(); j++) {
                App ia = recentApps.get(j);
                if (ia != null) {
                    LoggerFactory.getTraceLogger().debug(TAG, "add recent app, appId: " + ia.getAppId());
                    appIdsExceptHome.add(ia.getAppId());
                }
            }
        }

        //去掉首页应用
        appIdsExceptHome.removeAll(homeAppIdSet);
        // Example: stage apps {a, b, c}, recent apps {d, a} and home ids {a} give {b, c, d}.
        return appIdsExceptHome;
    }

    private Set<String> getAppIdSetFromAppList(List<App> apps) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(apps, this, redirect, "10", List.class, Set.class);
            if (patchResult.isSupported) {
                return (Set<String>) patchResult.result;
            }
        }
        Set<String> set = new HashSet<String>();
        // The list itself must not be null; null apps and empty ids inside it are skipped.
        for (int i = 0; i < apps.size(); i++) {
            final App app = apps.get(i);
            if (app == null) continue;
            if (!TextUtils.isEmpty(app.getAppId())) {
                set.add(app.getAppId());
            }
        }
        return set;
    }

    private Set<String> getMineAppsIdSet() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "21", Set.class);
            if (patchResult.isSupported) {
                return (Set<String>) patchResult.result;
            }
        }
        List<App> myApps = getMineApps();
        Set<String> set = new HashSet<String>();
        // No my apps gives an empty set, never null.
        if (myApps == null || myApps.isEmpty()) return set;

        for (int i = 0; i < myApps.size(); i++) {
            App app = myApps.get(i);
            if (app == null) continue;
            if (!TextUtils.isEmpty(app.getAppId())) {
                set.add(app.getAppId());
            }
        }

        return set;
    }

    private List<App> getRecentDisplayApps() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "26", List.class);
            if (patchResult.isSupported) {
                return (List<App>) patchResult.result;
            }
        }
        List<App> displayList = new ArrayList<>();
        // At most 10 recent apps are fetched. The null filter makes getRecentAppsSync exclude the
        // home stage's apps.
        List<App> recentAppList = getRecentAppsSync(10, null, ACHistoryOption.ACHistoryAll);
        if (recentAppList != null && !recentAppList.isEmpty()) {
            // two rows of the grid
            int maxDisplayCount = HomeRevisionUtils.COLUMN_COUNT_OLD * 2;
            // The wider grid uses COLUMN_COUNT_NEW in place of COLUMN_COUNT_OLD for the two-row
            // limit.
            if (HomeRevisionUtils.shouldUseWiderGrid()) {
                maxDisplayCount = HomeRevisionUtils.COLUMN_COUNT_NEW * 2;
            }
            LoggerFactory.getTraceLogger().debug(TAG, "getRecentDisplayApps, maxDisplayCount: " + maxDisplayCount);
            // A recent list shorter than the two-row limit is taken whole.
            if (recentAppList.size() < maxDisplayCount) {
                displayList.addAll(recentAppList);
            } else {
                displayList.addAll(recentAppList.subList(0, maxDisplayCount - 1));
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "getRecentDisplayApps, size: " + displayList.size());
        return displayList;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
