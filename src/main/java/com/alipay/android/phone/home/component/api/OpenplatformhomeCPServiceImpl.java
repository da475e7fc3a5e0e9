/*
 * Implements OpenplatformhomeCPService by passing each call to the home screen's own utilities,
 * caches and views, and logs most calls at debug level under TAG. Most methods are one-line
 * pass-throughs to static helpers or singletons such as HomeGridCacheUtil and MyAppSecondFloor, so
 * any state they touch lives in those classes, not here. The two new-user tip methods do more.
 * Each finds the running home activity by class name, searches its decor view by tag for a header
 * or grid container, builds a model from the caller's arguments and hands it to that view. Each
 * returns quietly when a piece is missing or an error is thrown.
 */
package com.alipay.android.phone.home.component.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.home.animation.DynamicResUtil;
import com.alipay.android.phone.home.cache.HomeGridCacheUtil;
import com.alipay.android.phone.home.cache.LessUsefulAppInfoCacheManager;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Res;
import com.alipay.android.phone.home.homeTopFour.KingKongContainerView;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homeheader.AppSuggestionManager;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.listview.HomeListHeaderLayout;
import com.alipay.android.phone.home.tip.TipTargetModel;
import com.alipay.android.phone.home.util.HomeAppCacheUtil;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.android.phone.home.util.HomeSkinManager;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.MyAppSecondFloor;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.android.phone.home.util.WalletVersionUtil;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.stack.ActivityUtils;
import com.alipay.mobile.openplatform.component.api.OpenplatformhomeCPService;
import com.alipay.mobile.socialcardwidget.businesscard.utils.CommonUtil;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", 
Level="product", Product=":android-phone-wallet-openplatformhome")
public class OpenplatformhomeCPServiceImpl implements OpenplatformhomeCPService {
    /**
     * Log tag passed to every HomeLoggerUtils call, so all output from this class can be filtered
     * by one value.
     */
    private static final String TAG = "OpenplatformhomeCPServiceImpl";
    /**
     * Activity class name passed to ActivityUtils.getActivitySafe by both tip methods; when that
     * lookup returns null, the tip methods return without showing anything.
     */
    public static final String HOME_ACTIVITY = "com.eg.android.AlipayGphone.AlipayLogin";

    @Override
    public View findHomeListByActivity(Activity activity) {
        // Looks the view up by a fixed numeric id rather than a generated resource constant; the
        // result is null when the activity's hierarchy has no view with that id, and callers must
        // handle that null.
        View view = activity.findViewById(856031306);
        HomeLoggerUtils.debug(TAG, "findHomeListByActivity view is null?" + (view == null));
        return view;
    }

    @Override
    public boolean isHomeListHeaderLayout(View view) {
        HomeLoggerUtils.debug(TAG, "isHomeListHeaderLayout");
        // A plain type test; a null view gives false, since instanceof is false for null.
        return view instanceof HomeListHeaderLayout;
    }

    @Override
    public boolean isHomeShowSkin() {
        HomeLoggerUtils.debug(TAG, "isHomeShowSkin");
        return HomeSkinManager.isHomeShowSkin();
    }
    
    @Override
    public AULinearLayout createHomeListHeaderLayout(Context context){
        HomeLoggerUtils.debug(TAG, "createHomeListHeaderLayout");
        // Returns a new HomeListHeaderLayout typed as its AULinearLayout parent, so callers can
        // later recognise views they created through isHomeListHeaderLayout.
        return new HomeListHeaderLayout(context);
    }
    
    @Override
    public int getSizeGear() {
        HomeLoggerUtils.debug(TAG, "getSizeGear");
        return HomeScaleUtil.getSizeGear();
    }

    @Override
    public String getCroppedIconUrl(String url) {
        // The cropping rules live entirely in ToolUtils; the returned URL is logged so it can be
        // traced alongside the shouldDoIconCrop result.
        String resutl = ToolUtils.getCroppedIconUrl(url);
        HomeLoggerUtils.debug(TAG, "getCroppedIconUrl: " + resutl);
        return resutl;
    }

    @Override
    public boolean shouldDoIconCrop(String category, String appType) {
        boolean result = ToolUtils.shouldDoIconCrop(category, appType);
        HomeLoggerUtils.debug(TAG, "shouldDoIconCrop: " + result);
        return result;
    }

