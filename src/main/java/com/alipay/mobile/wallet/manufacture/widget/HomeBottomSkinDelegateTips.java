/*
 * Decides whether to show a skin guide tip in the home bottom area and drives the skin fetch
 * behind it. isCanShow checks config, teenager app mode and a per-user interval; once the interval
 * has passed it starts $3, whose dressSkin callback $2 sets isNeedShow on success. startGuide
 * shows the view through $1 only when hasShow is not true and isNeedShow is set, so it depends on
 * that async chain having finished. Showing saves hasShow, and stopGuide hides the view. The
 * static flags and time are shared by every instance in the process.
 */
package com.alipay.mobile.wallet.manufacture.widget;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.exthub.api.ExtHubApiResponse;
import com.alibaba.exthub.api.ExtHubCallContext;
import com.alibaba.exthub.api.ExtHubCaller;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.storage.sp.APSharedPreferences;
import com.alipay.android.phone.mobilesdk.storage.sp.SharedPreferencesManager;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.tabhomefeeds.util.bottomtips.HomeBottomParams;
import com.alipay.mobile.wallet.xiaomiservice.util.ExecutorUtils;
import com.alipay.mobile.wallet.manufacture.minors.model.SkinIssueResultPB;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;

import java.util.concurrent.ThreadPoolExecutor;

@MpaasClassInfo(ExportJarName = "api", Product = "厂商技术", Level = "base-component", BundleName = "android-phone-wallet-manufacturebiz")
public class HomeBottomSkinDelegateTips {
    protected static final String TAG = "HomeBottomSkinDelegateTips";
    /**
     * Only the $2$1 task assigns this, setting it to true after a successful dressSkin; no code
     * here sets it back to false.
     */
    public static boolean isNeedShow = false;
    /**
     * Holds the string "true" or "false". It is set by saveHasShowSp, reloaded from preferences in
     * isCanShow, and checked by startGuide.
     */
    public static String hasShow = "false";
    private static final String SP_NAME_KEY = "skinGuideTime";
    private static final String CONFIG_INTERVAL = "ap_wcn_get_skin_duration";
    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000. Used when the config value is
     * empty or not a number.
     */
    private static final long INTERVAL_DEFAULT = (long)(1000 * 60 * 60 * 24);
    /**
     * Last trigger time in epoch milliseconds; -1 means not yet loaded, so isCanShow reads it from
     * preferences on first use.
     */
    private static long lastShowTime = -1L;
    /**
     * Set by the $1 task on the first show; while it is null, isShow reports false and stopGuide
     * does nothing.
     */
    HomeBottomSkinTipView mHomeBottomSkinTipView;
    HomeBottomSkinTips homeBottomSkinTips;
    public HomeBottomSkinDelegateTips(HomeBottomSkinTips tips) {
        this.homeBottomSkinTips = tips;
    }

