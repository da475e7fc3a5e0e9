/*
 * Turns one coordinate of a float menu's current pixel offset into a boxed Dp value, as a
 * no-argument function. The constructor stores the density, a MutableState holding an IntOffset,
 * and an anchor code. Each invoke reads the state afresh, so the result follows later offset
 * changes. When the static changeQuickRedirect is set, the constructor and invoke first hand the
 * call to PatchProxy and use its answer if it supplies one.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuKt;

import androidx.compose.runtime.MutableState;
import compose.composer.State;
import compose.unit.Density;
import compose.unit.Dp;
import compose.unit.IntOffset;
import kotlin.jvm.functions.Function0;

public final class DpOffsetProvider implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int anchor;
    public final Density density;
    public final MutableState floatMenuOffset;

    public DpOffsetProvider(Density density, MutableState floatMenuOffset, int anchor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies all three fields in place of the arguments:
            // index 0 is anchor, 1 is density and 2 is floatMenuOffset.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{density, floatMenuOffset, Integer.valueOf(anchor)});
            if (code != null) {
                this.anchor = (Integer) code.getFieldValue(0);
                this.density = (Density) code.getFieldValue(1);
                this.floatMenuOffset = (MutableState) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.anchor = anchor;
        this.density = density;
        this.floatMenuOffset = floatMenuOffset;
    }

    // Anchors 0, 2 and 4 convert the offset's x (high 32 bits), the others its y (low 32 bits).
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only an isSupported result replaces the computed value; otherwise the normal path
            // below runs.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        Density density = this.density;
        MutableState offsetState = this.floatMenuOffset;
        int anchor = this.anchor;
        // Anchor values outside 0 to 4, such as 7 or -1, fall through to the final branch and take
        // the low 32 bits.
        if (anchor != 0) {
            if (anchor != 1) {
                if (anchor != 2) {
                    if (anchor != 3) {
                        if (anchor != 4) {
                            float menuMargin = AUV2FloatMenuKt.menuMargin;
                            // Masking keeps the low 32 bits and the int cast restores their sign:
                            // for a packed value of 0x00000064FFFFFFF6, the high half gives 100
                            // and this half gives -10 before toDp.
                            return Dp.box(density.toDp((int) (((IntOffset) offsetState.getValue()).getPackedValue() & 0xffffffffL)));
                        }
                        float menuMargin = AUV2FloatMenuKt.menuMargin;
                        return Dp.box(density.toDp((int) (((IntOffset) offsetState.getValue()).getPackedValue() >> 32)));
                    }
                    return Dp.box(density.toDp((int) (((IntOffset) offsetState.getValue()).getPackedValue() & 0xffffffffL)));
                }
                return Dp.box(density.toDp((int) (((IntOffset) offsetState.getValue()).getPackedValue() >> 32)));
            }
            return Dp.box(density.toDp((int) (((IntOffset) offsetState.getValue()).getPackedValue() & 0xffffffffL)));
        }
        return Dp.box(density.toDp((int) (((IntOffset) offsetState.getValue()).getPackedValue() >> 32)));
    }
}
