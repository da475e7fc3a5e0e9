/*
 * Watches activity counts and, when trigKill is called for an activity that is the sole entry in
 * the process's activity table, schedules SelfKiller$1 to run five seconds later and possibly
 * exit. The table is reached by reflection. The context is unwrapped to its innermost base, its
 * mMainThread field gives the thread object, and that object's mActivities field gives the map.
 * The fields and the map are cached in statics. init registers a lifecycle callback whose
 * onActivityCreated cancels any pending timer. The processing flag and sScheduledFuture, changed
 * under the class lock in trigKill and cancelTrigKill, keep only one timer armed at a time;
 * SelfKiller$1 resets both through access$102 and access$202.
 */
package com.alipay.mobile.cleaner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Application_ActivityLifecycleCallbacks_onActivityStopped_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.quinox.asynctask.AsyncTaskExecutor;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 监控Activity数量，仅剩1个Activity触发定时Service稍后杀进程
 */
@MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
public class SelfKiller {

    private static final String TAG = "SelfKiller";
    /**
     * Pending delayed kill task from trigKill; null when no timer is armed. It is cleared by
     * cancelTrigKill and by the task's finally block.
     */
    static ScheduledFuture sScheduledFuture;
    /**
     * Activity map reference read once by reflection and reused by both trigKill and canKillSelf,
     * so the field is not re-read on later calls.
     */
    private static Map<?, ?> sActivities;
    /**
     * Cached reflection handle for mActivities on the thread object's class, looked up once.
     */
    private static Field sFieldActivities;
    /**
     * Thread object taken from the context's mMainThread field, read once and reused.
     */
    private static Object sActivityThread;
    /**
     * True from the moment trigKill passes its guard until the check fails, the timer is
     * cancelled, or the task finishes; while true, further trigKill calls return immediately.
     */
    static boolean processing;
    /**
     * Cached handle for the activityInfo field, looked up on the runtime class of the first
     * non-null activity record.
     */
    private static Field sFieldActivityInfo;
    /**
     * Non-null once init has created the callbacks, which makes later init calls skip
     * registration.
     */
    private static Application.ActivityLifecycleCallbacks sCallbacks;
    // 非空时方法调用转交给补丁处理
    public static ChangeQuickRedirect changeQuickRedirect;

