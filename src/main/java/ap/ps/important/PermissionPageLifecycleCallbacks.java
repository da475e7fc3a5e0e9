/*
 * Watches every activity of the application until the asking activity resumes after the
 * overlay-permission page. On that resume it unregisters itself and checks
 * Settings.canDrawOverlays through BehaviorMonitor. It then reports SUCCESS when granted, else
 * USER_CANCEL, with bizCode to the callback. If the asking activity is destroyed meanwhile, a new
 * activity of the same class counts as its return.
 */
package ap.ps.important;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ap.ps.notification2.BehaviorMonitor;

import com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResultCode;

/**
 * Waits for the asking page to come back from the system's overlay-permission page, then reports
 * whether the permission is now held and stops listening.
 */
public final class PermissionPageLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ImportantNotificationManager manager;
    public final Activity activity;
    public final Application application;
    public final String bizCode;
    public final IImportantNotificationPermissionCallback callback;
    /**
     * Set once the asking activity is destroyed, for example when the system recreates it while
     * the settings page is in front.
     */
    private boolean activityDestroyed;

    public PermissionPageLifecycleCallbacks(ImportantNotificationManager manager, Activity activity, Application application,
                                            String bizCode, IImportantNotificationPermissionCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.application = application;
        this.bizCode = bizCode;
        this.callback = callback;
    }

    @Override
    public void onActivityResumed(Activity resumed) {
        // Worked cases: the asking page A resumes and the result is reported. Another page B
        // resumes and is ignored. A is destroyed and a new A' of A's class resumes, and the result
        // is reported.
        if (resumed != activity && !(activityDestroyed && resumed.getClass() == activity.getClass())) {
            return;
        }
        // Unregistering before reporting keeps later resumes from reaching this object, so one
        // registration reports at most once.
        application.unregisterActivityLifecycleCallbacks(this);
        // Checked on the resumed activity, which is the replacement when the original was
        // destroyed.
        boolean granted = BehaviorMonitor.hasDrawOverlaysPermission(resumed);
        ImportantNotificationManager.reportPermissionResult(bizCode, callback, new ImportantNotificationResult(granted,
                granted ? ImportantNotificationResultCode.SUCCESS : ImportantNotificationResultCode.USER_CANCEL));
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityPaused(Activity paused) {
    }

    @Override
    public void onActivityStopped(Activity stopped) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        // Compared by reference, so the destruction of any other activity, even one of the same
        // class, is ignored.
        if (destroyed == activity) {
            activityDestroyed = true;
        }
    }
}
