/*
 * Answers stage, recent-app and config queries from an in-memory app table, filled once in
 * onCreate, and from one private preferences file. Each request rebuilds its stage: stage() takes
 * ordered ids from stageAppIds, turns them into shared App objects with appsOf, and adds the
 * edited flag and the time-limited app. Saves write the ids comma-joined through saveStage, then
 * pass a MemoryAppsChangeNotify for that stage code to the observable. requestStageInfos does only
 * the second step.
 */
package com.alipay.mobile.framework.service.ext.openplatform.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.framework.service.ClientServicesLoader;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.MemoryAppsChangeNotify;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.AppStageInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.domain.AppEntity;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.framework.service.ext.openplatform.modle.HomeGridAppItem;
import com.alipay.mobile.framework.service.ext.openplatform.service.AppManageService;
import com.alipay.mobile.framework.service.ext.openplatform.service.StageRankReq;
import com.alipay.mobile.framework.service.ext.openplatform.service.UpdateStageRanksCallback;
import com.alipay.mobile.openplatform.biz.MyObservable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * The app center on the device: its apps are the framework's app table (ClientServicesLoader), the
 * market stage holds them all, the home stage holds the user's own apps (all but the launcher until
 * the user saves others). Stage orders, edits, recent apps and config values are kept in preferences;
 * there is no app-center server in the program, so refresh requests re-announce the local stages.
 */
public class AppManageServiceImpl extends AppManageService {
    static final String HOME = "homeStage";
    static final String MARKET = "marketStage";
    /**
     * Left out of the default home order only; the market stage and any saved list that names it
     * still include it.
     */
    private static final String LAUNCHER_APP_ID = "20000001";
    /**
     * Preference keys: stage_<code>, edited_<code>, recent, timeLimitApp and
     * config_<domain>_<param>.
     */
    private static final String PREFS = "openplatform_app_center";
    /**
     * Keeps the order of ClientServicesLoader.appIds(); that order is the market stage and the
     * default home stage.
     */
    private final Map<String, App> apps = new LinkedHashMap<>();
    private final MyObservable observable = new MyObservable();

    @Override
    protected void onCreate(Bundle bundle) {
        // Only the id, the nativeApp installer type and alipayApp are set; a repeated id replaces
        // the earlier App but keeps its first place in the map.
        for (String appId : ClientServicesLoader.appIds()) {
            AppEntity entity = new AppEntity();
            entity.setAppId(appId);
            entity.setInstallerType(App.InstallerType.nativeApp.name());
            entity.setAlipayApp(true);
            App app = new App();
            app.setAppInfo(entity);
            apps.put(appId, app);
        }
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        observable.deleteObservers();
    }

