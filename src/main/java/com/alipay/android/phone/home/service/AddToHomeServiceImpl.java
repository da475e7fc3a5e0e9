/*
 * Decides whether an app can be added to, or already sits on, the home screen, and starts the add,
 * remove and remind flows, mostly by launching app 20001123 with a scene bundle. The check methods
 * feed lists from short-lived caches in HomeAppCacheUtil or from live services into
 * isAppInHomeInner and canAddToHomeByTag. Each cache hit sets mIsUseCache, which canAddAppToHome
 * reads right after its check to schedule a follow-up task. Callers' completions go into
 * mAddToHomeCallBack under their hashCode, and the same int travels in the bundle as "callbackId".
 * The Restricted variants only queue a runnable on Monitor.schedule and return.
 */
package com.alipay.android.phone.home.service;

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
import com.alipay.android.phone.home.util.AlipayHomeConstants;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeAppCacheUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeUtilHelper;
import com.alipay.android.phone.home.util.Monitor;
import com.alipay.android.phone.home.util.ThreadUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.locale.LocaleHelper;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.ServiceHelper;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.modle.RecommendModel;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.openplatform.biz.AddHomeCompletion;
import com.alipay.mobile.openplatform.biz.AddToHomeResultEnum;
import com.alipay.mobile.openplatform.biz.AddToHomeService;
import com.alipay.mobile.openplatform.biz.HomeAddCallback;
import com.alipay.mobile.openplatform.biz.marketjs.AddToHomeFatigueManager;
import com.alipay.mobile.openplatform.biz.utils.AddToHomeCallback;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;
import com.alipay.mobileappconfig.biz.rpc.facade.app.SimpleAppServiceFacade;
import com.alipay.mobileappconfig.biz.rpc.model.app.AppAddHomeEventReq;
import com.alipay.mobileappconfig.core.model.hybirdPB.EventInfo;

