/*
 * Adapts AlipayBindPlugin to Kotlin's one-argument function type: it keeps the plugin it was built
 * with and, when invoked with an Intent, passes both to AlipayBindPlugin.onBindFailureReceived and
 * returns that call's result. The constructor and invoke each check the static changeQuickRedirect
 * first and let PatchProxy's answer replace the normal body when it reports support.
 */
package com.pelrilia.leopard.callbacks11;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AlipayBindPlugin;

import kotlin.jvm.functions.Function1;

public final class AlipayBindIntentInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * The constructor assigns this only on the path where PatchProxy returns no ConstructorCode.
     */
    public AlipayBindPlugin plugin;
    
    public AlipayBindIntentInvoker(AlipayBindPlugin plugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin});
            if (code != null) {
                code.afterSuper(this);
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
        // The raw Function1 gives no type check, so an argument that is not an Intent fails here
        // with ClassCastException, while null passes through the cast.
        Intent intent = (Intent) obj;
        return AlipayBindPlugin.onBindFailureReceived(plugin, intent);
    }
}
