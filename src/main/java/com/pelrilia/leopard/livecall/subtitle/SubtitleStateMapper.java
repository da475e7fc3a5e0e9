/*
 * Adapts one of two resetState functions to Kotlin's Function1, so it can be passed where a
 * one-argument state mapper is expected; an int fixed at construction chooses which one.
 */
package com.pelrilia.leopard.livecall.subtitle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallComponentState;

import kotlin.jvm.functions.Function1;

public final class SubtitleStateMapper implements Function1 {
    // Patch hook, set by the hot-patch framework under this name
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int $mode;

    public SubtitleStateMapper(int mode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Integer.valueOf(mode)});
            if (code != null) {
                // A final field must be assigned on every path before the constructor returns, so
                // the patched path takes its value from the hook's saved field 0 instead of the
                // argument.
                this.$mode = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.$mode = mode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(state, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Any nonzero mode, such as 1 or -1, selects the LiveCallSubtitleChatComponent$subscribe$2
        // version, and 0 selects the Subscribe15 one. The cast is unchecked, so an argument that
        // is not a LiveCallComponentState throws ClassCastException.
        return this.$mode != 0 ? LiveCallSubtitleChatComponent$subscribe$2.resetState((LiveCallComponentState) state) : LiveCallSubtitleChatComponentSubscribe15.resetState((LiveCallComponentState) state);
    }
}
