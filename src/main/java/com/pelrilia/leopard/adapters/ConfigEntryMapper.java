/*
 * Binds a prefix string to AudioContext2Manager.stopOscillatorForQuery so the pair can be applied
 * as a Kotlin Function1 to each Map.Entry of a map, one entry per call. The prefix is fixed at
 * construction and passed unchanged with every entry.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ConfigEntryMapper
        implements Function1 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor, and may be null if null was passed, since nothing here checks
     * it.
     */
    public String prefix;

    public ConfigEntryMapper(String prefix) {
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
            PatchProxyResult proxyResult = PatchProxy.proxy(it, this, redirect, "1"
                    , Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The element must be a Map.Entry, and whatever the manager returns for this prefix and
        // entry becomes the mapped value.
        return AudioContext2Manager.stopOscillatorForQuery(this.prefix, (Map.Entry)it);
    }
}
