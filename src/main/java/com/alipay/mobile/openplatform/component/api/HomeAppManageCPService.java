/*
 * Declares the home page's app-management component, which @Impl binds to a named implementation
 * class. Callers use it to read and change app lists held as App or ACSimpleApp objects or as
 * app-id sets, and to get stages, head views and tip data. Recent apps come in two forms:
 * getRecentAppsSync returns its list directly, while getRecentApps passes its list to a
 * GetRecentAppsCompletion. getObservable returns a java.util.Observable that callers can add
 * observers to; what it notifies is up to the implementation.
 */
package com.alipay.mobile.openplatform.component.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.ext.openplatform.ACHistoryOption;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;
import com.alipay.mobile.framework.service.ext.openplatform.app.Stage;
import com.alipay.mobile.framework.service.ext.openplatform.modle.ACSaveMineAppParam;
import com.alipay.mobile.framework.service.ext.openplatform.service.StageRankReq;
import com.alipay.mobile.framework.service.ext.openplatform.service.UpdateStageRanksCallback;
import com.alipay.mobile.openplatform.biz.Callback;
import com.alipay.mobile.openplatform.biz.widget.HeadView;
import com.alipay.mobile.openplatform.component.model.GetRecentAppsCompletion;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

/** The home page's app management component: home / mine / recent apps, stages, head views and tips. */
@Impl("com.alipay.android.phone.home.component.api.HomeAppManageCPServiceImpl")
public interface HomeAppManageCPService extends Component {
    boolean canAddToHome(String appId);

    boolean canShowRecentUsedAppWithTeenager();

    void deleteRecentApp(String appId, Context context);

    /**
     * Same as the overload above, with an extra string map of extInfo passed along.
     */
    void deleteRecentApp(String appId, Context context, Map<String, String> extInfo);

    Set<String> getAllAppsExceptHomeApp(int from);

    /**
     * Returns up to count entries as ACSimpleApp, a lighter type than the App lists below.
     */
    List<ACSimpleApp> getAllRecentApps(int count);

    Set<String> getHomeAppIdSet(int from);

    List<App> getHomeApps(int from);

    HeadView getHomeHeadBodyView(Context context, Callback callback);

    HeadView getHomeHeadTitleView(Context context, Callback callback);

    Stage getHomeStage();

    List<App> getMineApps();

    List<App> getMineAppsExceptHomeApp();

    List<ACSimpleApp> getMiniAppRecentList();

    Observable getObservable();

    List<ACSimpleApp> getRecentAcSimpleApps(int count, boolean onlyValid, ACHistoryOption option);

    /**
     * Returns nothing; the apps reach the caller only through completion.onCompletion.
     */
    void getRecentApps(Set<String> appIds, boolean onlyValid, GetRecentAppsCompletion completion);

    List<App> getRecentAppsSync(int count, Set<String> appIds, ACHistoryOption option);

    List<Stage> getStages();

    boolean isAppInMyApps(String appId);

    boolean isLargeKingKongHide(View view);

    boolean isTimeLimit(String appId, boolean checkExpired);



    /**
     * The add flag chooses between the two directions of op for appId.
     */
    void opDynamicData(String appId, String op, boolean add);

    void removeApp(String appId);

    void replaceApp(String oldAppId, String newAppId, boolean toHome);

    JSONObject resetTips(String type, JSONObject params);

    JSONObject resetTravelTipShow(String appId);

    /**
     * Reports its outcome through callback instead of a return value, unlike saveMineApps.
     */
    void saveMarketApps(List<StageRankReq> ranks, Map<String, String> extInfo, UpdateStageRanksCallback callback);

    /**
     * All inputs travel in one ACSimpleAppParam-style object, and the boolean result reports the
     * save.
     */
    boolean saveMineApps(ACSaveMineAppParam param);

    ViewGroup getHomeContainerView(Activity activity);
}
