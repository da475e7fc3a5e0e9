/*
 * Implements the add-to-home component service: it decides whether an app id may be added to the
 * home page or is already there, adds or removes apps either directly through the add and remove
 * handlers or by launching a separate page with a scene bundle, and gates reminder dialogs through
 * an ordered chain of fatigue checks. The asynchronous entry points wrap their work in inner
 * Runnable tasks handed to the scheduled executor, and the AddToHomeCallback variants post their
 * result code back to the main handler. Completions given to the page-launching paths are stored
 * in a map keyed by their hash code, which also goes into the bundle as callbackId, and the map is
 * exposed through getCallBack. Home and mine app lists, and the market id set, may be served from
 * a cache during the first 5000 ms after the H5 application start time; mIsUseCache records such a
 * hit so canAddAppToHome can schedule a cache reload 5000 ms later.
 */
package com.alipay.android.phone.home.component.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.addtohome.AddToHomeFatigue;
import com.alipay.android.phone.home.addtohome.AppFatigue;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.android.phone.home.service.HomeRemoveAppHandler;
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeAppCacheUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeUtilHelper;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;
import com.alipay.mobile.openplatform.biz.marketjs.AddToHomeFatigueManager;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;
import com.alipay.mobile.openplatform.component.AddToHomeServiceResultCode;
import com.alipay.mobile.openplatform.component.api.AddToHomeCPService;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;
import com.alipay.mobile.openplatform.component.model.AddToHomeType;
import com.alipay.mobile.openplatform.component.model.AddToHomeWithDialogCheckByFatigueResult;
import com.alipay.mobile.openplatform.component.model.ComponentEventInfo;
import com.alipay.mobile.openplatform.component.model.RemindAddToHomeDialogInfo;
import com.alipay.mobileappconfig.biz.rpc.facade.app.SimpleAppServiceFacade;
import com.alipay.mobileappconfig.biz.rpc.model.app.AppAddHomeEventReq;
import com.alipay.mobileappconfig.core.model.hybirdPB.EventInfo;

