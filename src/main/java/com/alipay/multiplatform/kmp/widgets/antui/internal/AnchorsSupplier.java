/*
 * Wraps an AnchoredDraggableState as a no-argument function that reports its anchors. Mode 0
 * yields the anchors alone, while any other mode yields a pair of the anchors and the current
 * target value. Both values are read from the state on each call, not cached at construction.
 */
package com.alipay.multiplatform.kmp.widgets.antui.internal;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

public final class AnchorsSupplier implements Function0<Object> {

    // Hot-patch hook; when set, a patch may replace the constructor and invoke().
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int        mode;
    public final AnchoredDraggableState draggableState;

    public AnchorsSupplier(final AnchoredDraggableState swipeableV2State, final int mode) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{swipeableV2State, Integer.valueOf(mode)});
            if (code != null) {
                // A patched constructor fills mode from slot 0 and the state from slot 1, then
                // returns without running the assignments below.
                this.mode = (Integer) code.getFieldValue(0);
                this.draggableState = (AnchoredDraggableState) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.draggableState = swipeableV2State;
    }

    @Override // invoke()Ljava/lang/Object;
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        final AnchoredDraggableState state = this.draggableState;
        // TuplesKt.to builds a kotlin Pair with the anchors first and the target value second, so
        // a caller must read the anchors from the first component.
        return (this.mode != 0) ? TuplesKt.to(state.getAnchors(), state.getTargetValue()) : state.getAnchors();
    }
}
