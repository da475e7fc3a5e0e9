/*
 * Adapts AudioContext2Manager.stopOnBufferSourceFocus to a Kotlin Function1, so a focus-change
 * callback can stop buffer-source playback for an AudioFocusChangedType. The adapter holds no
 * state.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.audio.AudioFocusChangedType;
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager;

import kotlin.jvm.functions.Function1;

public final class AudioFocusTypeMapper implements Function1 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public AudioFocusTypeMapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument and its Object parameter and return types go to the proxy, and a
            // supported result is returned without calling the manager.
            PatchProxyResult proxyResult = PatchProxy.proxy(it, this, redirect, "1",
                Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A non-null argument of any other type fails this cast with ClassCastException.
        return AudioContext2Manager.stopOnBufferSourceFocus((AudioFocusChangedType)it);
    }
}
