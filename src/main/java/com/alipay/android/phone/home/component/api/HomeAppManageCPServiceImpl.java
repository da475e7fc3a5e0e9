/*
 * Serves the home app-management component API on top of AppManageService: it reads home, mine,
 * stage and recently used app lists, and saves edits to them. Reads go through getHomeApps, which
 * picks a source by refresh type, runs tryAdjustAppList, may trim to the grid's display count and
 * may force a fixed mini-app entry into the last slot. Most other read methods build on it. Writes
 * end in saveMineApps or saveMarketApps, which normalise the home id list, mark the user as edited
 * and, for saveMineApps, notify the shared observable before persisting. removeApp, replaceApp,
 * opDynamicData and getRecentApps wrap their work in task objects that call back into this
 * instance.
 */
package com.alipay.android.phone.home.component.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.alipay.android.phone.home.tip.TipFatigueManager;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.tip.TipsRecorder;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.widget.HeadViewBodyImpl;
import com.alipay.android.phone.home.widget.HeadViewTitleImpl;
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
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.openplatform.service.StageRankReq;
import com.alipay.mobile.framework.service.ext.openplatform.service.UpdateStageRanksCallback;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.openplatform.biz.Callback;
import com.alipay.mobile.openplatform.biz.MyObservable;
import com.alipay.mobile.openplatform.biz.widget.HeadView;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;
import com.alipay.mobile.openplatform.component.model.GetRecentAppsCompletion;

