package ap.ps.notification2;

import android.app.Activity;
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

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.notification.DefaultChannel;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shared checks and records of the push display: the notification permission, the pending guide
 * record ("uep_info" of the "PushSettingsPage" preferences, reported by PushSettingServiceImpl),
 * the guide's option order, the encoding of local-notice link parameters, and the
 * permissions that important notices need (lock screen, full screen, drawing over other apps).
 */
public final class BehaviorMonitor {
    public static final String TAG = "PushBehaviorMonitor";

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
}
