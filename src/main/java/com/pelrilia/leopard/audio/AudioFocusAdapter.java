/*
 * Wraps a focus tag in a Kotlin Function1. When invoked with a listener, it hands the tag and that
 * listener to AudioFocusService.removeMatchingListener and returns that call's result.
 */
package com.pelrilia.leopard.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class AudioFocusAdapter implements Function1 {
    // Hot-patch redirect hook.
    public static ChangeQuickRedirect quickRedirect;
    
    /**
     * The tag is read on every invoke; the field is public and non-final, so it can change after
     * construction.
     */
    public String focusTag;
    
    public AudioFocusAdapter(String focusTag) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{focusTag});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.focusTag = focusTag;
    }
    
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object listener) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(listener, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be an AudioFocusService.FocusListener or this cast throws
        // ClassCastException. A supported patch result skips the cast.
        return AudioFocusService.removeMatchingListener(this.focusTag, (AudioFocusService.FocusListener) listener);
    }
}
