/*
 * Function2 that calls LoginComposables.BackButtonIconBox again with the modifier, enabled flag,
 * interaction source, click handler and label held in its fields, using the first argument as the
 * Composer. The changed value gets bit 1 set and goes through updateChangedFlags, while
 * defaultsMask is passed on unchanged. The changeQuickRedirect hook may replace construction or
 * the invoke result.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** @noinspection all*/
public final class CallbackResultTask implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Modifier modifier;
    public boolean enabled;
    public MutableInteractionSource interactionSource;
    public Function0 onClick;
    public String label;
    public int changed;
    /**
     * Passed as the last argument of BackButtonIconBox as it is, without the bit-1 adjustment that
     * changed receives.
     */
    public int defaultsMask;

    public CallbackResultTask(final Modifier modifierRef, final boolean enabled, final MutableInteractionSource interactionSourceRef, final Function0 onClickRef, final String label, final int changed, final int defaultsMask) {
        final ConstructorCode code;
        if (CallbackResultTask.changeQuickRedirect == null || (code = PatchProxy.proxy(CallbackResultTask.changeQuickRedirect, "0", new Object[]{modifierRef, Boolean.valueOf(enabled), interactionSourceRef, onClickRef, label, Integer.valueOf(changed), Integer.valueOf(defaultsMask)})) == null) {

            this.modifier = modifierRef;
            this.enabled = enabled;
            this.interactionSource = interactionSourceRef;
            this.onClick = onClickRef;
            this.label = label;
            this.changed = changed;
            this.defaultsMask = defaultsMask;
        } else {
            // Hook path: no field is assigned here, and afterSuper completes the object.
            code.afterSuper(this);
        }
    }

    @Override
        public final Object invoke(final Object o, final Object o2) {
        final PatchProxyResult proxy;
        if (CallbackResultTask.changeQuickRedirect == null || !(proxy = PatchProxy.proxy(new Object[]{o, o2, Object.class, Object.class, Object.class}, this, CallbackResultTask.changeQuickRedirect, "1")).isSupported) {
            final String label = this.label;
            final int defaultsMask = this.defaultsMask;
            // Example: changed = 0 gives n = 1, and changed = 6 gives 7. updateChangedFlags then
            // maps n before it reaches BackButtonIconBox.
            final int n = 1 | this.changed;
            LoginComposables.BackButtonIconBox(this.modifier, this.enabled, this.interactionSource, this.onClick, label, (Composer) o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(n), defaultsMask);
            return Unit.INSTANCE;
        }
        return proxy.result;
    }
}
