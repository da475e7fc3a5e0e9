/*
 * Runs one of three background jobs chosen by a mode number fixed at construction, with a target
 * object whose type depends on that mode. Mode 0 resets the push guide activity's selected option
 * and binds its tracking, mode 1 counts the msgid mapping table and reports it with the database
 * size, and any other mode checks active notifications and cancels group summaries left without
 * children. run either hands the task to the AOP entry point or calls the same private body that
 * __run_stub uses, so both entries end in runStubPrivate.
 */
package ap.ps.notification;

import android.app.NotificationManager;
import android.database.Cursor;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.mobile.rome.pushservice.integration.PushOpenGuideActivity;

import ap.ps.db.PushDbHelper;
import ap.ps.notification2.NotificationGroupHelper;
import ap.ps.store.MsgIdMapStore;

import java.io.File;

public final class NotificationStateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, a patch may take over the methods below.
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0: refresh the guide options, 1: report the msgid table size, otherwise: update group summaries.
    public final int mode;
    /**
     * Its runtime type must match the mode: a PushOpenGuideActivity for 0, unused for 1, and a
     * NotificationManager otherwise; a mismatch fails with a ClassCastException in runStubPrivate.
     */
    public final Object target;

    public NotificationStateTask(Object target, int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, Integer.valueOf(mode)});
            if (code != null) {
                // A patch that takes over the constructor supplies both final fields itself, in
                // the order mode then target.
                this.mode = (Integer) code.getFieldValue(0);
                this.target = code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.target = target;
    }

    private void reportMsgIdTableSize() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The outer catch covers the path lookup and the event send, so a failure there is logged
        // instead of reaching the caller.
        try {
            LoggerFactory.getTraceLogger().info(MsgIdMapStore.TAG, "reportTableSize start");
            // Stays 0 when the count query fails or returns no row, so a report is still sent with
            // count 0.
            int count = 0;
            try {
                Cursor rawQuery = MsgIdMapStore.dbManager.database.rawQuery("SELECT COUNT(*) FROM push_msgidmap", null);
                if (rawQuery.moveToFirst()) {
                    count = rawQuery.getInt(0);
                }
                rawQuery.close();
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(MsgIdMapStore.TAG, e);
            }
            // The helper is looked up with the application context of whichever process runs the
            // task, the main process or another one, and only the database file path is used.
            String path = (LoggerFactory.getProcessInfo().isMainProcess() ? PushDbHelper.getInstance(AlipayApplication.getInstance().getApplicationContext()).getWritableDatabase() : PushDbHelper.getInstance(LoggerFactory.getLogContext().getApplicationContext()).getWritableDatabase()).getPath();
            // File.length gives 0 for a missing file, so with no journal present the size is just
            // the main database file, for example 40960 + 0 = 40960.
            long dataSize = new File(path).length() + new File(path + "-journal").length();
            LoggerFactory.getTraceLogger().info(MsgIdMapStore.TAG, "push_msgidmap-size:" + count);
            AntEvent.Builder builder = new AntEvent.Builder();
            builder.setEventID("100790");
            builder.setBizType("SocialChat");
            builder.setLoggerLevel(2);
            builder.addExtParam("performance_type", "push_db");
            builder.addExtParam("source_appid", "push_msgidmap");
            // Counts are sent as decimal strings built by concatenation.
            builder.addExtParam("count", "" + count);
            builder.addExtParam("data_size", "" + dataSize);
            builder.build().send();
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(MsgIdMapStore.TAG, th);
        }
    }

    private void runStubPrivate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        int currentMode = this.mode;
        int index = 0;
        if (currentMode != 0) {
            if (currentMode != 1) {
                NotificationManager notificationManager = (NotificationManager) this.target;
                try {
                    // Exceptions from reading active notifications are caught below and logged, so
                    // the task never throws.
                    StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
                    // The pending flag is cleared before the null check, so another update can be
                    // scheduled even when no notifications are returned.
                    NotificationGroupHelper.hasPendingRunnable = false;
                    if (activeNotifications == null) {
                        return;
                    }
                    int count = activeNotifications.length;
                    // Each flag uses bit 1 for "summary is showing" and bit 2 for "a child of the
                    // group is showing". For example, a default summary with one default-group
                    // child gives 1 | 2 = 3 and is kept, while a summary alone gives 1.
                    byte defaultFlag = 0;
                    byte popularFlag = 0;
                    while (index < count) {
                        StatusBarNotification statusBarNotification = activeNotifications[index];
                        if (statusBarNotification.getId() == NotificationGroupHelper.defaultSummaryId) {
                            defaultFlag = (byte) (defaultFlag | 1);
                        } else if (statusBarNotification.getId() != NotificationGroupHelper.popularSummaryId) {
                            // The group key is matched by suffix; notifications without a group
                            // key are ignored.
                            if (!TextUtils.isEmpty(statusBarNotification.getGroupKey())) {
                                if (statusBarNotification.getGroupKey().endsWith(NotificationGroupHelper.defaultGroup)) {
                                    defaultFlag = (byte) (defaultFlag | 2);
                                } else if (statusBarNotification.getGroupKey().endsWith(NotificationGroupHelper.popularEventGroup)) {
                                    popularFlag = (byte) (popularFlag | 2);
                                }
                            }
                        } else {
                            popularFlag = (byte) (popularFlag | 1);
                        }
                        index++;
                    }
                    // A summary left without any grouped child is cancelled.
                    if (defaultFlag == 1) {
                        PushSystemNotificationProxy.getInstance().cancel(NotificationGroupHelper.defaultSummaryId);
                    }
                    if (popularFlag == 1) {
                        PushSystemNotificationProxy.getInstance().cancel(NotificationGroupHelper.popularSummaryId);
                    }
                    LoggerFactory.getTraceLogger().info("NotificationGroupHelper", "notifyNotificationUpdatedInternal, clearFlagForDefault: " + ((int) defaultFlag) + ", clearFlagForPopular: " + ((int) popularFlag));
                    return;
                } catch (Throwable th) {
                    LoggerFactory.getTraceLogger().error("NotificationGroupHelper", "notifyNotificationUpdatedInternal, unhandled error.", th);
                    return;
                }
            }
            // Mode 1 does not read the target at all.
            reportMsgIdTableSize();
            return;
        }
        int ignored = PushOpenGuideActivity.defaultZero;
        PushOpenGuideActivity pushOpenGuideActivity = (PushOpenGuideActivity) this.target;
        // The previous choice is deselected before the new one is set, so only one option is
        // checked at a time.
        GuideOptionItem guideOptionItem = pushOpenGuideActivity.selectedOption;
        if (guideOptionItem != null) {
            guideOptionItem.setSelected(false);
        }
        // The default choice follows the display order: the all-option when it is shown first,
        // otherwise the business option.
        pushOpenGuideActivity.selectedOption = pushOpenGuideActivity.allOptionIsFirstItem ? pushOpenGuideActivity.allOption : pushOpenGuideActivity.bizOption;
        pushOpenGuideActivity.selectedOption.setSelected(true);
        // The two option layouts are tracked with labels in display order, so the first and second
        // layouts swap "all" and the business type together with allOptionIsFirstItem.
        pushOpenGuideActivity.bindPopupTracking(pushOpenGuideActivity.firstOptionLayout, "a335.b57231.c307559.d317405", pushOpenGuideActivity.allOptionIsFirstItem ? "all" : pushOpenGuideActivity.bizType, false, false);
        pushOpenGuideActivity.bindPopupTracking(pushOpenGuideActivity.secondOptionLayout, "a335.b57231.c307559.d317405", pushOpenGuideActivity.allOptionIsFirstItem ? pushOpenGuideActivity.bizType : "all", false, false);
        // The two buttons get their own tracking codes and pass true for both flags, unlike the
        // option layouts.
        pushOpenGuideActivity.bindPopupTracking(pushOpenGuideActivity.turnOnButton, "a335.b57231.c307559.d317410", null, true, true);
        pushOpenGuideActivity.bindPopupTracking(pushOpenGuideActivity.notNowButton, "a335.b57231.c307559.d317411", null, true, true);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        // When bit 2 of the AOP flag is set, the task is handed to the AOP entry with its class;
        // otherwise the body runs directly.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(NotificationStateTask.class, this);
        } else {
            runStubPrivate();
        }
    }
}
