/*
 * BiConsumer that forwards each (data, callback) pair to
 * FlashAppMyCreationBridgeHelper.forwardToFunction, together with a Kotlin two-argument function
 * captured at construction. accept returns nothing, so a hot patch under id "1" can only replace
 * the forwarding, not supply a value.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppMyCreationBridgeHelper;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class BridgeHelperConsumer implements BiConsumer {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function2 function;

    public BridgeHelperConsumer(Function2 function) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{function});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.function = function;
    }

    @Override
    public final void accept(Object data, Object callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Packs the call for PatchProxy. Slots 0 and 1 hold the two arguments, 2 and 3 their
            // declared types, and 4 the void return type. The order of the assignments below does
            // not matter, only the indices.
            Object[] os = new Object[5];
            os[0] = data;
            os[2] = Object.class;
            os[1] = callback;
            os[3] = Object.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        FlashAppMyCreationBridgeHelper.forwardToFunction(function, data, callback);
    }
}