    private SharedPreferences prefs() {
        return getMicroApplicationContext().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new mutable list on each call. Market ignores preferences and lists every app.
     * Other codes use the saved string when its key exists, and otherwise take defaults: every app
     * but the launcher for home, an empty list for any other code.
     */
    private List<String> stageAppIds(String stageCode) {
        if (MARKET.equals(stageCode)) {
            return new ArrayList<>(apps.keySet());
        }
        String saved = prefs().getString("stage_" + stageCode, null);
        // An empty saved string stands for a saved empty stage; only a missing key falls back to
        // the defaults below.
        if (saved != null) {
            return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(",")));
        }
        List<String> ids = new ArrayList<>();
        if (HOME.equals(stageCode)) {
            ids.addAll(apps.keySet());
            ids.remove(LAUNCHER_APP_ID);
        }
        return ids;
    }

    /**
     * A null list is stored as an empty string, so the stage becomes empty rather than default.
     * The edited flag is set in the same edit.
     */
    private void saveStage(String stageCode, List<String> appIds) {
        prefs().edit().putString("stage_" + stageCode, appIds == null ? "" : TextUtils.join(",", appIds))
                .putBoolean("edited_" + stageCode, true).apply();
    }

    /**
     * Ids with no App in the table are skipped, and repeated ids give the same App twice. A
     * missing stage info is added with only its ids filled, and it stays on the shared App for
     * later calls.
     */
    private List<App> appsOf(List<String> appIds, String stageCode) {
        List<App> list = new ArrayList<>();
        for (String appId : appIds) {
            App app = apps.get(appId);
            if (app != null) {
                if (app.getStageInfo(stageCode) == null) {
                    AppStageInfo info = new AppStageInfo();
                    info.appId = appId;
                    info.stageCode = stageCode;
                    app.putStageInfo(info);
                }
                list.add(app);
            }
        }
        return list;
    }

    private Stage stage(String stageCode, String parentStageCode) {
        // stageName and needHide are never set here, so they stay null and false.
        Stage stage = new Stage();
        stage.setStageCode(stageCode);
        stage.setParentStageCode(parentStageCode);
        stage.setEdited(hasEditedForStage(stageCode));
        stage.setTimeLimitApp(getTimeLimitApp());
        stage.setApps(appsOf(stageAppIds(stageCode), stageCode));
        return stage;
    }

    @Override
    public App getAppById(String appId) {
        return appId == null ? null : apps.get(appId);
    }

    /**
     * Only the market code yields a stage, and that stage is its own parent; any other code, home
     * included, gives an empty list.
     */
    @Override
    public List<Stage> getStages(String parentStageCode) {
        List<Stage> stages = new ArrayList<>();
        if (MARKET.equals(parentStageCode)) {
            stages.add(stage(MARKET, MARKET));
        }
        return stages;
    }

    @Override
    public List<Stage> getStagesCheckDisplay(String parentStageCode, boolean checkDisplay) {
        List<Stage> stages = new ArrayList<>();
        for (Stage stage : getStages(parentStageCode)) {
            // stage() leaves needHide false, so this keeps every stage either way.
            if (!checkDisplay || !stage.isNeedHide()) {
                stages.add(stage);
            }
        }
        return stages;
    }

    /**
     * Home and market always give a stage, even when nothing is saved; any other code gives null
     * until saveStage has stored its key.
     */
    @Override
    public Stage getStageFromLocal(String stageCode) {
        return HOME.equals(stageCode) || MARKET.equals(stageCode) || prefs().contains("stage_" + stageCode)
                ? stage(stageCode, stageCode) : null;
    }

    @Override
    public List<App> getHomeAppsFromLocal() {
        return appsOf(stageAppIds(HOME), HOME);
    }

    /**
     * Each cell is filled from the app's home-stage values; the skin icon fields and
     * needTaobaoAcount keep their defaults.
     */
    @Override
    public List<HomeGridAppItem> getCacheGridItems() {
        List<HomeGridAppItem> items = new ArrayList<>();
        for (App app : getHomeAppsFromLocal()) {
            HomeGridAppItem item = new HomeGridAppItem();
            item.appId = app.getAppId();
            item.appName = app.getName(HOME);
            item.appIconUrl = app.getIconUrl(HOME);
            item.isIconRemote = app.isIconRemote(HOME);
            item.localDrawableId = app.getLocalIconIdByStage(HOME);
            item.jumpScheme = app.getStageSchemaUri(HOME);
            item.installerType = app.getInstallerType().name();
            item.moveable = app.isMovable(HOME);
            items.add(item);
        }
        return items;
    }

    @Override
    public Set<String> getMarketApps() {
        return new LinkedHashSet<>(stageAppIds(MARKET));
    }

    @Override
    public void updateParentStages(String[] parentStageCodes) {
        requestStageInfos(parentStageCodes, true);
    }

    @Override
    public List<ACSimpleApp> recentUseAppsWithCount(int count) {
        return recentUsedAppsWithCount(count, null, ACHistoryOption.ACHistoryAll);
    }

    private List<String> recentIds() {
        String saved = prefs().getString("recent", "");
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    /**
     * nbsn and source are not read. Only the first matching id is removed; when the id is absent,
     * nothing is written or announced.
     */
    @Override
    public void deleteRecentApp(String appId, String nbsn, String source) {
        List<String> ids = recentIds();
        if (ids.remove(appId)) {
            prefs().edit().putString("recent", TextUtils.join(",", ids)).apply();
            observable.notifyObservers(new MemoryAppsChangeNotify(MARKET));
        }
    }

    @Override
    public String getTimeLimitApp() {
        return prefs().getString("timeLimitApp", null);
    }

    @Override
    public void clearTimeLimitApp() {
        prefs().edit().remove("timeLimitApp").apply();
    }

    @Override
    public String homeStagePlanValue() {
        // Falls back to "0" when the value is null or empty.
        String value = stringForConfigMapSync(HOME, "planValue");
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    /**
     * For example, (homeStage, planValue) reads the key config_homeStage_planValue, which is null
     * when absent.
     */
    @Override
    public String stringForConfigMapSync(String domainName, String paramName) {
        return prefs().getString("config_" + domainName + "_" + paramName, null);
    }

    @Override
    public void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    @Override
    public void removeObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    /**
     * Nothing is fetched: ids not in the table are dropped, and the apps returned gain market
     * stage infos.
     */
    @Override
    public List<App> requestAppBasesBatch(List<String> appIds) {
        return appIds == null ? new ArrayList<App>() : appsOf(appIds, MARKET);
    }

    @Override
    public boolean hasEditedForStage(String stageCode) {
        return prefs().getBoolean("edited_" + stageCode, false);
    }

    /**
     * No refresh time is kept, so there is nothing to clear.
     */
    @Override
    public void cleanStageRefreshTime() {
    }

    /**
     * One notification goes out per code, in array order; force is not read, and a null array does
     * nothing.
     */
    @Override
    public void requestStageInfos(String[] parentStageCodes, boolean force) {
        if (parentStageCodes != null) {
            for (String code : parentStageCodes) {
                observable.notifyObservers(new MemoryAppsChangeNotify(code));
            }
        }
    }

    @Override
    public List<ACSimpleApp> recentUsedAppsWithCount(int count, List<String> excludedAppIds, ACHistoryOption option) {
        List<ACSimpleApp> list = new ArrayList<>();
        for (App app : recentAppsForMarketWithCount(count, excludedAppIds, option)) {
            ACSimpleApp simple = new ACSimpleApp();
            simple.setAppId(app.getAppId());
            simple.setAddToHome(app.isAddToHome());
            list.add(simple);
        }
        return list;
    }

    /**
     * Excluded ids are removed before the cut, and option is not read. Example: recent [a, b, c],
     * excluded [b] and count 1 give [a, c], then subList(0, 1) = [a]. A negative count gives an
     * empty list through Math.max.
     */
    @Override
    public List<App> recentAppsForMarketWithCount(int count, List<String> excludedAppIds, ACHistoryOption option) {
        List<String> ids = recentIds();
        if (excludedAppIds != null) {
            ids.removeAll(excludedAppIds);
        }
        List<App> list = appsOf(ids, MARKET);
        return list.size() > count ? new ArrayList<>(list.subList(0, Math.max(count, 0))) : list;
    }

    @Override
    public boolean saveMineApps(ACSaveMineAppParam param) {
        // A null param or a null homeApps makes the call fail with null tips, return false and
        // write nothing.
        if (param == null || param.homeApps == null) {
            if (param != null && param.callBack != null) {
                param.callBack.onFail(null);
            }
            return false;
        }
        // Only homeApps is stored; negativeAppIds, reportType, editSource, eventId and
        // mergeMinicore are not read.
        saveStage(HOME, param.homeApps);
        observable.notifyObservers(new MemoryAppsChangeNotify(HOME));
        if (param.callBack != null) {
            param.callBack.onSuccess();
        }
        return true;
    }

    @Override
    public void updateStagesRank(List<StageRankReq> ranks, Map<String, String> extInfo, UpdateStageRanksCallback callback, Object extra) {
        if (ranks != null) {
            for (StageRankReq rank : ranks) {
                // Market is skipped because stageAppIds never reads a saved market order; null
                // entries and empty codes are skipped too.
                if (rank != null && !TextUtils.isEmpty(rank.stageCode) && !MARKET.equals(rank.stageCode)) {
                    saveStage(rank.stageCode, rank.appIds);
                    observable.notifyObservers(new MemoryAppsChangeNotify(rank.stageCode));
                }
            }
        }
        if (callback != null) {
            // Reports success whenever ranks is non-null, even if every entry was skipped.
            callback.onCompletion(ranks != null);
        }
    }

    @Override
    public void cityChanged() {
        // Nothing is fetched again; only the home stage is re-announced through the observable.
        requestStageInfos(new String[]{HOME}, true);
    }
}
