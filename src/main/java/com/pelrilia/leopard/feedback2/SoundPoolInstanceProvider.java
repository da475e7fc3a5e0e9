/*
 * Kotlin Function0 whose invoke returns whatever SoundPoolManager.createSoundPool produces, typed
 * as Object, so the result must be cast by the caller.
 */
package com.pelrilia.leopard.feedback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.extension.SoundPoolManager;

import kotlin.jvm.functions.Function0;

public final class SoundPoolInstanceProvider implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SoundPoolInstanceProvider() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy handles the call, its result is returned as is in place of
            // createSoundPool's, with no type check.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return SoundPoolManager.createSoundPool();
    }
}
