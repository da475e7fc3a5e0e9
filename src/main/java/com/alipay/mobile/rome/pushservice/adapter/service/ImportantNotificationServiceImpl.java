/*
 * Works as a thin adapter over the ImportantNotificationManager singleton, which holds the allowed
 * biz codes and the notification shown now. Close succeeds only when the given biz owns the
 * current notification. A permission request checks, in order, the allow-list, any existing
 * overlay permission, and only then asks the user. The sound and vibration answers come from the
 * default channel on API 26 and later.
 */
package com.alipay.mobile.rome.pushservice.adapter.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import ap.ps.important.ImportantNotificationBizInfo;
import ap.ps.important.ImportantNotificationManager;
import ap.ps.important.PermissionCancelListener;
import ap.ps.important.PermissionConfirmClickListener;
import ap.ps.important.PermissionOverlayClickListener;
import ap.ps.notification2.BehaviorMonitor;

import com.alipay.mobile.antui.dialog.AUConfirmBottomDialog;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.notification.DefaultChannel;
import com.alipay.mobile.rome.pushservice.ImportantNotificationService;
import com.alipay.mobile.rome.pushservice.callback.IImportantNotificationPermissionCallback;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationExtraCallback;
import com.alipay.mobile.rome.pushservice.model.ImportanceNotificationInfo;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResult;
import com.alipay.mobile.rome.pushservice.model.ImportantNotificationResultCode;

/**
 * The important-notification service over ImportantNotificationManager; the permission it asks
 * for is drawing over other apps, which the top-float notice needs. Sound and vibration follow the
 * channel that the notices are posted to.
 */
public class ImportantNotificationServiceImpl extends ImportantNotificationService {
    @Override
    public ImportantNotificationResult showNotification(String bizCode, ImportanceNotificationInfo info,
                                                        IShowImportantNotificationCallback callback) {
        // Passing null as the extra callback makes both overloads share the single path through
        // the manager.
        return showNotification(bizCode, info, callback, null);
    }

    @Override
    public ImportantNotificationResult showNotification(String bizCode, ImportanceNotificationInfo info,
                                                        IShowImportantNotificationCallback callback,
                                                        IShowImportantNotificationExtraCallback extraCallback) {
        // Everything else, including validation, is left to the manager, and its result object is
        // returned unchanged.
        return ImportantNotificationManager.getInstance().showNotification(bizCode, info, callback, extraCallback);
    }

    @Override
    public ImportantNotificationResult closeNotification(String bizCode) {
        ImportantNotificationManager manager = ImportantNotificationManager.getInstance();
        // The pair holds the biz code (first) and its ImportantNotificationBizInfo (second); it is
        // null when nothing is shown.
        Pair current = manager.currentBizInfo;
        // Also rejects a biz that shows nothing while another biz's notification is up: if biz "A"
        // is current, close("B") returns INVALID_BIZ_CODE and leaves "A" showing.
        if (current == null || !TextUtils.equals(bizCode, (String) current.first)) {
            return new ImportantNotificationResult(false, ImportantNotificationResultCode.INVALID_BIZ_CODE);
        }
        // The manager removes the notification by its info object, so the stored second element is
        // handed back to it.
        manager.removeCurrentNotification((ImportantNotificationBizInfo) current.second);
        return new ImportantNotificationResult(true, ImportantNotificationResultCode.SUCCESS);
    }

    @Override
    public void requestPermission(String bizCode, Activity activity, IImportantNotificationPermissionCallback callback) {
        ImportantNotificationManager manager = ImportantNotificationManager.getInstance();
        // A biz that is not allowed gets INVALID_BIZ_CODE through the callback, and no dialog is
        // ever shown.
        if (!manager.allowedBizCodes.contains(bizCode)) {
            ImportantNotificationManager.reportPermissionResult(bizCode, callback,
                    new ImportantNotificationResult(false, ImportantNotificationResultCode.INVALID_BIZ_CODE));
            return;
        }
        // If overlay permission is already granted, the request reports success at once, so the
        // user is not asked again.
        if (BehaviorMonitor.hasDrawOverlaysPermission(activity)) {
            ImportantNotificationManager.reportPermissionResult(bizCode, callback,
                    new ImportantNotificationResult(true, ImportantNotificationResultCode.SUCCESS));
            return;
        }
        // Bottom dialog texts: "Turn on floating-window permission", "Once on, important notices
        // such as incoming calls can show above other apps", "Go turn on", "Cancel".
        AUConfirmBottomDialog dialog = new AUConfirmBottomDialog(activity, "开启悬浮窗权限",
                "开启后，来电等重要通知可以显示在其他应用上方", "去开启", "取消");
        // Each of the three listeners gets the biz code and callback, so accepting, declining and
        // dismissing each go back to the same caller.
        dialog.setPositiveListener(new PermissionOverlayClickListener(manager, dialog, activity, bizCode, callback));
        dialog.setNegativeListener(new PermissionConfirmClickListener(manager, dialog, bizCode, callback));
        dialog.setOnCancelListener(new PermissionCancelListener(manager, bizCode, callback));
        dialog.show();
        // Logging happens after show(), so this line records only that the dialog went up, not
        // what the user chose.
        LoggerFactory.getTraceLogger().info("Push_ImportantNotificationManager", "requestPermission: show dialog, bizCode=" + bizCode);
    }

    @Override
    public boolean isSoundEnable(String bizCode) {
        NotificationChannel channel = defaultChannel();
        // With no channel (below API 26, or no channel with that id), sound counts as on;
        // otherwise a channel with no sound URI counts as off.
        return channel == null || channel.getSound() != null;
    }

    @Override
    public boolean isVibrateEnable(String bizCode) {
        NotificationChannel channel = defaultChannel();
        // Same fallback as sound: no channel means true; otherwise the channel's own vibration
        // flag decides.
        return channel == null || channel.shouldVibrate();
    }

    private static NotificationChannel defaultChannel() {
        // Notification channels exist only from API 26 (O), so older devices get null and both
        // switches read as on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationManager manager = (NotificationManager) LoggerFactory.getLogContext().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationManager returns null for a channel id that was never created, which callers
        // treat the same as "below O".
        return manager.getNotificationChannel(DefaultChannel.getChannelId());
    }

    /**
     * The class has no fields, so there is nothing to set up or tear down; all state lives in the
     * manager singleton.
     */
    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
