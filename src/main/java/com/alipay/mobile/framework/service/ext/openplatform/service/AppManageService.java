package com.alipay.mobile.framework.service.ext.openplatform.service;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;

import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * The app center: apps by id, the stages (home grid, "my apps" ...) with their apps, recent apps, the
 * time-limited app, the app center's config values; observers hear of changes to the apps.
 */
public abstract class AppManageService extends ExternalService {
    public abstract App getAppById(String appId);

    public abstract List<Stage> getStages(String parentStageCode);

    /** The stages, without those whose display check fails when checkDisplay. */
    public abstract List<Stage> getStagesCheckDisplay(String parentStageCode, boolean checkDisplay);

    /** The stage as last stored on the device. */
    public abstract Stage getStageFromLocal(String stageCode);

    /** The home grid's apps as last stored on the device. */
    public abstract List<App> getHomeAppsFromLocal();

    public abstract List<HomeGridAppItem> getCacheGridItems();

    /** The ids of the apps on the market stages. */
    public abstract Set<String> getMarketApps();

    /** Asks the server again for the stages under these parent codes. */
    public abstract void updateParentStages(String[] parentStageCodes);

    public abstract List<ACSimpleApp> recentUseAppsWithCount(int count);

    public abstract void deleteRecentApp(String appId, String nbsn, String source);

    public abstract String getTimeLimitApp();

    public abstract void clearTimeLimitApp();

    public abstract String homeStagePlanValue();

    /** A value of the app center's config map (domain, key), read now. */
    public abstract String stringForConfigMapSync(String domainName, String paramName);

    public abstract void addObserver(Observer observer);

    public abstract void removeObserver(Observer observer);

    /** The apps of the given ids (local base info, fetched from the server for those missing). */
    public abstract List<App> requestAppBasesBatch(List<String> appIds);

    /** Whether the user has edited the apps of the stage. */
    public abstract boolean hasEditedForStage(String stageCode);

    /** Forgets when the stages were last refreshed, so the next request goes to the server. */
    public abstract void cleanStageRefreshTime();

    public abstract void requestStageInfos(String[] parentStageCodes, boolean force);

    /** Recent apps of the history chosen, at most count, leaving out the given ids. */
    public abstract List<ACSimpleApp> recentUsedAppsWithCount(int count, List<String> excludedAppIds, ACHistoryOption option);

    /** Recent apps that the market can show, at most count, leaving out the given ids. */
    public abstract List<App> recentAppsForMarketWithCount(int count, List<String> excludedAppIds, ACHistoryOption option);

    /** Saves the user's own apps (home and "mine" stages); true when saved. */
    public abstract boolean saveMineApps(ACSaveMineAppParam param);

    /** Saves the new order of the stages' apps; the callback hears the result. */
    public abstract void updateStagesRank(List<StageRankReq> ranks, Map<String, String> extInfo, UpdateStageRanksCallback callback, Object extra);

    /** The user's city changed: the app center asks its server for the city's apps again. */
    public abstract void cityChanged();
}