import com.alipay.mobile.openplatform.component.AddToHomeServiceResultCode;
import home.addtohome2.AddToHomeResultHandler;
import home.addtohome2.AddToHomeResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeServiceImpl extends AddToHomeService
{
  /**
   * Log tag; the method bodies pass the same literal directly rather than this constant.
   */
  private static final String TAG = "AddToHomeServiceImpl";
  /**
   * When non-null, each method first offers its arguments and an index string to PatchProxy.proxy;
   * in all but onCreate, a result with isSupported set replaces the rest of the body (its value is
   * returned, or the void method just returns).
   */
  public static ChangeQuickRedirect redirectTarget;
  /**
   * Shared flag set by any cache hit in the check methods. Only canAddToHomeWithAppId resets it,
   * so canAddAppToHome sees the flag for its own check only because the reset comes first in that
   * call chain.
   */
  private boolean mIsUseCache = false;
  /**
   * Pending completions keyed by their hashCode, the same int that is sent as "callbackId". Two
   * completions with equal hash codes share a key, so the later put replaces the earlier one.
   * onDestroy clears the map and sets it to null.
   */
  private Map<Integer, AddHomeCompletion> mAddToHomeCallBack = new HashMap<>();

  /**
   * Static forwarder to canCallAddToHomeInternal, taking the instance as a parameter so code
   * outside the instance, such as the queued runnables, can reach it.
   */
  public static boolean access$000(AddToHomeServiceImpl paramImpl, String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramImpl, paramString, AddToHomeServiceImpl.class, String.class, boolean.class }, null, redirectTarget, "1");
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    return paramImpl.canCallAddToHomeInternal(paramString);
  }

  /**
   * Static forwarder to the four-argument addAppIdByStartActivityInternal, passing the instance
   * explicitly.
   */
  public static void access$100(AddToHomeServiceImpl paramImpl, String paramString1, boolean paramBoolean, AddHomeCompletion paramAddHomeCompletion, String paramString2)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramImpl, paramString1, paramBoolean, paramAddHomeCompletion, paramString2, AddToHomeServiceImpl.class, String.class, boolean.class, AddHomeCompletion.class, String.class, void.class }, null, redirectTarget, "2").isSupported))
      return;
    paramImpl.addAppIdByStartActivityInternal(paramString1, paramBoolean, paramAddHomeCompletion, paramString2);
  }

  /**
   * Three-argument overload that passes a null editSource, so the bundle built by the
   * four-argument version gets no "editSource" key.
   */
  private void addAppIdByStartActivityInternal(String paramString, boolean paramBoolean, AddHomeCompletion paramAddHomeCompletion)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramBoolean, paramAddHomeCompletion, String.class, boolean.class, AddHomeCompletion.class, void.class }, this, redirectTarget, "7").isSupported))
      return;
    addAppIdByStartActivityInternal(paramString, paramBoolean, paramAddHomeCompletion, null);
  }

  /**
   * Core check shared by canAddAppToHome (paramBoolean false, stage check) and canAddAppToHomeGrid
   * (true, grid check). Order: empty id, then time-limited apps, then already-present, then the
   * market-tag rule. An app that is time-limited returns true even if it is already present.
   */
  private boolean canAddToHomeWithAppId(String paramString, boolean paramBoolean)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramString, paramBoolean, String.class, boolean.class, boolean.class }, this, redirectTarget, "20");
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    // Must come before any cache lookup so that canAddAppToHome reads only hits from this call,
    // including hits inside isAppInHomeGrid, isAppInHomeStage and canAddToHomeByTag.
    this.mIsUseCache = false;
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId:appId = [" + paramString + "], " + paramBoolean);
    if (TextUtils.isEmpty(paramString))
      return false;
    // Start time for the cost log below; it is not used in any decision.
    long l = SystemClock.elapsedRealtime();
    List<App> localArrayList = new ArrayList<>();
    List<App> localList;
    try
    {
      localList = HomeAppCacheUtil.getMineAppCache();
      // Milliseconds since the H5 container start; e.g. 3200 with a non-empty cache and the
      // "canAddToHomeOpt" config "true" takes the cache branch, while exactly 5000 forces a
      // refresh.
      long l1 = SystemClock.elapsedRealtime() - H5Utils.getH5ApplicationStartTime();
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId: time past " + l1 + ", size is " + (localList == null ? null : Integer.valueOf(localList.size())));
      // the cached list is only trusted shortly after the H5 container started
      if ((!"true".equals(HomeAppCacheUtil.getConfigValue("canAddToHomeOpt"))) || (l1 >= 5000L) || (localList == null) || (localList.size() <= 0))
      {
        // Refresh path: fetch mine apps from the component service, or keep the empty list if the
        // service is absent, and store the result as the new cache even when it is empty.
        HomeAppManageCPService localService = ComponentService.get(HomeAppManageCPService.class);
        if (localService != null)
          localArrayList = localService.getMineApps();
        HomeAppCacheUtil.setMineAppCache(localArrayList);
        localList = localArrayList;
      }
      else
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId hit cache");
        // Cache hit: localList already holds the cached mine apps and is used as is.
        this.mIsUseCache = true;
      }
    }
    catch (Throwable localThrowable)
    {
      // On any failure the check goes on with localArrayList, which is still the empty list unless
      // the service call had already returned before the throw.
      localList = localArrayList;
      HomeLoggerUtils.error("AddToHomeServiceImpl", localThrowable);
    }
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "getMineApps cost " + (SystemClock.elapsedRealtime() - l) + ", homeApps.size " + (localList != null ? Integer.valueOf(localList.size()) : null));
    // Time-limited apps win before any presence check, so they may be offered again even when
    // already present.
    if (AppManagerUtils.isTimelimit(localList, paramString))
    {
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId, is timelimit,return true");
      return true;
    }
    // true checks the home grid list (via isAppInHomeGrid), false checks the mine-app stage list
    // (via isAppInHomeStage); both log "homestage" on a hit.
    if (paramBoolean)
    {
      if (isAppInHomeGrid(paramString))
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId, is in homestage , return false");
        return false;
      }
    }
    else if (isAppInHomeStage(paramString))
    {
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId, is in homestage , return false");
      return false;
    }
    // Not present on the chosen surface: the final answer comes from the market-app set and app
    // metadata.
    return canAddToHomeByTag(paramString);
  }

  /**
   * Same order of checks as canAddToHomeWithAppId with the stage variant, but reads
   * DynamicResUtil.getMineApps() directly instead of the mine-app cache.
   */
  final boolean canCallAddToHomeInternal(String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "21", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "canCallAddToHomeInternal:appId = [" + paramString + "]");
    if (TextUtils.isEmpty(paramString))
      return false;
    // Uses the live mine-app list without going through HomeAppCacheUtil and never touches
    // mIsUseCache.
    if (AppManagerUtils.isTimelimit(DynamicResUtil.getMineApps(), paramString))
    {
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId, is timelimit,return true");
      return true;
    }
    // Presence is tested against the same live list through isAppInMyAppsInternal.
    if (isAppInMyAppsInternal(paramString))
    {
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId, is in homestage , return false");
      return false;
    }
    return canAddToHomeByTag(paramString);
  }

  /**
   * Reports whether paramString counts as a user-placed, editable entry in paramList. Null or
   * empty lists give false. An entry that is not editable at the index-page stage, or that carries
   * a home-stage RecommendModel or an ACReplaceRecommend, counts as not present.
   */
  private boolean isAppInHomeInner(@Nullable String paramString, List<App> paramList)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramString, paramList, String.class, List.class, boolean.class }, this, redirectTarget, "28");
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    boolean bool = false;
    if ((paramList == null) || (paramList.isEmpty()))
    {
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeStage, minie app is empty");
      return bool;
    }
    // the last matching entry decides the result
    for (int i = 0; i < paramList.size(); i++)
    {
      App localApp = paramList.get(i);
      if ((localApp == null) || (!TextUtils.equals(localApp.getAppId(), paramString)))
        continue;
      // Movable flag is read for STAGE_CODE_INDEX_PAGE and judged by
      // HomeRevisionUtils.isAppEditable; a fixed entry sets false and skips the recommend checks.
      if (!HomeRevisionUtils.isAppEditable(localApp.isMovable(AlipayHomeConstants.STAGE_CODE_INDEX_PAGE)))
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeStage, movable is false");
        bool = false;
        continue;
      }
      // Recommendation is looked up for STAGE_CODE_HOME, a different stage code from the movable
      // check above.
      RecommendModel localRecommendModel = localApp.getRecommendModel(AlipayHomeConstants.STAGE_CODE_HOME);
      if (localRecommendModel != null)
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "is recommend, recommendModel: " + localRecommendModel);
        bool = false;
        continue;
      }
      if (localApp.getACReplaceRecommend() != null)
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "is ACReplaceRecommend, ACReplaceRecommend: " + localApp.getACReplaceRecommend());
        bool = false;
        continue;
      }
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeStage, is in mine app");
      // Example: a list holding the same id twice, first as a plain editable entry and then as a
      // recommended one, ends with false because the second match overwrites true.
      bool = true;
    }
    return bool;
  }

  /**
   * Launches app 20001123 in the "removeAppFromHome" scene for paramString. A non-null completion
   * is stored under its hashCode and the same int is put as "callbackId"; a null completion adds
   * no key at all.
   */
  private void removeFromMyAppsByStartActivityInternal(String paramString, AddHomeCompletion paramAddHomeCompletion)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramAddHomeCompletion, String.class, AddHomeCompletion.class, void.class }, this, redirectTarget, "37").isSupported))
      return;
    Bundle localBundle = new Bundle();
    localBundle.putString("scene", "removeAppFromHome");
    localBundle.putString("targetAppId", paramString);
    if (paramAddHomeCompletion != null)
    {
      // Registration happens before startApp, so the entry already exists when the launched scene
      // looks it up by "callbackId".
      int i = paramAddHomeCompletion.hashCode();
      this.mAddToHomeCallBack.put(Integer.valueOf(i), paramAddHomeCompletion);
      localBundle.putInt("callbackId", i);
    }
    AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20001123", localBundle);
  }

  /**
   * Single-argument form: delegates with a source other than "silent", so it takes the default
   * addAppToHome path and likewise returns true.
   */
  @Override
  public boolean addAppId(@NonNull String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "3", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    return addAppId(paramString, "");
  }

  /**
   * Tip-button path: records the tip click for the market-mapped id, launches the unrestricted add
   * scene with editSource "tip" and no callback, then broadcasts the click locally with the
   * original appId. An empty id does none of these.
   */
  @Override
  @Deprecated
  public void addAppIdByStartActivity(@NonNull String paramString)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramString, this, redirectTarget, "5", String.class, void.class).isSupported))
      return;
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "addAppIdByStartActivity, appId: " + paramString);
    if (TextUtils.isEmpty(paramString))
      return;
    // Fatigue is keyed by the market app id from ToolUtils.mapMiniAppIdToMarketAppId, while the
    // launch and broadcast below use the unmapped id.
    AddToHomeFatigueManager.updateTipClickTime(ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), paramString));
    addAppIdByStartActivityInternal(paramString, false, null, "tip");
    // Sent through LocalBroadcastManager, so only receivers registered in this process get it; the
    // startApp call above has already been issued.
    Intent localIntent = new Intent("HAddToHomeButtonInTinyAppContainerClickedNotification");
    localIntent.putExtra("appId", paramString);
    LocalBroadcastManager.getInstance(AlipayApplication.getInstance().getBaseContext()).sendBroadcast(localIntent);
  }

  /**
   * Always adds through HomeAddAppHandler.addAppToHome with type NOTICE, equal to the
   * three-argument overload with canAddToAll true.
   */
  @Override
  public void addAppIdWithCallBack(@NonNull String paramString, HomeAddCallback paramHomeAddCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramHomeAddCallback, String.class, HomeAddCallback.class, void.class }, this, redirectTarget, "9").isSupported))
      return;
    HomeAddAppHandler.addAppToHome(paramString, AddAppModel.ADD_TYPE.NOTICE, paramHomeAddCallback);
  }

  /**
   * Returns at once; the work runs later in AddToHomeServiceImpl$6 on the NORMAL schedule type,
   * with paramString and the completion handed to it.
   */
  @Override
  public void addToHomeRestricted(String paramString, AddHomeCompletion paramAddHomeCompletion)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramAddHomeCompletion, String.class, AddHomeCompletion.class, void.class }, this, redirectTarget, "11").isSupported))
      return;
    AddToHomeServiceImpl$6 localRunnable = new AddToHomeServiceImpl$6(this, paramString, paramAddHomeCompletion);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
    Monitor.schedule(TaskScheduleService.ScheduleType.NORMAL, localRunnable);
  }

  /**
   * Fatigue gate for the remind dialog. Checks run in a fixed order and the first failing one sets
   * resultCode: event not found 10, no fatigue config or not whitelisted 5,
   * isApiCallTimesReachLimit false 3, isApiCallInScope false 4, isPassDialogIntervalFatigue false
   * 9, and a missing localized text 11. On success resultCode is 0 and eventInfo holds the dialog
   * texts.
   */
  @Override
  public AddToHomeService.AddToHomeWithDialogCheckByFatigueResult addToHomeWithDialogCheckByFatigue(String paramString1, String paramString2)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramString1, paramString2, String.class, String.class, AddToHomeService.AddToHomeWithDialogCheckByFatigueResult.class }, this, redirectTarget, "13");
      if (localResult.isSupported)
        return (AddToHomeService.AddToHomeWithDialogCheckByFatigueResult) localResult.result;
    }
    // One AddToHomeFatigue instance serves every check below; later lines call getInstance again
    // for the same object.
    AddToHomeFatigue localAddToHomeFatigue = AddToHomeFatigue.getInstance();
    AppFatigue localAppFatigue = localAddToHomeFatigue.getAppFatigue(paramString1);
    HomeLoggerUtils.debug("AddToHomeFatigue", "addToHomeWithDialogCheckByFatigue-appFatigue: " + localAppFatigue);
    AddToHomeService.AddToHomeWithDialogCheckByFatigueResult localAddToHomeWithDialogCheckByFatigueResult = new AddToHomeService.AddToHomeWithDialogCheckByFatigueResult();
    // Looked up before the null check on localAppFatigue, so a missing event gives 10 even when
    // the app has no fatigue config at all.
    EventInfo localEventInfo = localAddToHomeFatigue.findEventInfo(localAppFatigue, paramString2);
    if (localEventInfo == null)
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 10;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    if ((localAppFatigue == null) || (!localAppFatigue.isInAddToStageWhitelist()))
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 5;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    // Limits are read per app with the "ADD_" prefix; the count check also passes the "tips" key.
    if (!AddToHomeFatigue.getInstance().isApiCallTimesReachLimit(localAppFatigue.getAppId(), "ADD_", localAppFatigue.getAddToStageTimes(), "tips"))
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 3;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    if (!AddToHomeFatigue.getInstance().isApiCallInScope(localAppFatigue.getAppId(), "ADD_", localAppFatigue.getAddToStageTimeInterval()))
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 4;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    if (!AddToHomeFatigue.getInstance().isPassDialogIntervalFatigue(localAppFatigue.getAppId(), "ADD_", localAppFatigue.getDialogClickInterval()))
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 9;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    // resultCode is set to 0 here but can still be overwritten with 11 by the text checks below;
    // eventInfo is attached only at the very end.
    localAddToHomeWithDialogCheckByFatigueResult.resultCode = 0;
    AddToHomeService.RemindAddToHomeDialogInfo localRemindAddToHomeDialogInfo = new AddToHomeService.RemindAddToHomeDialogInfo();
    // Locale key used for all three text maps, so every one of them needs an entry for the current
    // Alipay locale.
    String str = LocaleHelper.getInstance().getAlipayLocaleDes();
    localRemindAddToHomeDialogInfo.eventId = paramString2;
    localRemindAddToHomeDialogInfo.appId = localAppFatigue.getAppId();
    localRemindAddToHomeDialogInfo.ext = localEventInfo.ext;
    localRemindAddToHomeDialogInfo.eventName = localEventInfo.eventName;
    localRemindAddToHomeDialogInfo.style = localEventInfo.style;
    // Button text comes from the app-level fatigue config, while subtitle and title come from the
    // event.
    Map<String, String> localConfirmButtonTextMap = localAppFatigue.confirmButtonTextMap;
    if (localConfirmButtonTextMap == null)
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 11;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    // A map that lacks the locale key yields null, which TextUtils.isEmpty treats as missing,
    // giving 11.
    localRemindAddToHomeDialogInfo.confirmButtonText = localConfirmButtonTextMap.get(str);
    if (TextUtils.isEmpty(localRemindAddToHomeDialogInfo.confirmButtonText))
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 11;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    Map<String, String> localSubTitleMap = localEventInfo.subTitleMap;
    if (localSubTitleMap == null)
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 11;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    localRemindAddToHomeDialogInfo.subTitle = localSubTitleMap.get(str);
    if (TextUtils.isEmpty(localRemindAddToHomeDialogInfo.subTitle))
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 11;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    Map<String, String> localTitleMap = localEventInfo.titleMap;
    if (localTitleMap == null)
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 11;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    localRemindAddToHomeDialogInfo.title = localTitleMap.get(str);
    if (TextUtils.isEmpty(localRemindAddToHomeDialogInfo.title))
    {
      localAddToHomeWithDialogCheckByFatigueResult.resultCode = 11;
      return localAddToHomeWithDialogCheckByFatigueResult;
    }
    localRemindAddToHomeDialogInfo.eventName = localEventInfo.eventName;
    // Reached only when all three localized texts are non-empty.
    localAddToHomeWithDialogCheckByFatigueResult.eventInfo = localRemindAddToHomeDialogInfo;
    return localAddToHomeWithDialogCheckByFatigueResult;
  }

  /**
   * Runs the stage-variant check, then, if any cache was hit during it, schedules a follow-up task
   * 5000 ms later. The returned answer is the one computed from cached data and is not changed by
   * that task.
   */
  @Override
  public boolean canAddAppToHome(@NonNull String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "14", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    boolean bool1 = canAddToHomeWithAppId(paramString, false);
    // Read immediately after canAddToHomeWithAppId, which reset the flag at its start, so it
    // reflects only this call.
    if (this.mIsUseCache)
    {
      try
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeWithAppId: delay start");
        // Config picks the scheduler: a new dedicated HandlerThread with a delayed post, or the
        // shared scheduled executor from ThreadUtils.
        if (HomeConfig.homeThreadPoolChangeRollback())
        {
          // Started before its looper is taken, and getLooper waits until the looper exists, so
          // the Handler below is bound to this thread; the thread itself is handed to
          // AddToHomeServiceImpl$1.
          HandlerThread localHandlerThread = new HandlerThread("canAddAppToHome");
          DexAOPEntry.java_lang_Runnable_newInstance_Created(localHandlerThread);
          DexAOPEntry.threadStartProxy(localHandlerThread);
          Handler localHandler = new Handler(localHandlerThread.getLooper());
          AddToHomeServiceImpl$1 localRunnable = new AddToHomeServiceImpl$1(this, localHandlerThread);
          DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
          DexAOPEntry.hanlerPostDelayedProxy(localHandler, localRunnable, 5000L);
        }
        else
        {
          AddToHomeServiceImpl$2 localRunnable = new AddToHomeServiceImpl$2(this);
          DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
          // Same 5000 ms delay as the HandlerThread branch.
          DexAOPEntry.scheduledExecutorServiceProxy(ThreadUtils.getScheduleService().acquireScheduledExecutor(), localRunnable, 5000L, TimeUnit.MILLISECONDS);
        }
      }
      catch (Throwable localThrowable)
      {
        // A scheduling failure is only logged; the computed result is still returned.
        HomeLoggerUtils.error("AddToHomeServiceImpl", localThrowable);
      }
    }
    return bool1;
  }

  /**
   * Grid variant of the check: presence is tested against the home grid list rather than the
   * mine-app stage list.
   */
  @Override
  public boolean canAddAppToHomeGrid(String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "15", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    return canAddToHomeWithAppId(paramString, true);
  }

  /**
   * Decides from the market-app set and app metadata via AppManagerUtils.canAddToHome. When the id
   * is missing from the set and from the local app manager, it fetches app bases over the batch
   * request and returns false if nothing usable comes back.
   */
  public boolean canAddToHomeByTag(String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "16", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    // Fallback set used when the lookup below throws before assigning, so contains() then reports
    // false for every id.
    Set localObject1 = new HashSet<>();
    try
    {
      String str = HomeAppCacheUtil.getConfigValue("canAddToHomeOpt");
      // Same freshness rule as the mine-app cache: config "true", less than 5000 ms since the H5
      // start, and a non-empty cached set.
      if (("true".equals(str)) && (SystemClock.elapsedRealtime() - H5Utils.getH5ApplicationStartTime() < 5000L) && (HomeAppCacheUtil.getMarkerAppCacheSet() != null) && (HomeAppCacheUtil.getMarkerAppCacheSet().size() > 0))
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "canAddToHomeByTag delay hit");
        localObject1 = HomeAppCacheUtil.getMarkerAppCacheSet();
        this.mIsUseCache = true;
      }
      else
      {
        // Fresh market apps replace the cached set on every refresh.
        localObject1 = ServiceHelper.appManageService().getMarketApps();
        HomeAppCacheUtil.setMarkerAppCacheSet(localObject1);
      }
    }
    catch (Throwable localThrowable)
    {
      HomeLoggerUtils.error("AddToHomeServiceImpl", localThrowable);
    }
    HomeLoggerUtils.debug("AddToHomeServiceImpl", " marketapps:" + localObject1);
    // Local metadata is fetched first; the network batch is tried only when the id is absent from
    // both the set and the local manager.
    App localObject = ServiceHelper.appManageService().getAppById(paramString);
    if (!localObject1.contains(paramString))
    {
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "marketapps do not contains ");
      if (localObject == null)
      {
        // One-element request list; only the first returned element is used.
        List<App> localList = ServiceHelper.appManageService().requestAppBasesBatch(Arrays.asList(new String[] { paramString }));
        if ((localList == null) || (localList.isEmpty()) || (localList.get(0) == null))
        {
          HomeLoggerUtils.debug("AddToHomeServiceImpl", "requestAppBasesBatch, false");
          return false;
        }
        localObject = localList.get(0);
      }
    }
    // The app may still be null here when its id is in the market set; the final call receives it
    // as is.
    return AppManagerUtils.canAddToHome(localObject, localObject1, true);
  }

  /**
   * Queues AddToHomeServiceImpl$4 with the id and completion on the NORMAL schedule type and
   * returns immediately.
   */
  @Override
  public void canAddToHomeRestricted(String paramString, AddHomeCompletion paramAddHomeCompletion)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramAddHomeCompletion, String.class, AddHomeCompletion.class, void.class }, this, redirectTarget, "17").isSupported))
      return;
    AddToHomeServiceImpl$4 localRunnable = new AddToHomeServiceImpl$4(this, paramString, paramAddHomeCompletion);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
    Monitor.schedule(TaskScheduleService.ScheduleType.NORMAL, localRunnable);
  }

  /**
   * Detailed result code from DynamicResUtil.canCallAddToHome, which is given
   * isAppInMyAppsInternal as its presence test and null for its second argument.
   */
  @Override
  @AddToHomeServiceResultCode
  public int canAddToHomeV2Detailed(String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "19", String.class, int.class);
      if (localResult.isSupported)
        return (Integer) localResult.result;
    }
    return DynamicResUtil.canCallAddToHome(paramString, null, this::isAppInMyAppsInternal);
  }

  /**
   * Exposes the live map itself, so entries added or removed through it are seen here as well.
   */
  @Override
  public Map<Integer, AddHomeCompletion> getCallBack()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(this, redirectTarget, "22", Map.class);
      if (localResult.isSupported)
        return (Map) localResult.result;
    }
    return this.mAddToHomeCallBack;
  }

  /**
   * Pure delegation to AddToHomeFatigue for the given id.
   */
  @Override
  @Nullable
  public String getComponentContent(String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "23", String.class, String.class);
      if (localResult.isSupported)
        return (String) localResult.result;
    }
    return AddToHomeFatigue.getInstance().getComponentContent(paramString);
  }

  /**
   * Finds the event with this id and style "component" for the app and fills appId, eventId,
   * eventName and localized content. Returns null when there is no fatigue config, no event list
   * or no matching event.
   */
  @Override
  @Nullable
  public AddToHomeService.ComponentEventInfo getComponentContentByEventId(String paramString1, String paramString2)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramString1, paramString2, String.class, String.class, AddToHomeService.ComponentEventInfo.class }, this, redirectTarget, "24");
      if (localResult.isSupported)
        return (AddToHomeService.ComponentEventInfo) localResult.result;
    }
    AddToHomeFatigue localAddToHomeFatigue = AddToHomeFatigue.getInstance();
    AppFatigue localAppFatigue = localAddToHomeFatigue.getAppFatigue(paramString1);
    if ((localAppFatigue == null) || (localAppFatigue.getEventInfoList() == null))
      return null;
    EventInfo localEventInfo = null;
    // Stops at the first match, so a later duplicate eventId is ignored.
    Iterator<EventInfo> localIterator = localAppFatigue.getEventInfoList().iterator();
    while (localIterator.hasNext())
    {
      EventInfo localEventInfo1 = localIterator.next();
      if ((TextUtils.equals(localEventInfo1.eventId, paramString2)) && (TextUtils.equals(localEventInfo1.style, "component")))
      {
        localEventInfo = localEventInfo1;
        break;
      }
    }
    if (localEventInfo == null)
      return null;
    AddToHomeService.ComponentEventInfo localComponentEventInfo = new AddToHomeService.ComponentEventInfo();
    localComponentEventInfo.appId = localAppFatigue.getAppId();
    localComponentEventInfo.eventId = localEventInfo.eventId;
    localComponentEventInfo.eventName = localEventInfo.eventName;
    Map<String, String> localComponentContentMap = localEventInfo.componentContentMap;
    // Content is keyed by the Alipay locale; a missing map leaves componentContent null.
    if (localComponentContentMap != null)
      localComponentEventInfo.componentContent = localComponentContentMap.get(LocaleHelper.getInstance().getAlipayLocaleDes());
    // fall back to the app-level content when the event has none usable
    if ((!localAddToHomeFatigue.isComponentContentValid(localComponentEventInfo.componentContent)) && (localAppFatigue.getComponentContentMap() != null))
      localComponentEventInfo.componentContent = localAppFatigue.getComponentContentMap().get(LocaleHelper.getInstance().getAlipayLocaleDes());
    // Returned even if the fallback also found nothing, in which case componentContent may be null
    // or invalid.
    return localComponentEventInfo;
  }

  /**
   * Switch read through WalletVersionUtil for the "HOME_ADD_TO_HOME_COMPONENT" function, with a
   * null second argument.
   */
  @Override
  public boolean isAddToHomeComponentAvailable()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(this, redirectTarget, "25", boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    boolean bool = WalletVersionUtil.isFuncAvailable("HOME_ADD_TO_HOME_COMPONENT", null);
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAddToHomeComponentAvailable::" + bool);
    return bool;
  }

  /**
   * Same switch lookup as the component check, for "HOME_ADD_TO_HOME_TIPS".
   */
  @Override
  public boolean isAddToHomeTipsAvailable()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(this, redirectTarget, "26", boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    boolean bool = WalletVersionUtil.isFuncAvailable("HOME_ADD_TO_HOME_TIPS", null);
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAddToHomeTipsAvailable::" + bool);
    return bool;
  }

  /**
   * Presence check against the home grid list. An empty id gives false. Under the
   * "canAddToHomeOpt" rule a fresh, non-empty home-app cache is used and mIsUseCache is set;
   * otherwise DynamicResUtil.getHomeApps with the cached refresh type is loaded and stored as the
   * new cache.
   */
  @Override
  public boolean isAppInHomeGrid(@Nullable String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "27", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeGrid, appId: " + paramString);
    if (TextUtils.isEmpty(paramString))
      return false;
    long l = SystemClock.elapsedRealtime();
    List<App> localList = new ArrayList<>();
    try
    {
      String str = HomeAppCacheUtil.getConfigValue("canAddToHomeOpt");
      // Unlike the mine-app path, this reads the config first and calls getHomeAppCache twice.
      if (("true".equals(str)) && (SystemClock.elapsedRealtime() - H5Utils.getH5ApplicationStartTime() < 5000L) && (HomeAppCacheUtil.getHomeAppCache() != null) && (HomeAppCacheUtil.getHomeAppCache().size() > 0))
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeGrid hit cache");
        localList = HomeAppCacheUtil.getHomeAppCache();
        this.mIsUseCache = true;
      }
      else
      {
        // The fetched list replaces the cache even when it is empty.
        localList = DynamicResUtil.getHomeApps(HomeAppCacheUtil.getRefreshType());
        HomeAppCacheUtil.setHomeAppCache(localList);
      }
    }
    catch (Throwable localThrowable)
    {
      // If loading throws, localList is still the initial empty list unless getHomeApps had
      // already returned, and an empty list makes the check false.
      HomeLoggerUtils.error("AddToHomeServiceImpl", localThrowable);
    }
    // Result rules, such as the recommend and movable exclusions, are the shared ones in
    // isAppInHomeInner.
    boolean bool = isAppInHomeInner(paramString, localList);
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeGrid, is in mine app ,result : " + bool + ", costTime: " + (SystemClock.elapsedRealtime() - l));
    return bool;
  }

  /**
   * Presence check against the mine-app stage list, with the same cache rule, cache refresh and
   * failure fallback as canAddToHomeWithAppId.
   */
  @Override
  public boolean isAppInHomeStage(@Nullable String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "29", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeStage, appId: " + paramString);
    if (TextUtils.isEmpty(paramString))
      return false;
    long l = SystemClock.elapsedRealtime();
    List<App> localArrayList = new ArrayList<>();
    List<App> localList;
    try
    {
      // Elapsed time is taken before the cache read; a value of 5000 or more always refreshes.
      long l1 = SystemClock.elapsedRealtime() - H5Utils.getH5ApplicationStartTime();
      localList = HomeAppCacheUtil.getMineAppCache();
      HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeStage: pastTime " + l1 + ", size is " + (localList == null ? null : Integer.valueOf(localList.size())));
      if ((!"true".equals(HomeAppCacheUtil.getConfigValue("canAddToHomeOpt"))) || (l1 >= 5000L) || (localList == null) || (localList.size() <= 0))
      {
        HomeAppManageCPService localService = ComponentService.get(HomeAppManageCPService.class);
        if (localService != null)
          localArrayList = localService.getMineApps();
        HomeAppCacheUtil.setMineAppCache(localArrayList);
        localList = localArrayList;
      }
      else
      {
        HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeStage hit cache");
        this.mIsUseCache = true;
      }
    }
    catch (Throwable localThrowable)
    {
      // Falls back to localArrayList, empty unless the service call had returned before the throw.
      localList = localArrayList;
      HomeLoggerUtils.error("AddToHomeServiceImpl", localThrowable);
    }
    boolean bool = isAppInHomeInner(paramString, localList);
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInHomeStage, is in mine app ,result: " + bool + ", costTime:" + (SystemClock.elapsedRealtime() - l));
    return bool;
  }

  /**
   * Maps presence to AddToHomeResultEnum codes. The feature switch is checked first, then the
   * blacklist, and either one gives RESULT_FAIL before any lookup.
   */
  @Override
  public String isAppInMyApps(String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "30", String.class, String.class);
      if (localResult.isSupported)
        return (String) localResult.result;
    }
    if (!HomeConfig.homeIsAppOnHomeStageEnabled())
      return AddToHomeResultEnum.RESULT_FAIL.getCode();
    if (HomeConfig.homeIsAppOnHomeStageBlackList(paramString))
      return AddToHomeResultEnum.RESULT_FAIL.getCode();
    // Presence uses the live mine-app list, not the cached one.
    if (isAppInMyAppsInternal(paramString))
      return AddToHomeResultEnum.RESULT_TRUE.getCode();
    return AddToHomeResultEnum.RESULT_FALSE.getCode();
  }

  /**
   * Live presence check without caches or fatigue: an empty id gives false, otherwise
   * isAppInHomeInner runs over DynamicResUtil.getMineApps().
   */
  public boolean isAppInMyAppsInternal(@Nullable String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "31", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "isAppInMyAppsWithoutFatigue, appId: " + paramString);
    if (TextUtils.isEmpty(paramString))
      return false;
    return isAppInHomeInner(paramString, DynamicResUtil.getMineApps());
  }

  /**
   * Queues AddToHomeServiceImpl$3 on the NORMAL schedule type; any result reaches the caller only
   * through the completion.
   */
  @Override
  public void isAppInMyAppsRestricted(String paramString, AddHomeCompletion paramAddHomeCompletion)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramAddHomeCompletion, String.class, AddHomeCompletion.class, void.class }, this, redirectTarget, "32").isSupported))
      return;
    AddToHomeServiceImpl$3 localRunnable = new AddToHomeServiceImpl$3(this, paramString, paramAddHomeCompletion);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
    Monitor.schedule(TaskScheduleService.ScheduleType.NORMAL, localRunnable);
  }

  /**
   * No work of its own; the map is created at field initialization.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    if (redirectTarget != null)
      PatchProxy.proxy(paramBundle, this, redirectTarget, "33", Bundle.class, void.class);
  }

  /**
   * Releases the pending completions. The null check allows a second onDestroy call to run without
   * error.
   */
  @Override
  public void onDestroy(Bundle paramBundle)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramBundle, this, redirectTarget, "34", Bundle.class, void.class).isSupported))
      return;
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "onDestroy");
    if (this.mAddToHomeCallBack != null)
    {
      this.mAddToHomeCallBack.clear();
      // After this, the field is null and getCallBack returns null.
      this.mAddToHomeCallBack = null;
    }
  }

  /**
   * Only forwards to the base class.
   */
  @Override
  public void onRegionChangeEvent(int paramInt, @NonNull RegionChangeParam paramRegionChangeParam)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramInt, paramRegionChangeParam, int.class, RegionChangeParam.class, void.class }, this, redirectTarget, "35").isSupported))
      return;
    super.onRegionChangeEvent(paramInt, paramRegionChangeParam);
  }

  /**
   * Removal is done directly by HomeRemoveAppHandler, without launching any scene.
   */
  @Override
  public boolean removeAppWithAppId(@NonNull String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "36", String.class, boolean.class);
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    return HomeRemoveAppHandler.removeAppFromHome(paramString);
  }

  /**
   * Launches the remove scene without a completion and returns RESULT_FAIL at once, whatever the
   * scene later does.
   */
  @Override
  @Deprecated
  public AddToHomeResultEnum removeFromMyAppsForTinyAppWithAppId(@NonNull String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "38", String.class, AddToHomeResultEnum.class);
      if (localResult.isSupported)
        return (AddToHomeResultEnum) localResult.result;
    }
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "removeAppFromHome, appId : " + paramString);
    removeFromMyAppsByStartActivityInternal(paramString, null);
    return AddToHomeResultEnum.RESULT_FAIL;
  }

  /**
   * Completion form: the completion is registered and its hashCode is sent as "callbackId" to the
   * remove scene.
   */
  @Override
  public void removeFromMyAppsForTinyAppWithAppId(@NonNull String paramString, AddHomeCompletion paramAddHomeCompletion)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramAddHomeCompletion, String.class, AddHomeCompletion.class, void.class }, this, redirectTarget, "39").isSupported))
      return;
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "removeAppFromHome, appId : " + paramString);
    removeFromMyAppsByStartActivityInternal(paramString, paramAddHomeCompletion);
  }

  /**
   * Reports a component or dialog event to the server through
   * SimpleAppServiceFacade.reportAddHomeEvent, with paramString1 as event type, paramString2 as
   * appId and paramString3 as eventId.
   */
  @Override
  public void reportShowComponent(String paramString1, String paramString2, String paramString3)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString1, paramString2, paramString3, String.class, String.class, String.class, void.class }, this, redirectTarget, "40").isSupported))
      return;
    try
    {
      // For the "dialog" type the eventId is also kept in the HomeUtilHelper singleton's text
      // field before the RPC is made.
      if ("dialog".equals(paramString1))
        HomeUtilHelper.InstanceHolder.instance.text = paramString3;
      // Proxy obtained from RpcService on every call; nothing is cached between calls.
      RpcService localRpcService = (RpcService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
      SimpleAppServiceFacade localSimpleAppServiceFacade = localRpcService.getRpcProxy(SimpleAppServiceFacade.class);
      AppAddHomeEventReq localAppAddHomeEventReq = new AppAddHomeEventReq();
      localAppAddHomeEventReq.eventType = paramString1;
      localAppAddHomeEventReq.appId = paramString2;
      localAppAddHomeEventReq.eventId = paramString3;
      localSimpleAppServiceFacade.reportAddHomeEvent(localAppAddHomeEventReq);
    }
    catch (Throwable localThrowable)
    {
      // Any failure, including a missing RpcService, is logged and not passed to the caller.
      HomeLoggerUtils.error("AddToHomeServiceImpl", localThrowable);
    }
  }

  /**
   * paramString2 becomes the bundle's "editSource" when it is non-empty, and paramBoolean becomes
   * "isRestricted". The callback is wrapped in AddToHomeResultHandler, which is registered under
   * its own hashCode.
   */
  @Override
  public void showAddToHomeDialog(String paramString1, String paramString2, boolean paramBoolean, AddToHomeCallback paramAddToHomeCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString1, paramString2, paramBoolean, paramAddToHomeCallback, String.class, String.class, boolean.class, AddToHomeCallback.class, void.class }, this, redirectTarget, "41").isSupported))
      return;
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "showAddToHomeDialog-realAppId:" + paramString1);
    addAppIdByStartActivityInternal(paramString1, paramBoolean, new AddToHomeResultHandler(paramAddToHomeCallback), paramString2);
  }

  /**
   * Launches the "REMIND_ADD_APP_TO_HOME" scene with the dialog info serialized to JSON,
   * "isRestricted" always true and "targetAppId" taken from the info's appId.
   */
  @Override
  public void showRemindAddToHomeDialog(AddToHomeService.RemindAddToHomeDialogInfo paramRemindAddToHomeDialogInfo, AddToHomeCallback paramAddToHomeCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramRemindAddToHomeDialogInfo, paramAddToHomeCallback, AddToHomeService.RemindAddToHomeDialogInfo.class, AddToHomeCallback.class, void.class }, this, redirectTarget, "42").isSupported))
      return;
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "showRemindAddToHomeDialog-remindAddToHomeDialogInfo:" + JSON.toJSONString(paramRemindAddToHomeDialogInfo));
    Bundle localBundle = new Bundle();
    localBundle.putString("scene", "REMIND_ADD_APP_TO_HOME");
    localBundle.putString("REMIND_ADD_APP_TO_HOME_KEY", JSON.toJSONString(paramRemindAddToHomeDialogInfo));
    localBundle.putBoolean("isRestricted", true);
    localBundle.putString("targetAppId", paramRemindAddToHomeDialogInfo.appId);
    if (paramAddToHomeCallback != null)
    {
      AddToHomeResultListener localCompletion = new AddToHomeResultListener(paramAddToHomeCallback);
      // Key is the wrapper's hashCode, not the caller's callback, so each call registers a new
      // entry.
      int i = localCompletion.hashCode();
      this.mAddToHomeCallBack.put(Integer.valueOf(i), localCompletion);
      localBundle.putInt("callbackId", i);
    }
    // Launched after registration, so the "callbackId" in the bundle already resolves to the
    // stored wrapper.
    AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20001123", localBundle);
  }

  /**
   * Defers to the base class.
   */
  @Override
  public boolean surviveRegionChange(String paramString1, String paramString2)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramString1, paramString2, String.class, String.class, boolean.class }, this, redirectTarget, "43");
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    return super.surviveRegionChange(paramString1, paramString2);
  }

  /**
   * Maps a mini-app id to its market id using the ACRecentRelations config; the same mapping is
   * used for tip fatigue in addAppIdByStartActivity.
   */
  @Override
  public String transformAppId(String paramString)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(paramString, this, redirectTarget, "44", String.class, String.class);
      if (localResult.isSupported)
        return (String) localResult.result;
    }
    return ToolUtils.mapMiniAppIdToMarketAppId(HomeConfig.getACRecentRelations(), paramString);
  }

  /**
   * Builds the "addAppToHome" scene bundle and launches app 20001123. "editSource" is set only
   * when it is non-empty. The completion is registered under its hashCode before launch, and
   * without a completion there is no "callbackId" key.
   */
  final void addAppIdByStartActivityInternal(String paramString1, boolean paramBoolean, AddHomeCompletion paramAddHomeCompletion, String paramString2)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString1, paramBoolean, paramAddHomeCompletion, paramString2, String.class, boolean.class, AddHomeCompletion.class, String.class, void.class }, this, redirectTarget, "8").isSupported))
      return;
    Bundle localBundle = new Bundle();
    localBundle.putString("scene", "addAppToHome");
    localBundle.putString("targetAppId", paramString1);
    // Written for every call, so the scene always receives an explicit restricted flag, false from
    // the tip paths.
    localBundle.putBoolean("isRestricted", paramBoolean);
    if (!TextUtils.isEmpty(paramString2))
      localBundle.putString("editSource", paramString2);
    if (paramAddHomeCompletion != null)
    {
      int i = paramAddHomeCompletion.hashCode();
      this.mAddToHomeCallBack.put(Integer.valueOf(i), paramAddHomeCompletion);
      localBundle.putInt("callbackId", i);
    }
    AlipayApplication.getInstance().getMicroApplicationContext().startApp(null, "20001123", localBundle);
  }

  /**
   * paramString2 equal to "silent" selects the SILENT add type with no callback; any other value,
   * null included, uses the default addAppToHome. The return value is true in every case.
   */
  @Override
  public boolean addAppId(@NonNull String paramString1, String paramString2)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localResult = PatchProxy.proxy(new Object[] { paramString1, paramString2, String.class, String.class, boolean.class }, this, redirectTarget, "4");
      if (localResult.isSupported)
        return (Boolean) localResult.result;
    }
    if (TextUtils.equals(paramString2, "silent"))
      HomeAddAppHandler.addAppToHome(paramString1, AddAppModel.ADD_TYPE.SILENT, null);
    else
      HomeAddAppHandler.addAppToHome(paramString1);
    return true;
  }

  /**
   * paramBoolean true adds through addAppToHome; false restricts the add to the grid through
   * addToHomeGrid, which is given the current top activity from the micro-application context.
   * Both use type NOTICE.
   */
  @Override
  public void addAppIdWithCallBack(@NonNull String paramString, boolean paramBoolean, HomeAddCallback paramHomeAddCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramBoolean, paramHomeAddCallback, String.class, boolean.class, HomeAddCallback.class, void.class }, this, redirectTarget, "10").isSupported))
      return;
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "addAppIdWithCallBack, appId: " + paramString + ", canAddToAll:" + paramBoolean + " , homeAddCallback:  " + paramHomeAddCallback);
    if (paramBoolean)
      HomeAddAppHandler.addAppToHome(paramString, AddAppModel.ADD_TYPE.NOTICE, paramHomeAddCallback);
    else
      HomeAddAppHandler.addToHomeGrid(AlipayApplication.getInstance().getMicroApplicationContext().getTopActivity().get(), paramString, AddAppModel.ADD_TYPE.NOTICE, paramHomeAddCallback);
  }

  /**
   * AddToHomeCallback form of the restricted add: queues AddToHomeServiceImpl$7 on the NORMAL
   * schedule type and returns.
   */
  @Override
  public void addToHomeRestricted(String paramString, AddToHomeCallback paramAddToHomeCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramAddToHomeCallback, String.class, AddToHomeCallback.class, void.class }, this, redirectTarget, "12").isSupported))
      return;
    // The runnable receives this instance, so it can reach the static forwarders defined at the
    // top of the class.
    AddToHomeServiceImpl$7 localRunnable = new AddToHomeServiceImpl$7(this, paramString, paramAddToHomeCallback);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
    Monitor.schedule(TaskScheduleService.ScheduleType.NORMAL, localRunnable);
  }

  /**
   * AddToHomeCallback form of the restricted check: queues AddToHomeServiceImpl$5 on the NORMAL
   * schedule type and returns.
   */
  @Override
  public void canAddToHomeRestricted(String paramString, AddToHomeCallback paramAddToHomeCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramAddToHomeCallback, String.class, AddToHomeCallback.class, void.class }, this, redirectTarget, "18").isSupported))
      return;
    AddToHomeServiceImpl$5 localRunnable = new AddToHomeServiceImpl$5(this, paramString, paramAddToHomeCallback);
    DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
    Monitor.schedule(TaskScheduleService.ScheduleType.NORMAL, localRunnable);
  }

  /**
   * Like the deprecated tip path but with a completion, and without the fatigue update or the
   * local broadcast.
   */
  @Override
  public void addAppIdByStartActivity(@NonNull String paramString, AddHomeCompletion paramAddHomeCompletion)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramAddHomeCompletion, String.class, AddHomeCompletion.class, void.class }, this, redirectTarget, "6").isSupported))
      return;
    HomeLoggerUtils.debug("AddToHomeServiceImpl", "addAppIdByStartActivity, appId: " + paramString + "\uff0c homeAddCallback\uff1a" + paramAddHomeCompletion);
    // Unrestricted launch tagged with editSource "tip"; the completion is registered under its
    // hashCode inside the call.
    addAppIdByStartActivityInternal(paramString, false, paramAddHomeCompletion, "tip");
  }
}