    @Override
    public void setCacheUpdated(boolean updated) {
        HomeLoggerUtils.debug(TAG, "setCacheUpdated");
        // This flag goes through the grid cache singleton instance, while setIsEditedUser below
        // uses a static setter on the same class.
        HomeGridCacheUtil.getInstance().setCacheUpdated(updated);
    }

    @Override
    public void setIsEditedUser(boolean edited) {
        HomeLoggerUtils.debug(TAG, "setIsEditedUser");
        HomeGridCacheUtil.setIsEditedUser(edited);
    }

    @Override
    public void setLessUsefulAppEdited() {
        HomeLoggerUtils.debug(TAG, "setLessUsefulAppEdited");
        LessUsefulAppInfoCacheManager.setLessUsefulAppEdited();
    }

    @Override
    public void loadAppCache() {
        HomeLoggerUtils.debug(TAG, "loadAppCache");
        HomeAppCacheUtil.loadAppCache();
    }

    @Override
    public void homeTabBarArrowExpose() {
        HomeLoggerUtils.debug(TAG, "homeTabBarArrowExpose");
        SpmLogUtil.homeTabBarArrowExpose();
    }

    @Override
    public boolean isHideMyTinyApp() {
        HomeLoggerUtils.debug(TAG, "isHideMyTinyApp");
        return MiniAppCollapseHelper.isHideMyTinyApp();
    }

    @Override
    public boolean rollbackMiniAppCheck() {
        HomeLoggerUtils.debug(TAG, "rollbackMiniAppCheck");
        return HomeConfig.rollbackMiniAppCheck();
    }

    @Override
    public boolean isPullRealSecond() {
        // The only method here that delegates without logging first.
        return MyAppSecondFloor.getInstance().isPullRealSecond();
    }
    
