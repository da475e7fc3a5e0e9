/*
 * Binds a prefix string to AudioContext2Manager.stopBufferSourceForQuery so the pair can be
 * applied as a Kotlin Function1 to the Map.Entry values of a map. The prefix is captured once and
 * sent along with each entry.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class EntryValueMapper
        implements Function1 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor and never reassigned here, so every invocation uses the same
     * prefix.
     */
    public String prefix;

    public EntryValueMapper(String prefix) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{prefix});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.prefix = prefix;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(it, this, redirect, "1",
                    Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Each element is cast to Map.Entry, and the manager's return value is passed straight
        // back to the caller.
        return AudioContext2Manager.stopBufferSourceForQuery(this.prefix, (Map.Entry)it);
    }
}
