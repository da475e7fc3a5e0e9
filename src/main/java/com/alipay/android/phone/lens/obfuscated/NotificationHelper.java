/*
 * Static one-line wrappers around platform notification-channel, vibration and animator-listener
 * calls, plus a factory for the live call notification channel. The factory and getLiveCallChannel
 * share the fixed id "live_call_realtime_activity", so a channel built by the factory and
 * registered through createNotificationChannel is the one the lookup finds. None of the wrappers
 * check their arguments, so a null receiver throws from the wrapped call. NotificationChannel,
 * VibrationEffect and the animator callbacks that take isReverse exist only from API 26.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class NotificationHelper {
    public static ChangeQuickRedirect quickRedirect;

    public static int getImportance(NotificationChannel channel) {
        return channel.getImportance();
    }

    public static NotificationChannel createLiveCallChannel() {
        if (quickRedirect != null) {
            // A supported patch result supplies the channel instead of the default one.
            PatchProxyResult result = PatchProxy.proxy(null, quickRedirect, "1", NotificationChannel.class);
            if (result.isSupported) {
                return (NotificationChannel) result.result;
            }
        }
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; the second argument is the
        // channel's display name.
        return new NotificationChannel("live_call_realtime_activity", "灵光通话", 3);
    }

    public static NotificationChannel getLiveCallChannel(NotificationManager nm) {
        return nm.getNotificationChannel("live_call_realtime_activity");
    }

    public static VibrationEffect createOneShotEffect(long duration) {
        // -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the caller chooses only the duration in
        // milliseconds.
        return VibrationEffect.createOneShot(duration, -1);
    }

    public static String getChannelId(Notification notif) {
        return notif.getChannelId();
    }

    // Empty hook that only consults the patch redirect.
    public static void doNothing() {
        if (quickRedirect != null && PatchProxy.proxy(null, quickRedirect, "5", void.class).isSupported) {
            return;
        }
    }

    public static void notifyAnimationStart(Animator.AnimatorListener al, Animator anim, boolean isReverse) {
        al.onAnimationStart(anim, isReverse);
    }

    public static void setLiveCallDescription(NotificationChannel channel) {
        channel.setDescription("灵光通话后台持续通话通知");
    }

    public static void createNotificationChannel(NotificationManager nm, NotificationChannel channel) {
        nm.createNotificationChannel(channel);
    }

    public static void vibrate(Vibrator v, VibrationEffect vibrationEffect) throws Throwable {
        // Vibration goes through the DexAOP proxy rather than calling Vibrator.vibrate directly,
        // which is why this method declares Throwable.
        DexAOPEntry.android_os_Vibrator_vibrate_proxy(v, vibrationEffect);
    }

    public static void notifyAnimationEnd(Animator.AnimatorListener al, Animator anim, boolean isReverse) {
        al.onAnimationEnd(anim, isReverse);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
