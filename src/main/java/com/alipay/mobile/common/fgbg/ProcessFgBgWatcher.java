/*
 * Tracks whether this process has any started activity by counting onActivityStarted and
 * onActivityStopped events, and tells registered callbacks when that count moves from 0 to 1 or
 * from 1 to 0. getInstance builds the single watcher lazily, and its constructor subscribes it to
 * the Application taken from the log context, so events before the first getInstance call are
 * never counted. isProcessForeground first asks ActivityManager about this pid and uses the count
 * only when the system gives no entry for it. The count and the top activity name are guarded by
 * the instance lock, while callbacks are dispatched outside that lock.
 */
package com.alipay.mobile.common.fgbg;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-level foreground/background watcher. Callbacks get the name of the activity that came
 * to the top (foreground) or was last on top (background). The foreground checks ask the system
 * for this process's importance, so they hold even before the watcher was set up.
 */
public class ProcessFgBgWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built watcher
     * to another thread.
     */
    private static volatile ProcessFgBgWatcher sInstance;

    /**
     * Copy-on-write, so a callback may register or unregister, even during dispatch, without
     * disturbing the loop that is notifying it.
     */
    private final List<FgBgCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Number of activities that are started and not yet stopped, guarded by this. For example, A
     * starts (1), B starts (2), A stops (1): no background event fires until B stops too.
     */
    private int startedCount;
    /**
     * Set on every start and never cleared on stop, so the background event reports the activity
     * that started most recently.
     */
    private String topActivityName;

    public interface FgBgCallback {
        void onMoveToForeground(String activityName);

        void onMoveToBackground(String activityName);
    }

    private ProcessFgBgWatcher() {
        Context context = LoggerFactory.getLogContext().getApplicationContext();
        // If the context is missing or is not an Application, nothing gets registered and the
        // count stays at 0 for good.
        if (context != null && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        }
    }

    public static ProcessFgBgWatcher getInstance() {
        if (sInstance == null) {
            synchronized (ProcessFgBgWatcher.class) {
                if (sInstance == null) {
                    sInstance = new ProcessFgBgWatcher();
                }
            }
        }
        return sInstance;
    }

    public void registerCallback(FgBgCallback callback) {
        // The contains check keeps one callback from being notified twice, and a null callback is
        // ignored.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(FgBgCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isProcessForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The system's importance for this pid decides the result, and only
                // IMPORTANCE_FOREGROUND counts, so a lower importance reports false even while an
                // activity is started.
                if (info.pid == Process.myPid()) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // Reached only when the process list is null or does not contain this pid.
        synchronized (this) {
            return startedCount > 0;
        }
    }

    public boolean isProcessBackground(Context context) {
        return !isProcessForeground(context);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean toForeground;
        synchronized (this) {
            topActivityName = activity.getClass().getName();
            // Post-increment, so toForeground is true only on the 0 to 1 step.
            toForeground = startedCount++ == 0;
        }
        if (toForeground) {
            // Runs outside the lock, so a slow callback never blocks other lifecycle events from
            // updating the count.
            for (FgBgCallback callback : callbacks) {
                callback.onMoveToForeground(topActivityName);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean toBackground;
        synchronized (this) {
            // The >0 guard keeps the count from going negative when a stop arrives for an activity
            // that started before registration, and toBackground is true only on the 1 to 0 step.
            toBackground = startedCount > 0 && --startedCount == 0;
        }
        if (toBackground) {
            for (FgBgCallback callback : callbacks) {
                callback.onMoveToBackground(topActivityName);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
