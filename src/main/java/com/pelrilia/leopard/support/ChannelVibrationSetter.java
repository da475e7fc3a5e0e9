/*
 * Turns vibration on or off for a channel; it must be set before the channel is registered,
 * because Android does not accept later changes.
 */
package com.pelrilia.leopard.support;

import android.app.NotificationChannel;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ChannelVibrationSetter {
    public ChannelVibrationSetter() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static void setChannelVibrationEnabled(NotificationChannel channel, boolean enabled) {
        channel.enableVibration(enabled);
    }
}
