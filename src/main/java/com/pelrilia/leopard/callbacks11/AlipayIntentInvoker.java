/*
 * One-argument callback bound to an AlipayBindPlugin instance. invoke casts its argument to an
 * Android Intent and returns AlipayBindPlugin.handleIntent(plugin, intent), passing the stored
 * plugin on every call. The constructor and invoke each defer first to a hot patch, under ids "0"
 * and "1".
 */
package com.pelrilia.leopard.callbacks11;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AlipayBindPlugin;

import kotlin.jvm.functions.Function1;

public final class AlipayIntentInvoker implements Function1 {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AlipayBindPlugin plugin;

    public AlipayIntentInvoker(AlipayBindPlugin plugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves plugin unassigned, so unless the patched constructor sets
                // it, handleIntent later receives null.
                return;
            }
        }
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return AlipayBindPlugin.handleIntent(plugin, (Intent) obj);
    }
}
