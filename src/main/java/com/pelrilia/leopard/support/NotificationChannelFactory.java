/*
 * Creates a NotificationChannel from an id, a display name and an importance level. A hot patch in
 * patchRedirect can return its own channel instead; the result is then meant to be configured with
 * the channel setters and registered.
 */
package com.pelrilia.leopard.support;

import android.app.NotificationChannel;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class NotificationChannelFactory {
    public NotificationChannelFactory() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static NotificationChannel newNotificationChannel(String channelId, CharSequence name, int importance) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Layout: arguments, then their parameter types, then the return type.
            Object[] proxyArgs = new Object[7];
            proxyArgs[0] = channelId;
            proxyArgs[3] = String.class;
            proxyArgs[1] = name;
            proxyArgs[4] = CharSequence.class;
            // The importance value is autoboxed to an Integer here, and slot 5 records int.class
            // so the patch sees the primitive signature.
            proxyArgs[2] = importance;
            proxyArgs[5] = int.class;
            proxyArgs[6] = NotificationChannel.class;
            // The null argument marks a static call with no receiver.
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirect, "0");
            if (proxyResult.isSupported) {
                return (NotificationChannel) proxyResult.result;
            }
        }
        // The importance level is fixed once the channel is registered, so choose it here.
        return new NotificationChannel(channelId, name, importance);
    }
}
