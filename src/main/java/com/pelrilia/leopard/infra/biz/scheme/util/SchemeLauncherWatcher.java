/*
 * Records behaviour events for an app launch that came in through a scheme URI. init stores the
 * URI and its source app id, resets the per-launch flags, and rebuilds the list of activity names
 * that do not count as a shown page. It then registers activity-lifecycle and
 * foreground/background listeners, followed by an advice on framework pointcuts. The lifecycle
 * callbacks set hasStartPage once any other activity is created or started. The advice then logs a
 * "second scheme" event when another app is started, and a "native T2" event when a window of the
 * matching app first gains focus. Going to background removes the advice and stops the
 * foreground/background listener.
 */
package com.pelrilia.leopard.infra.biz.scheme.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.mobile.aspect.Advice;
import com.alipay.mobile.aspect.FrameworkPointCutManager;
import com.alipay.mobile.common.fgbg.FgBgMonitor;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.util.ExtSchemeJudge;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.alipay.mobile.framework.service.common.impl.SchemeUtil;
import com.alipay.mobile.quinox.utils.ContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used through getInstance(); the listeners and the advice are built once in the constructor and
 * re-registered on every init call.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class SchemeLauncherWatcher {
    private static final String TAG = "SchemeLauncherWatcher";
    /**
     * Static and shared by all instances; this class only ever clears it, in onActivityStarted,
     * and exposes it through isStartingApp().
     */
    static AtomicBoolean isStartingApp = new AtomicBoolean();
    /**
     * Set to true when the process moves to background; nothing in this class sets it back to
     * false.
     */
    static AtomicBoolean hasBackGround = new AtomicBoolean();
    /**
     * True once a page outside invalidateActivities was created or started since the last init;
     * the second-scheme event is only logged while it is true.
     */
    boolean hasStartPage;
    /**
     * Makes addNativeT2Behavior log at most one event per init, since only init clears it.
     */
    private boolean hasRecord;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    static volatile SchemeLauncherWatcher mInstance;
    private String mUri;
    /**
     * Source app id of the launch URI, or its appId query parameter; compared with the focused
     * activity's track id.
     */
    private String mAppid;
    /**
     * Fully rebuilt by initInvalidateActivities on every init, so entries from an earlier launch
     * do not pile up.
     */
    List<String> invalidateActivities;
    /**
     * True after stopWatch; lets onMoveToBackground skip a second stopWatch call.
     */
    boolean hasStop;

    Advice startAppAdvice;

    /**
     * 监听app 前台后台状态
     */
    private FgBgMonitor.FgBgListener fgBgListener;

    /**
     * Registered on the Application in startSchemeLaunchWatch; stopWatch leaves it registered.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public static SchemeLauncherWatcher getInstance() {
        // The first null check skips the lock once the instance exists, and the second one stops
        // two threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (SchemeLauncherWatcher.class) {
                if (mInstance == null) {
                    mInstance = new SchemeLauncherWatcher();
                }
            }
        }

        return mInstance;
    }

    /**
     * Only builds state and listeners; nothing is registered until init runs.
     */
    public SchemeLauncherWatcher() {
        hasStop = false;
        invalidateActivities = new ArrayList<String>();
        mUri = "";
        mAppid = "";
        hasStartPage = false;
        hasRecord = false;

        fgBgListener = new FgBgMonitor.FgBgListener() {
            @Override
            public void onMoveToForeground(FgBgMonitor.ProcessInfo processInfo) {
                LoggerFactory.getTraceLogger().info(TAG, "FgBgMonitor onMoveToForeground: ");
            }

            @Override
            public void onMoveToBackground(FgBgMonitor.ProcessInfo processInfo) {
                LoggerFactory.getTraceLogger().info(TAG, "onMoveToBackground");
                try {
                    hasBackGround.set(true);
                    // After going to background the advice is gone, so neither event can be logged
                    // until the next init registers it again.
                    FrameworkPointCutManager.getInstance().unRegisterPointCutAdvice(startAppAdvice);
                    // If a page already stopped the watch, the listener was already unregistered
                    // and the flag check avoids doing it twice.
                    if(hasStop) return;

                    stopWatch();

                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().warn(TAG, "onMoveToBackground", e);
                }

            }
        };

        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity == null) {
                    return;
                }

                if (activity.getComponentName() != null) {
                    String activityName = activity.getComponentName().getClassName();
                    LoggerFactory.getTraceLogger().debug(TAG, "onActivityCreated activityName:" + activityName);

                    if (TextUtils.isEmpty(activityName)) {
                        return;
                    }

                    // Example: a created GestureActivity_ is in the list and changes nothing,
                    // while a class like com.example.HomeActivity marks a page as shown and stops
                    // the watch.
                    if (!invalidateActivities.contains(activityName)) {
                        LoggerFactory.getTraceLogger().debug(TAG, "onActivityCreated stopWatch");
                        hasStartPage = true;
                        // stopWatch only removes the foreground/background listener, so later
                        // activity events still reach these callbacks.
                        stopWatch();
                    }

                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                try {
                    LoggerFactory.getTraceLogger().debug(TAG, "onActivityStarted");
                    if (activity == null) {
                        return;
                    }
                    if (activity.getComponentName() != null) {
                        String activityName = activity.getComponentName().getClassName();
                        LoggerFactory.getTraceLogger().debug(TAG, "onActivityStarted activityName:" + activityName);

                        if (!TextUtils.isEmpty(activityName)) {

                            if (!invalidateActivities.contains(activityName)) {
                                LoggerFactory.getTraceLogger().debug(TAG, "onActivityStarted stopWatch");
                                hasStartPage = true;
                                stopWatch();
                            }

                            // Checked apart from the list above, so a config-added or gesture
                            // activity is ignored as a page but still clears isStartingApp; only
                            // the two launcher names keep it set.
                            if (!"com.alipay.mobile.quinox.LauncherActivity.alias".equals(activityName) && !"com.alipay.mobile.quinox.SchemeLauncherActivity".equals(activityName)) {
                                LoggerFactory.getTraceLogger().debug(TAG, "onActivityStarted stopStartApp");
                                isStartingApp.set(false);
                            }
                        }

                    }

                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error(TAG, "onActivityStarted error", e);
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };

        // Only onExecutionAfter does any work; the call and around hooks return null or do
        // nothing.
        startAppAdvice = new Advice() {

            @Override
            public void onCallAfter(String executeClass, Object executeObject, Object[] paramsObjects) {

            }

            @Override
            public Pair<Boolean, Object> onCallAround(String executeClass, Object executeObject,
                                                      Object[] paramsObjects) {
                return null;
            }

            @Override
            public void onCallBefore(String executeClass, Object executeObject, Object[] paramsObjects) {

            }

            @Override
            public void onExecutionAfter(String executeClass, Object executeObject, Object[] paramsObjects) {
                // The signature string must match exactly the one passed to registerPointCutAdvice
                // in init, or this branch never runs.
                if ("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)".equals(executeClass)) {
                    // When no page has shown yet, the advice stays registered and the next
                    // doStartApp call is checked again.
                    if (hasStartPage) {
                        try {
                            LoggerFactory.getTraceLogger().debug(TAG, "onExecutionAfter addSecondSchemeBehavior");

                            // The second String argument of doStartApp is taken as the id of the
                            // app being started.
                            String newAppId = (String) paramsObjects[1];
                            addSecondSchemeBehavior(newAppId);

                            // Unregistering here keeps the second-scheme event to one per init and
                            // also ends the focus tracking.
                            FrameworkPointCutManager.getInstance().unRegisterPointCutAdvice(mInstance.startAppAdvice);

                            return;
                        } catch (Throwable e) {
                            LoggerFactory.getTraceLogger().error(TAG, "onExecutionAfter error:", e);
                        }
                    }
                } else if ("void com.alipay.mobile.framework.app.ui.BaseActivity.onWindowFocusChanged(boolean)".equalsIgnoreCase(executeClass)
                        || "void com.alipay.mobile.framework.app.ui.BaseFragmentActivity.onWindowFocusChanged(boolean)".equalsIgnoreCase(executeClass)) {
                    try {
                        // The single boolean argument arrives boxed as paramsObjects[0].
                        boolean hasFocus = ((Boolean) paramsObjects[0]).booleanValue();
                        LoggerFactory.getTraceLogger().debug(TAG, "onExecutionAfter addNativeT2Behavior focus:" + hasFocus);
                        // Focus loss is ignored; for any other object type appId stays null and
                        // only matches when mAppid is null too.
                        if (hasFocus && executeObject != null) {
                            String appId = null;
                            if (executeObject instanceof BaseActivity) {
                                appId = ((BaseActivity) executeObject).getAppTrackId();
                            } else if (executeObject instanceof BaseFragmentActivity) {
                                appId = ((BaseFragmentActivity) executeObject).getAppTrackId();
                            }

                            addNativeT2Behavior(appId);
                        }
                    } catch (Throwable e) {
                        LoggerFactory.getTraceLogger().error(TAG, "focus error:", e);
                    }
                }
            }

            @Override
            public Pair<Boolean, Object> onExecutionAround(String executeClass, Object executeObject,
                                                           Object[] paramsObjects) {
                return null;
            }

            @Override
            public void onExecutionBefore(String executeClass, Object executeObject, Object[] paramsObjects) {

            }
        };

    }

    public AtomicBoolean getHasBackGround() {
        return hasBackGround;
    }

    /**
     * A null URI leaves all state from the previous launch in place; any failure after that is
     * logged and swallowed, which can leave registration half done.
     */
    public void init(Context context, Uri uri) {
        if (uri == null) {
            return;
        }

        try {

            mUri = uri.toString();
            Uri decodeUri = SchemeUtil.decodeUri(uri);
            String sourceAppId = SchemeUtil.getSourceAppId(decodeUri);
            // Example: with no source app id and a URI ending in ?appId=123, mAppid becomes "123";
            // without either it is null.
            mAppid = TextUtils.isEmpty(sourceAppId) ? decodeUri.getQueryParameter("appId") : sourceAppId;

            // Reset per launch so events from a new URI are not blocked by flags set during an
            // earlier one.
            hasStartPage = false;
            hasRecord = false;

            initInvalidateActivities(context);

            startSchemeLaunchWatch(context);

            LoggerFactory.getTraceLogger().debug(TAG, "registerPointCutAdvice");

            // Removing the advice first prevents a double registration when init runs again for a
            // new URI.
            if (startAppAdvice != null) {
                FrameworkPointCutManager.getInstance().unRegisterPointCutAdvice(startAppAdvice);
            }

            String android_t2_back = SchemeUtil.getDefaultSpConfig(context, "CFG_NATIVE_T2_BACK", "");
            // With the config set to "YES", only doStartApp is watched, so addNativeT2Behavior is
            // never reached through the advice.
            if ("YES".equals(android_t2_back)) {
                FrameworkPointCutManager.getInstance().registerPointCutAdvice("void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)", startAppAdvice);
            } else {
                FrameworkPointCutManager.getInstance().registerPointCutAdvice(new String[]{
                        "void com.alipay.mobile.core.impl.MicroApplicationContextImpl.doStartApp(String, String, Bundle)",
                        "void com.alipay.mobile.framework.app.ui.BaseActivity.onWindowFocusChanged(boolean)",
                        "void com.alipay.mobile.framework.app.ui.BaseFragmentActivity.onWindowFocusChanged(boolean)",
                }, startAppAdvice);
            }

        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, "init error", e);
        }

    }

    /**
     * Logs only the first call whose appId equals mAppid since the last init; later or
     * non-matching calls return early.
     */
    public final void addNativeT2Behavior(final String appId) {

        if (hasRecord) {
            return;
        }
        if (!TextUtils.equals(appId, mAppid)) {
            return;
        }
        // Set before building the event, so even a failing logger call still blocks further
        // events.
        hasRecord = true;

        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("scheme_native_t2");
        behavor.addExtParam("url", mUri);
        behavor.addExtParam("appid", appId);
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));

        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Has no duplicate guard of its own; the caller unregisters the advice right after calling it.
     */
    public final void addSecondSchemeBehavior(String secondAppId) {

        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("OutLaunch");
        behavor.setSeedID("scheme_launch_second");
        behavor.addExtParam("url", mUri);
        behavor.addExtParam("appid", mAppid);
        behavor.addExtParam("secondAppId", secondAppId);
        behavor.addExtParam("linkType", String.valueOf(ExtSchemeJudge.getInstance().getLinkType()));

        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /**
     * Always starts from five built-in names, then adds any names from config.
     */
    public final void initInvalidateActivities(Context context) {
        if (invalidateActivities.size() > 0) {
            invalidateActivities.clear();
        }
        invalidateActivities.add("com.eg.android.AlipayGphone.AlipayLogin");
        invalidateActivities.add("com.alipay.mobile.security.gesture.ui.GestureActivity_");
        invalidateActivities.add("com.alipay.mobile.security.gesture.ui.GestureLiteActivity_");
        invalidateActivities.add("com.alipay.mobile.quinox.SchemeLauncherActivity");
        invalidateActivities.add("com.alipay.mobile.quinox.LauncherActivity.alias");

        String invalidateActivity = SchemeUtil.getDefaultSpConfig(context, "KEY_CONFIG_INVALIDATE_ACTIVITY", "");
        if (!TextUtils.isEmpty(invalidateActivity)) {
            // entries are separated by '|'
            String[] temps = invalidateActivity.split("\\|");
            if (temps.length > 0) {
                for (String temp : temps) {
                    invalidateActivities.add(temp);
                }
            }
        }
    }

    public AtomicBoolean isStartingApp() {
        return isStartingApp;
    }

    /**
     * 启动监听
     */
    public final void startSchemeLaunchWatch(Context context) throws Throwable {
        // Reset so a later background move can call stopWatch again for this launch.
        hasStop = false;
        LoggerFactory.getTraceLogger().info(TAG,  "startSchemeLaunchWatch");

        // Uses the application from ContextHolder rather than the context argument, which is only
        // used for FgBgMonitor.
        Application application = (Application) ContextHolder.getContext().getApplicationContext();
        if (application != null) {
            // 防御处理，先unregister
            unregisterActivityLifecycle();
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

            FgBgMonitor.getInstance(context).registerFgBgListener(fgBgListener);
        }

    }

    /**
     * 停止监听
     */
    public final void stopWatch() {
        // hasStop is set before unregistering, so it stays true even if the unregister call
        // throws.
        try {
            hasStop = true;
            if (fgBgListener != null) {
                FgBgMonitor.getInstance(ContextHolder.getContext()).unregisterFgBgListener(fgBgListener);
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "stopWatch error :", e);
        }

    }

    /**
     * 反注册
     */
    public void unregisterActivityLifecycle() {
        // Also runs before each registration in startSchemeLaunchWatch; errors are logged rather
        // than thrown so init can go on.
        try {
            if (lifecycleCallbacks == null) {
                return;
            }
            Application application = (Application) ContextHolder.getContext().getApplicationContext();
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "unregisterActivityLifecycle error :", e);
        }

    }
}
