/*
 * Coordinates a first-install login guide for a launcher activity. Static state decides once per
 * process whether this start is a new install, and each helper instance forwards its activity's
 * lifecycle to a reflectively created agent target and an ActivityHelper. isNewInstall marks the
 * application as invoked and runs checkIsNewInstall; on a yes it offers startGuide to the
 * registered helpers and starts NewInstallRunnable. startGuide hands off to GuideStartupRunnable,
 * which waits on the permission latches and then has StartGuideLogicRunnable create the targets
 * and register SecurityLoginReceiver on the UI thread. Lifecycle callbacks are forwarded only
 * while shouldHandleEvent holds, and destroy resets the shared flags.
 */
package com.alipay.mobile.quinox.splash.loginguide;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.base.alivereport.UserLoginFlags;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.ActivityHelper;
import com.alipay.mobile.permission.PermissionGate;
import com.alipay.mobile.quinox.splash.LaunchUtil;
import com.alipay.mobile.quinox.splash.loginguide.utils.ReflectUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method here checks for a redirect first. When changeQuickRedirect is set and PatchProxy
 * reports the call as supported, the body is skipped and the proxied result is returned where the
 * method has one.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-businesscommon-tablauncher", Level = "product", Product = "Native框架")
public class LoginGuideHelper {
    public static final String TAG = "loginGuideAgent";

    /**
     * Set only by isNewInstall. Until then, checkIsNewInstall answers no unless needWait ran, and
     * shouldHandleEvent and startGuide both refuse to act.
     */
    private static AtomicBoolean sApplicationInvoked = new AtomicBoolean(false);
    /**
     * Each helper built for a non-scheme launch adds itself here in its constructor. destroy
     * removes one helper, and the onResume scheme path clears the whole list.
     */
    private static List<LoginGuideHelper> sLoginGuideHelperList = new ArrayList();
    /**
     * Single-count latch opened by onUserConfirmPermission("end"). Once it reaches zero it stays
     * open, so later waits return at once.
     */
    private static CountDownLatch sPermissionGateCountDownLatch = new CountDownLatch(1);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by needWait. It lets checkIsNewInstall proceed before isNewInstall runs, and
     * notifyLoginGuideHelperMultidexFinish starts no guide unless it is true.
     */
    private static AtomicBoolean sNeedWaitFrameworkNotify = new AtomicBoolean(false);
    /**
     * True from the end of StartGuideLogicRunnable until destroy or the login broadcast clears it;
     * onResume reads it to decide whether to post its UI-thread scheme check.
     */
    static AtomicBoolean sLaunchedLoginGuide = new AtomicBoolean(false);
    /**
     * Holds the last answer from checkIsNewInstall. Once it is true, a later check that gets past
     * the user-info and invocation tests answers yes without consulting the start-error check;
     * destroy clears it.
     */
    private static AtomicBoolean sHasInNewInstallProcess = new AtomicBoolean(false);
    /**
     * Elapsed-realtime milliseconds of whichever comes first, needWait or isNewInstall; zero means
     * the time hasn't been recorded yet.
     */
    public static long sAppStartTime = 0;
    /**
     * Copied from the default-preferences key performance_startup by isNewInstallProcess when that
     * value is non-zero.
     */
    public static long sPerformanceStartupTime = 0;
    /**
     * Set by onUserConfirmPermission("start"). The end time below is also overwritten each time
     * waitUserConfirmPermission2 gets past its wait.
     */
    public static long sRequirePermissionStartTime = 0;
    public static long sRequirePermissionEndTime = 0;
    /**
     * Kept as a string: "null" means the device is not yet known to be low-config, and
     * GuideStartupRunnable sets "true" after a positive check.
     */
    public static String sIsLowDevice = "null";
    /**
     * Instance of the LOGIN_GUIDE_HELPER_TARGET class, created by createTargetIfNotInstance; every
     * invokeTargetMethod call goes to it and does nothing while it is null.
     */
    private Object mAgentTarget;
    private Object mLeopardLauncherTarget;
    /**
     * Per-helper flag set by startGuide before it spawns GuideStartupRunnable, so each helper
     * starts its guide at most once until destroy clears the flag.
     */
    private AtomicBoolean sHasStartedGuide;
    /**
     * Records that onResume got past shouldHandleEvent, so postInit can replay helperOnResume when
     * the ActivityHelper is built later. The next field records that the ActivityHelper actually
     * received onResume.
     */
    private boolean mOnResumeMethodCalled;
    private boolean mOnResumeActivityHelperCalled;
    private ActivityHelper mActivityHelper;
    private static final String LEOPARD_LOGIN_GUIDE_HELPER_TARGET = "com.pelrilia.leopard.api.launch.LeopardLauncherHelper";
    private static final String LOGIN_GUIDE_HELPER_TARGET = "com.ali.user.mobile.login.ui.LoginGuideHelper";
    Activity mActivity;
    BroadcastReceiver mLoginReceiver;