    @Override
    public void showNewUserVersionAddHomeTip(String recAppId, int exposureTimes, long endTime, long exposureDuration) {
        try {
            // All four arguments are required. An empty or null id, or a zero exposure count, end
            // time or duration, ends the call before any config or view work; for example,
            // exposureTimes of 0 returns here.
            if (TextUtils.isEmpty(recAppId) || exposureTimes == 0 || endTime == 0 || exposureDuration == 0) {
                HomeLoggerUtils.debug(TAG, "showNewUserVersionAddHomeTip  params is error");
                return;
            }
            // The config switch is checked only after the arguments pass; when it returns true,
            // the tip is suppressed.
            if(HomeConfig.newUserAddHomeTipRB()){
                HomeLoggerUtils.debug(TAG, "showNewUserVersionAddHomeTip  HOME_NEW_USER_ADD_HOME_TIP_RB is true");
                return;
            }
            // Only when WalletVersionUtil.isNewArrival returns true does the call go on to the
            // view lookup.
            boolean newArrival = WalletVersionUtil.isNewArrival();
            if (!newArrival) {
                HomeLoggerUtils.debug(TAG, "showNewUserVersionAddHomeTip  非新人版");
                return;
            }
            // Resolves the home activity through the micro application context; a null activity or
            // window stops the call, since the decor view comes from the window.
            Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HOME_ACTIVITY);
            if(null == activity || null == activity.getWindow()){
                HomeLoggerUtils.debug(TAG, "showNewUserVersionAddHomeTip  activity or window is null");
                return;
            }
            // The decor view is cast to ViewGroup and searched by tag; any view under that tag
            // that is not a HomeHeadV2View only logs and stops.
            View homeHeadV2View = ((ViewGroup)activity.getWindow().getDecorView()).findViewWithTag("home_head_v2_view");
            if(homeHeadV2View instanceof HomeHeadV2View){
                AppSuggestionManager newArrivalAppSuggestionManager = ((HomeHeadV2View) homeHeadV2View).getAppSuggestionManager();
                if(null != newArrivalAppSuggestionManager){
                    // Builds a single-item recommendation: the same count goes into both exposure
                    // fields, and the item is marked with version "v2" and data source
                    // "newarrival".
                    final HRecommendAppV2Info appInfo = new HRecommendAppV2Info();
                    appInfo.setRecAppId(recAppId);
                    appInfo.setExposureTimes(exposureTimes);
                    appInfo.setExposureTimesV2(exposureTimes);
                    appInfo.setEndTime(endTime);
                    appInfo.setExposureDuration(exposureDuration);
                    appInfo.setVersion("v2");
                    appInfo.setDataSource("newarrival");
                    ArrayList<HRecommendAppV2Info> arrayList = new ArrayList<>();
                    arrayList.add(appInfo);
                    // Wraps the item in a response that repeats the item's end time and sets
                    // success, algOpt and newStyle 1. It is then serialised with fastjson, because
                    // dispatchAppSuggestion takes a JSON string.
                    final HRecommendAppV2Res appInfos = new HRecommendAppV2Res();
                    appInfos.setEndTime(endTime);
                    appInfos.setSuccess(true);
                    appInfos.setAlgOpt(true);
                    appInfos.setRecAppInfos(arrayList);
                    appInfos.setVersion("v2");
                    appInfos.setNewStyle(1);
                    String resJson = JSON.toJSONString(appInfos);
                    HomeLoggerUtils.debug(TAG, "showNewUserVersionAddHomeTip resJson: "+resJson);
                    // The JSON is saved and dispatched only when DynamicResUtil.canCacheAppData
                    // returns true for this id and end time; otherwise it is only logged.
                    boolean isCacheTimeout = DynamicResUtil.canCacheAppData(recAppId, endTime);
                    if (isCacheTimeout){
                        // Stored under a fixed key before dispatching, so the saved copy remains
                        // even if dispatchAppSuggestion throws.
                        HomeLogReplayHelper.saveString("HomeNewArrivalAddAppInfo", resJson);
                        // Passes true with the JSON; the returned flag is only logged and does not
                        // change what this method does.
                        final boolean isAppSuggestionEnable = newArrivalAppSuggestionManager.dispatchAppSuggestion(true, resJson);
                        HomeLoggerUtils.debug(TAG, "showNewUserVersionAddHomeTip isAppSuggestionEnable = "+isAppSuggestionEnable);
                    }
                }
            }else {
                HomeLoggerUtils.debug(TAG, "showNewUserVersionAddHomeTip  View is not an instance of HomeHeadV2View");
            }
        }catch (Throwable throwable){
            HomeLoggerUtils.error(TAG, "showNewUserVersionAddHomeTip error" , throwable);
        }
    }

    @Override
    public void showNewUserVersionTipWithContent(String content, String appId, JSONObject trackingParams) {
        // This config switch is checked before the try block, so an exception thrown by it is not
        // caught here.
        if(HomeConfig.kingKongNewUserTipRB()){
            HomeLoggerUtils.debug(TAG, "HOME_KINGKONG_NEW_USER_TIP_RB is true");
            return;
        }
        try {
            HomeLoggerUtils.debug(TAG, "showNewUserVersionTipWithContent appId: " + appId + ", content: " + content + ", trackingParams: " + trackingParams);
            // Same activity lookup as the add-home tip; a null activity or window logs an error
            // and returns.
            Activity activity = ActivityUtils.getActivitySafe(CommonUtil.getMicroApplicationContext().getApplicationContext(), HOME_ACTIVITY);
            if (null == activity || null == activity.getWindow()) {
                HomeLoggerUtils.error(TAG, "showNewUserVersionTipWithContent activity is null");
                return;
            }
            View decorView = ((ViewGroup)activity.getWindow().getDecorView());
            // A direct cast: a view of another type under this tag throws ClassCastException,
            // which the catch below logs, while a missing view gives null and is handled next.
            HomeV2View homeV2View = (HomeV2View) decorView.findViewWithTag("Home_Tab_HomeV2View");
            if(null == homeV2View){
                HomeLoggerUtils.error(TAG, "showNewUserVersionTipWithContent homeV2View is null");
                return;
            }
            // The tip needs this container; a home view without one logs an error and shows
            // nothing.
            KingKongContainerView kingKongContainerView = homeV2View.getKingKongContainerView();
            if(null == kingKongContainerView){
                HomeLoggerUtils.error(TAG, "showNewUserVersionTipWithContent kingKongContainerView is null");
                return;
            }
            // The model is typed NEW_USER_VERSION_KINGKONG_TIP and carries content, appId and
            // trackingParams unchanged; how the tip is shown and tracked is left to
            // KingKongContainerView.showTip.
            TipTargetModel tipTargetModel = new TipTargetModel();
            tipTargetModel.type = TipTargetModel.TYPE.NEW_USER_VERSION_KINGKONG_TIP;
            tipTargetModel.content = content;
            tipTargetModel.appId = appId;
            tipTargetModel.trackingParams = trackingParams;
            kingKongContainerView.showTip(tipTargetModel);
        }catch (Throwable throwable){
            HomeLoggerUtils.error(TAG, "showNewUserVersionTipWithContent error" ,throwable);
        }

    }
    
}
