/*
 * Holds a hook with no default body: warmUp() returns at once unless a hot patch is installed in
 * patchRedirect, and then the patch's code runs in its place.
 */
package com.pelrilia.leopard.support;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

public abstract class NotificationWarmup {
    public NotificationWarmup() {
        super();
    }

    public static ChangeQuickRedirect patchRedirect;

    public static void warmUp() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(null, redirect, "0", void.class).isSupported) {
            return;
        }
    }
}
