/*
 * Decides whether the home-screen bottom tip about skins may appear for a user in teenager app
 * mode, dresses a skin in the background, and shows or hides the tip view. isCanShow checks
 * configs, the app mode and the force flags, then reads a per-user preference file for the last
 * show time and a "hasShow" string; once the configured interval has passed, it stores the new
 * time and starts a task that fetches a skin id and dresses it. startGuide later shows the view on
 * the UI thread, either when forced or when isNeedShow is set and hasShow is not "true", and then
 * persists hasShow as true. Static fields carry state across instances: hasShow, lastShowTime, and
 * the force and intercept flags that startGuide resets. Preference writes run on the IO executor
 * from TaskScheduleService.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.homebottomtip.cases.HomeBottomTipsBase;
import com.alipay.mobile.homebottomtip.cases.HomeBottomTipsInterface;
import com.alipay.mobile.tabhomefeeds.util.bottomtips.HomeBottomParams;
import com.alipay.mobile.wallet.manufacture.ManufactureMinorsServiceImpl;
import com.alipay.mobile.wallet.xiaomiservice.util.ExecutorUtils;
import com.alipay.mobile.wallet.manufacture.minors.BaseUtils;
import com.alipay.mobile.wallet.manufacture.minors.SkinUtils;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Every method here first consults patchRedirect; when it is set and the proxy reports the call as
 * supported, the proxied result is returned and the body below is skipped.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product="厂商技术")
public class HomeBottomSkinTips extends HomeBottomTipsBase {
    public static ChangeQuickRedirect patchRedirect;
    protected static final String TAG = "HomeBottomSkinTips";
    /**
     * Suffix of the per-user preference file name: the file is BaseUtils.getUserId() + SP_KEY, so
     * each user has their own hasShow and last-time values.
     */
    static final String SP_KEY = "skin_home_tab_bottom_tips";
    /**
     * Read by startGuide as one half of the non-forced show condition, together with hasShow not
     * being "true".
     */
    public static boolean isNeedShow = false;
    // 是否强制显示
    public static boolean forceShowSkinGuide = false;
    // 是否拦截调色失败弹框
    public static boolean interceptSkinDeal = false;
    /**
     * Kept as a string and compared to "true" ignoring case; isCanShow refreshes it from
     * preferences, and saveHasShowSp sets it at once.
     */
    public static String hasShow = "false";
    /**
     * Created lazily on the UI thread by startGuide; while it is null, isShow reports false and
     * stopGuide does nothing.
     */
    HomeBottomSkinTipView mHomeBottomSkinTipView;
    private static final String SP_NAME_KEY = "skinGuideTime";
    /**
     * Millisecond timestamp cached for the process. Any value <= 0, including the initial -1,
     * means it is not loaded yet, so isCanShow reads the stored value; after an interval pass it
     * holds that call's time.
     */
    private static long lastShowTime = -1;
    /**
     * Config value is in whole seconds; getMinTimeInterval multiplies it by 1000.
     */
    private static final String CONFIG_INTERVAL = "ap_wcn_get_skin_duration";
    /**
     * One day in milliseconds: 86400 s × 1000 = 86,400,000 ms. It is used when the config is empty
     * or does not parse.
     */
    private static final long INTERVAL_DEFAULT = 86400 * 1000;

    public HomeBottomSkinTips(Activity activity, HomeBottomTipsInterface iBottomSkinTipsListener) {
        super(activity, iBottomSkinTipsListener);
    }

    /**
     * 保存tips展示的sp
     */
    public static void saveHasShowSp(final boolean isShow) {
        if (patchRedirect != null && PatchProxy.proxy(Boolean.valueOf(isShow), null, patchRedirect, "15", boolean.class, void.class).isSupported) {
            return;
        }
        // The static value changes at once, but the disk write happens later. The task stores
        // the value passed in, whatever hasShow holds when it runs.
        hasShow = String.valueOf(isShow);
        // The IO executor is looked up from TaskScheduleService on every call.
        TaskScheduleService service = (TaskScheduleService) LauncherApplicationAgent.getInstance()
                                                                                    .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor getIAuthSPService = service
            .acquireExecutor(TaskScheduleService.ScheduleType.IO);

        // Both run and __run_stub end in __run_stub_private, so the write happens once through
        // whichever entry point is used.
        class SaveHasShowTask implements Runnable_run__stub, Runnable {
            public static ChangeQuickRedirect patchRedirect;

            private void __run_stub_private() {
                if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
                    return;
                }
                try {
                    // getUserId is called when the task runs, not when it is scheduled, and picks
                    // the per-user file.
                    APSharedPreferences sp = SharedPreferencesManager
                            .getInstance(LauncherApplicationAgent.getInstance().getBaseContext(), BaseUtils.getUserId() + SP_KEY);

                    sp.putString("hasShow", String.valueOf(isShow));

                    // commit writes the "hasShow" key to storage; isCanShow reads it back under
                    // the same key with default "false".
                    sp.commit();
                } catch (Exception e) {
                    LogUtils.error(TAG, e.getMessage());
                }
            }

            @Override
            public void __run_stub() {
                if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
                    return;
                }
                __run_stub_private();
            }

            @Override
            public void run() {
                if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                    return;
                }
                // hand the run over to the AOP layer when it is active
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SaveHasShowTask.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(SaveHasShowTask.class, this);
                    return;
                }
                __run_stub_private();
            }
        }
        SaveHasShowTask saveTask = new SaveHasShowTask();
        // The task is registered with the AOP layer before it is handed to the executor through
        // the proxy.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(saveTask);
        DexAOPEntry.executorExecuteProxy(getIAuthSPService, saveTask);

    }

    /**
     * 保存上次展示tips的时间
     */
    public static void saveLastTime(final long time) {
        if (patchRedirect != null && PatchProxy.proxy(Long.valueOf(time), null, patchRedirect, "16", long.class, void.class).isSupported) {
            return;
        }
        TaskScheduleService service = (TaskScheduleService) LauncherApplicationAgent.getInstance()
                                                                                    .getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        ThreadPoolExecutor getIAuthSPService = service
            .acquireExecutor(TaskScheduleService.ScheduleType.IO);

        Runnable saveTask = new Runnable() {
            @Override
            public void run() {
                // The user id is resolved when the task runs, matching the file that isCanShow
                // reads.
                String userID = BaseUtils.getUserId();
                APSharedPreferences sp = SharedPreferencesManager
                        .getInstance(LauncherApplicationAgent.getInstance().getBaseContext(), userID + SP_KEY);
                sp.putLong(SP_NAME_KEY, time);
                sp.commit();
            }
        };
        DexAOPEntry.java_lang_Runnable_newInstance_Created(saveTask);
        DexAOPEntry.executorExecuteProxy(getIAuthSPService, saveTask);

    }

    /**
     * Sends the dress request for skinId through SkinUtils with a callback that logs success or
     * failure; a null response is logged as an empty string. Exceptions thrown while sending are
     * caught and logged, so nothing reaches the caller, which here is the background task started
     * by isCanShow.
     */
    public final void dealDressSkin(String skinId,Activity activity){
        if(patchRedirect != null && PatchProxy.proxy(new Object[]{skinId, activity, String.class, Activity.class, void.class}, this, patchRedirect, "8").isSupported){
            return;
        }
        try{
            SkinUtils.sendDressJSAPI(activity, new ExtHubApiResponse() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void success(JSONObject response) {
                    if(patchRedirect != null && PatchProxy.proxy(response, this, patchRedirect, "2", JSONObject.class, void.class).isSupported){
                        return;
                    }
                    LogUtils.info(TAG,"dealDressSkin success: " + (response != null ? response.toString() : ""));
                    // The UI-thread post needs a non-null activity; with null, only a log line is
                    // written.
                    if (activity != null) {
                        Runnable uiTask = new Runnable() {
                            public static ChangeQuickRedirect redirectTarget;

                            @Override
                            public void run() {
                                if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "5", void.class).isSupported) {
                                    return;
                                }
                            }
                        };
                        DexAOPEntry.java_lang_Runnable_newInstance_Created(uiTask);
                        activity.runOnUiThread(uiTask);
                        return;
                    }
                    LogUtils.info(TAG, "dealDressSkin success: activity is null");
                }

                @Override
                public void fail(JSONObject response) {
                    if(patchRedirect != null && PatchProxy.proxy(response, this, patchRedirect, "1", JSONObject.class, void.class).isSupported){
                        return;
                    }
                    LogUtils.info(TAG, "dealDressSkin fail: " + (response != null ? response.toString() : ""));
                }
            }, skinId);
        }catch (Exception e){
            LogUtils.error(TAG, "dealDressSkin error: " + e.getMessage());
        }
    }

    /**
     * Returns true only when the teenager-plus skin guide switch is on, the app mode is
     * "teenager", its scope is "device" and changeSource is "teenagerplus", all compared ignoring
     * case. Any other case, or an exception, gives false. This is separate from the static field
     * of the same name, and callers test both together.
     */
    public final boolean forceShowSkinGuide(){
        if(patchRedirect != null){
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "9", boolean.class);
            if(proxy.isSupported){
                return ((Boolean)proxy.result).booleanValue();
            }
        }
        try{
            if(ManufactureMinorsServiceImpl.isOpenTeenagerPlusSkinGuide()){
                String mode = SettingsManager.getInstance().getSettings().getAppMode();
                String scope = SettingsManager.getInstance().getSettings().getAppModeScope();
                if("teenager".equalsIgnoreCase(mode) && "device".equalsIgnoreCase(scope) && "teenagerplus".equalsIgnoreCase(ManufactureMinorsServiceImpl.changeSource)){
                    return true;
                }
            }
        }catch (Exception e){
            LogUtils.error(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Turns the seconds config into milliseconds: "3600" gives 3,600,000. An empty or missing
     * value gives INTERVAL_DEFAULT. A value that fails to parse, such as "1.5", is logged and also
     * falls back to the default.
     */
    public final long getMinTimeInterval() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "10", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        String intervalStr = configService.getConfig(CONFIG_INTERVAL);
        if (!TextUtils.isEmpty(intervalStr)) {
            try {
                return Long.parseLong(intervalStr) * 1000;
            } catch (Exception e) {
                LogUtils.error(TAG, e.getMessage());
                return INTERVAL_DEFAULT;
            }
        }
        return INTERVAL_DEFAULT;
    }

    @Override
    public boolean isCanShow(HomeBottomParams homeBottomParams) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(homeBottomParams, this, patchRedirect, "12", HomeBottomParams.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean guideEnabled = BaseUtils.getBooleanConfig("ap_wcn_guide_white", false);
        if (!guideEnabled) {
            LogUtils.info("HomeBottomSkinTips", "isCanShow, config close return");
            return false;
        }
        String mode = SettingsManager.getInstance().getSettings().getAppMode();
        LogUtils.info("HomeBottomSkinTips", "isCanShow, appMode : " + mode);
        boolean isQissue = "teenager".equalsIgnoreCase(mode);
        if (!isQissue) {
            return false;
        }

        // A forced guide skips the interval, rollback and hasShow checks. The intercept check is
        // reached only when not forced and blocks the tip while forceShowSkinGuide() is true.
        if(forceShowSkinGuide() && forceShowSkinGuide){
            LogUtils.info(TAG, "isCanShow forceShowSkinGuide");
            return true;
        }
        if(forceShowSkinGuide() && interceptSkinDeal){
            LogUtils.info(TAG, "isCanShow interceptSkinDeal and not skin success");
            return false;
        }

        try {
            APSharedPreferences sharedPreferences = SharedPreferencesManager
                .getInstance(mActivity, BaseUtils.getUserId() + SP_KEY);
            // The stored time is loaded only while the cache is unset. A missing value reads as 0,
            // which makes the interval equal to now, so a user with no stored time passes the
            // interval check on the first call.
            if (lastShowTime <= 0) {
                lastShowTime = sharedPreferences.getLong(SP_NAME_KEY, 0);
            }
            LogUtils.info("HomeBottomSkinTips", "isCanShow lastShowTime: " + lastShowTime);
            long now = System.currentTimeMillis();
            long interval = now - lastShowTime;
            LogUtils.info("HomeBottomSkinTips","interval: " + interval + " , minTimeInterval : " + getMinTimeInterval());
            // Example with the default: last show at 1,000,000 ms and now at 87,500,000 ms gives
            // an interval of 86,500,000, which is at least 86,400,000, so the time is saved and a
            // dress task starts. With now at 50,000,000, the step is skipped.
            if(interval >= getMinTimeInterval()){
                // Now is cached and persisted before the dress task starts, so later calls within
                // the interval skip dressing even if this dress attempt fails.
                lastShowTime = now;
                saveLastTime(now);
                // Fetches the "limitedEdition" skin id off the calling thread and dresses it when
                // non-empty; an empty id only logs.
                class DressSkinTask implements Runnable_run__stub, Runnable {
                    public static ChangeQuickRedirect patchRedirect;

                    private void __run_stub_private() {
                        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
                            return;
                        }
                        String skinId = SkinUtils.getSkinId("limitedEdition");
                        if (!TextUtils.isEmpty(skinId)) {
                            LogUtils.info("HomeBottomSkinTips", "isCanShow success: Rpc skinIssue");
                            HomeBottomSkinTips.this.dealDressSkin(skinId, HomeBottomSkinTips.this.mActivity);
                        } else {
                            LogUtils.info("HomeBottomSkinTips", "isCanShow success: Rpc skinIssue not needSet");
                        }
                    }

                    @Override
                    public void __run_stub() {
                        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
                            return;
                        }
                        __run_stub_private();
                    }

                    @Override
                    public void run() {
                        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                            return;
                        }
                        // hand the run over to the AOP layer when it is active
                        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DressSkinTask.class) {
                            DexAOPEntry.java_lang_Runnable_run_proxy(DressSkinTask.class, this);
                            return;
                        }
                        __run_stub_private();
                    }
                }
                DressSkinTask dressTask = new DressSkinTask();
                DexAOPEntry.java_lang_Runnable_newInstance_Created(dressTask);
                // This task runs on ExecutorUtils, not on the TaskScheduleService IO executor used
                // for the preference writes.
                ExecutorUtils.getInstance().executeTask(dressTask);
            }
            // The rollback config and hasShow are checked after the dress task is started, so a
            // skin may be dressed even when this call returns false.
            boolean isSkinGuideClosed = BaseUtils.getBooleanConfig("ap_wcn_show_skin_guide_rollBack", false);
            if (isSkinGuideClosed) {
                LogUtils.info("HomeBottomSkinTips", "isCanShow, config close return");
                return false;
            }
            // The static hasShow is refreshed from storage on each call. The tip may show only if
            // the stored string is not "true" ignoring case, and any exception in this block
            // returns false.
            hasShow = sharedPreferences.getString("hasShow", "false");
            LogUtils.info("HomeBottomSkinTips", "isCanShow, hasShowed value " + hasShow);
            return !"true".equalsIgnoreCase(hasShow);
        } catch (Exception e) {
            LogUtils.error(TAG, "isCanShow, exception: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean isShow(HomeBottomParams homeBottomParams) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(homeBottomParams, this, patchRedirect, "13", HomeBottomParams.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Shown means the view exists and is VISIBLE; a view never created counts as not shown.
        boolean isShow = this.mHomeBottomSkinTipView != null && this.mHomeBottomSkinTipView.getVisibility() == View.VISIBLE;
        LogUtils.info(TAG, "isShow:" + isShow);
        return isShow;
    }

    /**
     * Sends a fixed event name with null data to the inherited mListener, and does nothing when no
     * listener is set.
     */
    public void notifyUpdateSkinIssueResult(){
        if(patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "14", void.class).isSupported){
            return;
        }
        if(mListener != null){
            mListener.event("notify_can_show_teenage_unprotect_change_skin", null);
        }
    }

    @Override
    public void startGuide(HomeBottomParams homeBottomParams) {
        if(patchRedirect != null && PatchProxy.proxy(homeBottomParams, this, patchRedirect, "17", HomeBottomParams.class, void.class).isSupported){
            return;
        }
        try{
            if(isShow(homeBottomParams)){
                LogUtils.info("HomeBottomSkinTips", "startGuide, isShow is true， return");
                return;
            }
            boolean isTeenagePlusForceShow = forceShowSkinGuide() && forceShowSkinGuide;
            LogUtils.info(TAG, "startGuide, checking isNeedShow: " + isNeedShow + " isTeenagePlusForceShow : " + isTeenagePlusForceShow);
            // hasShow here is the static value last set by isCanShow or saveHasShowSp; it is not
            // re-read from storage.
            if (isTeenagePlusForceShow || (!"true".equalsIgnoreCase(hasShow) && isNeedShow)) {
                // 不管弹框是否是强制弹框，都要重置强制弹框选择
                forceShowSkinGuide = false;
                interceptSkinDeal = false;
                // Clearing changeSource makes forceShowSkinGuide() return false afterwards, so
                // each setting of the source forces at most one show.
                ManufactureMinorsServiceImpl.changeSource = "";
                // The flags above are cleared even when the activity is null and nothing is shown.
                if (this.mActivity != null) {
                    class ShowGuideTask implements Runnable_run__stub, Runnable {
                        public static ChangeQuickRedirect patchRedirect;

                        private void __run_stub_private() {
                            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
                                return;
                            }
                            try {
                                // Created on the UI thread on the first show and reused on later
                                // shows.
                                if (HomeBottomSkinTips.this.mHomeBottomSkinTipView == null) {
                                    HomeBottomSkinTips.this.mHomeBottomSkinTipView = new HomeBottomSkinTipView(HomeBottomSkinTips.this.mActivity);
                                }
                                HomeBottomSkinTips.this.mHomeBottomSkinTipView.showView(HomeBottomSkinTips.this.mActivity, homeBottomParams);
                                LogUtils.info(TAG, "startGuide");
                                // hasShow becomes true only after showView returns without an
                                // exception, so a failed show leaves the tip eligible on the next
                                // check.
                                saveHasShowSp(true);
                            } catch (Exception e) {
                                LogUtils.error(TAG, "startGuide runOnUiThread error: " + e.getMessage());
                            }
                        }

                        @Override
                        public void __run_stub() {
                            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
                                return;
                            }
                            __run_stub_private();
                        }

                        @Override
                        public void run() {
                            if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
                                return;
                            }
                            // hand the run over to the AOP layer when it is active
                            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShowGuideTask.class) {
                                DexAOPEntry.java_lang_Runnable_run_proxy(ShowGuideTask.class, this);
                                return;
                            }
                            __run_stub_private();
                        }
                    }
                    ShowGuideTask showTask = new ShowGuideTask();
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                    this.mActivity.runOnUiThread(showTask);
                } else {
                    LogUtils.info("HomeBottomSkinTips", "startGuide, activity is null");
                }
            }
        }catch (Exception e){
            LogUtils.error("HomeBottomSkinTips", e.getMessage());
        }
    }

    @Override
    public void stopGuide(HomeBottomParams homeBottomParams) {
        if(patchRedirect != null && PatchProxy.proxy(homeBottomParams, this, patchRedirect, "18", HomeBottomParams.class, void.class).isSupported){
            return;
        }
        try{
            if (this.mHomeBottomSkinTipView != null) {
                this.mHomeBottomSkinTipView.goneView(homeBottomParams);
                LogUtils.info(TAG, "stopGuide");
            }
        }catch (Exception e){
            LogUtils.error(TAG, e.getMessage());
        }
    }

    @Override
    public String getName() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "11", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return TAG;
    }

}
