/*
 * Adapts AudioContext2Manager.stopOnOscillatorFocus to a Kotlin Function1, so code that takes a
 * focus-change callback can stop oscillator playback for an AudioFocusChangedType. The adapter
 * holds no state.
 */
package com.pelrilia.leopard.adapters;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.audio.AudioFocusChangedType;
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager;

import kotlin.jvm.functions.Function1;

public final class AudioFocusChangedMapper implements Function1 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public AudioFocusChangedMapper() {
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
            // The proxy gets the argument plus its parameter and return types (both Object), and
            // when isSupported is true its result is returned in place of the manager call.
            PatchProxyResult proxyResult = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A non-null argument that is not an AudioFocusChangedType makes this cast throw
        // ClassCastException.
        return AudioContext2Manager.stopOnOscillatorFocus((AudioFocusChangedType)it);
    }
}