    /**
     * Only a non-scheme launch keeps the activity and joins sLoginGuideHelperList, the list that
     * notifyLoginGuideHelperMultidexFinish walks.
     */
    public LoginGuideHelper(Activity activity) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Created before the scheme check, so even a helper for a scheme launch has a flag that
        // shouldHandleEvent can read.
        this.sHasStartedGuide = new AtomicBoolean(false);
        if (LaunchUtil.isSchemeLaunch(activity)) {
            LoggerFactory.getTraceLogger().info(TAG, "LoginGuideHelper create isSchemelaunch");
            return;
        }
        this.mActivity = activity;
        sLoginGuideHelperList.add(this);
    }

    /**
     * Gate for the lifecycle callbacks below. It is true only when the helper kept an activity,
     * the launch isn't a scheme launch, isNewInstall has run and this helper's guide has started.
     */
    public final boolean shouldHandleEvent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "54", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // z starts true and each failed condition sets it false. All conditions are evaluated and
        // logged, and a Throwable returns whatever z held by then.
        boolean z = true;
        try {
            if (this.mActivity == null) {
                z = false;
            }
            if (LaunchUtil.isSchemeLaunch(this.mActivity)) {
                z = false;
            }
            if (!sApplicationInvoked.get() || !this.sHasStartedGuide.get()) {
                z = false;
            }
            LoggerFactory.getTraceLogger().info(TAG, "shouldHandleEvent:" + z + " finishMultidex:" + sApplicationInvoked + " sstarted:" + this.sHasStartedGuide.get());
            return z;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "shouldHandleEvent e", th);
            return z;
        }
    }

    /**
     * Builds the ActivityHelper for a non-scheme launch. If onResume already ran, the missed
     * resume is delivered now through helperOnResume, which still requires isFrameworkInited.
     */
    public void postInit() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "50", void.class).isSupported) {
            LoggerFactory.getTraceLogger().error(TAG, "postInit");
            if (this.mActivity != null && !LaunchUtil.isSchemeLaunch(this.mActivity)) {
                this.mActivityHelper = new ActivityHelper(this.mActivity);
                if (this.mOnResumeMethodCalled) {
                    helperOnResume();
                }
            }
        }
    }

    /**
     * Calls LauncherApplicationAgent.isInited reflectively by class name; a null or non-Boolean
     * result, or a Throwable, counts as not initialised.
     */
    public final boolean isFrameworkInited() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "21", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            Object invokeMethod = ReflectUtil.invokeMethod("com.alipay.mobile.framework.LauncherApplicationAgent", "isInited", null, null, null);
            LoggerFactory.getTraceLogger().info(TAG, "isFrameworkInited:" + invokeMethod);
            if (invokeMethod != null && (invokeMethod instanceof Boolean)) {
                return ((Boolean) invokeMethod).booleanValue();
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "isFrameworkInited e:", th);
        }
        return false;
    }

    /**
     * Lets checkIsNewInstall run before isNewInstall and enables the starts made by
     * notifyLoginGuideHelperMultidexFinish; it also records the start time if nothing has set it
     * yet.
     */
    public static void needWait() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(null, changeQuickRedirect, "36", void.class).isSupported) {
            LoggerFactory.getTraceLogger().error(TAG, "needWait");
            sNeedWaitFrameworkNotify.set(true);
            if (sAppStartTime == 0) {
                sAppStartTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Forwards onLoginSuccess to the agent target; it does nothing while mAgentTarget is null, for
     * example after destroy.
     */
    public final void notifyLoginSuccess() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "39", void.class).isSupported) {
            invokeTargetMethod("onLoginSuccess", null, null);
        }
    }

    /**
     * Decides, under the class lock, whether this start counts as a new install, and stores the
     * answer in sHasInNewInstallProcess. The branches are checked in order. Stored user info means
     * no. Otherwise the process must have been invoked or told to wait. A stored yes repeats, a
     * reported start error releases the auth lock and means no, and anything else is yes. For
     * example, with no stored user id, needWait called and no earlier answer, the result is yes. A
     * Throwable is logged and z keeps the value it had.
     */
    public static boolean checkIsNewInstall(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "13", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        synchronized (LoginGuideHelper.class) {
            LoggerFactory.getTraceLogger().info(TAG, "isNewInstall inner");
            boolean z = false;
            try {
                // A stored user id takes precedence over every other condition, including a stored
                // yes, so a device with a logged-in user never counts as new.
                if (isLoginUserInfoExisting(context)) {
                    LoggerFactory.getTraceLogger().info(TAG, "isNewInstall no");
                    z = false;
                } else if ("6.0.1".equals(Build.VERSION.RELEASE) && Build.MODEL != null && Build.MODEL.startsWith("SM-")) {
                    // these devices leave the in-process flag untouched and are never treated as a new install
                    return false;
                } else if (!sApplicationInvoked.get() && !sNeedWaitFrameworkNotify.get()) {
                    LoggerFactory.getTraceLogger().info(TAG, "innerIsNewInstall application not invoke");
                    z = false;
                } else if (sHasInNewInstallProcess.get()) {
                    LoggerFactory.getTraceLogger().info(TAG, "innerIsNewInstall yes");
                    z = true;
                } else if (hasLoginGuideStartErr(context)) {
                    removeAccountAuthLock();
                    z = false;
                } else {
                    z = true;
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "isNewInstall inner e:", th);
            }
            // A no clears any stored yes, so the next call has to pass the start-error check
            // again.
            if (z) {
                sHasInNewInstallProcess.set(true);
            } else {
                sHasInNewInstallProcess.set(false);
            }
            LoggerFactory.getTraceLogger().info(TAG, "innerIsNewInstall:" + z);
            return z;
        }
    }

    /**
     * Reads currentUserId_encrypt from the secuitySharedDataStore preferences. Only an empty or
     * missing value means no user, and a Throwable while reading counts as existing.
     * UserLoginFlags receives the same answer either way.
     */
    public static boolean isLoginUserInfoExisting(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "22", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            if (TextUtils.isEmpty(context.getSharedPreferences("secuitySharedDataStore", 0).getString("currentUserId_encrypt", null))) {
                UserLoginFlags.setIsUserInfoExist(false);
                return false;
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "isLoginUserInfoExisting e:", th);
        }
        UserLoginFlags.setIsUserInfoExist(true);
        return true;
    }

    public static void clearStartupTimeCounting(Context context) {
        if (changeQuickRedirect != null && PatchProxy.proxy(context, null, changeQuickRedirect, "14", Context.class, void.class).isSupported) {
            return;
        }
    }

    public static boolean hasLoginGuideStartErr(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "18", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return false;
    }

    /**
     * Entry point on the application side. It records the start time if unset, marks the
     * application invoked, then runs checkIsNewInstall. Only on a yes does it offer startGuide to
     * the registered helpers and start NewInstallRunnable with the scheme on a new thread. The
     * flag must be set first, because startGuide refuses to run while sApplicationInvoked is
     * false.
     */
    public static boolean isNewInstall(String str, Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, context, String.class, Context.class, boolean.class}, null, changeQuickRedirect, "23");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        LoggerFactory.getTraceLogger().info(TAG, "isNewInstall outer:" + str);
        if (sAppStartTime == 0) {
            sAppStartTime = SystemClock.elapsedRealtime();
        }
        sApplicationInvoked.set(true);
        boolean checkIsNewInstall = checkIsNewInstall(context);
        if (checkIsNewInstall) {
            notifyLoginGuideHelperMultidexFinish();
            new Thread(new NewInstallRunnable(context, str)).start();
        }
        LoggerFactory.getTraceLogger().info(TAG, "isNewInstall outer:" + checkIsNewInstall);
        return checkIsNewInstall;
    }

    /**
     * Gives the same answer as checkIsNewInstall without marking the application invoked or
     * starting anything. As a side step it copies the performance_startup preference, and a
     * failure reading preferences is logged without changing the answer.
     */
    public static boolean isNewInstallProcess(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(context, null, changeQuickRedirect, "24", Context.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean checkIsNewInstall = checkIsNewInstall(context);
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            // A missing key and a stored zero both leave sPerformanceStartupTime unchanged.
            if (!(defaultSharedPreferences == null || defaultSharedPreferences.getLong("performance_startup", 0) == 0)) {
                sPerformanceStartupTime = defaultSharedPreferences.getLong("performance_startup", 0);
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "isNewInstallProcess sp e:", th);
        }
        return checkIsNewInstall;
    }

    /**
     * Reads the flag that StartGuideLogicRunnable sets and that destroy or the login broadcast
     * clears.
     */
    public static boolean launchedLoginGuide() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "25", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return sLaunchedLoginGuide.get();
    }

    /**
     * Walks the registered helpers by index and starts the guide on each one that hasn't started.
     * It does so only while needWait has set sNeedWaitFrameworkNotify; with that flag false the
     * loop only logs. A Throwable from one helper is logged and the loop moves on to the next.
     */
    public static void notifyLoginGuideHelperMultidexFinish() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(null, changeQuickRedirect, "38", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "notifyLoginGuideHelperMultidexFinish:");
            if (sLoginGuideHelperList != null) {
                for (int i = 0; i < sLoginGuideHelperList.size(); i++) {
                    LoginGuideHelper loginGuideHelper = sLoginGuideHelperList.get(i);
                    LoggerFactory.getTraceLogger().info(TAG, "notify waitNotify:" + sNeedWaitFrameworkNotify.get() + " started:" + loginGuideHelper.sHasStartedGuide.get());
                    if (sNeedWaitFrameworkNotify.get() && !loginGuideHelper.sHasStartedGuide.get()) {
                        try {
                            LoggerFactory.getTraceLogger().info(TAG, "notifyLoginGuideHelperMultidexFinish startGuide");
                            loginGuideHelper.startGuide();
                        } catch (Throwable th) {
                            LoggerFactory.getTraceLogger().error(TAG, "startGuide e", th);
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the timing of the permission dialog. "start" stamps the start time, and "end" stamps
     * the end time and opens sPermissionGateCountDownLatch, which releases every thread blocked in
     * waitUserConfirmPermission. Any other value, including null, is only logged.
     */
    public static void onUserConfirmPermission(String str) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, null, changeQuickRedirect, "46", String.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "onPermissionConfirm:" + str);
            if ("start".equals(str)) {
                sRequirePermissionStartTime = SystemClock.elapsedRealtime();
            } else if ("end".equals(str)) {
                sRequirePermissionEndTime = SystemClock.elapsedRealtime();
                sPermissionGateCountDownLatch.countDown();
            }
        }
    }

    /**
     * Calls LoginExternalLocker.onFirstStartupError reflectively with a null receiver. It is the
     * error-path call beside the onFirstStartup call that notifyAccountAuthLock makes.
     */
    public static void removeAccountAuthLock() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(null, changeQuickRedirect, "52", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "removeAccountAuthLock");
            ReflectUtil.invokeMethod("com.alipay.mobile.security.authcenter.login.biz.LoginExternalLocker", "onFirstStartupError", null, null, null);
        }
    }

    /**
     * Passes the scheme to the static setSchemeServiceLastScheme of the LOGIN_GUIDE_HELPER_TARGET
     * class; nothing here keeps a copy.
     */
    public static void setSchemeServiceLastScheme(String str) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, null, changeQuickRedirect, "53", String.class, void.class).isSupported) {
            ReflectUtil.invokeMethod(LOGIN_GUIDE_HELPER_TARGET, "setSchemeServiceLastScheme", null, new Class[]{String.class}, new Object[]{str});
        }
    }

    /**
     * Blocks the calling thread until onUserConfirmPermission("end") runs, but only when
     * PermissionGate says a confirmation is pending for this context with argument 2. It returns
     * at once when no wait is needed or the latch is already open. The await has no timeout, so
     * callers run it off the UI thread. An interrupt or other Throwable is logged and the caller
     * continues.
     */
    public static void waitUserConfirmPermission(Context context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(context, null, changeQuickRedirect, "57", Context.class, void.class).isSupported) {
            try {
                boolean shouldWaitForUserConfirm = PermissionGate.getInstance().shouldWaitForUserConfirm(context, 2);
                LoggerFactory.getTraceLogger().error(TAG, "waitUserConfirmPermission shouldWait:" + shouldWaitForUserConfirm);
                // Checking getCount first skips await when the end event has already arrived.
                if (shouldWaitForUserConfirm && sPermissionGateCountDownLatch.getCount() > 0) {
                    LoggerFactory.getTraceLogger().error(TAG, "waitUserConfirmPermission wait");
                    sPermissionGateCountDownLatch.await();
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "waitUserConfirmPermission e", th);
            }
        }
    }

    /**
     * A second gate on PermissionGate's own latch, with no context check. After the wait, or after
     * a logged failure, it overwrites sRequirePermissionEndTime, so the last thread to get past
     * sets the recorded end time.
     */
    public static void waitUserConfirmPermission2(Context context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(context, null, changeQuickRedirect, "58", Context.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "0.waitUserConfirmPermission 20201201 wait");
                if (PermissionGate.getInstance().getPermissionGateCountDownLatch2().getCount() > 0) {
                    LoggerFactory.getTraceLogger().error(TAG, "1.waitUserConfirmPermission 20201201 wait");
                    PermissionGate.getInstance().getPermissionGateCountDownLatch2().await();
                }
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().warn(TAG, "-2.waitUserConfirmPermission 20201201 e", th);
            }
            LoggerFactory.getTraceLogger().info(TAG, "2.onPermissionConfirm 20201201 pass");
            sRequirePermissionEndTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Lazily creates the LEOPARD_LOGIN_GUIDE_HELPER_TARGET object and calls its init with the
     * activity. The instance lock makes concurrent callers share one creation. A failure is
     * logged, and a later call tries again while the field is still null.
     */
    public void createLeopardTargetIfNotInstance() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "15", void.class).isSupported) {
            synchronized (this) {
                LoggerFactory.getTraceLogger().info(TAG, "createLeopardTargetIfNotInstance target:" + (this.mLeopardLauncherTarget == null));
                if (this.mLeopardLauncherTarget == null) {
                    try {
                        // Loaded through the activity's class loader and built with its
                        // no-argument constructor.
                        this.mLeopardLauncherTarget = this.mActivity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET).newInstance();
                        ReflectUtil.invokeMethod(this.mLeopardLauncherTarget.getClass(), "init", this.mLeopardLauncherTarget, new Class[]{Context.class}, new Object[]{this.mActivity});
                    } catch (Throwable th) {
                        LoggerFactory.getTraceLogger().error(TAG, "Leopard LoginGuideHelper e", th);
                    }
                }
            }
        }
    }

    /**
     * Lazily creates the LOGIN_GUIDE_HELPER_TARGET object under the instance lock and forwards
     * onCreate with the activity. The field is assigned first because invokeTargetMethod does
     * nothing while mAgentTarget is null.
     */
    public final void createTargetIfNotInstance() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "16", void.class).isSupported) {
            synchronized (this) {
                LoggerFactory.getTraceLogger().info(TAG, "createTargetIfNotInstance target:" + (this.mAgentTarget == null));
                if (this.mAgentTarget == null) {
                    try {
                        this.mAgentTarget = this.mActivity.getClassLoader().loadClass(LOGIN_GUIDE_HELPER_TARGET).newInstance();
                        invokeTargetMethod("onCreate", new Class[]{Activity.class}, new Object[]{this.mActivity});
                    } catch (Throwable th) {
                        LoggerFactory.getTraceLogger().error(TAG, "LoginGuideHelper e", th);
                    }
                }
            }
        }
    }

    /**
     * Leaves the shared list first; a scheme launch returns right after that. Otherwise the
     * ActivityHelper and the agent target receive onDestroy, the process-wide launched and
     * new-install flags are cleared, the login receiver is unregistered, and the per-instance
     * state is reset.
     */
    public void destroy() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "17", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "destroy");
            sLoginGuideHelperList.remove(this);
            if (this.mActivity != null && LaunchUtil.isSchemeLaunch(this.mActivity)) {
                LoggerFactory.getTraceLogger().info(TAG, "invokeTargetMethod isSchemelaunch");
                return;
            }
            if (this.mActivityHelper != null) {
                this.mActivityHelper.onDestroy();
            }
            // onDestroy has to reach the target before mAgentTarget is nulled below.
            invokeTargetMethod("onDestroy", null, null);
            // These process-wide flags are cleared by whichever helper is destroyed, not only by
            // the one that started the guide.
            sLaunchedLoginGuide.set(false);
            sHasInNewInstallProcess.set(false);
            // Unregistering needs mActivity's application context, so it happens before mActivity
            // is cleared.
            if (this.mLoginReceiver != null && this.mActivity != null) {
                LocalBroadcastManager.getInstance(this.mActivity.getApplicationContext()).unregisterReceiver(this.mLoginReceiver);
            }
            this.mActivity = null;
            this.mAgentTarget = null;
            this.sHasStartedGuide.set(false);
            this.mLoginReceiver = null;
            this.mActivityHelper = null;
            this.mOnResumeActivityHelperCalled = false;
            this.mOnResumeMethodCalled = false;
        }
    }

    /**
     * Delivers onResume to the ActivityHelper only once the helper exists and the framework
     * reports initialised. It records the delivery so onPause can tell whether a resume was
     * missed.
     */
    public final void helperOnResume() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "19", void.class).isSupported) {
            if (this.mActivityHelper != null && isFrameworkInited()) {
                LoggerFactory.getTraceLogger().info(TAG, "helperOnResume");
                this.mActivityHelper.onResume();
                this.mOnResumeActivityHelperCalled = true;
            }
        }
    }

    /**
     * Calls a method on the agent target by name and parameter types. It returns null without
     * calling anything when no target exists, and otherwise returns whatever ReflectUtil returns.
     */
    public final Object invokeTargetMethod(String str, Class<?>[] clsArr, Object[] objArr) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, clsArr, objArr, String.class, Class[].class, Object[].class, Object.class}, this, changeQuickRedirect, "20");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        if (this.mAgentTarget == null) {
            LoggerFactory.getTraceLogger().info(TAG, "invokeTargetMethod target is null");
            return null;
        }
        return ReflectUtil.invokeMethod(this.mAgentTarget.getClass(), str, this.mAgentTarget, clsArr, objArr);
    }

    /**
     * Forwards the new intent to the ActivityHelper only; the agent target is not told.
     */
    public void onNewIntent(Intent intent) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(intent, this, changeQuickRedirect, "41", Intent.class, void.class).isSupported) {
            if (!shouldHandleEvent()) {
                LoggerFactory.getTraceLogger().info(TAG, "onStop isSchemelaunch");
            } else if (this.mActivityHelper != null) {
                this.mActivityHelper.onNewIntent(intent);
            }
        }
    }

    /**
     * If onResume's delivery to the ActivityHelper was skipped because the framework wasn't
     * initialised, it is retried first, so the helper sees a resume before the pause. Both the
     * helper and the target then get onPause.
     */
    public void onPause() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "42", void.class).isSupported) {
            if (!shouldHandleEvent()) {
                LoggerFactory.getTraceLogger().info(TAG, "onResume isSchemelaunch");
                return;
            }
            if (!this.mOnResumeActivityHelperCalled) {
                helperOnResume();
            }
            if (this.mActivityHelper != null) {
                this.mActivityHelper.onPause();
            }
            invokeTargetMethod("onPause", null, null);
        }
    }

    /**
     * Marks the resume for postInit and delivers it to the ActivityHelper and the target. When a
     * guide has already launched, it also posts a UI-thread check that may start the scheme
     * service's guide.
     */
    public void onResume() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "43", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "onResume");
            if (!shouldHandleEvent()) {
                LoggerFactory.getTraceLogger().info(TAG, "onResume isSchemelaunch");
                return;
            }
            this.mOnResumeMethodCalled = true;
            helperOnResume();
            invokeTargetMethod("onResume", null, null);
            if (sLaunchedLoginGuide.get() && this.mActivity != null) {
                // The launched flag is read again inside the runnable because destroy or the login
                // broadcast may clear it before the UI thread runs this.
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            if (LoginGuideHelper.sLaunchedLoginGuide.get()) {
                                Class<?> cls = Class.forName("com.ali.user.mobile.login.ui.SchemeServiceImpl");
                                if (cls != null) {
                                    LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "SchemeServiceImpl exist");
                                    Class<?> cls2 = Class.forName("com.ali.user.mobile.login.ui.SchemeService");
                                    if (cls2 != null) {
                                        Method declaredMethod = cls2.getDeclaredMethod("getInstance", new Class[0]);
                                        LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "getInstence method:" + declaredMethod);
                                        if (declaredMethod != null) {
                                            Object invoke = declaredMethod.invoke(null, new Object[0]);
                                            LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "getInstence :" + invoke);
                                            if (invoke != null) {
                                                // Goes on only when the SchemeService singleton has
                                                // a launch context and its isSchemeLaunch returns
                                                // exactly Boolean false; a null or non-Boolean
                                                // result stops here.
                                                Object invokeMethod = ReflectUtil.invokeMethod(cls2, "getSchemeLaunchContext", invoke, null, null);
                                                if (invokeMethod != null) {
                                                    Object invokeMethod2 = ReflectUtil.invokeMethod(cls2, "isSchemeLaunch", invoke, null, null);
                                                    LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "result :" + invokeMethod2);
                                                    if ((invokeMethod2 instanceof Boolean) && !((Boolean) invokeMethod2).booleanValue()) {
                                                        if (Class.forName("com.ali.user.mobile.app.faceLogin.ui.FaceTransitActivity") != null) {
                                                            LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "FaceTransitActivity exist");
                                                            // When the activity's intent carries that boolean
                                                            // extra set to true, nothing is started.
                                                            if (LoginGuideHelper.this.mActivity.getIntent() != null && LoginGuideHelper.this.mActivity.getIntent().getBooleanExtra(ExtService.EXTRA_NEED_INTELLIGENT_ALIVETYLE, false)) {
                                                                LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "AuthRiskFaceLoginActivity run_time start SchemeServiceImpl startGuide");
                                                                return;
                                                            }
                                                            LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "run_time start SchemeServiceImpl startGuide");
                                                            Method declaredMethod2 = Class.forName("com.ali.user.mobile.login.ui.SchemeService").getDeclaredMethod("startGuide", Activity.class, Bundle.class);
                                                            if (declaredMethod2 != null) {
                                                                // Invoked with a null receiver, which reflection
                                                                // accepts only for a static method; the Bundle
                                                                // argument is passed as null.
                                                                Object invoke2 = declaredMethod2.invoke(null, LoginGuideHelper.this.mActivity, null);
                                                                LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "SchemeService startGuide:" + invoke2);
                                                                // Once the scheme guide starts, every registered
                                                                // helper is dropped from the list, so
                                                                // notifyLoginGuideHelperMultidexFinish no longer
                                                                // reaches them and their destroy calls find nothing
                                                                // to remove.
                                                                LoginGuideHelper.sLoginGuideHelperList.clear();
                                                            }
                                                        } else {
                                                            LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "AuthRiskFaceLoginActivity not_exist");
                                                        }
                                                    }
                                                } else {
                                                    LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "schemeLaunchContext null");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    LoggerFactory.getTraceLogger().info(LoginGuideHelper.TAG, "SchemeServiceImpl not exist");
                                }
                            }
                        } catch (Throwable th) {
                            LoggerFactory.getTraceLogger().error(LoginGuideHelper.TAG, "HomeGesture check:", th);
                        }
                    }
                });
            }
        }
    }

    /**
     * Forwards onStart to the ActivityHelper only, and only while shouldHandleEvent holds.
     */
    public void onStart() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "44", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "onStart");
            if (!shouldHandleEvent()) {
                LoggerFactory.getTraceLogger().info(TAG, "onResume isSchemelaunch");
            } else if (this.mActivityHelper != null) {
                this.mActivityHelper.onStart();
            }
        }
    }

    /**
     * Uses the same gate as onPause; the stop goes to the ActivityHelper first and then to the
     * target.
     */
    public void onStop() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "45", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "onStop");
            if (!shouldHandleEvent()) {
                LoggerFactory.getTraceLogger().info(TAG, "onStop isSchemelaunch");
                return;
            }
            if (this.mActivityHelper != null) {
                this.mActivityHelper.onStop();
            }
            invokeTargetMethod("onStop", null, null);
        }
    }

    /**
     * Forwards user interaction to the ActivityHelper only; the agent target is not told.
     */
    public void onUserInteraction() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "47", void.class).isSupported) {
            if (!shouldHandleEvent()) {
                LoggerFactory.getTraceLogger().info(TAG, "onStop isSchemelaunch");
            } else if (this.mActivityHelper != null) {
                this.mActivityHelper.onUserInteraction();
            }
        }
    }

    /**
     * Forwards the leave hint to the ActivityHelper only, under the same gate.
     */
    public void onUserLeaveHint() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "48", void.class).isSupported) {
            if (!shouldHandleEvent()) {
                LoggerFactory.getTraceLogger().info(TAG, "onStop isSchemelaunch");
            } else if (this.mActivityHelper != null) {
                this.mActivityHelper.onUserLeaveHint();
            }
        }
    }

    /**
     * Passes the focus flag to both. The target lookup uses Boolean.TYPE, so the target method has
     * to take a primitive boolean.
     */
    public void onWindowFocusChanged(boolean z) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Boolean.valueOf(z), this, changeQuickRedirect, "49", boolean.class, void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "onWindowFocusChanged");
            if (!shouldHandleEvent()) {
                LoggerFactory.getTraceLogger().info(TAG, "onWindowFocusChanged isSchemelaunch");
                return;
            }
            if (this.mActivityHelper != null) {
                this.mActivityHelper.onWindowFocusChanged(z);
            }
            invokeTargetMethod("onWindowFocusChanged", new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(z)});
        }
    }

    /**
     * Returns true only when the gate holds and the target's onBackPressed returns Boolean true. A
     * missing target, or a null or non-Boolean result, gives false, which leaves back handling to
     * the caller.
     */
    public boolean onBackPressed() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "40", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        if (!shouldHandleEvent()) {
            LoggerFactory.getTraceLogger().info(TAG, "invokeTargetMethod isSchemelaunch");
            return false;
        }
        Object invokeTargetMethod = invokeTargetMethod("onBackPressed", null, null);
        if (invokeTargetMethod == null || !(invokeTargetMethod instanceof Boolean)) {
            return false;
        }
        return ((Boolean) invokeTargetMethod).booleanValue();
    }

    /**
     * Calls LoginExternalLocker.onFirstStartup reflectively; startGuide calls this just before
     * marking the guide started.
     */
    public final void notifyAccountAuthLock() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "37", void.class).isSupported) {
            LoggerFactory.getTraceLogger().info(TAG, "notifyAccountAuthLock");
            ReflectUtil.invokeMethod("com.alipay.mobile.security.authcenter.login.biz.LoginExternalLocker", "onFirstStartup", null, null, null);
        }
    }

    /**
     * Creates a new SecurityLoginReceiver on each call and registers it locally for the
     * first-stage login action. The field keeps only the newest receiver, which is the one destroy
     * unregisters. A null mActivity throws inside the try and is logged.
     */
    public final void registerLoginReceiver() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "51", void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "registerLoginReceiver");
                this.mLoginReceiver = new SecurityLoginReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.alipay.security.login.firststage");
                LocalBroadcastManager.getInstance(this.mActivity.getApplicationContext()).registerReceiver(this.mLoginReceiver, new IntentFilter(intentFilter));
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "registerLoginReceiver e", th);
            }
        }
    }

    /**
     * Under the instance lock, starts the guide at most once per helper. It needs a kept,
     * non-scheme activity, a prior isNewInstall call and no earlier start. It then notifies the
     * auth lock and marks the helper started. GuideStartupRunnable runs on a new thread because it
     * blocks on the permission waits.
     */
    public void startGuide() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "55", void.class).isSupported) {
            synchronized (this) {
                LoggerFactory.getTraceLogger().info(TAG, "startGuide");
                if (this.mActivity == null || LaunchUtil.isSchemeLaunch(this.mActivity)) {
                    LoggerFactory.getTraceLogger().info(TAG, "invokeTargetMethod invalid");
                } else if (!sApplicationInvoked.get() || this.sHasStartedGuide.get()) {
                    LoggerFactory.getTraceLogger().info(TAG, "startGuide not handle:" + this.sHasStartedGuide.get());
                } else {
                    if (!this.sHasStartedGuide.get()) {
                        notifyAccountAuthLock();
                    }
                    // Set before the thread starts, so a second caller waiting on this lock sees
                    // it and returns.
                    this.sHasStartedGuide.set(true);
                    new Thread(new GuideStartupRunnable(this)).start();
                }
            }
        }
    }

    /**
     * Called from GuideStartupRunnable's background thread. It moves target creation and receiver
     * registration onto the UI thread, and does nothing if destroy has already cleared mActivity.
     */
    public final void startGuideLogic() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "56", void.class).isSupported) {
            if (this.mActivity != null) {
                this.mActivity.runOnUiThread(new StartGuideLogicRunnable(this));
            }
        }
    }

    /**
     * Like the other static helpers below, it loads LEOPARD_LOGIN_GUIDE_HELPER_TARGET through the
     * caller's class loader only to log it, then calls the named method reflectively with a null
     * receiver. A load failure or a null argument throws, is logged, and the call is skipped.
     */
    public static void leopardLauncherHelperDestroy(Activity activity) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(activity, null, changeQuickRedirect, "29", Activity.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperDestroy");
                LoggerFactory.getTraceLogger().info(TAG, "load leopardLauncherHelperDestroy class cls:" + activity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "onDestroy", null, new Class[]{Activity.class}, new Object[]{activity});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperDestroy");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperDestroy out e:" + th.getMessage(), th);
            }
        }
    }

    /**
     * Forwards onFinish with the activity to the target class.
     */
    public static void leopardLauncherHelperFinish(Activity activity) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(activity, null, changeQuickRedirect, "30", Activity.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperFinish");
                LoggerFactory.getTraceLogger().info(TAG, "load leopardLauncherHelperFinish class cls:" + activity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "onFinish", null, new Class[]{Activity.class}, new Object[]{activity});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperFinish");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperFinish out e:" + th.getMessage(), th);
            }
        }
    }

    /**
     * Forwards postInit with the activity to the target class.
     */
    public static void leopardLauncherHelperPostInit(Activity activity) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(activity, null, changeQuickRedirect, "31", Activity.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperPostInit");
                LoggerFactory.getTraceLogger().info(TAG, "load leopardLauncherHelperPostInit class cls:" + activity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "postInit", null, new Class[]{Activity.class}, new Object[]{activity});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperPostInit");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperPostInit out e:" + th.getMessage(), th);
            }
        }
    }

    /**
     * Calls the target class's preload, passing the activity as a Context.
     */
    public static void leopardLauncherHelperPreload(Activity activity) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(activity, null, changeQuickRedirect, "32", Activity.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperInit");
                LoggerFactory.getTraceLogger().info(TAG, "load class cls:" + activity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "preload", null, new Class[]{Context.class}, new Object[]{activity});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperInit");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperInit out e:" + th.getMessage(), th);
            }
        }
    }

    /**
     * Loads through the class loader of obj's own class, so a null obj ends in the catch; obj is
     * passed under the parameter type Object.
     */
    public static void leopardLauncherHelperAttachMicroApplicationContext(Object obj) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(obj, null, changeQuickRedirect, "27", Object.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperAttachMicroApplicationContext");
                LoggerFactory.getTraceLogger().info(TAG, "load leopardLauncherHelperAttachMicroApplicationContext class cls:" + obj.getClass().getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "attachMicroApplicationContext", null, new Class[]{Object.class}, new Object[]{obj});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperAttachMicroApplicationContext");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperAttachMicroApplicationContext out e:" + th.getMessage(), th);
            }
        }
    }

    /**
     * Uses the context's class loader and passes it under the parameter type Context.
     */
    public static void leopardLauncherHelperAttachBaseContext(Context context) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(context, null, changeQuickRedirect, "26", Context.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperAttachBaseContext");
                LoggerFactory.getTraceLogger().info(TAG, "load leopardLauncherHelperAttachBaseContext class cls:" + context.getClass().getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "attachBaseContext", null, new Class[]{Context.class}, new Object[]{context});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperAttachBaseContext");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperAttachBaseContext out e:" + th.getMessage(), th);
            }
        }
    }

    /**
     * Asks the target class's checkNeedGuest with the activity and the fixed source string
     * "tab_launcher". Only a Boolean result counts; anything else, or a Throwable, gives false.
     */
    public static boolean leopardLauncherHelperCheckNeedGuest(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(activity, null, changeQuickRedirect, "28", Activity.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        try {
            LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelper checkNeedGuest");
            LoggerFactory.getTraceLogger().info(TAG, "load class cls:" + activity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
            Object invokeMethod = ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "checkNeedGuest", null, new Class[]{Context.class, String.class}, new Object[]{activity, "tab_launcher"});
            LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperCheckNeedGuest result:" + invokeMethod);
            if (invokeMethod instanceof Boolean) {
                return ((Boolean) invokeMethod).booleanValue();
            }
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperCheckNeedGuest out e:" + th.getMessage(), th);
            LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperCheckNeedGuest final false");
        }
        return false;
    }

    /**
     * Forwards onResume with the activity to the target class.
     */
    public static void leopardLauncherHelperResume(Activity activity) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(activity, null, changeQuickRedirect, "33", Activity.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperResume");
                LoggerFactory.getTraceLogger().info(TAG, "load leopardLauncherHelperResume class cls:" + activity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "onResume", null, new Class[]{Activity.class}, new Object[]{activity});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperResume");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperResume out e:" + th.getMessage(), th);
            }
        }
    }

    /**
     * Forwards onStart with the activity to the target class.
     */
    public static void leopardLauncherHelperStart(Activity activity) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(activity, null, changeQuickRedirect, "34", Activity.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperStart");
                LoggerFactory.getTraceLogger().info(TAG, "load leopardLauncherHelperStart class cls:" + activity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "onStart", null, new Class[]{Activity.class}, new Object[]{activity});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperStart");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperStart out e:" + th.getMessage(), th);
            }
        }
    }

    public static void leopardLauncherHelperWelcome(Activity activity) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(activity, null, changeQuickRedirect, "35", Activity.class, void.class).isSupported) {
            try {
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperWelcome");
                LoggerFactory.getTraceLogger().info(TAG, "load leopardLauncherHelperWelcome class cls:" + activity.getClassLoader().loadClass(LEOPARD_LOGIN_GUIDE_HELPER_TARGET));
                ReflectUtil.invokeMethod(LEOPARD_LOGIN_GUIDE_HELPER_TARGET, "preload", null, new Class[]{Context.class}, new Object[]{activity});
                LoggerFactory.getTraceLogger().info(TAG, "leopardLauncherHelperWelcome");
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error(TAG, "leopardLauncherHelperWelcome out e:" + th.getMessage(), th);
            }
        }
    }
}
