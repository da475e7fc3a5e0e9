/*
 * Registers a fully configured channel with the NotificationManager, so the channel setters must
 * run first. Registering an existing id again updates only the channel's name and description.
 */
package com.pelrilia.leopard.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ChannelRegistrar {
    public ChannelRegistrar() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