    /**
     * Sends the issued skinId to the dressSkin ExtHub API with a $2 callback bound to this
     * delegate and activity. The result arrives only through that callback. Exceptions are logged
     * and dropped, leaving isNeedShow as it was.
     */
    final void dealDressSkin(SkinIssueResultPB skinIssueResultPB, final Activity activity) {
        try {
            ExtHubApiResponse extHubApiResponse = new HomeBottomSkinDelegateTips$2(this, activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("skinId", skinIssueResultPB.skinId);
            ExtHubCallContext paramMap = new ExtHubCallContext("20000067", "APWCSkinManager", activity, "dressSkin", jsonObject, extHubApiResponse);
            ExtHubCaller.call(paramMap);
        } catch (Exception e) {
            LogUtils.error(TAG, "dealDressSkin error: " + e.getMessage());
        }
    }

    /**
     * The config value is in seconds and is converted to milliseconds, so "3600" gives 3,600,000;
     * an empty or unparsable value gives the one-day default.
     */
    private long getMinTimeInterval() {
        ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        String getTime = configService.getConfig(CONFIG_INTERVAL);
        if (!TextUtils.isEmpty(getTime)) {
            try {
                return Long.parseLong(getTime) * 1000;
            } catch (Exception e) {
                LogUtils.error(TAG, e.getMessage());
            }
        }
        return INTERVAL_DEFAULT;
    }

    /**
     * Returns the logged-in user's id, or an empty string when AuthService or its user info is
     * missing; it names the per-user preferences file.
     */
    public static String getUserId() {
        String uid = "";
        AuthService authService = (AuthService)LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(AuthService.class.getName());
        if (authService != null && authService.getUserInfo() != null) {
            uid = authService.getUserInfo().getUserId();
        } else {
            LogUtils.info(TAG, "AuthService is null ");
        }
        return uid;
    }

    /**
     * Updates the in-memory flag at once and persists it on an IO executor, so the calling thread
     * does not wait for storage.
     */
    public static void saveHasShowSp(final boolean save) {
        hasShow = String.valueOf(save);
        TaskScheduleService service = ((TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName()));
        ThreadPoolExecutor executor = service.acquireExecutor(TaskScheduleService.ScheduleType.IO);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    APSharedPreferences apSharedPreferences =
                            SharedPreferencesManager.getInstance(LauncherApplicationAgent.getInstance().getBaseContext(),
                                    getUserId() + "skin_home_tab_bottom_tips");
                    // Writes the argument of this call, so a later change to the field does
                    // not decide what a pending task stores.
                    apSharedPreferences.putString("hasShow", String.valueOf(save));
                    apSharedPreferences.commit();
                } catch (Exception e) {
                    LogUtils.error(TAG,e.getMessage());
                }
            }
        });
    }

    /**
     * The in-memory lastShowTime is set separately by isCanShow; this only persists the time.
     */
    public static void saveLastTime(final long lastShowTime) {
        TaskScheduleService service = ((TaskScheduleService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName()));
        ThreadPoolExecutor executor = service.acquireExecutor(TaskScheduleService.ScheduleType.IO);
        executor.execute(new HomeBottomSkinDelegateTips$5(lastShowTime));
    }

    /**
     * Returns true only when ConfigService exists, the whitelist switch is "true", the app mode is
     * teenager, the rollback switch is not "true" and the stored hasShow is not "true". An
     * exception in the storage part yields false. The interval check does not affect the result;
     * it only decides whether to start the background skin fetch.
     */
    public boolean isCanShow(final HomeBottomParams homeBottomParams, Activity activity) {
        boolean canShow = false;
        ConfigService configService = (ConfigService)LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        if(null == configService){
            LogUtils.info(TAG,"isCanShow, configService null return");
            return false;
        }
        if(!"true".equalsIgnoreCase(configService.getConfig("ap_wcn_guide_white"))) {
            LogUtils.info(TAG,"isCanShow, config guide_white close return");
            return false;
        }
        String appMode = SettingsManager.getInstance().getSettings().getAppMode();
        LogUtils.info(TAG,"isCanShow, appMode : "+appMode);
        final String home_mode = "teenager";
        if (!home_mode.equalsIgnoreCase(appMode)) {
            return false;
        }
        try {
            APSharedPreferences apSharedPreferences =
                    SharedPreferencesManager.getInstance(activity, getUserId() + "skin_home_tab_bottom_tips");
            // A stored value of 0 leaves this at 0, so preferences are read again on the next
            // call.
            if (lastShowTime <= 0) {
                lastShowTime = apSharedPreferences.getLong(SP_NAME_KEY, 0);
            }
            LogUtils.info(TAG, "isCanShow lastShowTime: " + lastShowTime);
            long newTime = System.currentTimeMillis();
            LogUtils.info(TAG, "interval: " + (newTime - lastShowTime) + " , minTimeInterval : " + getMinTimeInterval());
            // For example, a stored time of 1,000 and a current time of 86,401,000 give
            // 86,400,000, which meets the one-day default, so the fetch starts.
            if (newTime - lastShowTime >= getMinTimeInterval()) {
                // The time is recorded before the fetch result is known, so a failed or not-needed
                // skinIssue still waits a full interval before the next try.
                lastShowTime = newTime;
                saveLastTime(newTime);
                ExecutorUtils.getInstance().executeTask(new HomeBottomSkinDelegateTips$3(this, activity));
            }
            // This is checked after the fetch is started, so the rollback switch hides the tip but
            // does not stop the skin fetch.
            if ("true".equalsIgnoreCase(configService.getConfig("ap_wcn_show_skin_guide_rollBack"))) {
                LogUtils.info(TAG,"isCanShow, config close return");
                return false;
            }
            // Replaces the in-memory flag with this user's stored value.
            hasShow = apSharedPreferences.getString("hasShow", "false");
            LogUtils.info(TAG,"isCanShow, hasShowed value "+hasShow);
            if ("true".equalsIgnoreCase(hasShow)) {
                LogUtils.info(TAG,"isCanShow, hasShowed return");
                return false;
            }
            canShow = true;
            LogUtils.info(TAG, "isCanShow, checking isCanShowEnable: true");
        } catch (Exception e) {
            LogUtils.error(TAG, "isCanShow, exception: " + e.getMessage());
        }
        return canShow;
    }

    public boolean isShow(HomeBottomParams homeBottomParams) {
        boolean show =  mHomeBottomSkinTipView != null && mHomeBottomSkinTipView.getVisibility() == android.view.View.VISIBLE;
        LogUtils.info(TAG, "isShow:"+show);
        return show;
    }

    public void startGuide(final HomeBottomParams homeBottomParams, final Activity activity) {
        if (isShow(homeBottomParams)) {
            LogUtils.info(TAG,"startGuide, isShow is true， return");
            return;
        }
        LogUtils.info(TAG, "startGuide, checking isNeedShow: "+isNeedShow);
        // Both conditions are needed: hasShow blocks a second showing, and isNeedShow stays false
        // until a dressSkin call has succeeded.
        if (!"true".equalsIgnoreCase(hasShow) && isNeedShow) {
            if (null != activity) {
                activity.runOnUiThread(new HomeBottomSkinDelegateTips$1(this, activity, homeBottomParams));
            } else {
                LogUtils.info(TAG,"startGuide, activity is null");
            }
        }
    }

    public void stopGuide(HomeBottomParams homeBottomParams) {
        // Hides the view through goneView; hasShow and isNeedShow are left as they are.
        if (null != mHomeBottomSkinTipView) {
            mHomeBottomSkinTipView.goneView(homeBottomParams);
            LogUtils.info(TAG,"stopGuide");
        }
    }
}
