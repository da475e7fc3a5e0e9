/*
 * Decides at each launch step whether the app was opened by a valid external scheme, and opens
 * MainActivity when it was not. Every lifecycle entry point (init, preload, postInit, onStart,
 * onResume) first calls setStartFlag. setStartFlag reads the origin scheme URI from ExtSchemeJudge
 * and checks it against the Activity's launch intent with isValidLeopardSchemeInvoke. It reports
 * the result to InvokeDetector by reflection, then either sets or clears the static start-from
 * flags. The flow then passes through the startMainBiz gates (SDK level, then a stored user id) to
 * startMainActivity, which reads those flags. The static fields are shared across threads without
 * locking, except sGuestCheckLock.
 */
package com.pelrilia.leopard.api.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.MicroApplication;
import com.pelrilia.leopard.MainActivity;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager;
import com.pelrilia.leopard.infra.monitor.api.service.LPMonitorService;
import com.pelrilia.leopard.infra.monitor.api.watchdog.WatchdogRunnable;
import com.pelrilia.leopard.infra.monitor.api.watchdog.WatchdogService;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.util.ThreadUtil;
import com.pelrilia.leopard.utils.LeopardGuestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Leopard 启动辅助工具类：处理启动来源标记、scheme 校验与主页面拉起。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class LeopardLauncherHelper {

    private static final String TAG = "LP_LeopardLauncherHelper";
    public static final String LEOPARD_APP_ID = "20002117";
    public static final String ALIPAY_LAUNCHER_ACTIVITY_SIMPLE_NAME = "AlipayLogin";

    /**
     * Both flags start true and are only written here: a valid scheme start sets them to
     * true/false, and clearStartFromSchemeFlag sets them to false/true.
     */
    public static boolean launcherSchemeLaunchFlag = true;
    public static boolean usedSchemeLaunchFlag = true;

    public static final String VAL_LP_STARTUP_SCENE_TB_START = "tb_start";
    public static final String VAL_LP_STARTUP_SCENE_TB_RESUME = "tb_resume";
    public static final String VAL_LP_STARTUP_SCENE_TB_WELCOME = "tb_welcome";
    public static final String VAL_LP_STARTUP_SCENE_TB_POST_INIT = "tb_postInit";
    public static final String VAL_LP_STARTUP_MONITOR_SCENE_TB_POST_INIT = "tb_monitor_postInit";
    public static final String KEY_LP_STARTUP_SCENE = "only_s2s_lp_startup_scene";
    public static final String VAL_LP_START_FROM_SCHEME = "scheme";
    /**
     * Holds either VAL_LP_START_FROM_SCHEME or the empty string; isStartFromScheme compares it
     * ignoring case, so startMainActivity's decision depends on it.
     */
    public static String originStartFromFlag = "";
    /**
     * Set to true after startMainActivity has actually fired the MainActivity intent; nothing here
     * resets it.
     */
    public static boolean startedFromPre = false;

    private static final long CHECK_GUEST_WAIT_MS = 800L;
    /**
     * Written each time beginCheckGuest runs, just before waiters on sGuestCheckLock are woken.
     */
    private static volatile long sBeginCheckGuestTimeMillis;
    /**
     * Monitor on which beginCheckGuest calls notifyAll, so any thread waiting on it is released
     * once a guest check has run.
     */
    private static final Object sGuestCheckLock = new Object();

    /**
     * Any Throwable, including one thrown while reading the user profile for the log, is logged
     * and swallowed; in that case beginCheckGuest is not reached and waiters on sGuestCheckLock
     * are not notified by this call.
     */
    public static void asyncPreLoad() {
        try {
            LogCatLog.d(TAG, "AccountManagerService.INSTANCE.getUserProfile():" + AccountManagerService.INSTANCE.getUserProfile());
            beginCheckGuest();
        } catch (Throwable e) {
            LogCatLog.e(TAG, "postInit e:" + e.getMessage(), e);
        }
    }

    /**
     * Entry point used by the thread-pool task scheduled in postInit.
     */
    public static void runAsyncPreLoad() {
        asyncPreLoad();
    }

    public static void attachBaseContext(Context newBase) {
        LogCatLog.d(TAG, "attachBaseContext newBase:" + newBase);
    }

    public static void attachMicroApplicationContext(Object microApplicationContext) {
        LogCatLog.d(TAG, "attachMicroApplicationContext microApplicationContext:" + microApplicationContext);
    }

    /**
     * The notify is in finally, so waiters are released even if the body throws.
     */
    public static void beginCheckGuest() {
        sBeginCheckGuestTimeMillis = System.currentTimeMillis();
        try {
            LogCatLog.d(TAG, "beginCheckGuest skip GrayDecide rpc");
        } catch (Throwable e) {
            LogCatLog.e(TAG, "beginCheckGuest rpc e:" + e.getMessage(), e);
        } finally {
            // 唤醒等待游客检查结果的线程
            synchronized (sGuestCheckLock) {
                sGuestCheckLock.notifyAll();
            }
        }
    }

    /**
     * Always returns true whatever the context and scene; the arguments only appear in the log.
     */
    public static boolean checkNeedGuest(Context activity, String checkScene) {
        boolean alwaysGuest = true;
        LogCatLog.d(TAG, "checkNeedGuest activity:" + activity + " checkScene:" + checkScene + " alwaysGuest:" + alwaysGuest);
        return alwaysGuest;
    }

    /**
     * Resets to the non-scheme state: empty origin flag, launcher flag false, used flag true, and
     * an empty scheme flag in LeopardGuestUtil. The monitor context is updated afterwards with the
     * now-empty value. The reason string is only logged.
     */
    public static void clearStartFromSchemeFlag(String reason) {
        originStartFromFlag = "";
        launcherSchemeLaunchFlag = false;
        usedSchemeLaunchFlag = true;
        try {
            LeopardGuestUtil.setSchemeLauncherFlag("");
        } catch (Throwable e) {
            LogCatLog.e(TAG, "clearStartFromSchemeFlag setSchemeLauncherFlag e:" + e.getMessage(), e);
        }
        LPMonitorService.updateContextParam("start_from_flag", originStartFromFlag);
        LogCatLog.d(TAG, "clearStartFromSchemeFlag reason:" + reason);
    }

    /**
     * Only refreshes the start flags; nothing is launched from here.
     */
    public static void init(Context context) {
        setStartFlag(context);
        LogCatLog.d(TAG, "init skip GrayDecide rpc");
        LogCatLog.d(TAG, "init context:" + context);
    }

    /**
     * A logged-in user counts as present only when "currentUserId_encrypt" in the
     * "secuitySharedDataStore" preferences is non-empty. A missing key, an empty value, or any
     * exception (for example a null context) returns false, which blocks startMainBiz.
     */
    public static boolean isLoginUserInfoExisting(Context activity) {
        try {
            SharedPreferences prefs = activity.getSharedPreferences("secuitySharedDataStore", Context.MODE_PRIVATE);
            String currentUserId = prefs.getString("currentUserId_encrypt", null);
            LogCatLog.d(TAG, "startMainBiz: currentUserId:" + currentUserId);
            if (TextUtils.isEmpty(currentUserId)) {
                LogCatLog.d(TAG, "startMainBiz: login user info not exists");
                return false;
            }
            return true;
        } catch (Throwable e) {
            LogCatLog.e(TAG, "isLoginUserInfoExisting e:" + e.getMessage(), e);
            return false;
        }
    }

    public static boolean isStartFromScheme() {
        return VAL_LP_START_FROM_SCHEME.equalsIgnoreCase(originStartFromFlag);
    }

    /**
     * 判断 scheme 调用是否与当前 Activity 的启动 intent 相符
     */
    public static boolean isValidLeopardSchemeInvoke(Context context, String schemeUri) {
        // A null or empty URI, which setStartFlag passes when ExtSchemeJudge has no origin URI, is
        // rejected at once.
        if (TextUtils.isEmpty(schemeUri)) return false;
        try {
            Uri uri = Uri.parse(schemeUri);
            String appId = uri.getQueryParameter("appId");
            String targetAppId = uri.getQueryParameter("target");
            String launchFlag = uri.getQueryParameter("launchFlag");
            if (!TextUtils.equals(appId, LEOPARD_APP_ID) && TextUtils.isEmpty(targetAppId) && !TextUtils.equals(launchFlag, "normal_scheme")) {
                LogCatLog.d(TAG, "isValidLeopardSchemeInvoke false: not leopard payload, schemeUri=" + schemeUri);
                return false;
            }

            // The launch intent can only be read from an Activity, so an Application or service
            // context always fails here.
            if (!(context instanceof Activity)) {
                LogCatLog.d(TAG, "isValidLeopardSchemeInvoke false: context is not Activity, schemeUri=" + schemeUri);
                return false;
            }

            Intent intent = ((Activity) context).getIntent();
            if (intent == null) {
                LogCatLog.d(TAG, "isValidLeopardSchemeInvoke false: activity intent is null, schemeUri=" + schemeUri);
                return false;
            }

            // The intent data matches if it is exactly the scheme string, or if its own appId is
            // LEOPARD_APP_ID. Data carrying another appId is not rejected; it falls through to the
            // extras check.
            String intentDataString = intent.getDataString();
            if (!TextUtils.isEmpty(intentDataString)) {
                if (TextUtils.equals(intentDataString, schemeUri)) return true;
                Uri intentData = intent.getData();
                if (intentData != null) {
                    String intentAppId = intentData.getQueryParameter("appId");
                    if (TextUtils.equals(intentAppId, LEOPARD_APP_ID)) return true;
                }
            }

            // As a last resort, the intent is accepted if it carries any of three extras:
            // launchFlag "normal_scheme", a non-empty schemeUri, or a non-empty target.
            String intentLaunchFlag = intent.getStringExtra("launchFlag");
            String intentSchemeUri = intent.getStringExtra("schemeUri");
            String intentTargetAppId = intent.getStringExtra("target");
            return TextUtils.equals(intentLaunchFlag, "normal_scheme")
                    || !TextUtils.isEmpty(intentSchemeUri)
                    || !TextUtils.isEmpty(intentTargetAppId);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "isValidLeopardSchemeInvoke error:" + e.getMessage(), e);
            return false;
        }
    }

    /**
     * onDestroy, onFinish, onUserInteraction and onUserLeaveHint only log and change no state.
     */
    public static void onDestroy(Activity activity) {
        LogCatLog.d(TAG, "LauncherActivityAgent.onDestroy()" + activity);
    }

    public static void onFinish(Activity activity) {
        LogCatLog.d(TAG, "LauncherActivityAgent.finish()" + activity);
    }

    /**
     * Flags are refreshed before the scene check so startMainActivity sees the current scheme
     * state. preLoadFlag true means this path only proceeds on API 31 and above.
     */
    public static void onResume(Activity activity) throws Throwable {
        setStartFlag(activity);
        if (LeopardLaunchUtil.checkAllowStartupScene(activity, VAL_LP_STARTUP_SCENE_TB_RESUME)) {
            LogCatLog.d(TAG, "onResume " + activity);
            startMainBiz(activity, VAL_LP_STARTUP_SCENE_TB_RESUME, true);
        }
    }

    /**
     * Same as onResume but for the start scene; on API levels below 31 startMainBiz does nothing
     * here.
     */
    public static void onStart(Activity activity) throws Throwable {
        setStartFlag(activity);
        if (LeopardLaunchUtil.checkAllowStartupScene(activity, VAL_LP_STARTUP_SCENE_TB_START)) {
            LogCatLog.d(TAG, "onStart " + activity);
            startMainBiz(activity, VAL_LP_STARTUP_SCENE_TB_START, true);
        }
    }

    public static void onUserInteraction(Activity activity) {
        LogCatLog.d(TAG, "LauncherActivityAgent.onUserInteraction()" + activity);
    }

    public static void onUserLeaveHint(Activity activity) {
        LogCatLog.d(TAG, "LauncherActivityAgent.onUserLeaveHint()" + activity);
    }

    /**
     * Order matters: flags are set first, async preload and the watchdog are started next, and
     * startMainBiz runs last. preLoadFlag is false, so the SDK gate is bypassed.
     */
    public static void postInit(Activity activity) throws Throwable {
        setStartFlag(activity);
        try {
            LogCatLog.d(TAG, "postInit skip GrayDecide cache/rpc");
        } catch (Throwable e) {
            LogCatLog.e(TAG, "postInit e:" + e.getMessage(), e);
        }

        // 在线程池中异步执行预加载
        ThreadUtil.runByThreadPoolExecutor(new Runnable() {
            @Override
            public void run() {
                runAsyncPreLoad();
            }
        });

        // 添加 watchdog 监控，用于启动超时监控
        if (!LeopardLaunchUtil.checkForbiddenStartupScene(activity, VAL_LP_STARTUP_MONITOR_SCENE_TB_POST_INIT)) {
            try {
                // The watchdog gives startup 50000 ms. On timeout it logs and records a failure
                // through PerfMonitorManager with an empty parameter map. Failing to build or
                // start it is only logged, so startup continues.
                WatchdogRunnable wd = new WatchdogRunnable.Builder("LPMonitorStartUpTimeOutWDBiz")
                        .timeoutMillis(50000L)
                        .callback(new WatchdogRunnable.Callback() {
                            @Override
                            public void onTimeout(String bizType, Map<String, String> param) {
                                LogCatLog.d(TAG, "Timeout occurred for bizType: " + bizType);
                                PerfMonitorManager.commonFailed("4084", 999, "50 startup timeout", new HashMap<String, String>());
                            }
                        })
                        .build();
                WatchdogService.getInstance().beginWatch(wd);
            } catch (Throwable e) {
                LogCatLog.e(TAG, "postInit wd time out e:" + e.getMessage(), e);
            }
        }

        LogCatLog.d(TAG, "postInit activity:" + activity);
        startMainBiz(activity, VAL_LP_STARTUP_SCENE_TB_POST_INIT, false);
    }

    /**
     * Welcome-scene start; preLoadFlag false, so only the scene check and the stored-user check
     * can stop it.
     */
    public static void preload(Context context) throws Throwable {
        LogCatLog.d(TAG, "preload context:" + context);
        setStartFlag(context);
        if (LeopardLaunchUtil.checkAllowStartupScene(context, VAL_LP_STARTUP_SCENE_TB_WELCOME)) {
            startMainBiz(context, VAL_LP_STARTUP_SCENE_TB_WELCOME, false);
        }
    }

    public static void setStartFlag(Context context) {
        try {
            String schemeUriString = null;
            String sourcePkg = null;

            try {
                // The scheme is only taken when ExtSchemeJudge holds an origin URI. The caller
                // package comes from getCallingPackage, which is null unless the Activity was
                // started for a result, falling back to the referrer's host.
                if (ExtSchemeJudge.getInstance().mOriginSchemeUri != null) {
                    schemeUriString = ExtSchemeJudge.getInstance().mOriginSchemeUri.toString();
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        sourcePkg = activity.getCallingPackage();
                        if (sourcePkg == null && activity.getReferrer() != null) {
                            sourcePkg = activity.getReferrer().getHost();
                        }
                    }
                }
            } catch (Throwable e) {
                LogCatLog.e(TAG, "setStartFlag get scheme uri e:" + e.getMessage(), e);
            }

            // 校验 scheme 调用是否有效
            boolean validSchemeInvoke = isValidLeopardSchemeInvoke(context, schemeUriString);
            // When validation fails, InvokeDetector is still called, but with a null URI and the
            // caller package if one was found.
            String navigationUrl = validSchemeInvoke ? schemeUriString : null;

            // 通过反射调用InvokeDetector.markFromLauncherHelper
            try {
                // InvokeDetector is resolved by name at runtime. A missing class or method, or any
                // invocation error, is only logged and does not affect the flags set below.
                Class<?> invokeDetectorClass = Class.forName("com.pelrilia.leopard.api.launch.InvokeDetector");
                java.lang.reflect.Method markMethod = invokeDetectorClass.getMethod("markFromLauncherHelper", String.class, String.class);
                markMethod.invoke(null, navigationUrl, sourcePkg);
                LogCatLog.i(TAG, "setStartFlag: InvokeDetector invoked via reflection, schemeUri=" + navigationUrl + ", caller=" + sourcePkg);
            } catch (ClassNotFoundException e) {
                LogCatLog.w(TAG, "setStartFlag: InvokeDetector class not found, may be in different module");
            } catch (NoSuchMethodException e) {
                LogCatLog.w(TAG, "setStartFlag: markFromLauncherHelper method not found");
            } catch (Throwable e) {
                LogCatLog.e(TAG, "setStartFlag: failed to invoke InvokeDetector", e);
            }

            // Scheme state is set only for a valid invoke on a context whose class simple name is
            // not "AlipayLogin" (ignoring case). A valid scheme arriving on that Activity matches
            // neither this branch nor the clear below, so the previous flags are kept.
            if (validSchemeInvoke && context != null && !context.getClass().getSimpleName().equalsIgnoreCase(ALIPAY_LAUNCHER_ACTIVITY_SIMPLE_NAME)) {
                originStartFromFlag = VAL_LP_START_FROM_SCHEME;
                launcherSchemeLaunchFlag = true;
                usedSchemeLaunchFlag = false;
                try {
                    // "default" is written first and then replaced by the URI. Since a valid
                    // invoke implies a non-empty URI, the replacement runs whenever this block
                    // runs.
                    LeopardGuestUtil.setSchemeLauncherFlag("default");
                    if (!TextUtils.isEmpty(schemeUriString)) {
                        LeopardGuestUtil.setSchemeLauncherFlag(schemeUriString);
                    }
                } catch (Throwable e) {
                    LogCatLog.e(TAG, "setSchemeLauncherFlag e:" + e.getMessage(), e);
                }
                // The early return below skips the clear; the monitor's start_from_flag becomes
                // "scheme".
                upgradeExistingLoginIfNeeded(schemeUriString);
                LPMonitorService.updateContextParam("start_from_flag", originStartFromFlag);
                LogCatLog.d(TAG, "valid leopard scheme start, context is not AlipayLoginActivity:" + context);
                return;
            }
            // Any invalid or absent scheme wipes state left by an earlier scheme launch, so a
            // stale URI cannot keep the app in scheme mode.
            if (!validSchemeInvoke) {
                clearStartFromSchemeFlag("invalid_or_stale_scheme_uri rawSchemeUri=" + schemeUriString + ", context=" + context);
            }
        } catch (Throwable e) {
            LogCatLog.e(TAG, "setStartFlag init e:" + e.getMessage(), e);
        }
    }

    /**
     * Three outcomes when the scene is allowed. With a null context it only logs. On a scheme
     * start it does not launch and only reassigns the same flag value. Otherwise it opens
     * MainActivity with CLEAR_TOP|SINGLE_TOP, so an existing instance is brought forward instead
     * of stacking a new one. The app id and scene go in as extras.
     */
    public static void startMainActivity(Context activity, String scene) throws Throwable {
        if (!LeopardLaunchUtil.checkForbiddenStartupScene(activity, scene)) {
            if (activity == null) {
                LogCatLog.d(TAG, "release version direct launch startMainActivity context is null");
            } else if (isStartFromScheme()) {
                originStartFromFlag = VAL_LP_START_FROM_SCHEME;
                LogCatLog.d(TAG, "startMainActivity context is not AlipayLoginActivity:" + activity);
            } else {
                LogCatLog.d(TAG, "release version direct launch startMainActivity startScene:" + scene);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("app_id", LEOPARD_APP_ID);
                intent.putExtra(KEY_LP_STARTUP_SCENE, scene);
                activity.startActivity(intent);
                startedFromPre = true;
            }
        } else {
            LogCatLog.d(TAG, "release version forbidden startMainActivity startScene:" + scene);
        }
    }

    public static void startMainBiz(Context activity, String scene, boolean preLoadFlag) throws Throwable {
        boolean can = false;
        // Truth table: preLoadFlag false always proceeds. preLoadFlag true proceeds only when
        // SDK_INT >= 31. For example, onResume on API 30 gives can=false and nothing starts.
        if (preLoadFlag && Build.VERSION.SDK_INT >= 31) {
            can = true;
            LogCatLog.d(TAG, "startMainBiz: sdk >= 31");
        }

        can |= !preLoadFlag;
        LogCatLog.d(TAG, "startMainBiz can:" + can + ",startScene:" + scene + ",isPre:" + preLoadFlag);
        if (can) {
            startMainBiz(activity, scene);
        }
    }

    /**
     * 游客模式下销毁已存在的登录应用，由 MainActivity.onResume 重新创建
     */
    public static void upgradeExistingLoginIfNeeded(String schemeUri) {
        // Checks run in order and the first failing one returns: guest mode, no pending scheme
        // login, the URI not marked skip-login, then an existing login app. Only when all pass is
        // the app destroyed with an actionType bundle. Any exception is logged and swallowed, so
        // setStartFlag continues.
        try {
            boolean isGuest = AccountManagerService.INSTANCE.isGuestMode();
            LogCatLog.i(TAG, "upgradeExistingLogin: enter, isGuest=" + isGuest + " scheme=" + schemeUri);
            if (!isGuest) {
                LogCatLog.i(TAG, "upgradeExistingLogin: skip, not guest mode");
                return;
            }

            if (LeopardGuestUtil.getSchemeLoginPending()) {
                LogCatLog.i(TAG, "upgradeExistingLogin: skip, schemeLoginPending=true");
                return;
            }

            // An empty URI is looked up under "default", the same key setStartFlag writes first.
            String uriKey = TextUtils.isEmpty(schemeUri) ? "default" : schemeUri;
            if (LeopardGuestUtil.isSchemeSkipLogin(uriKey)) {
                LogCatLog.i(TAG, "upgradeExistingLogin: skip, isSchemeSkipLogin=true uri=" + uriKey);
                return;
            }

            MicroApplication loginApp = LauncherApplicationAgent.getInstance().getMicroApplicationContext().findAppById("20000008");
            LogCatLog.i(TAG, "upgradeExistingLogin: findAppById(20000008)=" + (loginApp != null));
            if (loginApp == null) {
                LogCatLog.i(TAG, "upgradeExistingLogin: skip, no existing login app");
                return;
            }

            LogCatLog.i(TAG, "upgradeExistingLogin: destroying existing login, will be recreated by MainActivity.onResume");
            Bundle exitBundle = new Bundle();
            exitBundle.putString("actionType", "20000002");
            loginApp.destroy(exitBundle);
        } catch (Throwable e) {
            LogCatLog.e(TAG, "upgradeExistingLoginIfNeeded e:" + e.getMessage(), e);
        }
    }

    /**
     * Reached only after the scene and SDK gates; a missing stored user id stops the launch, with
     * only a log entry.
     */
    public static void startMainBiz(Context context, String startScene) throws Throwable {
        if (isLoginUserInfoExisting(context)) {
            LogCatLog.d(TAG, "startMainBiz: login user info exists");
            startMainActivity(context, startScene);
        } else {
            LogCatLog.d(TAG, "startMainBiz: no login user info");
        }
    }

}