import home.tip.ClearTipFatigueTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(ExportJarName="unknown",BundleName="android-phone-wallet-openplatformhome",Level="product",Product=":android-phone-wallet-openplatformhome")
public class HomeAppManageCPServiceImpl
implements HomeAppManageCPService {
    /**
     * Count used when a caller asks for a non-positive number of recent apps; getAllRecentApps and
     * getRecentAcSimpleApps use the same value 200 as a literal.
     */
    public static final int RECENT_USE_MAX_NUM = 200;
    private static final String EDIT_SOURCE_API = "api";
    private static final String TAG = "HomeAppManageCPServiceImpl";
    private static final int MAX_RECENT_ICONS = 4;
    // Hot-patch hook: when set, a loaded patch may take over any method of this class.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Notified by saveMineApps with the normalised save parameter before the service persists it;
     * callers reach it through getObservable.
     */
    public Observable observable;

    public HomeAppManageCPServiceImpl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When patched constructor code is returned, the body below is skipped and observable
            // is not assigned here.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.observable = new MyObservable();
    }

    // Puts the mini-app entry on the stage, dropping the last app when the home grid is full.
    public final void addMiniToStageForce(Stage stage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(stage, this, redirect, "1", Stage.class, void.class).isSupported) {
            return;
        }
        // A null stage or a stage with a null app list is left untouched.
        if (stage == null || stage.getApps() == null) return;
        // Works on a copy and writes it back with setApps, so the list object the stage held
        // before is not modified.
        ArrayList<App> apps = new ArrayList<App>(stage.getApps());
        // Nothing to do when this fixed app id is already on the stage.
        if (this.getAppIdSetFromAppList(apps).contains("2018072560844004")) {
            return;
        }
        App miniApp = HomeGridCacheUtil.getMiniApp();
        if (miniApp == null) return;
        int n = this.getHomeDisplayCount();
        // Only one app is removed, even when the list is already over the count. With a display
        // count of 8: 8 apps lose the last and end with the mini app as the 8th; 5 apps become 6;
        // 10 apps become 10.
        if (apps.size() >= n) {
            apps.remove(apps.size() - 1);
        }
        apps.add(miniApp);
        stage.setApps(apps);
        HomeLoggerUtils.warn("HomeAppManageCPServiceImplMiniAppCollapseHelper", "getHomeApps, addMiniToStageForce realCount:" + n);
    }

    @Override
    public boolean canAddToHome(String string) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(string, this, redirect, "2", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Only status 0 from DynamicResUtil counts as addable; every other status gives false.
        return DynamicResUtil.getAddToHomeStatus(string) == 0;
    }

    @Override
    public boolean canShowRecentUsedAppWithTeenager() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        try {
            // Returns false only when the teenager switch from HomeConfig is off and the current
            // app mode is teenager. If reading the settings throws, the error is logged and the
            // method falls through to true.
            if (!HomeConfig.recentUsedTeenagerRb() && SettingsManager.getInstance().getSettings().isAppMode("teenager")) {
                return false;
            }
        }
        catch (Exception exception) {
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "canShowRecentUsedAppWithTeenager::error" + exception.getMessage());
        }
        return true;
    }

    /**
     * Builds a new Stage with a new list holding the same App objects and the source's other
     * fields. A null source gives an empty Stage with an empty app list. A source whose getApps()
     * is null makes the ArrayList constructor throw.
     */
    public Stage copyOfStage(Stage stage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(stage, this, redirect, "4", Stage.class, Stage.class);
            if (result.isSupported) {
                return (Stage) result.result;
            }
        }
        Stage stage2 = new Stage();
        if (stage == null) {
            stage2.setApps(new ArrayList<App>());
            return stage2;
        }
        stage2.setApps(new ArrayList<App>(stage.getApps()));
        stage2.setCdpSpaceInfoJson(stage.getCdpSpaceInfoJson());
        stage2.setEdited(stage.getEdited());
        stage2.setNeedHide(stage.isNeedHide());
        stage2.setParentStageCode(stage.getParentStageCode());
        stage2.setSortPolicy(stage.getSortPolicy());
        stage2.setStageCode(stage.getStageCode());
        stage2.setStageName(stage.getStageName());
        stage2.setTimeLimitApp(stage.getTimeLimitApp());
        return stage2;
    }

    @Override
    public void deleteRecentApp(String string, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{string, context, String.class, Context.class, void.class}, this, redirect, "5").isSupported) {
            return;
        }
        // Delegates with a null map, so nbsn and source reach the service as empty strings.
        this.deleteRecentApp(string, context, null);
    }

    /**
     * Collects app ids from every visible index-page stage plus the recent display apps, then
     * removes the ids getHomeAppIdSet(n) returns. Example: stages hold A, B and C, the recent list
     * holds D, and the home list holds A and D; the result is {B, C}. Exceptions from the service
     * calls propagate to the caller.
     */
    public final Set<String> getAllAppsExceptHome(int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(n), this, redirect, "7", int.class, Set.class);
            if (result.isSupported) {
                return (Set) result.result;
            }
        }
        HashSet<String> hashSet = new HashSet<String>();
        Set<String> set = this.getHomeAppIdSet(n);
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AppManageService.class.getName());
        List<Stage> stages = appManageService.getStages(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
        for (int i2 = 0; i2 < stages.size(); ++i2) {
            Stage stage = stages.get(i2);
            // Null stages and hidden stages are skipped; within a stage, null apps and empty ids
            // are skipped too.
            if (stage == null || stage.isNeedHide()) continue;
            LoggerFactory.getTraceLogger().debug("HomeAppManageCPServiceImpl",
                    "\u5f53\u524d\u5c55\u53f0\uff0c\u7b2c" + i2 + " \u4e2a\uff0c\u5c55\u53f0\u7801\uff1a" + stage.getStageCode());
            List<App> apps = stage.getApps();
            if (apps == null) continue;
            for (int n3 = 0; n3 < apps.size(); ++n3) {
                App app = apps.get(n3);
                if (app != null && !TextUtils.isEmpty(app.getAppId())) {
                    LoggerFactory.getTraceLogger().debug(TAG,
                            "\u5f53\u524dapp\uff0c\u7b2c" + n3 + " \u4e2a\uff0cappId\uff1a" + app.getAppId());
                    hashSet.add(app.getAppId());
                }
            }
        }
        // Recent apps come from getRecentDisplayApps, which already asks the service with the home
        // ids. Their ids are added without an empty-id check.
        List<App> recentDisplayApps = this.getRecentDisplayApps();
        if (recentDisplayApps != null && !recentDisplayApps.isEmpty()) {
            for (int i = 0; i < recentDisplayApps.size(); ++i) {
                App app = recentDisplayApps.get(i);
                if (app != null) {
                    LoggerFactory.getTraceLogger().debug(TAG, "add recent app, appId: " + app.getAppId());
                    hashSet.add(app.getAppId());
                }
            }
        }
        // Home ids are subtracted last, so an app that is both recent and on the home list is
        // never in the result.
        hashSet.removeAll(set);
        return hashSet;
    }

    @Override
    public Set<String> getAllAppsExceptHomeApp(int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(n), this, redirect, "8", int.class, Set.class);
            if (result.isSupported) {
                return (Set) result.result;
            }
        }
        HashSet<String> object = new HashSet<String>();
        try {
            // Any exception from the lookup is logged and turned into an empty set instead of
            // propagating.
            return this.getAllAppsExceptHome(n);
        }
        catch (Exception exception) {
            LoggerFactory.getTraceLogger().error(TAG, exception);
            return object;
        }
    }

    @Override
    public List<ACSimpleApp> getAllRecentApps(int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(n), this, redirect, "9", int.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // A non-positive count means the default: getAllRecentApps(0) asks the service for 200
        // apps.
        int n2 = 200;
        n = n <= 0 ? n2 : n;
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AppManageService.class.getName());
        return appManageService.recentUseAppsWithCount(n);
    }

    /**
     * Distinct ids of the list's apps, skipping null apps and empty ids. A null list throws.
     */
    public final Set<String> getAppIdSetFromAppList(List<App> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, this, redirect, "10", List.class, Set.class);
            if (result.isSupported) {
                return (Set) result.result;
            }
        }
        HashSet<String> hashSet = new HashSet<String>();
        int n = 0;
        while (n < list.size()) {
            App app = list.get(n);
            if (app != null && !TextUtils.isEmpty(app.getAppId())) {
                hashSet.add(app.getAppId());
            }
            ++n;
        }
        return hashSet;
    }

    @Override
    public Set<String> getHomeAppIdSet(int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(n), this, redirect, "11", int.class, Set.class);
            if (result.isSupported) {
                return (Set) result.result;
            }
        }
        // Home ids for the given refresh type; getHomeApps decides which list that type reads.
        return this.getAppIdSetFromAppList(this.getHomeApps(n));
    }

    @Override
    public List<App> getHomeApps(int n) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(n), this, redirect, "12", int.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "getHomeApps, refreshType: " + n);
        // If a service call throws, the result is whatever arrayList held at that point: the empty
        // list if the first read failed. That value still goes through the mini-app step below.
        List<App> arrayList = new ArrayList<App>();
        try {
            AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(AppManageService.class.getName());
            // Refresh type 1 reads the home stage's full app list and does not trim it. Type 0 and
            // every other value read the local home apps and trim them to the display count with
            // getHomeDisplayApps.
            switch (n) {
                case 1: {
                    // A null stage from getStageFromLocal throws here and lands in the catch,
                    // giving an empty list.
                    arrayList = appManageService.getStageFromLocal(AlipayHomeConstants.STAGE_CODE_HOME).getApps();
                    arrayList = this.tryAdjustAppList(arrayList);
                    break;
                }
                case 0: {
                    arrayList = appManageService.getHomeAppsFromLocal();
                    arrayList = this.tryAdjustAppList(arrayList);
                    arrayList = this.getHomeDisplayApps(arrayList);
                    break;
                }
                default: {
                    arrayList = appManageService.getHomeAppsFromLocal();
                    arrayList = this.tryAdjustAppList(arrayList);
                    arrayList = this.getHomeDisplayApps(arrayList);
                }
            }
        }
        catch (Exception exception) {
            LoggerFactory.getTraceLogger().error(TAG, exception);
        }
        // The mini app is forced in only when MiniAppCollapseHelper asks for it, the list is
        // non-null, the fixed app id is not already present and a cached mini app exists.
        // Otherwise the list is returned as read.
        if (!MiniAppCollapseHelper.isNeedAddMiniAppForce() || arrayList == null) return arrayList;
        if (this.getAppIdSetFromAppList(arrayList).contains("2018072560844004")) return arrayList;
        App miniApp = HomeGridCacheUtil.getMiniApp();
        if (miniApp == null) {
            return arrayList;
        }
        // n is reused for the display count, since the refresh type is no longer needed.
        n = this.getHomeDisplayCount();
        // Same one-slot rule as addMiniToStageForce but applied to the list itself. With a display
        // count of 8 and 8 apps, the last app is replaced by the mini app.
        if (arrayList.size() >= n) {
            arrayList.remove(-1 + arrayList.size());
        }
        arrayList.add(miniApp);
        HomeLoggerUtils.warn("HomeAppManageCPServiceImplMiniAppCollapseHelper", "getHomeApps, isNeedAddMiniAppForce realCount:" + n);
        return arrayList;
    }

    /**
     * Returns the list itself when it fits, otherwise a subList view of its first
     * getHomeDisplayCount() entries. Changes to the view therefore reach the original list.
     * Example: 12 apps with a count of 8 give a view of the first 8. A null list is returned as
     * null.
     */
    public List<App> getHomeDisplayApps(List<App> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, this, redirect, "14", List.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        if (list == null) {
            return list;
        }
        int n = this.getHomeDisplayCount();
        if (list.size() <= n) return list;
        return list.subList(0, n);
    }

    public int getHomeDisplayCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "15", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // The count is read fresh on every call from the grid model that HomeRevisionUtils builds
        // for the application context.
        Context context = LoggerFactory.getLogContext().getApplicationContext();
        return HomeRevisionUtils.getGridDisplayModel(context).getmHomeDisplayCount();
    }

    @Override
    public HeadView getHomeHeadBodyView(Context context, Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, callback, Context.class, Callback.class, HeadView.class}, this, redirect, "16");
            if (result.isSupported) {
                return (HeadView) result.result;
            }
        }
        // Each call creates a new view wired to the given click callback.
        HeadViewBodyImpl headViewBodyImpl = new HeadViewBodyImpl(context);
        headViewBodyImpl.setClickCallBack(callback);
        return headViewBodyImpl;
    }

    @Override
    public HeadView getHomeHeadTitleView(Context context, Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, callback, Context.class, Callback.class, HeadView.class}, this, redirect, "17");
            if (result.isSupported) {
                return (HeadView) result.result;
            }
        }
        HeadViewTitleImpl headViewTitleImpl = new HeadViewTitleImpl(context);
        headViewTitleImpl.setClickCallBack(callback);
        return headViewTitleImpl;
    }

    @Override
    public Stage getHomeStage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "18", Stage.class);
            if (result.isSupported) {
                return (Stage) result.result;
            }
        }
        Stage stage = new Stage();
        try {
            AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(AppManageService.class.getName());
            Stage stage2 = appManageService.getStageFromLocal(AlipayHomeConstants.STAGE_CODE_HOME);
            boolean bl = MiniAppCollapseHelper.isNeedAddMiniAppForce();
            // The mini app is forced onto the stage object the service returned, before copying.
            if (bl) {
                this.addMiniToStageForce(stage2);
            }
            // Callers get a copy, so adding or removing entries on the returned stage's list does
            // not reach the service's stage; the App objects are shared.
            return this.copyOfStage(stage2);
        }
        catch (Exception exception) {
            // Any exception, including a stage whose app list is null, gives an empty Stage with
            // an empty app list.
            stage.setApps(new ArrayList<App>());
            LoggerFactory.getTraceLogger().error(TAG, exception);
        }
        return stage;
    }

    @Override
    public List<App> getMineApps() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "19", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Type 1 means the untrimmed home stage list, which cutHomeAppList then shortens. A null
        // list becomes a new empty list.
        List<App> list = this.getHomeApps(1);
        if (list == null) return new ArrayList<App>();
        return AppManagerUtils.cutHomeAppList(list);
    }

    @Override
    public List<App> getMineAppsExceptHomeApp() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "20", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        ArrayList<App> arrayList = new ArrayList<App>();
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "getMineAppsExceptHomeApp,  result: " + arrayList);
        return arrayList;
    }

    public final Set<String> getMineAppsIdSet() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "21", Set.class);
            if (result.isSupported) {
                return (Set) result.result;
            }
        }
        // Ids come from getMineApps, skipping null apps and empty ids. A null or empty list gives
        // an empty set.
        List<App> mineApps = this.getMineApps();
        HashSet<String> hashSet = new HashSet<String>();
        boolean bl = mineApps == null || mineApps.isEmpty();
        if (bl) {
            return hashSet;
        }
        int n = 0;
        while (n < mineApps.size()) {
            App app = mineApps.get(n);
            if (app != null && !TextUtils.isEmpty(app.getAppId())) {
                hashSet.add(app.getAppId());
            }
            ++n;
        }
        return hashSet;
    }

    @Override
    public List<ACSimpleApp> getMiniAppRecentList() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "22", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // Returns up to 4 recently used apps. When the recentUseFilterHomeAppEnable switch is on,
        // the ids of the trimmed home list (type 0) are passed in the id list given to the
        // service; with the switch off that list is empty.
        AppManageService appManageService = MicroServiceUtil.getMicroService(AppManageService.class);
        ArrayList<String> arrayList = new ArrayList<String>();
        boolean bl = HomeConfig.recentUseFilterHomeAppEnable();
        if (bl) {
            List<App> list = this.getHomeApps(0);
            arrayList.addAll(ToolUtils.convertToStrings(list));
        }
        return appManageService.recentUsedAppsWithCount(4, arrayList, ACHistoryOption.ACHistoryAll);
    }

    @Override
    public Observable getObservable() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "23", Observable.class);
            if (result.isSupported) {
                return (Observable) result.result;
            }
        }
        return this.observable;
    }

    @Override
    public List<ACSimpleApp> getRecentAcSimpleApps(int n, boolean bl, ACHistoryOption aCHistoryOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{n, bl, aCHistoryOption, int.class, boolean.class, ACHistoryOption.class, List.class}, this, redirect, "24");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AppManageService.class.getName());
        int n2 = 200;
        // A non-positive count becomes 200.
        n = n <= 0 ? n2 : n;
        ArrayList<ACSimpleApp> arrayList = new ArrayList<ACSimpleApp>();
        ArrayList<String> excludedAppIds = new ArrayList<String>();
        // When bl is true, the ids of getMineApps go into the id list sent to the service;
        // otherwise that list is empty. Null apps are skipped, but their ids are added without an
        // empty check.
        if (bl) {
            List<App> list = this.getMineApps();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); ++i) {
                    App app = list.get(i);
                    if (app != null) {
                        excludedAppIds.add(app.getAppId());
                    }
                }
            }
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "getAllRecentAppsExceptHome: " + excludedAppIds);
        }
        // The service result is copied into a new ArrayList before it is returned.
        arrayList.addAll(appManageService.recentUsedAppsWithCount(n, excludedAppIds, aCHistoryOption));
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "getRecentAcSimpleApps,resultList: " + arrayList);
        return arrayList;
    }

    @Override
    public void getRecentApps(@Nullable Set<String> set, boolean bl, GetRecentAppsCompletion getRecentAppsCompletion) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{set, bl, getRecentAppsCompletion, Set.class, boolean.class, GetRecentAppsCompletion.class, void.class}, this, redirect, "25").isSupported) {
                return;
            }
            // The lookup is wrapped in a RecentAppsTask and handed to
            // DexAOPEntry.executorExecuteProxy with the NORMAL executor from TaskScheduleService.
            // The completion receives the list when that task runs.
            ThreadPoolExecutor executor = ((TaskScheduleService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName()))
                    .acquireExecutor(TaskScheduleService.ScheduleType.NORMAL);
            RecentAppsTask recentAppsTask = new RecentAppsTask(this, set, getRecentAppsCompletion);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(recentAppsTask);
            DexAOPEntry.executorExecuteProxy(executor, recentAppsTask);
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public List<App> getRecentAppsSync(int n, @Nullable Set<String> set, ACHistoryOption aCHistoryOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{n, set, aCHistoryOption, int.class, Set.class, ACHistoryOption.class, List.class}, this, redirect, "26");
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        ArrayList<App> arrayList = new ArrayList<App>();
        try {
            AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(AppManageService.class.getName());
            // A null set means the home stage is used: the ids of getHomeStage(), which already
            // includes the forced mini app when that is enabled, become the id list.
            if (set == null) {
                HashSet<String> homeAppIds = new HashSet<String>();
                set = homeAppIds;
                Stage homeStage = this.getHomeStage();
                List<App> apps = homeStage != null ? homeStage.getApps() : new ArrayList<App>();
                if (apps != null) {
                    for (App app : apps) {
                        homeAppIds.add(app.getAppId());
                    }
                }
            }
            // The set is copied into a list for the service. Any exception is logged and leaves
            // the result as the list built so far, normally empty.
            arrayList.addAll(appManageService.recentAppsForMarketWithCount(n, new ArrayList<String>(set), aCHistoryOption));
            LoggerFactory.getTraceLogger().debug("HomeAppManageCPServiceImpl", "getRecentApps, result:" + arrayList);
            return arrayList;
        }
        catch (Exception exception) {
            LoggerFactory.getTraceLogger().error("HomeAppManageCPServiceImpl", exception);
        }
        return arrayList;
    }

    public final List<App> getRecentDisplayApps() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "27", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        ArrayList<App> arrayList = new ArrayList<App>();
        // Asks for 10 recent apps with the home ids as the id list, then caps the result at two
        // rows of the grid's column count. The wider column count is used when shouldUseWiderGrid
        // is true.
        List<App> list = this.getRecentAppsSync(10, null, ACHistoryOption.ACHistoryAll);
        boolean bl = list != null && !list.isEmpty();
        if (bl) {
            int n = HomeRevisionUtils.COLUMN_COUNT_OLD * 2;
            boolean bl2 = HomeRevisionUtils.shouldUseWiderGrid();
            if (bl2) {
                n = HomeRevisionUtils.COLUMN_COUNT_NEW * 2;
            }
            LoggerFactory.getTraceLogger().debug("HomeAppManageCPServiceImpl", "getRecentDisplayApps, maxDisplayCount: " + n);
            // With fewer than n apps all are kept; otherwise the first n - 1 are. Example with 4
            // columns: n is 8, a list of 10 gives 7 apps, and a list of 7 gives all 7.
            if (list.size() < n) {
                arrayList.addAll(list);
            } else {
                arrayList.addAll(list.subList(0, n + -1));
            }
        }
        LoggerFactory.getTraceLogger().debug("HomeAppManageCPServiceImpl", "getRecentDisplayApps, size: " + arrayList.size());
        return arrayList;
    }

    @Override
    public List<Stage> getStages() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "28", List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        List<Stage> arrayList = new ArrayList<Stage>();
        try {
            AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(AppManageService.class.getName());
            arrayList = appManageService.getStages(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE);
            // The service's list is copied, so changes to this list's order or size do not touch
            // it. The Stage objects inside are the same ones, and addMiniToStageForce and setApps
            // change them.
            ArrayList<Stage> stages = new ArrayList<Stage>(arrayList);
            arrayList = stages;
            // Only the first home-code stage with a non-null app list is adjusted; the loop breaks
            // after it.
            if (MiniAppCollapseHelper.isNeedAddMiniAppForce() || HomeConfig.appMarketNewStyleEnable()) {
                for (Stage homeStage : stages) {
                    if (homeStage == null || !AlipayHomeConstants.STAGE_CODE_HOME.equals(homeStage.getStageCode()) || homeStage.getApps() == null) continue;
                    if (MiniAppCollapseHelper.isNeedAddMiniAppForce()) {
                        this.addMiniToStageForce(homeStage);
                    }
                    if (HomeConfig.appMarketNewStyleEnable()) {
                        List<App> apps = homeStage.getApps();
                        // With the new market style, the home stage's list is shortened by
                        // cutHomeAppList after the mini app has been forced in.
                        homeStage.setApps(apps != null ? AppManagerUtils.cutHomeAppList(apps) : apps);
                    }
                    break;
                }
            }
            return arrayList;
        }
        catch (Exception exception) {
            // On failure, returns whatever arrayList held: empty if the service call failed, or
            // the copied list if the failure came later.
            LoggerFactory.getTraceLogger().error(TAG, exception);
            return arrayList;
        }
    }

    @Override
    public boolean isAppInMyApps(String string) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(string, this, redirect, "29", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "isAppInMyApps: " + string);
        // Null or empty ids are never in my apps. Otherwise the id is looked up in the getMineApps
        // ids, which are rebuilt from the service on every call.
        boolean bl = TextUtils.isEmpty(string);
        if (bl) {
            return false;
        }
        Set<String> set = this.getMineAppsIdSet();
        if (set != null && set.contains(string)) {
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "isAppInMyApps, is in myApp, appId: " + string);
            return true;
        }
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "isAppInMyApps, false");
        return false;
    }

    public final boolean isInAppList(List<App> list, App object) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list, object, List.class, App.class, boolean.class}, this, redirect, "30");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Matches on app id. A null list, null app, empty list or an app with an empty id gives
        // false.
        if (list != null && object != null && !list.isEmpty() && !TextUtils.isEmpty(object.getAppId())) {
            int n = 0;
            while (n < list.size()) {
                App app = list.get(n);
                if (!TextUtils.isEmpty(app.getAppId()) && TextUtils.equals(app.getAppId(), object.getAppId())) {
                    return true;
                }
                ++n;
            }
        }
        return false;
    }

    @Override
    public boolean isLargeKingKongHide(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "31", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (view == null) {
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "isLargeKingKongHide");
            return false;
        }
        // Only a HomeRootRecyclerView is measured; any other non-null view gives false.
        boolean bl = view instanceof HomeRootRecyclerView;
        if (bl) {
            // Hidden means the item holding the first header has scrolled up by at least this
            // dimension. Example: a top of -120 with a dimension of 100 gives max(120, 0) = 120 >=
            // 100, so true. A positive top counts as 0. If that item view is not found, the result
            // is true.
            int dimensionPixelSize = view.getResources().getDimensionPixelSize(855900269);
            HomeRootRecyclerView recyclerView = (HomeRootRecyclerView) view;
            View itemView = recyclerView.findContainingItemView(recyclerView.getHeaderView(0));
            boolean isHide = true;
            if (itemView != null) {
                isHide = Math.max(-itemView.getTop(), 0) >= dimensionPixelSize;
            }
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "isLargeKingKongHide, isHide: " + isHide);
            return isHide;
        }
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "isLargeKingKongHide, RecyclerView is not HomeRootRecyclerView ");
        return false;
    }

    @Override
    public boolean isTimeLimit(String string, boolean bl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{string, bl, String.class, boolean.class, boolean.class}, this, redirect, "32");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        LoggerFactory.getTraceLogger().debug(TAG, "isTimeLimit, return false");
        return false;
    }

    @Override
    public void onCreate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "33", void.class).isSupported) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "34", void.class).isSupported) {
            return;
        }
        String string = "onDestroy:";
        LoggerFactory.getTraceLogger().debug(TAG, string);
    }

    @Override
    public void opDynamicData(String string, String string2, boolean bl) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{string, string2, bl, String.class, String.class, boolean.class, void.class}, this, redirect, "35").isSupported) {
                return;
            }
            // When the hrtClearDynamicNotiRB switch is on, nothing is sent.
            boolean bl2 = HomeConfig.hrtClearDynamicNotiRB();
            if (bl2) return;
            // The first two arguments are swapped here: the first parameter becomes the task's
            // appId and the second its bizType.
            DynamicOpTask dynamicOpTask = new DynamicOpTask(this, string2, string, bl);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(dynamicOpTask);
            // Queued through HomeLogReplayHelper.executeOrdered under ITEM_ANIMATION_ORDER_KEY,
            // not through executeScheduled as removeApp and replaceApp are.
            HomeLogReplayHelper.executeOrdered("ITEM_ANIMATION_ORDER_KEY", dynamicOpTask);
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void removeApp(String string) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(string, this, redirect, "36", String.class, void.class).isSupported) {
                return;
            }
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "removeApp::" + string);
            // The removal is done by RemoveAppTask: it reads the home list and saves it without
            // the app. The task runs through executeScheduled on the NORMAL schedule.
            RemoveAppTask removeAppTask = new RemoveAppTask(this, string);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(removeAppTask);
            HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, removeAppTask);
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void replaceApp(String string, String string2, boolean bl) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(new Object[]{string, string2, bl, String.class, String.class, boolean.class, void.class}, this, redirect, "37").isSupported) {
                return;
            }
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "replaceApp::" + string2 + "," + string);
            // The first argument is the app to replace and the second its replacement; the log
            // line above prints them in the opposite order.
            ReplaceAppTask replaceAppTask = new ReplaceAppTask(this, string, string2, bl);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(replaceAppTask);
            HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, replaceAppTask);
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public boolean resetTip(String string, String string2, Map<String, String> map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{string, string2, map, String.class, String.class, Map.class, boolean.class}, this, redirect, "38");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return true;
    }

    @Override
    public JSONObject resetTips(String string, JSONObject object) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{string, object, String.class, JSONObject.class, JSONObject.class}, this, redirect, "39");
                if (result.isSupported) {
                    return (JSONObject) result.result;
                }
            }
            if (TipsRecorder.instance == null) {
                TipsRecorder.instance = new TipsRecorder();
            }
            JSONObject jSONObject = new JSONObject();
            // The first argument must be in homeResetTipsWhiteList. Failures return success=false
            // with errorCode 1 for the whitelist and errorCode 2 for every parameter problem.
            boolean bl = HomeConfig.homeResetTipsWhiteList().contains(string);
            if (!bl) {
                jSONObject.put("success", Boolean.FALSE);
                jSONObject.put("errorCode", Integer.valueOf(1));
                jSONObject.put("errorMsg", "\u4e0d\u5728\u767d\u540d\u5355\u4e2d");
                return jSONObject;
            }
            if (object == null) {
                jSONObject.put("success", Boolean.FALSE);
                jSONObject.put("errorCode", Integer.valueOf(2));
                jSONObject.put("errorMsg", "\u53c2\u6570\u4e3a\u7a7a");
                return jSONObject;
            }
            String tipType = object.getString("tipType");
            if (TextUtils.isEmpty(tipType)) {
                jSONObject.put("success", Boolean.FALSE);
                jSONObject.put("errorCode", Integer.valueOf(2));
                jSONObject.put("errorMsg", "tipType \u4e3a\u7a7a");
                return jSONObject;
            }
            // Only the MiniAppTips type is handled. It creates a ClearTipFatigueTask for
            // MINIAPP_RECENTUSEV2, and success is reported once that task is handed to
            // executeScheduled on the URGENT schedule.
            if ("MiniAppTips".equals(tipType)) {
                TipFatigueManager tipFatigueManager = TipFatigueManager.getInstance();
                TipTargetModel.TYPE tYPE = TipTargetModel.TYPE.MINIAPP_RECENTUSEV2;
                ClearTipFatigueTask clearTask = new ClearTipFatigueTask(tipFatigueManager, tYPE, "");
                DexAOPEntry.java_lang_Runnable_newInstance_Created(clearTask);
                HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.URGENT, clearTask);
                jSONObject.put("success", Boolean.TRUE);
                return jSONObject;
            }
            jSONObject.put("success", Boolean.FALSE);
            jSONObject.put("errorCode", Integer.valueOf(2));
            jSONObject.put("errorMsg", "tipType \u7c7b\u578b\u4e0d\u652f\u6301");
            return jSONObject;
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public JSONObject resetTravelTipShow(String string) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(string, this, redirect, "40", String.class, JSONObject.class);
            if (result.isSupported) {
                return (JSONObject) result.result;
            }
        }
        // The shared TipsRecorder is created on first use; its preferences hold every counter and
        // flag read below.
        if (TipsRecorder.instance == null) {
            TipsRecorder.instance = new TipsRecorder();
        }
        TipsRecorder tipsRecorder = TipsRecorder.instance;
        JSONObject jSONObject = new JSONObject();
        boolean bl = HomeConfig.homeResetKingKongTipWhiteList().contains(string);
        // Every failure in this method reports error code 2.
        Integer errorCode = 2;
        if (!bl) {
            HomeLoggerUtils.debug("TipsRecorder", "clearTravelTipTag, appId not in whitelist, appId: " + string);
            jSONObject.put("success", Boolean.FALSE);
            jSONObject.put("errorCode", errorCode);
            jSONObject.put("errorMsg", "\u4e0d\u5728\u767d\u540d\u5355\u5185");
            return jSONObject;
        }
        // A configured maximum of -1 refuses every call.
        int n = HomeConfig.homeResetKingKongTipMaxCount();
        if (n == -1) {
            jSONObject.put("success", Boolean.FALSE);
            jSONObject.put("errorCode", errorCode);
            jSONObject.put("errorMsg", "\u5df2\u8d85\u8fc7\u6700\u5927\u8bbf\u95ee\u6b21\u6570");
            return jSONObject;
        }
        // The number of successful resets is stored in preferences under the key
        // ToolUtils.getSpKey builds from this prefix, starting at 0 when absent.
        String callTimesKey = ToolUtils.getSpKey("CLEAR_TAG_CALL_TIMES_");
        int n3 = tipsRecorder.preferences.getInt(callTimesKey, 0);
        HomeLoggerUtils.debug("TipsRecorder", "clearTravelTipTag, appId: " + string + ", currentCallTimes: " + n3 + ", maxShowTimes: " + n);
        // A reset is allowed while the stored count is below the maximum. With a maximum of 3 and
        // a count of 2, the reset runs and the count becomes 3; the next call is refused.
        if (n3 < n) {
            boolean payTipShowing = false;
            // A tip counts as showing when getServerTipTag (default true) is on for it, it has not
            // been clicked, and its show count has not reached homeKingKongTipShowTimes.
            if (TipsRecorder.getServerTipTag(tipsRecorder.preferences, ToolUtils.getSpKey("SERVER_TAG_payTip"), true)) {
                boolean isClick = TipsRecorder.isTipClicked(tipsRecorder.preferences, "PAY_COLLECT_" + ToolUtils.obtainUserId(), false);
                HomeLoggerUtils.debug("TipsRecorder", "isPayAndCollectTipClick, isClick: " + isClick);
                payTipShowing = !isClick && !TipsRecorder.isThresholdReached(HomeConfig.homeKingKongTipShowTimes(),
                        TipsRecorder.readInt(tipsRecorder.preferences, ToolUtils.getSpKey("PAY_COLLECT_SHOW_")));
            }
            boolean travelTipShowing = false;
            if (TipsRecorder.getServerTipTag(tipsRecorder.preferences, ToolUtils.getSpKey("SERVER_TAG_travelTip"), true)) {
                boolean isClick = TipsRecorder.isTipClicked(tipsRecorder.preferences, "TRAVEL_" + ToolUtils.obtainUserId(), false);
                HomeLoggerUtils.debug("TipsRecorder", "isTravelTipClick, isClick: " + isClick);
                travelTipShowing = !isClick && !TipsRecorder.isThresholdReached(HomeConfig.homeKingKongTipShowTimes(),
                        TipsRecorder.readInt(tipsRecorder.preferences, ToolUtils.getSpKey("TRAVEL_SHOW_")));
            }
            // The reset is refused while either tip is showing. Otherwise the travel click and
            // show records are removed, and the counter is re-read and incremented by one.
            if (!payTipShowing && !travelTipShowing) {
                String travelClickKey = "TRAVEL_" + ToolUtils.obtainUserId();
                String travelShowKey = ToolUtils.getSpKey("TRAVEL_SHOW_");
                tipsRecorder.preferences.remove(travelClickKey);
                tipsRecorder.preferences.remove(travelShowKey);
                tipsRecorder.preferences.apply();
                int n2 = tipsRecorder.preferences.getInt(callTimesKey, 0);
                tipsRecorder.preferences.putInt(callTimesKey, n2 + 1);
                tipsRecorder.preferences.apply();
                jSONObject.put("success", Boolean.TRUE);
                return jSONObject;
            }
            jSONObject.put("success", Boolean.FALSE);
            jSONObject.put("errorCode", errorCode);
            jSONObject.put("errorMsg", "\u4ed8\u94b1/\u51fa\u884c\u6c14\u6ce1\u6b63\u5728\u5c55\u793a\u4e2d");
            return jSONObject;
        }
        jSONObject.put("success", Boolean.FALSE);
        jSONObject.put("errorCode", errorCode);
        jSONObject.put("errorMsg", "\u5df2\u8d85\u8fc7\u6700\u5927\u8bbf\u95ee\u6b21\u6570");
        return jSONObject;
    }

    @Override
    public void saveMarketApps(List<StageRankReq> list, Map<String, String> map, UpdateStageRanksCallback updateStageRanksCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{list, map, updateStageRanksCallback, List.class, Map.class, UpdateStageRanksCallback.class, void.class}, this, redirect, "41").isSupported) {
            return;
        }
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "saveMineApps, stageRankReqList: " + list + ", updateStageRanksCallback: " + updateStageRanksCallback);
        if (list != null) {
            for (int n = 0; n < list.size(); ++n) {
                StageRankReq stageRankReq = list.get(n);
                // Only the first StageRankReq for the home stage with a non-null id list is
                // normalised: first adjustHomeAppIdList with mode 0, then cutHomeAppList. Other
                // requests pass through unchanged.
                if (stageRankReq == null || !TextUtils.equals(AlipayHomeConstants.STAGE_CODE_HOME, stageRankReq.stageCode)) continue;
                List<String> appIds = stageRankReq.appIds;
                if (appIds == null) continue;
                stageRankReq.appIds = AppManagerUtils.adjustHomeAppIdList(appIds, 0);
                stageRankReq.appIds = AppManagerUtils.cutHomeAppList(stageRankReq.appIds);
                break;
            }
        }
        // The edit flags are set even when list is null or holds no home stage.
        LessUsefulAppInfoCacheManager.setLessUsefulAppEdited();
        HomeGridCacheUtil.setIsEditedUser(true);
        // A null map is replaced with a new one, and editSource defaults to userEdit unless the
        // caller already set it.
        if (map == null) {
            map = new HashMap<String, String>();
        }
        if (!map.containsKey("editSource")) {
            map.put("editSource", "userEdit");
        }
        // The callback is passed straight to updateStagesRank; this method does not call it
        // itself.
        MicroServiceUtil.getMicroService(AppManageService.class).updateStagesRank(list, map, updateStageRanksCallback, null);
    }

    @Override
    public boolean saveMineApps(ACSaveMineAppParam aCSaveMineAppParam) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(aCSaveMineAppParam, this, redirect, "42", ACSaveMineAppParam.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "saveMineApps, acSaveMineAppParam: " + aCSaveMineAppParam);
        AppManageService appManageService = (AppManageService) AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AppManageService.class.getName());
        // The home id list gets the same two steps as in saveMarketApps: adjust with mode 0, then
        // cut.
        if (aCSaveMineAppParam != null) {
            List<String> list = aCSaveMineAppParam.homeApps;
            if (list != null) {
                aCSaveMineAppParam.homeApps = AppManagerUtils.adjustHomeAppIdList(list, 0);
                HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "saveMineApps:1:" + aCSaveMineAppParam.homeApps);
                aCSaveMineAppParam.homeApps = AppManagerUtils.cutHomeAppList(aCSaveMineAppParam.homeApps);
                HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "saveMineApps:2:" + aCSaveMineAppParam.homeApps);
            }
        }
        if (aCSaveMineAppParam != null) {
            List<String> negativeAppIds = aCSaveMineAppParam.negativeAppIds;
            // An empty negative list is sent as null; a null list stays null.
            if (negativeAppIds != null && negativeAppIds.isEmpty()) {
                aCSaveMineAppParam.negativeAppIds = null;
            }
        }
        HomeGridCacheUtil.setIsEditedUser(true);
        LessUsefulAppInfoCacheManager.setLessUsefulAppEdited();
        // Observers get the normalised parameter before appManageService.saveMineApps runs, so the
        // notification does not depend on the save's result.
        this.observable.notifyObservers(aCSaveMineAppParam);
        // Returns the service's result. RemoveAppTask does not use it, and ReplaceAppTask shows
        // its toast only when it is true.
        return appManageService.saveMineApps(aCSaveMineAppParam);
    }

    public final List<App> tryAdjustAppList(List<App> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(list, this, redirect, "43", List.class, List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
        }
        // When the rollbackMiniAppCheck switch is on, the list is returned as is. Otherwise it
        // goes through adjustHomeAppIdList with mode 1, unlike the mode 0 used on the save paths.
        boolean bl = HomeConfig.rollbackMiniAppCheck();
        if (bl) return list;
        return AppManagerUtils.adjustHomeAppIdList(list, 1);
    }

    @Override
    public void deleteRecentApp(String string, Context context, @Nullable Map<String, String> map) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{string, context, map, String.class, Context.class, Map.class, void.class}, this, redirect, "6").isSupported) {
            return;
        }
        AppManageService appManageService = MicroServiceUtil.getMicroService(AppManageService.class);
        String nbsn = "";
        String source = "";
        // Missing keys leave nbsn and source as empty strings; with a null map nothing is logged.
        if (map != null) {
            if (map.containsKey("nbsn")) {
                nbsn = map.get("nbsn");
            }
            if (map.containsKey("source")) {
                source = map.get("source");
            }
            HomeLoggerUtils.debug("HomeAppManageCPServiceImpl", "deleteRecentApp, appId: " + string + ", nbsn: " + nbsn + ", source: " + source);
        }
        appManageService.deleteRecentApp(string, nbsn, source);
        // The local broadcast is sent only when recentUseBroadcastRollback() returns true, and
        // only after the service delete has been called.
        boolean bl = HomeConfig.recentUseBroadcastRollback();
        if (!bl) return;
        Intent intent = new Intent("com.alipay.android.phone.openplatform.delete.app");
        intent.putExtra("hasAppDelete", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    @Nullable
    public ViewGroup getHomeContainerView(Activity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, this, redirect, "13", Activity.class, ViewGroup.class);
            if (result.isSupported) {
                return (ViewGroup) result.result;
            }
        }
        return null;
    }

    // Rethrows a checked throwable from the AOP hooks without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
