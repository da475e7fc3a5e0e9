/*
 * Turns the notification light on or off for a channel; call this before the channel is
 * registered, because Android ignores the value once the channel exists.
 */
package com.pelrilia.leopard.support;

import android.app.NotificationChannel;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ChannelLightSetter {
    public ChannelLightSetter() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static void setChannelLightsEnabled(NotificationChannel channel, boolean enabled) {
        channel.enableLights(enabled);
    }
}
