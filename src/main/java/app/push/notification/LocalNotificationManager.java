/*
 * Shows local status-bar notifications for a fixed set of business codes. A lazily created
 * singleton loads a whitelist that maps each bizCode to title and content text configs and a url,
 * taken from ConfigService or from a built-in JSON fallback. checkEnvironment reports, as a result
 * code, whether a notification could be shown now; showLocalNotification does not call it itself.
 * showLocalNotification picks an id that is not in use, wraps the title, content and url in a deep
 * link that reaches a click handler, posts the notification, appends a NotificationRecord to
 * records and sends a tracking event. getLocalizedText resolves one text config to a display
 * string.
 */
package app.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import ap.ps.notification.NotificationUtil;
import ap.ps.notification2.BehaviorMonitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilesdk.dynamiclanguage.DynamicLanguage;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.monitor.api.MonitorFactory;
import com.alipay.mobile.notification.DefaultChannel;
import com.alipay.mobile.rome.pushservice.impl.PushSystemNotificationProxy;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationResultCode;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationShowRequest;
import com.alipay.pushsdk.PushMultiHelper;
import com.alipay.pushsdk.util.PushLogUtils;

import ap.ps.voice.NotificationChannelHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class LocalNotificationManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed manager.
     */
    public static volatile LocalNotificationManager instance;
    /**
     * Raw list of NotificationRecord, one per notification shown through this instance; this class
     * only appends to it, and generateNotificationId reads it to avoid reusing ids.
     */
    public ArrayList records;
    /**
     * Keyed by bizCode; only the key's presence is checked in checkEnvironment, and after the
     * constructor it is never null because of the built-in fallback.
     */
    public JSONObject whitelist;

    public LocalNotificationManager() {
        this.records = new ArrayList();
        ConfigService configService = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(ConfigService.class.getName());
        String config = configService.getConfig("Push_LocalNotification_Whitelist");
        // A missing or empty config string yields null here, which makes the next statement
        // install the built-in whitelist.
        this.whitelist = !TextUtils.isEmpty(config) ? JSON.parseObject(config) : null;
        // Built-in whitelist used when no configuration is available
        this.whitelist = this.whitelist == null ? JSON.parseObject("{\"OnsiteOverseaNFCPayTransit\":{\"title\":{\"multiLanguageKey\":\"Push_OnsiteOverseaNFCPay_title\",\"defaultText\":\"感应成功\"},\"content\":{\"multiLanguageKey\":\"Push_OnsiteOverseaNFCPay_content\",\"defaultText\":\"乘车资费请稍后查看账单\"},\"url\":\"alipays://platformapi/startapp?appId=20000001&actionType=20000002\"},\"OnsiteOverseaNFCPayScreenLock\":{\"title\":{\"multiLanguageKey\":\"Push_OverseaNFCScreenLockFail_title\",\"defaultText\":\"境外NFC感应失败提醒\"},\"content\":{\"multiLanguageKey\":\"Push_OverseaNFCScreenLockFail_content\",\"defaultText\":\"请解锁手机，打开境外NFC页面再试一次\"},\"url\":\"alipays://platformapi/startApp?appId=20002178&page=main\"},\"OnsiteOverseaNFCPayInterrupt\":{\"title\":{\"multiLanguageKey\":\"Push_OverseaNFCFail_title\",\"defaultText\":\"境外NFC感应失败提醒\"},\"content\":{\"multiLanguageKey\":\"Push_OverseaNFCFail_content\",\"defaultText\":\"请打开境外NFC页面后再试一次\"},\"url\":\"alipays://platformapi/startApp?appId=20002178&page=main\"}}") : this.whitelist;
    }

    /**
     * The checks run in a fixed order and the first failure wins: thread, then whitelist, then the
     * global notification switch, then the default channel. For example, an unknown bizCode on the
     * main thread returns INVALID_BIZ_CODE without the notification switch ever being queried.
     */
    public final StatusBarNotificationResultCode checkEnvironment(String bizCode) {
        StatusBarNotificationResultCode successCode = StatusBarNotificationResultCode.SUCCESS;
        // Any call from a background thread is rejected before the bizCode is even looked at.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            PushLogUtils.w("Push_StatusBarNotificationManager", "checkEnvironment: caller is not in main thread");
            return StatusBarNotificationResultCode.INVALID_THREAD;
        } else if (this.whitelist == null || !this.whitelist.containsKey(bizCode)) {
            PushLogUtils.w("Push_StatusBarNotificationManager", "checkEnvironment: bizCode=" + bizCode + " is not in white list");
            return StatusBarNotificationResultCode.INVALID_BIZ_CODE;
        } else {
            boolean notificationEnabled;
            try {
                // Only a status of exactly 1 counts as enabled; any other value, or any exception
                // from the monitor lookup, is reported as SYSTEM_SWITCH_OFF.
                notificationEnabled = MonitorFactory.getMonitorContext().notificationWhitelistStatus() == 1;
            } catch (Throwable th) {
                LoggerFactory.getTraceLogger().error("PushServiceUtil", th);
                notificationEnabled = false;
            }
            if (!notificationEnabled) {
                PushLogUtils.w("Push_StatusBarNotificationManager", "checkEnvironment: notification switch off");
                return StatusBarNotificationResultCode.SYSTEM_SWITCH_OFF;
            } else if (Build.VERSION.SDK_INT < 26) {
                return successCode;
            } else {
                NotificationManager notificationManager = (NotificationManager) LoggerFactory.getLogContext().getApplicationContext().getSystemService("notification");
                NotificationChannel channel = NotificationChannelHelper.getChannelById(notificationManager, DefaultChannel.getChannelId());
                // A missing channel still passes; only an existing channel at importance 0
                // (NotificationManager.IMPORTANCE_NONE, meaning the user blocked it) fails.
                if (channel != null && NotificationChannelHelper.getChannelImportance(channel) == 0) {
                    PushLogUtils.w("Push_StatusBarNotificationManager", "checkEnvironment: channel switch off");
                    return StatusBarNotificationResultCode.CHANNEL_SWITCH_OFF;
                }
                return successCode;
            }
        }
    }

    /**
     * Draws a random int, which may be negative, from a generator seeded with the current
     * millisecond time. It recurses until the value matches neither a recorded id nor the id of an
     * active status-bar notification, so ids stay unique across this manager and notifications
     * posted elsewhere.
     */
    public final int generateNotificationId() {
        int nextInt = new Random(System.currentTimeMillis()).nextInt();
        ArrayList usedIds = new ArrayList();
        ArrayList recordList = this.records;
        int size = recordList.size();
        for (int i = 0; i < size; i++) {
            Object record = recordList.get(i);
            usedIds.add(Integer.valueOf(((NotificationRecord) record).notificationId));
        }
        if (usedIds.contains(Integer.valueOf(nextInt))) {
            return generateNotificationId();
        }
        ArrayList activeIds = new ArrayList();
        StatusBarNotification[] activeNotifications = ((NotificationManager) LoggerFactory.getLogContext().getApplicationContext().getSystemService("notification")).getActiveNotifications();
        for (StatusBarNotification notification : activeNotifications) {
            activeIds.add(Integer.valueOf(notification.getId()));
        }
        return activeIds.contains(Integer.valueOf(nextInt)) ? generateNotificationId() : nextInt;
    }

    /**
     * Double-checked locking means the class lock is taken only while no instance exists yet;
     * later calls return the cached instance directly.
     */
    public static LocalNotificationManager getInstance() {
        if (instance == null) {
            synchronized (LocalNotificationManager.class) {
                if (instance == null) {
                    instance = new LocalNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * If multiLanguageKey is set, the DynamicLanguage lookup wins and defaultText is used only
     * when the lookup returns null. With no key, defaultText is returned directly, and that may
     * also be null.
     */
    public static String getLocalizedText(JSONObject textConfig) {
        String text;
        String key = textConfig.getString("multiLanguageKey");
        if (!TextUtils.isEmpty(key)) {
            text = DynamicLanguage.getInstance().localizedStringForKey(key, null, new Object[0]);
            if (text == null) {
                return textConfig.getString("defaultText");
            }
        } else {
            text = textConfig.getString("defaultText");
        }
        return text;
    }

    /**
     * Returns the id the notification was posted under. The same id is embedded in the click URI
     * and stored in records.
     */
    public final int showLocalNotification(StatusBarNotificationShowRequest request, String title, String content, String url) {
        PushLogUtils.i("Push_StatusBarNotificationManager", "showLocalNotificationInternal: title=" + title + ", content=" + content + ", uri=" + url);
        Context applicationContext = LoggerFactory.getLogContext().getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService("notification");
        int notificationId = generateNotificationId();
        String pushAppScheme = PushMultiHelper.getPushAppScheme();
        // The %d receives the notification id and the %s slots receive bizCode, title, content,
        // url and the monitor params, in that order. Tapping the notification therefore opens the
        // handler app with everything needed to act on the click.
        String format = pushAppScheme + "://platformapi/startapp?appId=20002161&actionType=handleLocalMsgClick&notificationId=%d&bizCode=%s&title=%s&content=%s&url=%s&bizMonitorParams=%s";
        Map<String, String> bizMonitorParams = request.bizMonitorParams;
        // Null or empty monitor params become an empty string, so the bizMonitorParams query value
        // is blank rather than "null".
        String encodedParams = (bizMonitorParams == null || bizMonitorParams.isEmpty()) ? "" : BehaviorMonitor.encode(JSON.toJSONString(request.bizMonitorParams));
        // Title, content, url and params are passed through BehaviorMonitor.encode before
        // insertion, whereas bizCode is inserted as is. The id is formatted with the default
        // locale.
        Uri uri = Uri.parse(String.format(Locale.getDefault(), format, Integer.valueOf(notificationId), request.bizCode, BehaviorMonitor.encode(title), BehaviorMonitor.encode(content), BehaviorMonitor.encode(url), encodedParams));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Restricting the package keeps the VIEW intent from resolving to another app's activity.
        intent.setPackage(applicationContext.getPackageName());
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.addCategory("android.intent.category.DEFAULT");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required because the activity is started
        // from the application context rather than an activity.
        intent.addFlags(268435456);
        intent.putExtra("schemeSourceFrom", "push");
        // 201326592 is FLAG_IMMUTABLE together with FLAG_UPDATE_CURRENT. Although every call uses
        // request code 0, each URI carries a different notificationId, so the intents are not
        // filter-equal and each notification keeps its own PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, 201326592);
        boolean isImportance = false;
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = NotificationChannelHelper.getChannelById(notificationManager, DefaultChannel.getChannelId());
            notificationBuilder = NotificationChannelHelper.newNotificationBuilder(applicationContext, NotificationChannelHelper.getChannelId(channel));
            // Importance 4 or higher (IMPORTANCE_HIGH and above) marks the notification as
            // heads-up capable; the flag is used only in the tracking event.
            if (NotificationChannelHelper.getChannelImportance(channel) >= 4) {
                isImportance = true;
            }
        } else {
            notificationBuilder = new Notification.Builder(applicationContext);
        }
        notificationBuilder.setSmallIcon(NotificationUtil.getNoticeIcon(applicationContext)).setTicker(content).setContentTitle(title).setContentText(content).setContentIntent(pendingIntent).setAutoCancel(true).setWhen(System.currentTimeMillis()).setShowWhen(true);
        // The notification is posted through PushSystemNotificationProxy rather than the
        // NotificationManager fetched above, which here is used only for the channel lookup.
        PushSystemNotificationProxy.getInstance().notify(notificationId, notificationBuilder.build());
        PushLogUtils.i("Push_StatusBarNotificationManager", "showLocalNotificationInternal: notificationId=" + notificationId);
        NotificationRecord notificationRecord = new NotificationRecord(request.bizCode, notificationId, title, content, url);
        // The record is added only after notify returns, so an exception while posting leaves
        // records unchanged.
        this.records.add(notificationRecord);
        Map<String, String> monitorParams = request.bizMonitorParams;
        AntEvent.Builder builder = new AntEvent.Builder();
        builder.setEventID("10101512");
        builder.setBizType("Push");
        builder.setLoggerLevel(2);
        builder.addExtParam("push_bizCode", notificationRecord.bizCode);
        builder.addExtParam("push_notificationId", String.valueOf(notificationRecord.notificationId));
        builder.addExtParam("push_title", notificationRecord.title);
        builder.addExtParam("push_content", notificationRecord.content);
        builder.addExtParam("push_url", url);
        builder.addExtParam("push_isImportance", isImportance ? "1" : "0");
        // Each caller-supplied monitor param is copied into the event as an extra parameter under
        // its own key.
        if (monitorParams != null) {
            for (String key : monitorParams.keySet()) {
                builder.addExtParam(key, monitorParams.get(key));
            }
        }
        builder.build().send();
        return notificationId;
    }
}
