/*
 * Declares, as a framework external service, the operations on the home's app lists that other
 * bundles call; implementations supply every abstract method. The only concrete member is the
 * public observable, a MyObservable, so each notifyObservers call reaches its observers without a
 * separate setChanged. Lists come back in several shapes: App lists, ACSimpleApp lists, app-id
 * sets, and JSON objects for the tip resets.
 */
package com.alipay.mobile.openplatform.biz;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACTimelimitInfo;
import com.alipay.mobile.framework.service.ext.openplatform.service.StageRankReq;
import com.alipay.mobile.framework.service.ext.openplatform.service.UpdateStageRanksCallback;
import com.alipay.mobile.openplatform.biz.widget.HeadView;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

/** The home's apps: home, mine and recent app lists, saving them, the head views, tips. Observers hear each save of mine apps. */
public abstract class HomeAppManageService extends ExternalService {
    /** The recent apps, handed over once they are read. */
    public interface GetRecentAppsCompletion {
        /**
         * The result of the asynchronous getRecentApps arrives here, so it may run after that call
         * has already returned.
         */
        void onCompletion(List<App> apps);
    }

    /**
     * Public and not final: observers register on whichever instance the field holds at that
     * moment.
     */
    public Observable observable = new MyObservable();

    public abstract boolean canAddToHome(String appId);
    public abstract void deleteRecentApp(String appId, Context context);
    /**
     * Same as the two-argument form plus a string map passed along with the delete.
     */
    public abstract void deleteRecentApp(String appId, Context context, Map<String, String> nbsnInfo);
    public abstract Set<String> getAllAppsExceptHomeApp(int maxCount);
    public abstract List<ACSimpleApp> getAllRecentApps(int count);
    public abstract ACTimelimitInfo getAppCenterTimelimitInfo();
    public abstract Set<String> getHomeAppIdSet(int refreshType);
    public abstract List<App> getHomeApps(int refreshType);
    public abstract ViewGroup getHomeContainerView(Activity activity);
    public abstract HeadView getHomeHeadBodyView(Context context, Callback callback);
    public abstract HeadView getHomeHeadTitleView(Context context, Callback callback);
    public abstract Stage getHomeStage();
    public abstract List<App> getMineApps();
    public abstract List<App> getMineAppsExceptHomeApp();
    public abstract List<ACSimpleApp> getMiniAppRecentList();
    /**
     * Takes a count limit, a flag about mine apps and a history option, and returns lightweight
     * ACSimpleApp entries rather than full App objects.
     */
    public abstract List<ACSimpleApp> getRecentAcSimpleApps(int maxCount, boolean isExceptMineApps, ACHistoryOption acHistoryOption);
    /**
     * Asynchronous counterpart of getRecentAppsSync: the apps come back through the completion,
     * and the inputs are an app-id filter set and a mini-app flag rather than a count and history
     * option.
     */
    public abstract void getRecentApps(Set<String> appIdsToFilter, boolean includeMiniApps, GetRecentAppsCompletion completion);
    /**
     * Synchronous form: returns the list directly, bounded by maxCount and filtered by the given
     * app-id set.
     */
    public abstract List<App> getRecentAppsSync(int maxCount, Set<String> appIdsToFilter, ACHistoryOption historyOption);
    public abstract List<Stage> getStages();
    public abstract boolean isAppInMyApps(String appId);
    public abstract boolean isLargeKingKongHide(View view);
    /**
     * useLastCheck lets the caller choose between a fresh check and the result of the previous
     * one.
     */
    public abstract boolean isTimeLimit(String appId, boolean useLastCheck);
    public abstract void opDynamicData(String appId, String opid, boolean isAdd);
    public abstract void replaceApp(String oldAppId, String newAppId, boolean showToast);
    /**
     * Returns a JSON object rather than a flag, so callers read the outcome from its fields.
     */
    public abstract JSONObject resetTips(String tipKey, JSONObject param);
    public abstract JSONObject resetTravelTipShow(String status);
    /**
     * Returns whether the save went through; the whole save is described by one parameter object.
     */
    public abstract boolean saveMineApps(ACSaveMineAppParam acSaveMineAppParam);
    /**
     * Reports its result through the callback instead of a return value; extInfo carries extra
     * string pairs with the request.
     */
    public abstract void saveMarketApps(List<StageRankReq> list, Map<String, String> extInfo, UpdateStageRanksCallback callback);
}
