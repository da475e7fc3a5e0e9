package ap.ps.notification2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import ap.ps.notification.NoticeInfo;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.notify.NotifyBellService;
import com.alipay.mobile.notification.DefaultChannel;
import com.alipay.pushsdk.thirdparty.TPPushChannel;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.pushsdk.util.PushPreferences;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Shared checks and records of the push display: the notification permission, the pending guide
 * record ("uep_info" of the "PushSettingsPage" preferences, reported by PushSettingServiceImpl),
 * the guide's option order, the encoding of local-notice link parameters, and the
 * permissions that important notices need (lock screen, full screen, drawing over other apps).
 */
public final class BehaviorMonitor {
    public static final String TAG = "PushBehaviorMonitor";
    private static final LinkedHashSet<String> LOGGED_EVENTS = new LinkedHashSet<>();

    private BehaviorMonitor() {
    }

    /** Whether the app may post notifications at all. */
    public static boolean isNotificationEnabled() {
        return isNotificationEnabled(PushAppUtils.getContext());
    }

    public static boolean isNotificationEnabled(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "isNotificationEnabled error:", th);
            return true;
        }
    }

    /** Stores the guide record that is reported once notifications are on; "" clears it. */
    public static void saveUepInfo(String uepInfo) {
        SharedPreferences preferences = DexAOPEntry.android_content_Context_getSharedPreferences_ANTSP_proxy(
                PushAppUtils.getContext(), "PushSettingsPage", Context.MODE_PRIVATE);
        preferences.edit().putString("uep_info", uepInfo == null ? "" : uepInfo).apply();
    }

    /** The guide lists the "all" option first unless config sPush_allOptionIsFirstItem is "N". */
    public static boolean isAllOptionFirstItem() {
        return !TextUtils.equals("N", TianyanLoggingStatus.getConfigValueByKey("sPush_allOptionIsFirstItem", ""));
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * PushAppUtils.getContext().getResources().getDisplayMetrics().density);
    }

    /** The value URL-encoded (UTF-8) for a query parameter; null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Whether the default channel's notices may show on the lock screen (not secret). */
    public static boolean isLockscreenNotificationAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(DefaultChannel.getChannelId());
        return channel == null || channel.getLockscreenVisibility() != Notification.VISIBILITY_SECRET;
    }

    /** Whether the app may show full-screen notices (a permission the user grants from Android 14). */
    public static boolean isFullscreenAllowed(Context context) {
        if (Build.VERSION.SDK_INT < 34) {
            return true;
        }
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).canUseFullScreenIntent();
    }

    public static boolean hasDrawOverlaysPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** true when the array itself or any of its elements is null. */
    public static boolean hasNullElement(Object... elements) {
        if (elements == null) {
            return true;
        }
        for (Object element : elements) {
            if (element == null) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system page where the user lets the app draw over other apps; false if it can't be opened. */
    public static boolean openOverlayPermissionPage(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return true;
        } catch (Throwable th) {
            LoggerFactory.getTraceLogger().error(TAG, "openOverlayPermissionPage error:", th);
            return false;
        }
    }

    /** A framework service by its interface name, null when none is registered. */
    public static Object findService(String name) {
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(name);
    }

    public static NotifyBellService getNotifyBellService() {
        return (NotifyBellService) findService(NotifyBellService.class.getName());
    }

    public static void logInfo(String message) {
        LoggerFactory.getTraceLogger().info(TAG, message);
    }

    /** A user switch of the push preferences (what); on unless it was saved as "false". */
    public static boolean readSwitch(String what, String key) {
        boolean open = !"false".equals(PushPreferences.getInstance(PushAppUtils.getContext()).getString(key));
        logInfo(what + " value get By PushPreferences ret:" + open);
        return open;
    }

    /**
     * Whether a notice's tap goes to PushDistributerService instead of PushMsgActionActivity: only
     * before Android 12, which no longer lets a service that a notice starts open a page.
     */
    public static boolean useServiceIntent() {
        return Build.VERSION.SDK_INT < 31;
    }

    public static String getAppDisplayMode(NoticeInfo info) {
        return info.state == null || info.state.appDisplayMode == null ? "" : info.state.appDisplayMode;
    }

    /** Whether this app is the one in front of the user. */
    public static boolean getDisplayFlag(Context context, NoticeInfo info) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /** A message shown in the app only ("inApp") posts no notice while the app is in front. */
    public static boolean shouldSkipByDisplayMode(Context context, NoticeInfo info, String displayMode, boolean foreground) {
        return foreground && "inApp".equals(displayMode);
    }

    /** Whether a notice may sound, vibrate and light (config push_notice_ring, on unless "N"). */
    public static boolean canRing() {
        return !"N".equals(TianyanLoggingStatus.getConfigValueByKey("push_notice_ring", "Y"));
    }

    /**
     * true when the event was already logged for this message (its receive time and badge), so
     * each message logs it once.
     */
    public static boolean isRateLimited(String event, String time, String badge) {
        String key = event + "|" + time + "|" + badge;
        synchronized (LOGGED_EVENTS) {
            if (LOGGED_EVENTS.contains(key)) {
                return true;
            }
            if (LOGGED_EVENTS.size() >= 200) {
                LOGGED_EVENTS.remove(LOGGED_EVENTS.iterator().next());
            }
            LOGGED_EVENTS.add(key);
            return false;
        }
    }

    /** A step of the push-direct display (binding the main process, its foreground service). */
    public static void logEvent(String event) {
        Behavor behavor = new Behavor();
        behavor.setBehaviourPro("Push");
        behavor.setSeedID("push_direct_event");
        behavor.setParam1(event);
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }

    /** Whether a message of this push channel is shown in the push process (Huawei's pass-through). */
    public static boolean checkChannel(String source, String channel, String badge) {
        boolean direct = TPPushChannel.HUAWEI.channelName().equalsIgnoreCase(channel);
        logInfo(source + " checkChannel, channel=" + channel + ", badge=" + badge + ", direct=" + direct);
        return direct;
    }

    /** Whether a business's notices can be taken away one sub-business at a time (config, on unless "N"). */
    public static boolean isSubBizCancelEnabled() {
        return !"N".equals(TianyanLoggingStatus.getConfigValueByKey("sPush_subBizCancel", "Y"));
    }

    public static void onNoticeShown(NoticeInfo info) {
        logInfo("notice shown, msgKey=" + info.msgKey + ", title=" + info.title);
    }

    /**
     * The custom notice layout: image left (styleLeft 0) or right, height-limited or not; -1 when
     * the app has none.
     */
    public static int getCustomLayoutId(Context context, int styleLeft, boolean heightLimit) {
        String name = (styleLeft == 0 ? "push_notification_lcus" : "push_notification_rcus") + (heightLimit ? "_limit" : "");
        int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
        return id == 0 ? -1 : id;
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The notice's time as the custom layouts show it, e.g. "09:05". */
    public static String getCurrentTimeText() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /** The custom notice button's background of the given colour name; red when there is none. */
    public static int getBgColorRes(Context context, String color) {
        int id = context.getResources().getIdentifier("push_cus_btn_bg_" + color, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier("push_cus_btn_bg_red", "drawable", context.getPackageName());
    }

    /** The system-message channel ("S" messages), created on first use. */
    public static String getSingleChannelId(TraceLogger logger, Context context, NoticeInfo info) {
        return ensureChannel(logger, context, "alipay_system_msg", "系统消息");
    }

    /** The marketing-message channel ("M" messages), created on first use. */
    public static String getMultiChannelId(TraceLogger logger, Context context, NoticeInfo info) {
        return ensureChannel(logger, context, "alipay_market_msg", "营销消息");
    }

    private static String ensureChannel(TraceLogger logger, Context context, String id, String name) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH));
            logger.info(TAG, "channel created: " + id);
        }
        return id;
    }
}
