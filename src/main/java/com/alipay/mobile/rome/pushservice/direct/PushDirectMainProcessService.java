/*
 * Runs in the main process; the push process binds to it and calls into its Worker binder. Posted
 * messages go to the framework's urgent executor when TaskScheduleService exists, or else run at
 * once on the binder thread. Foreground start and stop are both posted to the main looper. The
 * service itself holds only the Worker and that handler, which every call shares.
 */
package com.alipay.mobile.rome.pushservice.direct;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import ap.ps.notification2.BehaviorMonitor;
import ap.ps.voice.NotificationChannelHelper;
import ap.ps.voice.ServiceRunner;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.mpass.badge.shortcut.ShortcutBadgeManager;
import com.alipay.mobile.notification.DefaultChannel;

/**
 * The main-process service that the push process binds (MessageShowProcessor) to show push-direct
 * messages here: each posted message runs as a PushMessageRunnable. Started with "startForeground"
 * it first goes to the foreground, as a service started that way must.
 */
public class PushDirectMainProcessService extends Service {
    /**
     * Any non-zero id works here, since startForeground rejects an id of 0; reusing the same id
     * keeps a single foreground notice.
     */
    private static final int FOREGROUND_ID = 0x5075;

    /**
     * Created once per service instance, so every client that binds gets the same Worker.
     */
    private final Worker worker = new Worker(this);
    /**
     * Binder calls arrive on binder threads, so foreground changes are handed to the main thread
     * through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The binder the push process talks to. */
    public static final class Worker extends IPushDirectMainProcess.Stub {
        /**
         * Public so that PushMessageRunnable, which receives this Worker, can reach the service.
         */
        public final PushDirectMainProcessService outerService;

        public Worker(PushDirectMainProcessService outerService) {
            this.outerService = outerService;
        }

        @Override
        public void postNotification(Bundle data) {
            // The lookup runs on every post, so a scheduler that becomes available later is picked
            // up without a restart.
            TaskScheduleService scheduler = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(TaskScheduleService.class.getName());
            PushMessageRunnable runnable = new PushMessageRunnable(this, LoggerFactory.getTraceLogger(), data);
            if (scheduler != null) {
                scheduler.acquireExecutor(TaskScheduleService.ScheduleType.URGENT).execute(runnable);
            } else {
                // Without a scheduler the message runs synchronously on the binder thread, and the
                // push process's blocking call waits until it finishes.
                runnable.run();
            }
        }

        @Override
        public void addBadge(int count) {
            // Runs directly on the binder thread, with the service passed as the Context.
            ShortcutBadgeManager.addBadge(outerService, count);
        }

        @Override
        public void stopForeground() {
            // Removes the foreground notice as well (true), and runs on the main thread like the
            // start in runTask.
            outerService.mainHandler.post(() -> outerService.stopForeground(true));
        }

        @Override
        public boolean[] getNotificationSwitchers() {
            // The order must match what the caller reads: [0] notifications enabled, [1] sound,
            // [2] vibration.
            return new boolean[]{BehaviorMonitor.isNotificationEnabled(outerService),
                    BehaviorMonitor.readSwitch("isOpenSound()", "SoundOpen"),
                    BehaviorMonitor.readSwitch("isOpenVibration", "VibrationOpen")};
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return worker;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra skips the foreground step. START_NOT_STICKY keeps the
        // system from restarting the service with a null intent after a kill.
        if (intent != null && intent.getBooleanExtra("startForeground", false)) {
            mainHandler.post(new ServiceRunner(this));
        }
        return START_NOT_STICKY;
    }

    /** Goes to the foreground with a quiet notice of the app. */
    public void runTask() {
        // Built on the default channel with the app's own icon and label, so no extra resources
        // are needed.
        Notification notification = NotificationChannelHelper.newDirectNotificationBuilder(this, DefaultChannel.getChannelId())
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .build();
        startForeground(FOREGROUND_ID, notification);
    }
}
