package ap.ps.notification2;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.pushsdk.util.PushAppUtils;
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shared checks and records of the push display: the notification permission, the pending guide
 * record ("uep_info" of the "PushSettingsPage" preferences, reported by PushSettingServiceImpl),
 * the guide's option order, and the encoding of local-notice link parameters.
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
}
