/*
 * Creates a Notification.Builder tied to a channel id. If a hot patch is installed in
 * patchRedirect, it may supply the builder instead of the default constructor.
 */
package com.pelrilia.leopard.support;

import android.app.Notification;
import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class NotificationBuilderFactory {
    public NotificationBuilderFactory() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        ChangeQuickRedirect redirect = patchRedirect;
        // A null redirect means no patch is installed, so the plain constructor below runs.
        if (redirect != null) {
            // Layout: arguments, then their parameter types, then the return type.
            Object[] proxyArgs = new Object[5];
            proxyArgs[0] = context;
            // The slot index sets the layout, not the order of the statements: slot 2 holds the
            // type of the argument in slot 0.
            proxyArgs[2] = Context.class;
            proxyArgs[1] = channelId;
            proxyArgs[3] = String.class;
            proxyArgs[4] = Notification.Builder.class;
            // The null second argument marks a static call with no receiver.
            PatchProxyResult proxyResult = PatchProxy.proxy(proxyArgs, null, redirect, "0");
            // If the patch does not handle the call, control falls through to the default builder.
            if (proxyResult.isSupported) {
                return (Notification.Builder) proxyResult.result;
            }
        }
        // Notifications built here are posted to this channel id, so that channel should already
        // be registered.
        return new Notification.Builder(context, channelId);
    }
}