import home.addtohome2.AddToHomeResultHandler;
import home.addtohome2.AddToHomeResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The two instance fields are this class's only state: the completion map written by the
 * page-launching methods and cleared in onDestroy, and the cache-hit flag set by the list lookups
 * and read by canAddAppToHome.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeCPServiceImpl implements AddToHomeCPService {
    
    private static final String TAG = "AddToHomeCPServiceImpl";
    /**
     * Keyed by the completion's hashCode, the same int placed in the launch bundle as callbackId;
     * a later put with an equal key replaces the earlier entry.
     */
    private Map<Integer, AddHomeCompletion> mAddToHomeCallBack;
    /**
     * 标记，是否命中延迟缓存
     */
    private boolean mIsUseCache;
    
    /**
     * Starts with no cache hit recorded and an empty callback map; the map stays non-null until
     * onDestroy sets it to null.
     */
    public AddToHomeCPServiceImpl(){
        mIsUseCache = false;
        mAddToHomeCallBack = new HashMap<>();
    }

    @Override
    public void canAddToHomeRestricted(final String appId, final AddHomeCompletion completion) {
        // The check runs off the caller's thread; the completion receives a result-code string
        // from AddToHomeResultEnum rather than a boolean, and is invoked on the task's own thread.
        CanAddToHomeTask task = new CanAddToHomeTask(appId, completion);
        HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, task);
    }
    
    @Override
    public void addToHomeRestricted(final String appId, final AddHomeCompletion completion) {
        // CheckAndAddTask adds silently when the completion is null and launches the add page
        // otherwise.
        CheckAndAddTask task = new CheckAndAddTask(appId, completion);
        HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, task);
    }
    
    @Override
    public void canAddToHomeRestricted(final String appId, final AddToHomeCallback callback) {
        // Unlike the AddHomeCompletion overload, this one checks with canAddToHomeWithAppId, which
        // may use the cache, and reports 0 or 6 on the main thread.
        AddToHomeCallbackTask task = new AddToHomeCallbackTask(appId, callback);
        HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, task);
    }

    @Override
    public void addToHomeRestricted(final String appId, final AddToHomeCallback callback) {
        // AddToHomeTask2 adds with the default add type when the check passes, with no dialog page
        // involved.
        AddToHomeTask2 task = new AddToHomeTask2(appId, callback);
        HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, task);
    }
    
    @Override
    public void isAppInMyAppsRestricted(final String appId, final AddHomeCompletion completion) {
        // Membership is judged by isAppInHomeStage, so the answer may come from the mine-app
        // cache.
        IsInMyAppsTask task = new IsInMyAppsTask(appId, completion);
        HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, task);
    }

    @Override
    @Deprecated
    public AddToHomeResultEnum removeFromMyAppsForTinyAppWithAppId(@NonNull String appId) {
        HomeLoggerUtils.debug(TAG, "removeAppFromHome, appId : " + appId);
        // No completion is registered, so the launched page gets no callbackId.
        removeFromMyAppsByStartActivityInternal(appId, null);
        // The returned value is fixed to RESULT_FAIL whatever the launch leads to.
        return AddToHomeResultEnum.RESULT_FAIL;
    }

    @Override
    public void removeFromMyAppsForTinyAppWithAppId(@NonNull String appId, final AddHomeCompletion completion) {
        HomeLoggerUtils.debug(TAG, "removeAppFromHome, appId : " + appId);
        removeFromMyAppsByStartActivityInternal(appId, completion);
    }
    

    /**
     * Launches the page with the removeAppFromHome scene. The completion is stored only when
     * non-null; with a null completion the bundle carries no callbackId.
     */
    public final void removeFromMyAppsByStartActivityInternal(String appId, AddHomeCompletion completion) {
        Bundle bundle = new Bundle();
        bundle.putString("scene", "removeAppFromHome");
        bundle.putString("targetAppId", appId);
        if(completion != null){
            int keyHashCode = completion.hashCode();
            mAddToHomeCallBack.put(keyHashCode, completion);
            bundle.putInt("callbackId", keyHashCode);
        }
        // The target is the fixed string id used by every launching method here, started with a
        // null source id.
        AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20001123", bundle);
    }

    @Override
    public void addAppIdByStartActivity(@NonNull String appId, AddHomeCompletion completion) {
        HomeLoggerUtils.debug(TAG, "addAppIdByStartActivity, appId: " + appId + "， homeAddCallback：" + completion);
        // Passes canAddToAll as false, which ends up in the bundle as isRestricted false, and tags
        // the request with editSource tip.
        addAppIdByStartActivityInternal(appId, false, completion, "tip");
    }
    
    @Override
    @Deprecated
    public void addAppIdByStartActivity(@NonNull String appId) {
        HomeLoggerUtils.debug(TAG, "addAppIdByStartActivity, appId: " + appId);
        // An empty id returns before the tip click time is updated or any broadcast is sent.
        if(TextUtils.isEmpty(appId)){
            return;
        }
        // The tip click time is recorded against the market app id mapped from the given id
        // through the ACRecentRelations config, not against the raw id.
        AddToHomeFatigueManager.updateTipClickTime(ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), appId));
        addAppIdByStartActivityInternal(appId, false, null, "tip");
        // 发广播给小程序容器
        Intent intent = new Intent("HAddToHomeButtonInTinyAppContainerClickedNotification");
        intent.putExtra("appId", appId);
        LocalBroadcastManager.getInstance(AlipayApplication.getInstance().getBaseContext()).sendBroadcast(intent);
    }

    public final void addAppIdByStartActivityInternal(final String appId, final boolean canAddToAll, final AddHomeCompletion completion) {
        // A null editSource means the bundle gets no editSource key.
        addAppIdByStartActivityInternal(appId, canAddToAll, completion, null);
    }
    
    public final void addAppIdByStartActivityInternal(final String appId, final boolean canAddToAll, final AddHomeCompletion completion, String editSource) {
        Bundle bundle = new Bundle();
        bundle.putString("scene", "addAppToHome");
        bundle.putString("targetAppId", appId);
        // The canAddToAll argument is stored under the isRestricted key, so true here means
        // isRestricted true in the bundle.
        bundle.putBoolean("isRestricted", canAddToAll);
        // Only a non-empty editSource is written; null or empty leaves the key absent.
        if (!TextUtils.isEmpty(editSource)) {
            bundle.putString("editSource", editSource);
        }
        if(completion != null){
            // The hash code doubles as map key and callbackId, tying the stored completion to this
            // launch.
            int keyHashCode = completion.hashCode();
            mAddToHomeCallBack.put(keyHashCode, completion);
            bundle.putInt("callbackId", keyHashCode);
        }
        AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20001123", bundle);
    }
    
    @Override
    public void addAppIdWithCallBack(@NonNull String appId, final HomeAddCallback callback) {
        // Same as the three-argument overload with canAddToAll true.
        HomeAddAppHandler.addAppToHome(appId, AddAppModel.ADD_TYPE.NOTICE, callback);
    }

    @Override
    public void addAppIdWithCallBack(@NonNull String appId, boolean canAddToAll, final HomeAddCallback callback) {
        HomeLoggerUtils.debug(TAG, "addAppIdWithCallBack, appId: " + appId + ", canAddToAll:" + canAddToAll + " , homeAddCallback:  " + callback);
        // true adds straight to home with the NOTICE type; false goes through the grid add, which
        // needs the current top activity.
        if (canAddToAll) {
            HomeAddAppHandler.addAppToHome(appId, AddAppModel.ADD_TYPE.NOTICE, callback);
        } else {
            // The activity on top of the micro application context at call time is the one handed
            // to the grid add.
            Activity activity = AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get();
            HomeAddAppHandler.addToHomeGrid(activity, appId, AddAppModel.ADD_TYPE.NOTICE, callback);
        }
    }

    @Override
    public void addAppIdInMarketCallBack(@NonNull String appId, List<App> allMineApps, int targetIndex,
                                         boolean fromMine, boolean passStageFatigue, HomeAddCallback callback) {
        Activity activity = AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get();
        // Forwards the app list, target index and fromMine flag to the market add, together with
        // the current top activity.
        HomeAddAppHandler.addAppToHomeInMarket(activity, appId, allMineApps, targetIndex, fromMine, callback);
    }

    @Override
    public boolean addAppId(@NonNull String appId) {

        // An empty source falls into the non-silent branch of the two-argument overload.
        return addAppId(appId, "");
    }

    @Override
    public boolean addAppId(@NonNull final String appId, final String source) {
        // Only the exact source silent selects the SILENT add type with no callback; any other
        // value, null included, uses the handler's one-argument add.
        if (TextUtils.equals(source, "silent")) {
            HomeAddAppHandler.addAppToHome(appId, AddAppModel.ADD_TYPE.SILENT, null);
        } else {
            HomeAddAppHandler.addAppToHome(appId);
        }
        
        // Returns true without waiting for or inspecting the handler's outcome.
        return true;
    }

    @Override
    public boolean removeAppWithAppId(@NonNull String appId) {
        return HomeRemoveAppHandler.removeAppFromHome(appId);
    }
    
    @Override
    @AddToHomeServiceResultCode
    public int canAddToHomeV2Detailed(final String appId) {
        // A null add type is forwarded as is.
        return canAddToHomeV2Detailed(appId, null);
    }
    
    @AddToHomeServiceResultCode
    @Override
    public int canAddToHomeV2Detailed(final String appId , @AddToHomeType String addToHomeType) {
        // Passes this instance along with the app id, so the decision can call back into the check
        // methods here.
        return DynamicResUtil.canCallAddToHome(this, appId, addToHomeType);
    }

    public final boolean canAddToHomeWithAppId(String appId, boolean isGird) {
        // Reset on each call so canAddAppToHome sees only cache hits from this check and the calls
        // it makes.
        mIsUseCache = false;
        HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId:appId = [" + appId + "], " + isGird);
        // An empty or null id is rejected before any list is fetched.
        if(TextUtils.isEmpty(appId)){
            return false;
        }
        long homePageStartTime = SystemClock.elapsedRealtime();
        // Stays an empty list if the service is missing or the fetch throws, so isTimelimit always
        // gets a list from this path.
        List<App> homeApps = new ArrayList<>();
        try{
            List<App> mineAppCache = HomeAppCacheUtil.getMineAppCache();
            long currentTimestamp = SystemClock.elapsedRealtime();
            long pastTime = currentTimestamp - H5Utils.getH5ApplicationStartTime();
            HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId: time past "+pastTime +", size is "+ (mineAppCache == null ? null : mineAppCache.size()));
            // Cache is used only when the canAddToHomeOpt config is the string true, fewer than
            // 5000 ms have passed since the H5 application start, and the cache is non-empty.
            // Example: start at 10000 ms and now 13200 ms gives 3200, inside the window; at 15000
            // ms it gives 5000, which is not below 5000, so the service is queried.
            if ("true".equals(HomeAppCacheUtil.getConfigValue("canAddToHomeOpt"))
                    && pastTime < 5000L
                    && mineAppCache != null && mineAppCache.size() > 0) {
                // 已经命中缓存，直接使用
                mIsUseCache = true;
                HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId hit cache");
                homeApps = mineAppCache;
            } else {
                // 变量中没有值或者已经超过缓存时间，那么走原有的逻辑
                HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
                // Without the service the list stays empty and the cache is left untouched.
                if (homeAppManageCPService != null) {
                    homeApps = homeAppManageCPService.getMineApps();
                    // A fresh fetch replaces the mine-app cache for the next caller inside the
                    // window.
                    HomeAppCacheUtil.setMineAppCache(homeApps);
                }
            }
        }catch (Throwable t){
            HomeLoggerUtils.error(TAG, t);
        }
        long homePageDoneTime = SystemClock.elapsedRealtime();
        HomeLoggerUtils.debug(TAG, "getMineApps cost " +( homePageDoneTime - homePageStartTime)
                + ", homeApps.size " + (homeApps != null ? homeApps.size() : null));
        // A time-limited app returns true before the membership checks, so it can pass even when
        // it is already on home.
        if (AppManagerUtils.isTimelimit(homeApps, appId)) {
            HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId, is timelimit,return true");
            return true;
        }

        // isGird chooses the home-grid list or the mine-app list; either lookup fetches its own
        // list again, possibly from cache.
        if (isGird) {
            if (isAppInHomeGrid(appId)) {
                HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId, is in homestage , return false");
                return false;
            }
        } else {
            if (isAppInHomeStage(appId)) {
                HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId, is in homestage , return false");
                return false;
            }
        }

        // Reached only when the app is neither time-limited nor already present.
        return canAddToHomeByTag(appId);
    }

    /**
     * Variant of canAddToHomeWithAppId that skips the cache for the mine-app list and the isGird
     * choice; only canAddToHomeByTag may still use a cache and set mIsUseCache.
     */
    public final boolean canCallAddToHomeInternal(String appId) {
        HomeLoggerUtils.debug(TAG, "canCallAddToHomeInternal:appId = [" + appId + "]");
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        // Left null when the service is missing, and passed to isTimelimit as null.
        List<App> homeApps = null;
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        if (homeAppManageCPService != null) {
            homeApps = homeAppManageCPService.getMineApps();
        }

        if (AppManagerUtils.isTimelimit(homeApps, appId)) {
            HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId, is timelimit,return true");
            return true;
        }

        // Checks membership against a second, fresh mine-app fetch rather than the list read
        // above.
        if (isAppInMyAppsInternal(appId)) {
            HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId, is in homestage , return false");
            return false;
        }

        return canAddToHomeByTag(appId);
    }

    /**
     * Decides by the market app id set: loads it from cache or the app manage service, resolves
     * the App locally or by a one-id batch request when the id is not in the set, then defers to
     * AppManagerUtils.canAddToHome.
     */
    public boolean canAddToHomeByTag(String appId) {
        // Empty default so the contains check below works even when loading throws.
        Set<String> appIds = new HashSet<>();
        try {
            // Same 5000 ms window and canAddToHomeOpt rule as the list lookups, applied to the
            // market id set cache.
            if ("true".equals(HomeAppCacheUtil.getConfigValue("canAddToHomeOpt"))
                    && SystemClock.elapsedRealtime() - H5Utils.getH5ApplicationStartTime() < 5000L
                    && HomeAppCacheUtil.getMarkerAppCacheSet() != null
                    && HomeAppCacheUtil.getMarkerAppCacheSet().size() > 0) {
                // Sets the flag but never clears it; clearing happens only in
                // canAddToHomeWithAppId.
                mIsUseCache = true;
                HomeLoggerUtils.debug(TAG, "canAddToHomeByTag delay hit");
                appIds = HomeAppCacheUtil.getMarkerAppCacheSet();
            } else {
                appIds = ServiceHelper.appManageService().getMarketApps();
                // A fresh market set replaces the cached one.
                HomeAppCacheUtil.setMarkerAppCacheSet(appIds);
            }
        }catch (Throwable t){
            HomeLoggerUtils.error(TAG, t);
        }
        HomeLoggerUtils.debug(TAG, " marketapps:" + appIds);
        // The local lookup happens regardless of set membership, and its result is passed on even
        // when null if the id is in the set.
        App app =  ServiceHelper.appManageService().getAppById(appId);
        // The remote request is made only for ids outside the market set that are also unknown
        // locally.
        if(!appIds.contains(appId)){
            HomeLoggerUtils.debug(TAG, "marketapps do not contains ");
            
            if (app == null) {
                List<App> appList = ServiceHelper.appManageService().requestAppBasesBatch(Arrays.asList(appId));
                // A null or empty response, or a null first entry, ends the check with false.
                if (appList == null || appList.isEmpty() || appList.get(0) == null) {
                    HomeLoggerUtils.debug(TAG, "requestAppBasesBatch, false");
                    return false;
                }
                app = appList.get(0);
            }
        }
        // The trailing true is passed as a fixed flag on every call from here.
        return AppManagerUtils.canAddToHome(app, appIds, true);
    }


    @Override
    @Nullable
    public String getComponentContent(@NonNull final String appId) {
        // A null AppFatigue or a missing content map gives null; otherwise the text for the
        // current locale, which is null when that locale has no entry.
        AppFatigue appFatigue = AddToHomeFatigue.getInstance().passFatigueControl(appId);
        if (appFatigue != null && appFatigue.getComponentContentMap() != null) {
            return appFatigue.getComponentContentMap().get(LocaleHelper.getInstance().getAlipayLocaleDes());
        }

        return null;
    }

    @Override
    @Nullable
    public ComponentEventInfo getComponentContentByEventId(@NonNull final String appId, @NonNull final String eventId) {
        // Returns null unless there is an AppFatigue with an event list and an event whose id
        // matches and whose style is component; the first such event wins.
        AppFatigue appFatigue = AddToHomeFatigue.getInstance().passFatigueControl(appId);
        if (appFatigue != null && appFatigue.getEventInfoList() != null) {
            EventInfo eventInfoFinal = null;
            for (EventInfo eventInfo : appFatigue.getEventInfoList()) {
                if (TextUtils.equals(eventInfo.eventId, eventId) && TextUtils.equals(eventInfo.style, "component")) {
                    eventInfoFinal = eventInfo;
                    break;
                }
            }

            if (eventInfoFinal == null) {
                return null;
            }

            ComponentEventInfo componentEventInfo = new ComponentEventInfo();
            componentEventInfo.appId = appFatigue.getAppId();
            componentEventInfo.eventId = eventInfoFinal.eventId;
            componentEventInfo.eventName = eventInfoFinal.eventName;
            Map<String, String> componentContents = eventInfoFinal.componentContentMap;
            if (componentContents != null) {
                componentEventInfo.componentContent = componentContents.get(LocaleHelper.getInstance().getAlipayLocaleDes());
            }

            String componentContent = componentEventInfo.componentContent;
            // Falls back to the app-level text when the event text is empty or lacks the
            // 「$appName」 placeholder. Example: event text Add now has no placeholder, so the
            // app-level text for the locale replaces it; if the app-level map is null the event
            // text is kept.
            if ((TextUtils.isEmpty(componentContent) || !componentContent.contains("「$appName」"))
                    && appFatigue.getComponentContentMap() != null) {
                componentEventInfo.componentContent = appFatigue.getComponentContentMap().get(LocaleHelper.getInstance().getAlipayLocaleDes());
            }

            return componentEventInfo;
        }
        return null;
    }


    @Override
    public void showAddToHomeDialog(String appId, String editSource, boolean isRestricted, AddToHomeCallback callback) {
        HomeLoggerUtils.debug(TAG, "showAddToHomeDialog-realAppId:" + appId);
        // Wrapping in AddToHomeResultHandler turns the AddToHomeCallback into an
        // AddHomeCompletion, so it is stored and sent as callbackId like any other completion.
        addAppIdByStartActivityInternal(appId, isRestricted, new AddToHomeResultHandler(callback), editSource);
    }

    @Override
    public void showRemindAddToHomeDialog(RemindAddToHomeDialogInfo remindAddToHomeDialogInfo, AddToHomeCallback addToHomeCallback) {

        // The dialog info is serialized once for the log and again for the bundle.
        HomeLoggerUtils.debug(TAG, "showRemindAddToHomeDialog-remindAddToHomeDialogInfo:" + JSON.toJSONString(remindAddToHomeDialogInfo));
        Bundle bundle = new Bundle();
        bundle.putString("scene", "REMIND_ADD_APP_TO_HOME");
        bundle.putString("REMIND_ADD_APP_TO_HOME_KEY", JSON.toJSONString(remindAddToHomeDialogInfo));
        // Always launched as restricted, unlike showAddToHomeDialog, which takes the flag from its
        // caller.
        bundle.putBoolean("isRestricted", true);
        // The info must not be null, since its appId is read here.
        bundle.putString("targetAppId", remindAddToHomeDialogInfo.appId);
        if (addToHomeCallback != null) {
            // Uses AddToHomeResultListener as the wrapper, a different class from the one
            // showAddToHomeDialog uses.
            AddHomeCompletion addHomeCompletion = new AddToHomeResultListener(addToHomeCallback);
            int keyHashCode = addHomeCompletion.hashCode();
            mAddToHomeCallBack.put(keyHashCode, addHomeCompletion);
            bundle.putInt("callbackId", keyHashCode);
        }
        AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20001123", bundle);
    }


    @Override
    public long getBlackBarClickInterval(String appId) {
        // 0 is returned when the convergence RB config is on, there is no AppFatigue, the stage
        // fatigue switch is off, or no home-set fatigue config exists.
        long defalutClickInterval = 0l;
        if (!HomeConfig.isAddHomeConvergenceRb()) {
            AppFatigue appFatigue = AddToHomeFatigue.getInstance().passFatigueControl(appId);
            if (appFatigue == null || !AddToHomeFatigue.getInstance().isStageAppFatigueSwitch() || appFatigue.getHomeSetFatigueConfig() == null) {
                return defalutClickInterval;
            }
            // The field is a boxed value; null falls back to 0 instead of being unboxed.
            return appFatigue.getHomeSetFatigueConfig().blackBarClickInterval != null ? appFatigue.getHomeSetFatigueConfig().blackBarClickInterval : defalutClickInterval;
        }
        return defalutClickInterval;
    }

    @Override
    public long getBlackBarExposureInterval(String appId) {
        // Same gating and 0 fallback as getBlackBarClickInterval, reading
        // blackBarExposureInterval.
        long defalutExposureInterval = 0l;
        if (!HomeConfig.isAddHomeConvergenceRb()) {
            AppFatigue appFatigue = AddToHomeFatigue.getInstance().passFatigueControl(appId);
            if (appFatigue == null || !AddToHomeFatigue.getInstance().isStageAppFatigueSwitch() || appFatigue.getHomeSetFatigueConfig() == null) {
                return defalutExposureInterval;
            }
            return appFatigue.getHomeSetFatigueConfig().blackBarExposureInterval != null ? appFatigue.getHomeSetFatigueConfig().blackBarExposureInterval : defalutExposureInterval;
        }
        return defalutExposureInterval;
    }

    @Override
    public long getBlackBarExposureTime(String appId) {
        // Same gating and 0 fallback again, reading blackBarExposureTime.
        long defalutExposureTime = 0l;
        if (!HomeConfig.isAddHomeConvergenceRb()) {
            AppFatigue appFatigue = AddToHomeFatigue.getInstance().passFatigueControl(appId);
            if (appFatigue == null || !AddToHomeFatigue.getInstance().isStageAppFatigueSwitch() || appFatigue.getHomeSetFatigueConfig() == null) {
                return defalutExposureTime;
            }
            return appFatigue.getHomeSetFatigueConfig().blackBarExposureTime != null ? appFatigue.getHomeSetFatigueConfig().blackBarExposureTime : defalutExposureTime;
        }
        return defalutExposureTime;
    }

    @Override
    public void updateAppGlobalFatigue(String appId, boolean results) {

        HomeLoggerUtils.debug(TAG, "AddToHomeFatigue updateAppGlobalFatigue appId:" + appId + ", shouldUpdateFatigue:" + results);

        // Only a true result records a global call for the app under the ADD_ prefix; false leaves
        // the fatigue state untouched.
        if (results) {
            AddToHomeFatigue.getInstance().setAppGlobalCallTimes(appId, "ADD_");
        }

    }

    @Override
    public AddToHomeWithDialogCheckByFatigueResult addToHomeWithDialogCheckByFatigue(String appId, String eventId) {

        // Runs ordered checks, each returning early with its own code: no dialog event gives 10,
        // not whitelisted 5, call-count check 3, call-scope check 4, dialog interval 9, missing
        // confirm, subtitle or title text 11, yearly count 14; 0 otherwise.
        AddToHomeFatigue addToHomeFatigue = AddToHomeFatigue.getInstance();

        AppFatigue appFatigue = addToHomeFatigue.passFatigueControl(appId);
        HomeLoggerUtils.debug("AddToHomeFatigue", "addToHomeWithDialogCheckByFatigue-appFatigue: " + appFatigue);
        AddToHomeWithDialogCheckByFatigueResult result = new AddToHomeWithDialogCheckByFatigueResult();
        // A null AppFatigue makes this lookup null and returns 10, so appFatigue is non-null from
        // here on.
        EventInfo targetEventInfo = getEventInfoByEventId(appFatigue, eventId);
        if (targetEventInfo == null) {
            result.resultCode = 10;
            return result;
        }
        
        boolean inAddToStageWhitelist = appFatigue != null && appFatigue.isInAddToStageWhitelist();
        
        // 1.该app是否在加首页白名单中
        if (!inAddToStageWhitelist) {
            result.resultCode = 5;
            return result;
        }
        
        // 2.加首页弹框回调次数控制
        if (!addToHomeFatigue.isApiCallTimesReachLimit(appFatigue.getAppId(), "ADD_", appFatigue.getAddToStageTimes(), "tips")) {
            result.resultCode = 3;
            return result;
        }
        
        // 3.加首页弹框回调次数控制-连续N天之内
        if (!addToHomeFatigue.isApiCallInScope(appFatigue.getAppId(), "ADD_", appFatigue.getAddToStageTimeInterval())) {
            result.resultCode = 4;
            return result;
        }

        // 4.加首页弹框回调间隔控制
        String dialogAppId = appFatigue.getAppId();
        long dialogClickInterval = appFatigue.getDialogClickInterval();
        // A dialog never shown for this app reads 0, so the interval check compares the full
        // server time against the threshold.
        long lastCallTime = addToHomeFatigue.sharedPreferences.getLong(
                addToHomeFatigue.buildSpKey("ADD_KEY_ADD_TO_HOME_API_LAST_CALL_DIALOG_TIME", dialogAppId), 0L);
        HomeLoggerUtils.logSpGet(addToHomeFatigue.buildSpKey("ADD_KEY_ADD_TO_HOME_API_LAST_CALL_DIALOG_TIME", dialogAppId), "" + lastCallTime);
        long serverTime = ToolUtils.getServerTime();
        // Strictly greater is required. Example: last call 1000, server time 5000, interval 3000
        // gives 4000 > 3000, so it passes; with interval 4000 it fails and returns 9.
        boolean passDialogInterval = serverTime - lastCallTime > dialogClickInterval;
        HomeLoggerUtils.debug("AddToHomeFatigue", "isPassDialogIntervalFatigue, lastCallTime: " + lastCallTime
                + ", currentTime: " + serverTime + ", threshold: " + dialogClickInterval + " appId:" + dialogAppId
                + " result:" + passDialogInterval);
        if (!passDialogInterval) {
            result.resultCode = 9;
            return result;
        }
        
        // Set before the text checks, which overwrite it with 11 when any required text is
        // missing.
        result.resultCode = 0;
        RemindAddToHomeDialogInfo remindAddToHomeDialogInfo = new RemindAddToHomeDialogInfo();

        String localeDesc = LocaleHelper.getInstance().getAlipayLocaleDes();
        remindAddToHomeDialogInfo.eventId = eventId;
        remindAddToHomeDialogInfo.appId = appFatigue.getAppId();
        remindAddToHomeDialogInfo.ext = targetEventInfo.ext;
        remindAddToHomeDialogInfo.eventName = targetEventInfo.eventName;
        remindAddToHomeDialogInfo.style = targetEventInfo.style;
        
        // 服务端没配置确认按钮文案，不展示弹框
        Map<String, String> btnTextMap = appFatigue.confirmButtonTextMap;
        if (btnTextMap == null) {
            result.resultCode = 11;
            return result;
        }
        // Assigns the locale's button text to the dialog info and tests it in one step; a null map
        // and an empty or absent entry both give 11.
        if (TextUtils.isEmpty(remindAddToHomeDialogInfo.confirmButtonText = btnTextMap.get(localeDesc))) {
            result.resultCode = 11;
            return result;
        }

        // 5.服务端没配置小标题，不展示弹框
        Map<String, String> subTitleMap = targetEventInfo.subTitleMap;
        if (subTitleMap == null) {
            result.resultCode = 11;
            return result;
        }
        // Subtitle comes from the event, not from the app-level fatigue.
        if (TextUtils.isEmpty(remindAddToHomeDialogInfo.subTitle = subTitleMap.get(localeDesc))) {
            result.resultCode = 11;
            return result;
        }
        
        // 6.服务端没配置标题配置
        Map<String, String> titleMap = targetEventInfo.titleMap;
        if (titleMap == null) {
            result.resultCode = 11;
            return result;
        }
        // Title also comes from the event; after this all three texts are present for the current
        // locale.
        if (TextUtils.isEmpty(remindAddToHomeDialogInfo.title = titleMap.get(localeDesc))) {
            result.resultCode = 11;
            return result;
        }

        remindAddToHomeDialogInfo.eventName = targetEventInfo.eventName;
        // Attached before the yearly check, so a 14 result still carries the built dialog info.
        result.eventInfo = remindAddToHomeDialogInfo;
        // RB反向过滤，不进加首页每年n次控制 && 本地应用级开关
        if (!HomeConfig.isAddHomeConvergenceRb() && addToHomeFatigue.isStageAppFatigueSwitch()) {
            
            // 7.加首页每年可展示次数控制
            if (!addToHomeFatigue.isPassYearCallTimeFatigue(appFatigue.getAppId(), "ADD_", appFatigue.getCountPerYear())) {
                result.resultCode = 14;
                HomeLoggerUtils.warn("AddToHomeFatigue", "addToHomeWithDialogCheckByFatigueV2 year appid:" + appFatigue.getAppId());
                return result;
            }
            
            HomeLoggerUtils.info("AddToHomeFatigue", "addToHomeWithDialogCheckByFatigueV2 pass");
        } else {
            HomeLoggerUtils.debug("AddToHomeFatigue", "addToHomeWithDialogCheckByFatigueV2 disable");
        }
        return result;
    }

    /**
     * Returns the first event whose id matches and whose style is dialog, or null when the
     * fatigue, its list or a match is missing.
     */
    private EventInfo getEventInfoByEventId(AppFatigue appFatigue, String eventId) {
        HomeLoggerUtils.debug("AddToHomeFatigue", "getEventInfoByEventId-eventId:" + eventId);
        if (appFatigue == null || appFatigue.getEventInfoList() == null) {
            return null;
        }

        List<EventInfo> list = appFatigue.getEventInfoList();
        EventInfo targetEventInfo = null;
        for (EventInfo e : list) {
            if (TextUtils.equals(e.eventId, eventId) && TextUtils.equals(e.style, "dialog")) {
                targetEventInfo = e;
                break;
            }
        }
        return targetEventInfo;
    }

    @Override
    public boolean canAddAppToHome(@NonNull String appId) {
        // This call resets mIsUseCache first, so the flag tested below reflects only cache hits
        // during this check.
        boolean can = canAddToHomeWithAppId(appId, false);
        // 如果命中缓存，那么延迟5秒同步数据
        if(mIsUseCache){
            try {
                HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId: delay start");
                // Uses the shared scheduled executor unless the thread-pool rollback config is on.
                if (!HomeConfig.homeThreadPoolChangeRollback()) {
                    DelayedAppCacheLoader loadCacheTask = new DelayedAppCacheLoader();
                    ThreadUtils.getScheduleService().acquireScheduledExecutor().schedule(
                            loadCacheTask, 5000L, TimeUnit.MILLISECONDS);
                } else {
                    // The fallback creates a new HandlerThread per call; DelayedCacheLoader quits
                    // it after its single run.
                    HandlerThread handlerThread = new HandlerThread("canAddAppToHome");
                    handlerThread.start();
                    Handler mHandler = new Handler(handlerThread.getLooper());
                    DelayedCacheLoader runnable = new DelayedCacheLoader(handlerThread);
                    mHandler.postDelayed(runnable, 5000L);
                }
            }catch (Throwable t){
                HomeLoggerUtils.error(TAG, t);
            }
        }
        return can;
    }

    @Override
    public boolean canAddAppToHomeGrid(String appId) {
        // Same check with isGird true, so membership is judged against the home-grid list.
        return canAddToHomeWithAppId(appId, true);
    }

    @Override
    public boolean isAppInHomeGrid(@Nullable String appId) {
        HomeLoggerUtils.debug(TAG, "isAppInHomeGrid, appId: " + appId);
        // An empty or null id is reported as not on home.
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        long hmPgStartTime = SystemClock.elapsedRealtime();
        List<App> homeApps = new ArrayList<>();

        try {
            // Uses the separate home-app cache and fetches with the cache's refresh type, not the
            // mine-app list used by isAppInHomeStage.
            if ("true".equals(HomeAppCacheUtil.getConfigValue("canAddToHomeOpt"))
                    && SystemClock.elapsedRealtime() - H5Utils.getH5ApplicationStartTime() < 5000L
                    && HomeAppCacheUtil.getHomeAppCache() != null && HomeAppCacheUtil.getHomeAppCache().size() > 0) {
                // 已经命中缓存，直接使用
                mIsUseCache = true;
                HomeLoggerUtils.debug(TAG, "isAppInHomeGrid hit cache");
                homeApps = HomeAppCacheUtil.getHomeAppCache();
            } else {
                // 变量中没有值或者已经超过缓存时间，那么走原有的逻辑
                HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
                if (homeAppManageCPService != null) {
                    homeApps = homeAppManageCPService.getHomeApps(HomeAppCacheUtil.getRefreshType());
                    // A fresh fetch replaces the home-app cache.
                    HomeAppCacheUtil.setHomeAppCache(homeApps);
                }
            }
        } catch (Throwable t) {
            HomeLoggerUtils.error(TAG, t);
        }

        //首页appIds
        boolean result = isAppInHomeInner(appId, homeApps);
        long hmPgEndTime = SystemClock.elapsedRealtime();
        HomeLoggerUtils.debug(TAG, "isAppInHomeGrid, is in mine app ,result : " + result + ", costTime: " + (hmPgEndTime - hmPgStartTime));
        return result;
    }

    @Override
    public boolean isAppInHomeStage(@Nullable String appId) {
        HomeLoggerUtils.debug(TAG, "isAppInHomeStage, appId: " + appId);
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        long hmPgStartTime = SystemClock.elapsedRealtime();
        List<App> homeApps = new ArrayList<>();
        try {
            long currentTimestamp = SystemClock.elapsedRealtime();
            long pastTime = currentTimestamp - H5Utils.getH5ApplicationStartTime();
            // Same mine-app cache and 5000 ms rule as canAddToHomeWithAppId; the two share one
            // cache.
            List<App> mineAppCache = HomeAppCacheUtil.getMineAppCache();
            HomeLoggerUtils.debug(TAG, "isAppInHomeStage: pastTime "+pastTime +", size is "+ (mineAppCache == null ? null : mineAppCache.size()));
            if ("true".equals(HomeAppCacheUtil.getConfigValue("canAddToHomeOpt"))
                    && pastTime < 5000L
                    && mineAppCache != null && mineAppCache.size() > 0) {
                // 已经命中缓存，直接使用
                mIsUseCache = true;
                HomeLoggerUtils.debug(TAG, "isAppInHomeStage hit cache");
                homeApps = mineAppCache;
            } else {
                // 变量中没有值或者已经超过缓存时间，那么走原有的逻辑
                HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
                if (homeAppManageCPService != null) {
                    homeApps = homeAppManageCPService.getMineApps();
                    // The fetched list is cached for later calls inside the window.
                    HomeAppCacheUtil.setMineAppCache(homeApps);
                }
            }
        }catch (Throwable throwable){
            HomeLoggerUtils.error(TAG, throwable);
        }
        // Errors above are swallowed, so the check may run on an empty list and report false.
        boolean result = isAppInHomeInner(appId, homeApps);
        long hmPgEndTime = SystemClock.elapsedRealtime();
        HomeLoggerUtils.debug(TAG, "isAppInHomeStage, is in mine app ,result: " + result + ", costTime:" + (hmPgEndTime - hmPgStartTime));
        return result;
    }

    /**
     * An app counts as present only if its id matches, it is editable on the index page, it has no
     * home-stage recommend model and no AC replace recommend.
     */
    public final boolean isAppInHomeInner(@Nullable String appId, List<App> homeApps){
        // Null and empty lists both report absent.
        if (homeApps == null || homeApps.isEmpty()) {
            HomeLoggerUtils.debug(TAG, "isAppInHomeStage, minie app is empty");
            return false;
        }

        //首页appIds
        boolean result = false;
        // The loop does not stop at a match, so when an id appears more than once the last
        // matching entry decides. Example: a plain editable entry followed by a recommended one
        // with the same id gives false.
        for (int i=0; i<homeApps.size(); i++) {
            App app = homeApps.get(i);
            if (app != null && TextUtils.equals(app.getAppId(), appId)) {
                // A non-editable entry is treated as not present even though its id matches.
                if (!HomeRevisionUtils.isAppEditable(app.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE))) {
                    HomeLoggerUtils.debug(TAG, "isAppInHomeStage, movable is false");
                    result = false;
                } else {
                    // A recommend model on the home stage means the entry is a recommendation, not
                    // a user-added app.
                    RecommendModel model = app.getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME);
                    if(model != null){
                        HomeLoggerUtils.debug(TAG, "is recommend, recommendModel: " + model);
                        result = false;
                    }else{
                        if(app.getACReplaceRecommend() == null){
                            HomeLoggerUtils.debug(TAG, "isAppInHomeStage, is in mine app");
                            result = true;
                        }else{
                            HomeLoggerUtils.debug(TAG, "is ACReplaceRecommend, ACReplaceRecommend: " + app.getACReplaceRecommend());
                            result = false;
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public String isAppInMyApps(String appId) {

        // 总开关
        if (!HomeConfig.homeIsAppOnHomeStageEnabled()) {
            return AddToHomeResultEnum.RESULT_FAIL.getCode();
        }
        
        // 业务域黑名单
        if (HomeConfig.homeIsAppOnHomeStageBlackList(appId)) {
            return AddToHomeResultEnum.RESULT_FAIL.getCode();
        }
        
        // Membership here bypasses the cache and mIsUseCache.
        if (isAppInMyAppsInternal(appId)) {
            return AddToHomeResultEnum.RESULT_TRUE.getCode();
        }
        
        return AddToHomeResultEnum.RESULT_FALSE.getCode();
    }
    
    /**
     * Always fetches the mine-app list from the service; a missing service leaves it null, which
     * isAppInHomeInner reports as absent.
     */
    public boolean isAppInMyAppsInternal(@Nullable String appId) {
        HomeLoggerUtils.debug(TAG, "isAppInMyAppsWithoutFatigue, appId: " + appId);
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        List<App> myApps = null;
        HomeAppManageCPService homeAppManageCPService = ComponentService.get(HomeAppManageCPService.class);
        if (homeAppManageCPService != null) {
            myApps = homeAppManageCPService.getMineApps();
        }

        return isAppInHomeInner(appId, myApps);

    }

    @Override
    public boolean isAddToHomeTipsAvailable() {
        // Availability is decided by the feature key HOME_ADD_TO_HOME_TIPS with a null second
        // argument.
        boolean avaliable = WalletVersionUtil.isFuncAvailable("HOME_ADD_TO_HOME_TIPS", null);
        HomeLoggerUtils.debug(TAG, "isAddToHomeTipsAvailable::"+avaliable);
        return avaliable;
    }

    @Override
    public boolean isAddToHomeComponentAvailable(){
        // Same check with the feature key HOME_ADD_TO_HOME_COMPONENT.
        boolean avaliable = WalletVersionUtil.isFuncAvailable("HOME_ADD_TO_HOME_COMPONENT", null);
        HomeLoggerUtils.debug(TAG, "isAddToHomeComponentAvailable::"+avaliable);
        return avaliable;
    }

    @Override
    public void onCreate() {
        AddToHomeCPService.super.onCreate();
    }

    @Override
    public void onDestroy() {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "onDestroy");
        // Clears and drops the map; after this getCallBack returns null.
        if(mAddToHomeCallBack != null){
            mAddToHomeCallBack.clear();
            mAddToHomeCallBack = null;
        }
        AddToHomeCPService.super.onDestroy();
    }

    @Override
    public Map<Integer, AddHomeCompletion> getCallBack() {
        HomeLoggerUtils.debug(TAG, "getCallBack");
        // Returns the live field itself, so callers see and can change the same map the launching
        // methods write to.
        return mAddToHomeCallBack;
    }
    
    @Override
    public void reportShowComponent(String type, String appId, String eventId){
        // 保存当前加首页弹框的eventId
        try {
            // For dialog events the event id is saved in the shared holder's text field before the
            // report, even if the RPC step then fails.
            if("dialog".equals(type)){
                HomeUtilHelper.InstanceHolder.instance.text = eventId;
            }
            // Looks up the RPC service and builds a proxy for the facade; any failure here or in
            // the report is caught and logged.
            SimpleAppServiceFacade appServiceFacade = ((RpcService) AlipayApplication.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName())).getRpcProxy(SimpleAppServiceFacade.class);
            AppAddHomeEventReq req = new AppAddHomeEventReq();
            req.eventType = type;
            req.appId = appId;
            req.eventId = eventId;
            appServiceFacade.reportAddHomeEvent(req);
        }catch (Throwable t){
            HomeLoggerUtils.error(TAG, t);
        }
    }

    /**
     * Checks with canAddToHomeWithAppId against the mine-app list, then adds silently or through
     * the add page.
     */
    private final class CheckAndAddTask implements Runnable {
        private final String appId;
        private final AddHomeCompletion completion;

        CheckAndAddTask(String appId, AddHomeCompletion completion) {
            this.appId = appId;
            this.completion = completion;
        }

        @Override
        public void run() {
            boolean canAddToHomeWithAppId = canAddToHomeWithAppId(appId, false);
            // On a failed check the error is logged only when a completion exists, and the task
            // returns without adding.
            if (!canAddToHomeWithAppId) {
                if (completion != null) {
                    HomeLoggerUtils.error(TAG, "appId is already in mine app,or it will not appear in the search");
                }
                return;
            }
            // A null completion means the silent add type; otherwise the page is launched as
            // restricted with editSource tip and the completion stored.
            if (completion == null) {
                addAppId(appId, "silent");
            } else {
                addAppIdByStartActivityInternal(appId, true, completion, "tip");
            }
        }
    }

    private final class CanAddToHomeTask implements Runnable {
        private final String appId;
        private final AddHomeCompletion completion;

        CanAddToHomeTask(String appId, AddHomeCompletion completion) {
            this.appId = appId;
            this.completion = completion;
        }

        @Override
        public void run() {
            // Uses the cache-free check, unlike the other tasks, which use canAddToHomeWithAppId.
            boolean canCallAddToHome = canCallAddToHomeInternal(appId);
            HomeLoggerUtils.debug(TAG, "canAddToHomeRestricted, canCallAddToHomeInternal = " + canCallAddToHome);
            // A null completion means the check runs only for its log.
            if (completion != null) {
                completion.onComplete((canCallAddToHome ? AddToHomeResultEnum.RESULT_TRUE : AddToHomeResultEnum.RESULT_FALSE).getCode());
            }
        }
    }

    private final class AddToHomeCallbackTask implements Runnable {
        private final String appId;
        private final AddToHomeCallback callback;

        AddToHomeCallbackTask(String appId, AddToHomeCallback callback) {
            this.appId = appId;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The result is captured in a final local so the main-thread runnable can read it.
            final boolean canAddToHomeWithAppId = canAddToHomeWithAppId(appId, false);
            HomeLoggerUtils.debug(TAG, "canAddToHomeRestricted, canAddToHomeWithAppId = " + canAddToHomeWithAppId);
            // The callback is invoked on the main thread and must not be null.
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // 0 for addable, 6 otherwise.
                    callback.onCallback(canAddToHomeWithAppId ? 0 : 6);
                }
            });

        }
    }

    private final class AddToHomeTask2 implements Runnable {
        private final String appId;
        private final AddToHomeCallback callback;

        AddToHomeTask2(String appId, AddToHomeCallback callback) {
            this.appId = appId;
            this.callback = callback;
        }

        @Override
        public void run() {
            // A passing check is followed by a default-type add; the add's return value is not
            // needed because addAppId returns true in all cases.
            boolean canAddToHomeWithAppId = canAddToHomeWithAppId(appId, false);
            HomeLoggerUtils.debug(TAG, "addToHomeRestricted, canAddToHomeWithAppId = " + canAddToHomeWithAppId);
            if (canAddToHomeWithAppId) {
                addAppId(appId);
                // 0 is posted after the add call returns; 6 when the check failed and nothing was
                // added.
                ThreadUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallback(0);
                    }
                });
            } else {
                ThreadUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCallback(6);
                    }
                });
            }
        }
    }

    private final class IsInMyAppsTask implements Runnable {
        private final String appId;
        private final AddHomeCompletion completion;

        IsInMyAppsTask(String appId, AddHomeCompletion completion) {
            this.appId = appId;
            this.completion = completion;
        }

        @Override
        public void run() {
            // 是否在首页的判断
            boolean isAppInMyApps = isAppInHomeStage(appId);
            if (completion != null) {
                completion.onComplete((isAppInMyApps ? AddToHomeResultEnum.RESULT_TRUE : AddToHomeResultEnum.RESULT_FALSE).getCode());
            }
        }
    }

    @Override
    @Nullable
    public String transformAppId(String appId) {
        // Maps a mini app id to its market app id through the ACRecentRelations config.
        return ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), appId);
    }


    /**
     * 延迟缓存加载
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    class DelayedCacheLoader implements Runnable {

        /**
         * The thread that owns the looper this runnable was posted to; set to null once quit so it
         * is stopped at most once.
         */
        HandlerThread thread;

        public DelayedCacheLoader(HandlerThread thread) {
            this.thread = thread;
        }

        @Override
        public void run() {
            // Reload failures are logged and do not skip the thread shutdown in finally.
            try {
                HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId: delay end");
                HomeAppCacheUtil.loadAppCache();
            }catch (Throwable t){
                HomeLoggerUtils.error(TAG, t);
            } finally {
                if (thread != null) {
                    // quitSafely lets messages already due run and then stops the looper, ending
                    // the thread made for this single task.
                    thread.quitSafely();
                    thread = null;
                }
            }
        }
    }

    /**
     * Used when the shared scheduled executor is chosen; it has no thread of its own to stop.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    class DelayedAppCacheLoader implements Runnable {

        @Override
        public void run() {
            try {
                HomeLoggerUtils.debug(TAG, "canAddToHomeWithAppId: delay end, threadPool");
                // Reloads the app caches five seconds after a cache hit, the same work
                // DelayedCacheLoader does.
                HomeAppCacheUtil.loadAppCache();
            }catch (Throwable t){
                HomeLoggerUtils.error(TAG, t);
            }
        }
    }
}
