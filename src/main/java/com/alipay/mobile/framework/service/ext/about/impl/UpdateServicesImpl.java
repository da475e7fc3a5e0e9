/*
 * Runs one upgrade at a time: update claims the updating flag, then on an IO pool thread downloads
 * the package through the download service, compares its MD5 when one is given, and writes a
 * matching package into a system installer session. The installer answers with a broadcast to this
 * app, which InstallStatusReceiver handles, opening the confirmation screen when the user must
 * act. The flag is released when the worker ends, whatever the outcome; the install itself goes on
 * after that.
 */
package com.alipay.mobile.framework.service.ext.about.impl;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.download.DownloadRequest;
import com.alipay.mobile.common.transport.http.HttpUrlResponse;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.DownloadService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.about.UpdateServices;
import com.alipay.xmedia.common.biz.utils.MD5Utils;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads the full client package of an upgrade and hands it to the system's package installer once its MD5
 * matches. A package with another MD5 is dropped, with the extras' "wrongPackagePrompt" shown unless silent.
 */
public class UpdateServicesImpl extends UpdateServices {
    private static final String TAG = "UpdateServices";
    /**
     * The status intent carries setPackage with this app's package, so the broadcast goes only to
     * this app.
     */
    static final String ACTION_INSTALL_STATUS = "com.alipay.mobile.update.INSTALL_STATUS";
    /**
     * Set by compareAndSet in update, cleared in the worker's finally; at most one update runs at
     * a time.
     */
    private final AtomicBoolean updating = new AtomicBoolean();

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    @Override
    public boolean isUpdating() {
        return updating.get();
    }

    @Override
    public void update(final String downloadUrl, final String fullMd5, final boolean silent, final Bundle extras) {
        // An empty url, or an update already running, makes the call return with nothing queued;
        // compareAndSet lets only one of two simultaneous calls through.
        if (TextUtils.isEmpty(downloadUrl) || !updating.compareAndSet(false, true)) {
            return;
        }
        TaskScheduleService scheduler = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(TaskScheduleService.class.getName());
        scheduler.acquireExecutor(TaskScheduleService.ScheduleType.IO).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] apk = download(downloadUrl);
                    if (apk == null) {
                        return;
                    }
                    // An empty fullMd5 skips the check and the package is installed as downloaded;
                    // case is ignored, so "AB12..." matches "ab12...".
                    if (!TextUtils.isEmpty(fullMd5) && !fullMd5.equalsIgnoreCase(MD5Utils.getMD5String(apk))) {
                        LoggerFactory.getTraceLogger().warn(TAG, "package md5 mismatch: " + downloadUrl);
                        String prompt = extras == null ? null : extras.getString("wrongPackagePrompt");
                        if (!silent && !TextUtils.isEmpty(prompt)) {
                            toast(prompt);
                        }
                        return;
                    }
                    install(apk);
                } catch (Throwable e) {
                    LoggerFactory.getTraceLogger().error(TAG, "update failed: " + downloadUrl, e);
                } finally {
                    // Runs once commit has been sent, so isUpdating turns false while the user may
                    // still be confirming the install.
                    updating.set(false);
                }
            }
        });
    }

    private static byte[] download(String url) throws Exception {
        DownloadService downloadService = (DownloadService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(DownloadService.class.getName());
        // get() blocks this worker thread until the download ends, and the whole package is held
        // in memory as one byte array.
        HttpUrlResponse response = (HttpUrlResponse) downloadService.addDownload(new DownloadRequest(url)).get();
        // A code other than 200 or an empty body gives null, and update then ends without any
        // prompt.
        if (response.getCode() != 200 || response.getResData() == null) {
            LoggerFactory.getTraceLogger().warn(TAG, "download failed, code " + response.getCode() + ": " + url);
            return null;
        }
        return response.getResData();
    }

    /** Writes the package into an installer session and commits it; the system asks the user to confirm. */
    private static void install(byte[] apk) throws Exception {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            // The declared length tells the installer the size; fsync flushes the bytes before
            // commit.
            try (OutputStream out = session.openWrite("client.apk", 0, apk.length)) {
                out.write(apk);
                session.fsync(out);
            }
            IntentFilter filter = new IntentFilter(ACTION_INSTALL_STATUS);
            // The overload with export flags exists from API 33; not exported, the receiver gets
            // only this app's broadcasts.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(new InstallStatusReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(new InstallStatusReceiver(), filter);
            }
            Intent status = new Intent(ACTION_INSTALL_STATUS).setPackage(context.getPackageName());
            // The session id as request code gives each session its own PendingIntent;
            // FLAG_MUTABLE lets the installer add its status extras.
            session.commit(PendingIntent.getBroadcast(context, sessionId, status, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender());
        }
    }

    /** The installer's answer: the confirmation page it asks for is opened; a final status ends the listening. */
    static class InstallStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status reads as failure, so it is logged and ends the listening.
            int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
            // Pending user action is not final: the receiver stays registered for the real result,
            // and NEW_TASK is needed to start an activity from a receiver context.
            if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (confirm != null) {
                    context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return;
            }
            LoggerFactory.getTraceLogger().info(TAG, "install status " + status + ": " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE));
            // The receiver was registered on the application context, so it is unregistered on
            // that same context.
            context.getApplicationContext().unregisterReceiver(this);
        }
    }

    private static void toast(final String message) {
        // The worker thread has no looper, so the toast is posted to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LauncherApplicationAgent.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
