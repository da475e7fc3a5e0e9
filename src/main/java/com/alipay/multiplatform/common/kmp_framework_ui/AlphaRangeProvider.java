/*
 * Gives back a boxed Float of 1 or 0 worked out from two Compose State objects that each hold a
 * Dp. Both states are read afresh on every invoke, so the value follows their current contents.
 * The mode picks a branch, but all three branches compute the same value; only the default branch
 * also reads AUV2FloatMenuKt.defaultDp.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuKt;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument function whose result is always a Float.
 */
public final class AlphaRangeProvider implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 0, 1 and any other value each select a branch; the result does not depend on which one.
     */
    public final int mode;
    public final androidx.compose.runtime.State startOffset;
    public final androidx.compose.runtime.State endOffset;

    public AlphaRangeProvider(androidx.compose.runtime.State startOffset, androidx.compose.runtime.State endOffset, int mode) {
        ConstructorCode redirectParams = null;
        if (changeQuickRedirect != null) {
            redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{startOffset, endOffset, Integer.valueOf(mode)});
        }
        // On the redirected path, mode is loaded from index 0 and the two states from 1 and 2.
        // This differs from the constructor's parameter order, which lists mode last.
        if (redirectParams != null) {
            this.mode = ((Integer) redirectParams.getFieldValue(0)).intValue();
            this.startOffset = (androidx.compose.runtime.State) redirectParams.getFieldValue(1);
            this.endOffset = (androidx.compose.runtime.State) redirectParams.getFieldValue(2);
            redirectParams.afterSuper(this);
            return;
        }
        this.mode = mode;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy;
            if ((proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class)).isSupported) {
                return proxy.result;
            }
        }
        float f;
        // Both states must hold androidx.compose.ui.unit.Dp values; anything else fails the cast
        // below.
        androidx.compose.runtime.State end = this.endOffset;
        androidx.compose.runtime.State start = this.startOffset;
        // 1.0f only when both offsets are greater than zero
        switch (this.mode) {
            case 0:
                // The && short-circuits, so end.getValue is not called when the start comparison
                // is not positive.
                f = x.o3.h.f(((androidx.compose.ui.unit.Dp) start.getValue()).l(), x.o3.h.g(0.0f)) > 0 && x.o3.h.f(((androidx.compose.ui.unit.Dp) end.getValue()).l(), x.o3.h.g(0.0f)) > 0 ? 1.0f : 0.0f;
                break;
            case 1:
                f = x.o3.h.f(((androidx.compose.ui.unit.Dp) start.getValue()).l(), x.o3.h.g(0.0f)) > 0 && x.o3.h.f(((androidx.compose.ui.unit.Dp) end.getValue()).l(), x.o3.h.g(0.0f)) > 0 ? 1.0f : 0.0f;
                break;
            // Covers every mode except 0 and 1, negative values included.
            default:
                // Read for its class-initialization side effect
                float menuDp = AUV2FloatMenuKt.defaultDp;
                f = x.o3.h.f(((androidx.compose.ui.unit.Dp) start.getValue()).l(), x.o3.h.g(0.0f)) > 0 && x.o3.h.f(((androidx.compose.ui.unit.Dp) end.getValue()).l(), x.o3.h.g(0.0f)) > 0 ? 1.0f : 0.0f;
                break;
        }
        // Always 1.0f or 0.0f, boxed because the function returns Object.
        return Float.valueOf(f);
    }

}