    public SelfKiller() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    /**
     * Bridge used by SelfKiller$1 to reach canKillSelf after the patch check; reflection
     * exceptions propagate to the task, which logs them.
     */
    public static boolean access$000(Context context) throws NoSuchFieldException, IllegalAccessException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "2", Context.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return canKillSelf(context);
    }

    /**
     * Setter used by the task's finally block; it returns the stored value like an assignment
     * expression would.
     */
    public static ScheduledFuture access$102(ScheduledFuture future) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(future, null, redirect, "3", ScheduledFuture.class,
                    ScheduledFuture.class);
            if (result.isSupported) {
                return (ScheduledFuture) result.result;
            }
        }
        sScheduledFuture = future;
        return future;
    }

    /**
     * Setter for processing used by the task's finally block; returns the value it stored.
     */
    public static boolean access$202(boolean value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Boolean.valueOf(value), null, redirect, "4", boolean.class,
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        processing = value;
        return value;
    }

    /**
     * Entry used by the lifecycle callback's onActivityCreated to cancel a pending kill.
     */
    public static void access$300() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "5", void.class).isSupported) {
            return;
        }
        cancelTrigKill();
    }

    /**
     * onActivityCreated则取消
     */
    public static void cancelTrigKill() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "7", void.class).isSupported) {
            return;
        }
        // Holding the class lock keeps a cancel from interleaving with trigKill testing processing
        // and arming the new future.
        synchronized (SelfKiller.class) {
            LoggerFactory.getTraceLogger().info(TAG, "trigKill cancelTrigKill");
            if (sScheduledFuture != null) {
                try {
                    // A future that already finished or was cancelled is left alone; otherwise
                    // cancel(true) also interrupts the task if it is already running.
                    if (!sScheduledFuture.isCancelled() && !sScheduledFuture.isDone()) {
                        sScheduledFuture.cancel(true);
                    }
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().warn(TAG, e);
                } finally {
                    // Reset happens even if cancel threw. When no future exists, processing is
                    // left unchanged.
                    sScheduledFuture = null;
                    processing = false;
                }
            }
        }
    }

    public static Map<?, ?> getActivities(Context context) throws NoSuchFieldException, IllegalAccessException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "8", Context.class, Map.class);
            if (result.isSupported) {
                return (Map<?, ?>) result.result;
            }
        }
        // Unwraps to the innermost base context and reads its mMainThread field once; a missing
        // field throws NoSuchFieldException to the caller.
        if (sActivityThread == null) {
            Context impl = getContextImpl(context);
            Field field = impl.getClass().getDeclaredField("mMainThread");
            field.setAccessible(true);
            sActivityThread = field.get(impl);
        }
        if (sFieldActivities == null) {
            sFieldActivities = sActivityThread.getClass().getDeclaredField("mActivities");
            sFieldActivities.setAccessible(true);
        }
        // Re-reads the field on each call, but callers store the result in sActivities, so this is
        // normally reached once per process.
        return (Map<?, ?>) sFieldActivities.get(sActivityThread);
    }

    public static Context getContextImpl(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "9", Context.class, Context.class);
            if (result.isSupported) {
                return (Context) result.result;
            }
        }
        // Recurses through nested wrappers, e.g. an Application whose base is another wrapper,
        // until it reaches a context that is not a ContextWrapper; a null base is returned as
        // null.
        if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            return getContextImpl(base);
        }
        return context;
    }

    public static void init() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(null, redirect, "10", void.class).isSupported) {
                return;
            }
            // Guard so callbacks are registered at most once; trigKill calls init every time.
            if (sCallbacks == null) {
                LoggerFactory.getTraceLogger().info(TAG, "init");
                @MpaasClassInfo(BundleName = "android-phone-businesscommon-tablauncher", ExportJarName = "unknown", Level = "product", Product = "Native框架")
                final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks,
                        Application_ActivityLifecycleCallbacks_onActivityStopped_stub {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public ActivityCallbacks() {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null) {
                            ConstructorCode code = PatchProxy.proxy(redirect, "0");
                            if (code != null) {
                                code.afterSuper(this);
                            }
                        }
                    }

                    /**
                     * Has no logic of its own beyond the patch hook, so a stopped activity changes
                     * nothing here.
                     */
                    private void handleActivityStopped(Activity activity) {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null) {
                            PatchProxy.proxy(activity, this, redirect, "2", Activity.class, void.class);
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null && PatchProxy.proxy(
                                new Object[]{activity, savedInstanceState, Activity.class, Bundle.class, void.class},
                                this, redirect, "3").isSupported) {
                            return;
                        }
                        // A newly created activity means the process is no longer down to one
                        // activity, so any pending kill is cancelled.
                        SelfKiller.access$300();
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null) {
                            PatchProxy.proxy(activity, this, redirect, "8", Activity.class, void.class);
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null) {
                            PatchProxy.proxy(activity, this, redirect, "6", Activity.class, void.class);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null) {
                            PatchProxy.proxy(activity, this, redirect, "5", Activity.class, void.class);
                        }
                    }

                    @Override
                    public void __onActivityStopped_stub(Activity activity) {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null && PatchProxy.proxy(activity, this, redirect, "1", Activity.class,
                                void.class).isSupported) {
                            return;
                        }
                        handleActivityStopped(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        try {
                            ChangeQuickRedirect redirect = changeQuickRedirect;
                            if (redirect != null && PatchProxy.proxy(activity, this, redirect, "9", Activity.class,
                                    void.class).isSupported) {
                                return;
                            }
                            // Stop events are routed to the DexAOP proxy with this class and
                            // instance instead of being handled inline.
                            DexAOPEntry.android_app_Application_ActivityLifecycleCallbacks_onActivityStopped_proxy(
                                    ActivityCallbacks.class, this, activity);
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null) {
                            PatchProxy.proxy(
                                    new Object[]{activity, outState, Activity.class, Bundle.class, void.class},
                                    this, redirect, "7");
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (redirect != null) {
                            PatchProxy.proxy(activity, this, redirect, "4", Activity.class, void.class);
                        }
                    }
                }
                sCallbacks = new ActivityCallbacks();
                // Prefers the log context's application context when it is an Application, and
                // otherwise falls back to the launcher agent's application.
                Context context = LoggerFactory.getLogContext().getApplicationContext();
                Application app = null;
                if (context != null && context instanceof Application) {
                    app = (Application) context;
                } else {
                    app = LauncherApplicationAgent.getInstance().getApplicationContext();
                }
                if (app != null) {
                    DexAOPEntry.android_app_Application_registerActivityLifecycleCallbacks_proxy(app, sCallbacks);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * 当前进程仅剩该Activity时，5秒后尝试杀进程
     */
    public static void trigKill(Activity activity) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(activity, null, redirect, "11", Activity.class, void.class).isSupported) {
                return;
            }
            synchronized (SelfKiller.class) {
                // Registering the cancel callback before a timer can be armed means an activity
                // created during the delay can stop the kill.
                init();
                //同一时间仅允许一个计时器
                if (processing) {
                    return;
                }
                processing = true;
                LoggerFactory.getTraceLogger().info(TAG, "trigKill start");
                // The same application context serves both the reflective lookup and the scheduled
                // task.
                Context appContext = LoggerFactory.getLogContext().getApplicationContext();
                boolean canKillSelf = false;
                try {
                    if (sActivities == null) {
                        sActivities = getActivities(appContext);
                    }
                    LoggerFactory.getTraceLogger().info(TAG, "trigKill activity count:" + sActivities.size());
                    //判断当前进程是否仅剩1个Activity
                    if (sActivities.size() == 1) {
                        Iterator<?> iterator = sActivities.values().iterator();
                        while (iterator.hasNext()) {
                            Object obj = iterator.next();
                            //跳过空记录，只检查第一个非空记录
                            if (obj != null) {
                                // The field is looked up on the record's runtime class once and
                                // then reused for all later records.
                                if (sFieldActivityInfo == null) {
                                    sFieldActivityInfo = obj.getClass().getDeclaredField("activityInfo");
                                    sFieldActivityInfo.setAccessible(true);
                                }
                                ActivityInfo info = (ActivityInfo) sFieldActivityInfo.get(obj);
                                // The remaining record must belong to the calling activity's
                                // class; a different class, or a missing ActivityInfo, leaves
                                // canKillSelf false.
                                if (info != null && info.name.equals(activity.getComponentName().getClassName())) {
                                    canKillSelf = true;
                                }
                                // Stops at the first non-null record, since with size 1 there is
                                // nothing further to inspect.
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any reflection or cast failure is treated as "do not kill".
                    LoggerFactory.getTraceLogger().warn(TAG, e);
                    canKillSelf = false;
                }

                LoggerFactory.getTraceLogger().info(TAG, "trigKill doKill:" + canKillSelf);
                if (!canKillSelf) {
                    // Clearing the flag lets a later trigKill try again; on the kill path the flag
                    // stays true until the task or cancelTrigKill clears it.
                    processing = false;
                } else {
                    LoggerFactory.getTraceLogger().info(TAG, "trigKill wait 5s");
                    AsyncTaskExecutor executor = AsyncTaskExecutor.getInstance();
                    SelfKiller$1 task = new SelfKiller$1(appContext);
                    // The new Runnable is reported to DexAOP before it is handed to the executor.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    // The five-second delay gives onActivityCreated a window to cancel. The future
                    // is stored so cancelTrigKill can reach it.
                    sScheduledFuture = executor.schedule(task, "SelfKiller", 5, TimeUnit.SECONDS);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean canKillSelf(Context context) throws NoSuchFieldException, IllegalAccessException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "6", Context.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Shares the map cache with trigKill, so it only uses reflection if trigKill has not
        // already filled the cache.
        if (sActivities == null) {
            sActivities = getActivities(context);
        }
        // True only when no activity entries remain, e.g. after the last activity was destroyed
        // during the delay; one lingering record gives false.
        return sActivities.values().isEmpty();
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
