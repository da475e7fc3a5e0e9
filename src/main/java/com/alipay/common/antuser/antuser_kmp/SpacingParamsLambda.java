/*
 * Captures five float spacing values plus changed flags. When invoked with a Composer, it forwards
 * them to AccountFormKt.defaultDeliverView in the order top, start, end, bottom, spacing. The
 * flags have bit 0 set and go through updateChangedFlags, and PatchProxy may take over the
 * constructor or invoke first.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import shaded.runtime.RecomposeScopeImplKt;

public final class SpacingParamsLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The five floats are passed through without checks, so negative or NaN values reach
     * defaultDeliverView as given.
     */
    public float top;
    public float start;
    public float end;
    public float bottom;
    public float spacing;
    public int flags;

    public SpacingParamsLambda(final float top, final float start, final float end, final float bottom, final float spacing, final int flags) {
        final ChangeQuickRedirect redirect = SpacingParamsLambda.changeQuickRedirect;
        if (redirect != null) {
            final ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { Float.valueOf(top), Float.valueOf(start), Float.valueOf(end), Float.valueOf(bottom), Float.valueOf(spacing), Integer.valueOf(flags) });
            if (code != null) {
                // A patched construction returns here with every float at 0.0f and flags at 0,
                // unless afterSuper assigns them.
                code.afterSuper(this);
                return;
            }
        }
        this.top = top;
        this.start = start;
        this.end = end;
        this.bottom = bottom;
        this.spacing = spacing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ChangeQuickRedirect redirect = SpacingParamsLambda.changeQuickRedirect;
        if (redirect != null) {
            // arguments, then their types and the return type
            final Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o2;
            os[3] = Object.class;
            os[4] = Object.class;
            final PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Argument order must line up with defaultDeliverView's parameters, because all five are
        // floats and a swap would still compile. For example, flags 2 becomes
        // updateChangedFlags(3).
        AccountFormKt.defaultDeliverView(this.top, this.start, this.end, this.bottom, this.spacing, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
