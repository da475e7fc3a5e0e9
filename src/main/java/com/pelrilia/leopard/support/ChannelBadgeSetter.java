/*
 * Sets whether a notification channel shows a launcher badge; the setting must be applied before
 * the channel is registered, because Android ignores later changes.
 */
package com.pelrilia.leopard.support;

import android.app.NotificationChannel;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ChannelBadgeSetter {
    public ChannelBadgeSetter() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static void setChannelShowBadge(NotificationChannel channel, boolean showBadge) {
        channel.setShowBadge(showBadge);
    }
}
