/*
 * Thin static wrappers over the Android O notification-channel and builder APIs, plus factories
 * for two high-importance channels: voice call and transfer. Callers look up channels by fixed
 * ids, read or change their sound, vibration, importance and lock-screen visibility, and register
 * them through createChannel. Several factories and the no-op hook first consult the static patch
 * redirect. If a redirect is installed and reports the call handled, its result is returned
 * instead of the built-in body. The other methods delegate directly and have no patch check.
 */
package ap.ps.voice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.rome.pushservice.direct.PushDirectMainProcessService;
import com.alipay.mobile.rome.pushservice.integration.PushDistributerService;

import java.util.List;

public abstract class NotificationChannelHelper {
    /**
     * Patch hook shared by every checked method, each of which passes its own string id. While
     * this is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Notification.Builder newDistributerNotificationBuilder(PushDistributerService pushDistributerService, String str) {
        if (changeQuickRedirect != null) {
            // The array holds the two arguments, then their declared types and the return type.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pushDistributerService, str, PushDistributerService.class, String.class, Notification.Builder.class}, null, changeQuickRedirect, "8");
            if (proxy.isSupported) {
                return (Notification.Builder) proxy.result;
            }
        }
        // The two-argument Builder constructor binds the notification to the given channel id and
        // needs API 26 or newer.
        return new Notification.Builder(pushDistributerService, str);
    }

    public static ComponentName startForegroundPushService(Context context, Intent intent) {
        // Also needs API 26 or newer. The started service must call startForeground soon after, or
        // the system stops it with an error.
        return context.startForegroundService(intent);
    }

    public static NotificationChannel createVoiceCallChannel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "27", NotificationChannel.class);
            if (proxy.isSupported) {
                return (NotificationChannel) proxy.result;
            }
        }
        // Importance 4 is IMPORTANCE_HIGH, so notifications on this channel may make sound and
        // appear as heads-up. The channel takes effect only once it is passed to createChannel.
        return new NotificationChannel("alipay_voicecall", "语音视频通话通知", 4);
    }

    public static Notification.Builder newDirectNotificationBuilder(PushDirectMainProcessService pushDirectMainProcessService, String str) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pushDirectMainProcessService, str, PushDirectMainProcessService.class, String.class, Notification.Builder.class}, null, changeQuickRedirect, "7");
            if (proxy.isSupported) {
                return (Notification.Builder) proxy.result;
            }
        }
        return new Notification.Builder(pushDirectMainProcessService, str);
    }

    public static Notification.Builder newNotificationBuilder(Context context, String str) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, Context.class, String.class, Notification.Builder.class}, null, changeQuickRedirect, "6");
            if (proxy.isSupported) {
                return (Notification.Builder) proxy.result;
            }
        }
        return new Notification.Builder(context, str);
    }

    public static NotificationChannel getMarketMsgChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("alipay_market_msg");
    }

    public static CharSequence getChannelName(NotificationChannel notificationChannel) {
        return notificationChannel.getName();
    }

    public static void doNothing() {
        // Does nothing unless a patch redirect handles it; the explicit return and the
        // fall-through end the same way.
        if (changeQuickRedirect != null && PatchProxy.proxy(null, changeQuickRedirect, "19", void.class).isSupported) {
            return;
        }
    }

    public static void setChannelLockscreenVisibility(NotificationChannel notificationChannel, int i) {
        notificationChannel.setLockscreenVisibility(i);
    }

    public static String channelToString(NotificationChannel notificationChannel) {
        return notificationChannel.toString();
    }

    public static NotificationChannel getSystemMsgChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("alipay_system_msg");
    }

    public static void setChannelLockscreenPublic(NotificationChannel notificationChannel) {
        // 1 is Notification.VISIBILITY_PUBLIC, so full content shows on the lock screen.
        notificationChannel.setLockscreenVisibility(1);
    }

    public static NotificationChannel castToChannel(Object obj) {
        // Throws ClassCastException for any object that is not a NotificationChannel; null passes
        // through.
        return (NotificationChannel) obj;
    }

    public static NotificationChannel getTransferChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("alipay_transfer");
    }

    public static boolean shouldChannelVibrate(NotificationChannel notificationChannel) {
        return notificationChannel.shouldVibrate();
    }

    public static void setGroupAlertChildrenInPlace(Notification.Builder builder) {
        // 2 is GROUP_ALERT_CHILDREN: within a group only child notifications alert, and the
        // summary stays silent.
        builder.setGroupAlertBehavior(2);
    }

    public static int getChannelLockscreenVisibility(NotificationChannel notificationChannel) {
        return notificationChannel.getLockscreenVisibility();
    }

    public static Notification.Builder setGroupAlertChildren(Notification.Builder builder) {
        // Same setting as setGroupAlertChildrenInPlace, but returns the builder for chaining.
        return builder.setGroupAlertBehavior(2);
    }

    public static void setChannelImportance(NotificationChannel notificationChannel, int i) {
        notificationChannel.setImportance(i);
    }

    public static NotificationChannel getVoiceCallChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("alipay_voicecall");
    }

    public static List getAllChannels(NotificationManager notificationManager) {
        // Returns a raw list of NotificationChannel objects, so elements need castToChannel or a
        // cast.
        return notificationManager.getNotificationChannels();
    }

    public static void setChannelSound(NotificationChannel notificationChannel, Uri uri, AudioAttributes audioAttributes) {
        notificationChannel.setSound(uri, audioAttributes);
    }

    public static Uri getChannelSound(NotificationChannel notificationChannel) {
        return notificationChannel.getSound();
    }

    public static void createChannel(NotificationManager notificationManager, NotificationChannel notificationChannel) {
        // If a channel with this id already exists, this only updates its name and description and
        // may lower its importance. Settings the user has changed, such as sound, are kept.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static String getChannelId(NotificationChannel notificationChannel) {
        return notificationChannel.getId();
    }

    public static int getChannelImportance(NotificationChannel notificationChannel) {
        return notificationChannel.getImportance();
    }

    public static void setChannelHighImportance(NotificationChannel notificationChannel) {
        // Unlike setChannelImportance, this always sets IMPORTANCE_HIGH (4).
        notificationChannel.setImportance(4);
    }

    public static NotificationChannel getChannelById(NotificationManager notificationManager, String str) {
        return notificationManager.getNotificationChannel(str);
    }

    public static String getNotificationChannelId(Notification notification) {
        return notification.getChannelId();
    }

    public static NotificationChannel createTransferChannel() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(null, changeQuickRedirect, "9", NotificationChannel.class);
            if (proxy.isSupported) {
                return (NotificationChannel) proxy.result;
            }
        }
        // Same pattern as createVoiceCallChannel, with its own id, user-visible name and patch id.
        return new NotificationChannel("alipay_transfer", "转账到账提醒", 4);
    }
}
