/*
 * Listens for diagnosis-log sync messages on the long-link channel and forwards each message's
 * payload to the client monitor service. Init looks up the sync service once and registers one
 * shared callback under two business ids, using a double-checked lock. The callback builds an
 * intent for each message and starts the service with it. Afterwards it reports the message as
 * received through the sync service that Init stored.
 */
package com.alipay.multiplatform.common.antdlog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncCommand;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;
import com.alipay.tianyan.mobilesdk.coco.OreoServiceUnlimited;

/**
 * Registers a sync callback for diagnosis log messages and forwards them to the client monitor service.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-antdlog", ExportJarName = "api", Level = "lib", Product = "客户端技术栈-框架-框架")
public class AntDlogSyncService {
    private static final String LOG_TAG = "dlog_internal";
    /**
     * Read outside the lock as a fast path. It is set only after both registrations return, so an
     * exception before that point leaves it false and a later Init call runs the setup again.
     */
    private static boolean initialized = false;
    /**
     * Written only by Init. The callback reads it through getSyncService to report receipt; the
     * callback is registered only inside Init, so it is always set by the time a message arrives.
     */
    private static LongLinkSyncService syncService;

    public static void Init() {
        if (!initialized) {
            synchronized (AntDlogSyncService.class) {
                // Second check under the class lock, so two threads racing past the first check
                // register the callback only once.
                if (!initialized) {
                    syncService = (LongLinkSyncService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                            .findServiceByInterface(LongLinkSyncService.class.getName());

                    // One instance serves both business ids; it keeps no per-message state, so
                    // sharing it is enough.
                    AntdlogSyncCallback syncCallback = new AntdlogSyncCallback();
                    syncService.registerBizCallback("DIAG-LOG", syncCallback);
                    syncService.registerBizCallback("P-DIAG-LOG", syncCallback);

                    initialized = true;
                    LoggerFactory.getTraceLogger().info(LOG_TAG, "AntDlogSyncService init success");
                }
            }
        }
    }

    public static LongLinkSyncService getSyncService() {
        return syncService;
    }

    /**
     * Handles only messages. A command is logged as unexpected and otherwise ignored.
     */
    public static class AntdlogSyncCallback implements ISyncCallback {

        @Override
        public void onReceiveCommand(SyncCommand syncCommand) {
            LoggerFactory.getTraceLogger().warn(LOG_TAG, "AntDlogSyncService unexpected onReceiveCommand");
        }

        @Override
        public void onReceiveMessage(SyncMessage syncMessage) {
            try {
                LoggerFactory.getTraceLogger().info(LOG_TAG, "AntDlogSyncService onReceiveMessage");

                Intent intent = new Intent();

                Context context = LoggerFactory.getLogContext().getApplicationContext();
                // The target is named by explicit class name against the application context. The
                // action is the package name plus a fixed suffix, so package "a.b" gives
                // "a.b.push.action.MONITOR_RECEIVED".
                intent.setClassName(context, "com.alipay.mobile.logmonitor.ClientMonitorService");
                intent.setAction(context.getPackageName() + ".push.action.MONITOR_RECEIVED");

                intent.putExtra("sync_msg_data", syncMessage.getData());

                // A null result means the service was not started. This is logged as a warning
                // only, with no retry.
                ComponentName componentName = OreoServiceUnlimited.startService(context, intent);

                if(null == componentName) {
                    LoggerFactory.getTraceLogger().warn(LOG_TAG, "AntDlogSyncService failed to start service");
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(LOG_TAG, "AntDlogSyncService onReceiveMessage error", e);
            } finally {
                // Runs after success, after failure and after a caught exception, so every
                // delivered message is reported as received even when forwarding it failed.
                getSyncService().reportMsgReceived(syncMessage);
            }
        }
    }
}
