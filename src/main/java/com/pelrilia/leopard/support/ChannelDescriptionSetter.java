/*
 * Sets the user-visible description of a notification channel. Unlike sound or lights, the
 * description can still be changed after registration by registering the same channel again.
 */
package com.pelrilia.leopard.support;

import android.app.NotificationChannel;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ChannelDescriptionSetter {
    public ChannelDescriptionSetter() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static void setChannelDescription(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }
}
