/*
 * Keeps the app mode in step with the device minors mode setting read from Settings.Secure.
 * onCreate registers an app-start advice and reads the device state; when that state is enable or
 * disable, it starts a foreground listener and a content observer on the state setting. Both
 * watchers call onCheckState, which requires a logged-in user and calls
 * checkAndChangeToTargetMode. That method schedules one task at a time, guarded by isRunning,
 * which compares the device state with the app mode and scope and then switches to teenager mode,
 * leaves it through closeMinorMode, or stops the watchers. cacheState holds the last device state
 * read and is cleared at each check and whenever the process goes to background.
 */
package com.alipay.mobile.wallet.manufacture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.region.RegionChangeParam;
import com.alipay.mobile.framework.service.common.SchemeService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.security.AuthService;
import com.alipay.mobile.framework.settings.SettingsManager;
import com.alipay.mobile.wallet.manufacture.interfaces.ManufactureMinorsService;
import com.alipay.mobile.wallet.xiaomiservice.util.ExecutorUtils;
import com.alipay.mobile.wallet.manufacture.minors.SkinUtils;
import com.alipay.mobile.wallet.manufacture.utils.BehaviorLoggerUtils;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;
import com.alipay.mobile.wallet.manufacture.widget.HomeBottomMinorsDelegateTips;
import com.alipay.mobile.wallet.teenager.TeenagerInterceptAppAdvice;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class ManufactureMinorsServiceImpl extends ManufactureMinorsService {
    /**
     * When non-null, each method first offers its call to PatchProxy under its own index string,
     * and a supported result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "ManufactureMinorsServiceImpl";
    /**
     * Holds the app mode that was active before the last successful switch to teenager mode; only
     * the success callback in changeToMinorMode writes it.
     */
    public static String changeSource = "";
    private static final String SCENE_FOREGROUND = "foreground";
    private static final String SCENE_URI_OBSERVER = "uriObserver";
    private static final String DEFAULT_HOME_SCHEME = "alipays://platformapi/startapp?appId=20000001&actionType=20000002";
    private static final String EXIT_MINORS_MODE = "com.android.action.EXIT_MINORS_MODE";
    private static final String CONFIG_KEY_USE_CACHE = "manufacture_minors_use_cache";
    /**
     * Looked up lazily in the changeToMinorMode callback the first time a jump is needed, then
     * reused.
     */
    SchemeService schemeService;
    /**
     * Set in onCreate, after the launcher checks pass; startWatchingModeState registers the
     * observer on this URI, so it needs onCreate to have run first.
     */
    private Uri minorModeStateUri;
    /**
     * Looked up lazily by checkAndChangeToTargetMode; a failed lookup leaves it null, so the next
     * call tries again.
     */
    private TaskScheduleService taskScheduleService;
    /**
     * Last device state from getMinorsModeStateInner: notSupport, enable, disable, or empty for
     * unknown. It is reused only when the manufacture_minors_use_cache config is true, and it is
     * cleared at the start of each check task and on moving to background.
     */
    String cacheState = "";
    /**
     * Set by checkAndChangeToTargetMode before the check task is scheduled and reset when the
     * task ends or is not scheduled. checkAndChangeToTargetMode returns early while it is true.
     */
    volatile boolean isRunning = false;
    /**
     * Static, so a single advice instance is created and shared; onCreate registers it on each
     * call.
     */
    private static TeenagerInterceptAppAdvice advice;

    /**
     * Created in onCreate with a main-looper handler, so onChange runs on the main thread and
     * routes every change into onCheckState("uriObserver").
     */
    private ContentObserver mMinorModeStateObserver;

    public ManufactureMinorsServiceImpl() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Returns true only when the teenager_plus_skin_guide config equals true, ignoring case; a
     * missing ConfigService or any exception gives false. closeMinorMode uses it to decide whether
     * to try teenagerplus mode before normal mode.
     */
    public static boolean isOpenTeenagerPlusSkinGuide() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, patchRedirect, "22", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        try {
            LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();
            MicroApplicationContext microApplicationContext = launcherApplicationAgent.getMicroApplicationContext();
            ConfigService configService = (ConfigService) microApplicationContext.findServiceByInterface(ConfigService.class.getName());
            if (configService == null) {
                return false;
            }
            String config = configService.getConfig("teenager_plus_skin_guide");
            return "true".equalsIgnoreCase(config);
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_isTeenagerMode", e.getMessage());
            return false;
        }
    }

    /**
     * Requests a switch to teenager mode with device scope; the result arrives in the callback,
     * which on success records the previous mode, resets the tip flag, opens the home scheme and
     * reports the event.
     */
    public final void changeToMinorMode() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "14", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        try {
            // Read before the switch so the callback can store the mode the user was in.
            String currentMode = SettingsManager.getInstance().getSettings().getAppMode();
            SettingsManager.getInstance().switchToAppMode("teenager", "device", new SettingsManager.SwitchResultCallback() {
                public void onResult(int errorCode, String msg) {
                    if (errorCode == 0) {
                        ManufactureMinorsServiceImpl.changeSource = currentMode;
                        HomeBottomMinorsDelegateTips.saveHasShowSp(false);
                        LogUtils.warn("ManufactureMinorsServiceImpl", "changeToMinorMode success.");
                        MicroApplicationContext microApplicationContext;
                        // The scheme service is fetched only once; later calls reuse the stored
                        // reference.
                        if (ManufactureMinorsServiceImpl.this.schemeService == null) {
                            microApplicationContext = AlipayApplication.getInstance().getMicroApplicationContext();
                            ManufactureMinorsServiceImpl.this.schemeService = (SchemeService)
                                    microApplicationContext.findServiceByInterface(SchemeService.class.getName());
                        }

                        LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();

                        MicroApplicationContext microApplicationContext1 = launcherApplicationAgent.getMicroApplicationContext();
                        ConfigService configService = (ConfigService) microApplicationContext1.findServiceByInterface(ConfigService.class.getName());
                        String configStr = configService.getConfig("manufacturebiz_home_jump_schema");
                        String scheme;
                        // Example: an empty or missing config opens the default home scheme, any
                        // other value is used as the scheme itself, and the value none, in any
                        // case, skips the jump.
                        if (!TextUtils.isEmpty(configStr)) {
                            scheme = configStr;
                        } else {
                            scheme = "alipays://platformapi/startapp?appId=20000001&actionType=20000002";
                        }

                        // The test is made on configStr, not scheme, so an empty config still
                        // jumps to the default scheme.
                        if ("none".equalsIgnoreCase(configStr)) {
                            LogUtils.info("ManufactureMinorsServiceImpl", "close jump func");
                        } else {
                            ManufactureMinorsServiceImpl.this.schemeService.process(Uri.parse(scheme));
                        }

                        BehaviorLoggerUtils.sendMinorEvent("ManufactureMinorsServiceImpl", "changeToMinorMode", "true");
                    } else {
                        BehaviorLoggerUtils.sendMinorEvent("ManufactureMinorsServiceImpl", "changeToMinorMode", "false");
                        LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl", "changeToMinorMode fail : " + errorCode + ", " + msg);
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_changeToMinorMode", e.getMessage());
        }
    }

    /**
     * Requests a switch to normal mode with device scope. On success, when force change is off,
     * both watchers are removed so later foreground moves or setting changes trigger no more
     * checks.
     */
    public final void changeToNormalMode() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "15", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        try {
            SettingsManager.getInstance().switchToAppMode("normal", "device", new SettingsManager.SwitchResultCallback() {
                public void onResult(int errorCode, String msg) {
                    if (errorCode == 0) {
                        LogUtils.warn("ManufactureMinorsServiceImpl", "closeMinorMode success.");
                        BehaviorLoggerUtils.sendMinorEvent("ManufactureMinorsServiceImpl", "closeMinorMode", "true");
                        if (!ManufactureMinorsServiceImpl.this.supportForceChange()) {
                            ManufactureMinorsServiceImpl.this.stopWatchingForegroundChange();
                            ManufactureMinorsServiceImpl.this.stopWatchingMinorsModeState();
                        }
                    } else {
                        BehaviorLoggerUtils.sendMinorEvent("ManufactureMinorsServiceImpl", "closeMinorMode", "false");
                        LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl", "closeMinorMode fail : " + errorCode + ", " + msg);
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_closeMinorMode", e.getMessage());
        }
    }

    /**
     * Runs on the ExecutorUtils executor rather than the calling thread; if the current skin is
     * the teenager skin it switches to the normal skin, and it does nothing when the launcher has
     * no base context.
     */
    public final void checkAndChangeSkin() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "16", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }

        ExecutorUtils executor = ExecutorUtils.getInstance();
        Runnable task = new Runnable() {
            public void run() {
                LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();

                if (launcherApplicationAgent.getBaseContext() == null) {
                    LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_changeToNormalMode", "BaseContextNull");
                    return;
                }
                if (SkinUtils.isCurrentTeenagerSkin()) {
                    SkinUtils.changeNormalSkin();
                }

            }
        };
        // Each task in this class is reported to DexAOPEntry as created before it is handed to its
        // executor.
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        executor.executeTask(task);
    }

    /**
     * Entry point for a state check, reached through onCheckState. It returns without work if the
     * launcher or its context is not ready or a check is already pending; otherwise it schedules
     * an urgent task on TaskScheduleService that reads the app mode, scope and device state and
     * acts on them.
     */
    @Override
    public void checkAndChangeToTargetMode() {

        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "17", void.class).isSupported) {
            return;
        }

        // Neither of these two failures sets isRunning, so a later call can still start a check.
        if (!LauncherApplicationAgent.isInited()) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_checkAndChangeToTargetMode", "LauncherApplicationAgentNotInited");
        } else if (LauncherApplicationAgent.getInstance().getMicroApplicationContext() == null) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_checkAndChangeToTargetMode", "MicroApplicationContextNull");
        } else {
            // A check that is scheduled or already running blocks this call, because the flag is
            // set before the task is scheduled.
            synchronized (this) {
                if (this.isRunning) {
                    LogUtils.info("ManufactureMinorsServiceImpl", "isRunning, return");
                    return;
                }
                this.isRunning = true;
            }

            // Lookup happens outside the synchronized block but only after isRunning is set, so at
            // most one thread gets here at a time.
            if (this.taskScheduleService == null) {
                MicroApplicationContext microApplicationContext = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
                this.taskScheduleService = (TaskScheduleService) microApplicationContext.findServiceByInterface(TaskScheduleService.class.getName());
            }

            if (this.taskScheduleService == null) {
                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_checkAndChangeToTargetMode", "TaskScheduleServiceNull");
                // Without this reset every later call would see isRunning and return at once.
                this.isRunning = false;
            } else {
                TaskScheduleService scheduleService = this.taskScheduleService;
                // URGENT is passed as the schedule type to TaskScheduleService for this check.
                TaskScheduleService.ScheduleType scheduleType = TaskScheduleService.ScheduleType.URGENT;
                Runnable task = new Runnable() {
                    public void run() {
                        LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();

                        if (launcherApplicationAgent.getBaseContext() == null) {
                            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_checkAndChangeToTargetMode", "BaseContextNull");
                            // This path lies outside the try/finally below, so the flag is cleared
                            // here directly.
                            ManufactureMinorsServiceImpl.this.isRunning = false;
                        } else {
                            try {
                                // Clearing the cache makes getMinorsModeState re-read
                                // Settings.Secure for this check instead of reusing a stale value.
                                ManufactureMinorsServiceImpl.this.cacheState = "";
                                String newMode = SettingsManager.getInstance().getSettings().getAppMode();
                                String scope = SettingsManager.getInstance().getSettings().getAppModeScope();
                                LauncherApplicationAgent launcherApplicationAgent1 = LauncherApplicationAgent.getInstance();
                                // getMinorsModeState returns notSupport while force change is off,
                                // so in that case the enable branch is not taken and the later
                                // branches decide.
                                String minorState = ManufactureMinorsServiceImpl.this.getMinorsModeState(launcherApplicationAgent1.getBaseContext());
                                LogUtils.info("ManufactureMinorsServiceImpl", "checkAndChangeToTargetMode minorsMode : " + minorState + ", appMode : " + newMode + ", scope :" + scope);
                                // Examples: enable with app mode normal and force change on calls
                                // changeToMinorMode; disable with mode teenager and scope device
                                // calls closeMinorMode; disable with mode normal does nothing when
                                // force change is on, and stops both watchers when it is off.
                                if ("enable".equalsIgnoreCase(minorState)) {
                                    if (!"teenager".equalsIgnoreCase(newMode)) {
                                        if (ManufactureMinorsServiceImpl.this.supportForceChange()) {
                                            ManufactureMinorsServiceImpl.this.changeToMinorMode();
                                        } else {
                                            LogUtils.info("ManufactureMinorsServiceImpl", "supportForceChange false");
                                        }
                                    } else {
                                        LogUtils.info("ManufactureMinorsServiceImpl", "already in teenager mode");
                                    }
                                } else if ("teenager".equalsIgnoreCase(newMode) && "DEVICE".equalsIgnoreCase(scope)) {
                                    ManufactureMinorsServiceImpl.this.closeMinorMode();
                                } else if (ManufactureMinorsServiceImpl.this.supportForceChange()) {
                                    LogUtils.info("ManufactureMinorsServiceImpl", "not in device minor mode and config open, do nothing");
                                } else {
                                    LogUtils.info("ManufactureMinorsServiceImpl", "not in teenager mode and  and config close, remove watching");
                                    ManufactureMinorsServiceImpl.this.stopWatchingForegroundChange();
                                    ManufactureMinorsServiceImpl.this.stopWatchingMinorsModeState();
                                }
                            } catch (Exception e) {
                                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_checkAndChangeToTargetMode", e.getMessage());
                            } finally {
                                // The flag is cleared after every outcome of the task, including
                                // exceptions, so the next check can be scheduled.
                                ManufactureMinorsServiceImpl.this.isRunning = false;
                            }

                        }
                    }
                };
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                try {
                    // If scheduling itself throws, the flag is cleared before rethrowing so that
                    // later checks are not blocked for good.
                    scheduleService.execute(scheduleType, task);
                } catch (RuntimeException e) {
                    this.isRunning = false;
                    throw e;
                }
            }
        }
    }

    /**
     * Leaves teenager mode. With the skin guide config on, it tries the teenagerplus skin on the
     * executor thread and, if that succeeds, switches to teenagerplus mode with device scope; if
     * the skin change returns false or anything throws, it falls back to changeToNormalMode. With
     * the config off it goes straight to normal mode.
     */
    public final void closeMinorMode() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "18", void.class).isSupported) {
            return;
        }
        if (isOpenTeenagerPlusSkinGuide()) {
            ExecutorUtils executor = ExecutorUtils.getInstance();
            Runnable task = new Runnable() {
                public void run() {
                    try {
                        if (SkinUtils.changeToTeenagerPlus()) {
                            try {
                                SettingsManager.getInstance().switchToAppMode("teenagerplus", "device", new SettingsManager.SwitchResultCallback() {
                                    public void onResult(int errorCode, String msg) {
                                        if (errorCode == 0) {
                                            LogUtils.warn("ManufactureMinorsServiceImpl", "closeMinorMode success.");
                                            BehaviorLoggerUtils.sendMinorEvent("ManufactureMinorsServiceImpl", "closeMinorMode", "true");
                                            // After a successful switch the skin is checked again,
                                            // and the watchers are removed only when force change
                                            // is off, the same rule changeToNormalMode follows.
                                            ManufactureMinorsServiceImpl.this.checkAndChangeSkin();
                                            if (!ManufactureMinorsServiceImpl.this.supportForceChange()) {
                                                ManufactureMinorsServiceImpl.this.stopWatchingForegroundChange();
                                                ManufactureMinorsServiceImpl.this.stopWatchingMinorsModeState();
                                            }
                                        } else {
                                            BehaviorLoggerUtils.sendMinorEvent("ManufactureMinorsServiceImpl", "closeMinorMode", "false");
                                            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl", "closeMinorMode fail : " + errorCode + ", " + msg);
                                        }

                                    }
                                });
                            } catch (Exception e) {
                                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_closeMinorMode", e.getMessage());
                            }
                        } else {
                            // A false result from changeToTeenagerPlus means no teenagerplus
                            // switch is requested; normal mode is requested instead.
                            ManufactureMinorsServiceImpl.this.changeToNormalMode();
                        }
                    } catch (Exception e){
                        LogUtils.info("ManufactureMinorsServiceImpl", "closeMinorMode error" + e.getMessage());
                        // An exception from the skin change is logged at info level and also ends
                        // in a normal-mode request.
                        ManufactureMinorsServiceImpl.this.changeToNormalMode();
                    }
                }
            };
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            executor.executeTask(task);
        } else {
            changeToNormalMode();
        }
    }

    /**
     * Starts the activity for the EXIT_MINORS_MODE intent and returns true only when the package
     * manager resolves a handler for it. It returns false when no handler exists or anything
     * throws, including a null activity, since the dereference sits inside the try.
     */
    @Override
    public boolean exitMinorsMode(Activity activity) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(activity, this, patchRedirect, "19", Activity.class, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        Intent intent = new Intent("com.android.action.EXIT_MINORS_MODE");

        try {
            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                BehaviorLoggerUtils.sendMinorEvent("ManufactureMinorsServiceImpl", "exitMinorsMode", "Start");
                DexAOPEntry.android_content_Context_startActivity_proxy(activity, intent);
                return true;
            } else {
                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_exitMinorsMode", "NotSupport");
                return false;
            }
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_exitMinorsMode", e.getMessage());
            return false;
        }
    }

    /**
     * Returns notSupport without touching Settings.Secure when force change is off; otherwise it
     * delegates to getMinorsModeStateInner, which may return a cached value.
     */
    @Override
    public String getMinorsModeState(Context context) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(context, this, patchRedirect, "20", Context.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        if (!this.supportForceChange()) {
            LogUtils.info("ManufactureMinorsServiceImpl", "supportForceChange is false");
            return "notSupport";
        } else {
            return this.getMinorsModeStateInner(context);
        }
    }

    /**
     * Reads the device minors state, using cacheState first when the cache config allows it, and
     * stores each successful read back into cacheState.
     */
    public final String getMinorsModeStateInner(Context context) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(context, this, patchRedirect, "21", Context.class, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }

        LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();
        MicroApplicationContext microApplicationContext = launcherApplicationAgent.getMicroApplicationContext();
        ConfigService configService = (ConfigService) microApplicationContext.findServiceByInterface(ConfigService.class.getName());
        // Example: with the cache config true and cacheState enable, enable is returned without
        // any settings read; if cacheState is empty or the config is anything else,
        // Settings.Secure is read.
        if (configService != null && !TextUtils.isEmpty(this.cacheState)
                && "true".equalsIgnoreCase(configService.getConfig("manufacture_minors_use_cache"))) {
            LogUtils.info("ManufactureMinorsServiceImpl", "use cacheState : " + this.cacheState);
            return this.cacheState;
        }

        long begin = System.currentTimeMillis();
        // A null context returns empty and leaves cacheState unchanged, so callers treat the state
        // as unknown.
        if (context == null) {

            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_getMinorsModeStateInner", "ContextNull");
            return "";
        } else {
            try {
                // A missing MINORS_MODE key falls back to MINORS_MODE_NOT_SUPPORT, so the device
                // counts as unsupported unless the key is set to MINORS_MODE_SUPPORT.
                boolean supportMinorsMode = Settings.Secure.getInt(DexAOPEntry.android_content_Context_getContentResolver_proxy(context), MINORS_MODE, MINORS_MODE_NOT_SUPPORT) == MINORS_MODE_SUPPORT;
                if (!supportMinorsMode) {
                    LogUtils.info("ManufactureMinorsServiceImpl", "supportMinorsMode is false");
                    // notSupport is cached like any other state, so with the cache config on the
                    // device is not queried again until the cache is cleared.
                    this.cacheState = "notSupport";
                    return "notSupport";
                } else {
                    // A missing state key reads as disable; only a value equal to
                    // MINORS_MODE_ENABLE gives enable.
                    int state = Settings.Secure.getInt(DexAOPEntry.android_content_Context_getContentResolver_proxy(context), MINORS_MODE_STATE, MINORS_MODE_DISABLE);
                    this.cacheState = state == MINORS_MODE_ENABLE ? "enable" : "disable";
                    long cost = System.currentTimeMillis() - begin;
                    LogUtils.info("ManufactureMinorsServiceImpl", "getMinorsModeStateInner, costTime : " + cost + ", cacheState : " + this.cacheState);
                    return this.cacheState;
                }
            } catch (Exception e) {
                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_getMinorsModeStateInner", e.getMessage());
                // On failure the result is empty and nothing is cached; onCreate treats empty as
                // unknown and starts no watchers.
                return "";
            }
        }
    }

    /**
     * Common gate for the foreground listener and the state observer; scene names the trigger and
     * prefixes the log lines. A check runs only when the launcher and its context exist,
     * AuthService is found and the user is logged in.
     */
    public final void onCheckState(String scene) {
        if (patchRedirect != null && PatchProxy.proxy(scene, this, patchRedirect, "23", String.class, void.class).isSupported) {
            return;
        }

        if (!LauncherApplicationAgent.isInited()) {

            LogUtils.error(TAG, scene + "LauncherApplicationAgent is not inited");

        } else if (LauncherApplicationAgent.getInstance().getMicroApplicationContext() == null) {

            LogUtils.error(TAG, scene + "MicroApplicationContext is null");

        } else {
            AuthService authService = (AuthService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(AuthService.class.getName());
            if (authService == null) {

                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_" + scene, "AuthServiceNull");

            } else if (!authService.isLogin()) {

                LogUtils.info(TAG, scene + " is not login");

            } else if (TextUtils.equals(scene, "uriObserver") && FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().getBaseContext()).isInBackground()) {

                // Changes seen by the observer while the process is in the background are dropped;
                // the foreground listener starts a check when the app returns, which re-reads the
                // state.
                LogUtils.info(TAG, scene + " in background return");

            } else {

                LogUtils.info(TAG, scene);
                this.checkAndChangeToTargetMode();

            }
        }
    }

    /**
     * Registers the teenager app-start advice, then reads the device state once and starts both
     * watchers only when that state is usable.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (patchRedirect != null && PatchProxy.proxy(bundle, this, patchRedirect, "24", Bundle.class, void.class).isSupported) {
            return;
        }
        // The advice is registered on the startApp pointcuts before the launcher checks below, so
        // it is in place even when onCreate returns early.
        if (advice == null) {
            advice = new TeenagerInterceptAppAdvice();
        }
        FrameworkPointCutManager.getInstance().registerPointCutAdvice(new String[]{
                "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.startApp(String, String, Bundle)",
                "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.startApp(String, String, Bundle, Bundle, FragmentActivity)"
        }, advice);
        LogUtils.info("ManufactureMinorsServiceImpl", "onCreate");

        if (!LauncherApplicationAgent.isInited()) {

            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_onCreate", "LauncherApplicationAgentNotInited");
            return;
        }
        if (LauncherApplicationAgent.getInstance().getMicroApplicationContext() == null) {

            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_onCreate", "MicroApplicationContextNull");
            return;
        }

        // The URI and observer must exist before startWatchingModeState runs below, because
        // registration uses both fields.
        this.minorModeStateUri = DexAOPEntry.android_provider_Settings_Secure_getUriFor_proxy(MINORS_MODE_STATE);
        this.mMinorModeStateObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange);
                LogUtils.info("ManufactureMinorsServiceImpl", "mMinorModeStateObserver selfChange ： " + selfChange + " uri ： " + uri);


                ManufactureMinorsServiceImpl.this.onCheckState("uriObserver");
            }
        };

        long begin = System.currentTimeMillis();
        LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();
        // cacheState is still empty at this point, so the state comes from Settings.Secure or from
        // the null-context path.
        String curMinorState = this.getMinorsModeStateInner(launcherApplicationAgent.getBaseContext());
        BehaviorLoggerUtils.sendMinorStateEvent("ManufactureMinorsServiceImpl", "minorsModeState", curMinorState);
        // Only enable or disable starts the watchers; notSupport or an empty result leaves them
        // unregistered, so no automatic checks follow in this process.
        if ("notSupport".equalsIgnoreCase(curMinorState)) {
            LogUtils.info("ManufactureMinorsServiceImpl", "supportForceChange is false");
        } else if (TextUtils.isEmpty(curMinorState)) {
            LogUtils.info("ManufactureMinorsServiceImpl", "minorsModeState is empty");
        } else {
            this.startWatchingForegroundChange(launcherApplicationAgent.getBaseContext());
            this.startWatchingModeState(launcherApplicationAgent.getBaseContext());
            // The cost logged covers only the state read and the registration of both watchers.
            long cost = System.currentTimeMillis() - begin;
            LogUtils.info("ManufactureMinorsServiceImpl", "onCreate, cost : " + cost);
        }
    }


    /**
     * Removes both watchers using the launcher base context; each removal logs and returns on its
     * own if the launcher is not ready.
     */
    @Override
    public void onDestroy(Bundle bundle) {
        if (patchRedirect != null && PatchProxy.proxy(bundle, this, patchRedirect, "25", Bundle.class, void.class).isSupported) {
            return;
        }

        this.stopWatchingForegroundChange();
        this.stopWatchingMinorsModeState();
    }

    /**
     * Region change events are only logged; no state or watcher is changed.
     */
    @Override
    public void onRegionChangeEvent(int eventType, RegionChangeParam param) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{eventType, param, int.class, RegionChangeParam.class, void.class}, this, patchRedirect, "26").isSupported) {
            return;
        }

        LogUtils.info("ManufactureMinorsServiceImpl", "onRegionChangeEvent eventType : " + eventType);
    }

    /**
     * Registers the shared fgBgListener with the monitor for the given context; any failure is
     * logged and registration is skipped.
     */
    public final void startWatchingForegroundChange(Context context) {
        if (patchRedirect != null && PatchProxy.proxy(context, this, patchRedirect, "27", Context.class, void.class).isSupported) {
            return;
        }

        try {
            FgBgMonitor.getInstance(context).registerFgBgListener(this.fgBgListener);
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_startWatchingForegroundChange", e.getMessage());
        }

    }

    /**
     * Registers the observer on the minors state URI with notifyForDescendants false, so only that
     * exact setting triggers onChange; failures are logged.
     */
    public final void startWatchingModeState(Context context) {
        if (patchRedirect != null && PatchProxy.proxy(context, this, patchRedirect, "28", Context.class, void.class).isSupported) {
            return;
        }

        LogUtils.info(TAG, "startWatchingMinorsModeState");
        try {
            DexAOPEntry.android_content_ContentResolver_registerContentObserver_proxy(DexAOPEntry.android_content_Context_getContentResolver_proxy(context),
                    this.minorModeStateUri, false, this.mMinorModeStateObserver);
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_startWatchingModeState", e.getMessage());
        }

    }

    /**
     * Unregisters using the launcher base context rather than the context passed at start, and
     * returns early if the launcher is not initialised or has no base context.
     */
    public final void stopWatchingForegroundChange() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "29", void.class).isSupported) {
            return;
        }

        try {
            if (!LauncherApplicationAgent.isInited()) {

                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_stopWatchingForegroundChange", "LauncherApplicationAgentNotInited");
                return;
            }
            if (LauncherApplicationAgent.getInstance().getBaseContext() == null) {

                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_stopWatchingForegroundChange", "BaseContextNull");
                return;
            }

            FgBgMonitor.getInstance(LauncherApplicationAgent.getInstance().getBaseContext()).unregisterFgBgListener(this.fgBgListener);
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_stopWatchingForegroundChange", e.getMessage());
        }

    }

    /**
     * Mirrors stopWatchingForegroundChange for the content observer, with the same launcher checks
     * before unregistering.
     */
    public final void stopWatchingMinorsModeState() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "30", void.class).isSupported) {
            return;
        }

        try {
            if (!LauncherApplicationAgent.isInited()) {
                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_stopWatchingForegroundChange", "LauncherApplicationAgentNotInited");
                return;
            }
            if (LauncherApplicationAgent.getInstance().getBaseContext() == null) {

                LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_stopWatchingForegroundChange", "BaseContextNull");
                return;
            }

            DexAOPEntry.android_content_Context_getContentResolver_proxy(LauncherApplicationAgent.getInstance().getBaseContext()).unregisterContentObserver(this.mMinorModeStateObserver);
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_stopWatchingMinorsModeState", e.getMessage());
        }

    }

    /**
     * True only when the enable_force_minor_mode_change config equals true, ignoring case. A
     * missing ConfigService throws on getConfig and, like any other exception, gives false.
     */
    public final boolean supportForceChange() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "31", boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }

        try {
            LauncherApplicationAgent launcherApplicationAgent = LauncherApplicationAgent.getInstance();
            MicroApplicationContext microApplicationContext = launcherApplicationAgent.getMicroApplicationContext();
            ConfigService configService = (ConfigService) microApplicationContext.findServiceByInterface(ConfigService.class.getName());
            String config = configService.getConfig("enable_force_minor_mode_change");
            return "true".equalsIgnoreCase(config);
        } catch (Exception e) {
            LogUtils.errorWithMonitor("ManufactureMinorsServiceImpl_supportForceChange", e.getMessage());
            return false;
        }
    }

    /**
     * Returns true unless a patch supplies another result; the region arguments are not read.
     */
    @Override
    public boolean surviveRegionChange(String currentRegion, String gotoRegion) {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentRegion, gotoRegion, String.class, String.class, boolean.class}, this, patchRedirect, "32");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return true;
    }

    /**
     * Initialised with the instance, so the same listener object is registered and unregistered.
     * Going to background clears cacheState, so the check started on the next foreground move
     * reads the device state again.
     */
    private FgBgMonitor.FgBgListener fgBgListener = new FgBgMonitor.FgBgListener() {
        public void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
            LogUtils.info("ManufactureMinorsServiceImpl", "onMoveToBackground");
            ManufactureMinorsServiceImpl.this.cacheState = "";
        }

        public void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {
            // The foreground scene is not subject to the background test in onCheckState, so
            // returning to foreground always reaches the login check.
            ManufactureMinorsServiceImpl.this.onCheckState("foreground");
        }

    };
}
