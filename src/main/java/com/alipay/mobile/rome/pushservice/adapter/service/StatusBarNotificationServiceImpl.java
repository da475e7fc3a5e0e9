/*
 * Adapts the abstract status-bar service to the LocalNotificationManager singleton. That singleton
 * holds the biz whitelist and the records of shown local notices. Showing runs the manager's
 * environment check first, then pulls the title, content and URL from the biz's whitelist entry.
 * Cancelling finds the matching record, cancels it through PushSystemNotificationProxy, drops the
 * record and logs the result. Cancelling by channel name scans the system's active notifications
 * rather than the records.
 */
package com.alipay.mobile.rome.pushservice.adapter.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import ap.ps.notification.NotificationUtil;
import ap.ps.voice.NotificationChannelHelper;
import app.push.notification.LocalNotificationManager;
import app.push.notification.NotificationRecord;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.rome.pushservice.StatusBarNotificationService;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationCancelRequest;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationResultCode;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationShowRequest;

/** The status-bar notification service over LocalNotificationManager: its checks, whitelist texts and records. */
public class StatusBarNotificationServiceImpl extends StatusBarNotificationService {
    @Override
    public StatusBarNotificationResultCode showLocalNotification(StatusBarNotificationShowRequest request) {
        LocalNotificationManager manager = LocalNotificationManager.getInstance();
        // Every non-SUCCESS code from the environment check is logged and returned as it is, and
        // nothing is shown.
        StatusBarNotificationResultCode code = manager.checkEnvironment(request.bizCode);
        if (code != StatusBarNotificationResultCode.SUCCESS) {
            NotificationUtil.logShowNotification(request, code.code);
            return code;
        }
        // The texts and link come from the whitelist entry, not the request. Title and content are
        // localized objects that getLocalizedText turns into strings.
        JSONObject entry = manager.whitelist.getJSONObject(request.bizCode);
        manager.showLocalNotification(request, LocalNotificationManager.getLocalizedText(entry.getJSONObject("title")),
                LocalNotificationManager.getLocalizedText(entry.getJSONObject("content")), entry.getString("url"));
        // Code is SUCCESS here, since the failure branch above has already returned.
        return code;
    }

    @Override
    public StatusBarNotificationResultCode cancelLocalNotification(StatusBarNotificationCancelRequest request) {
        LocalNotificationManager manager = LocalNotificationManager.getInstance();
        NotificationRecord record = null;
        // The loop scans every record and keeps the last match. A record must match both the id
        // and the biz code, so one biz cannot cancel another biz's notice that has the same id.
        for (Object each : manager.records) {
            NotificationRecord candidate = (NotificationRecord) each;
            if (candidate.notificationId == request.notificationId && TextUtils.equals(candidate.bizCode, request.bizCode)) {
                record = candidate;
            }
        }
        // No matching record gives INVALID_NOTIFICATION_ID, and in that case nothing is cancelled
        // or removed.
        StatusBarNotificationResultCode code = record == null ? StatusBarNotificationResultCode.INVALID_NOTIFICATION_ID
                : StatusBarNotificationResultCode.SUCCESS;
        if (record != null) {
            PushSystemNotificationProxy.getInstance().cancel(record.notificationId);
            // Removing the record after cancelling means a second cancel of the same id finds
            // nothing and returns INVALID_NOTIFICATION_ID.
            manager.records.remove(record);
        }
        // Both outcomes are logged with the request, unlike show, which logs only failures.
        NotificationUtil.logCancelNotification(request, code.code);
        return code;
    }

    @Override
    public void cancelNotificationsByChannelName(String bizCode, String channelName) {
        // Only whitelisted biz codes may cancel; any other code just logs a warning and returns
        // with no result code.
        if (!LocalNotificationManager.getInstance().whitelist.containsKey(bizCode)) {
            LoggerFactory.getTraceLogger().warn("Push_StatusBarNotificationManager", "cancelNotificationsByChannelName: bizCode=" + bizCode + " is not in white list");
            return;
        }
        NotificationManager notificationManager = (NotificationManager) LoggerFactory.getLogContext().getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Scans every active notification of the app, so records kept by LocalNotificationManager
        // play no part here.
        for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
            NotificationChannel channel = NotificationChannelHelper.getChannelById(notificationManager,
                    NotificationChannelHelper.getNotificationChannelId(notification.getNotification()));
            // Matches on the channel's display name, not its id. A notice whose channel id no
            // longer resolves gives a null channel and is skipped.
            if (channel != null && TextUtils.equals(NotificationChannelHelper.getChannelName(channel), channelName)) {
                // Cancels by notification id through the same proxy that cancelLocalNotification
                // uses.
                PushSystemNotificationProxy.getInstance().cancel(notification.getId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }
}
