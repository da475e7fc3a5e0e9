package ap.ps.notification2;

import android.text.TextUtils;

import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus;

/** Whether push notices go to the channel of their message type (system "S", marketing "M"); off unless config Push_typed_channel_enable is "Y". */
public final class NotificationChannelConfig {
    private NotificationChannelConfig() {
    }

    public static boolean isTypedChannelEnabled() {
        return TextUtils.equals("Y", TianyanLoggingStatus.getConfigValueByKey("Push_typed_channel_enable", "N"));
    }
}
