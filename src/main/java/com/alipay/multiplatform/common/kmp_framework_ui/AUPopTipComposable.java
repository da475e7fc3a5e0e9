/*
 * Captures the arguments of one renderTriangleView call and replays them when invoked with a
 * Composer and an int, returning Unit. All six fields are final and set once by the constructor,
 * either from its own parameters or, when the patch redirect supplies a ConstructorCode, from that
 * object. Both branches of invoke make the same call with the same fields.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleVisible;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AUPopTipComposable implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * ORed with 1 and passed through updateChangedFlags as the changed mask of renderTriangleView.
     */
    public final int changedBits;
    public final long offset;
    public final int kind;
    /**
     * Filled from the constructor's third parameter and passed third to renderTriangleView;
     * offsetY likewise comes from the fourth parameter and is passed fourth.
     */
    public final int offsetX;
    public final TriangleVisible triangleVisible;
    public final int offsetY;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // If the redirect handles the call, its result is returned in place of drawing the
        // triangle.
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        if (kind != 0) {
            Composer composer = (Composer)p1;
            // Throws only on a null second argument; its value is never read.
            p2.getClass();
            // The same flag rule as the sibling wrappers: bit 0 is set first, so changedBits 4
            // enters updateChangedFlags as 5.
            int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
            int first = offsetX;
            int second = offsetY;
            AUPopTipViewKt.renderTriangleView(offset,triangleVisible,first,second,composer,newFlags);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer)p1;
        p2.getClass();
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        int first = offsetX;
        int second = offsetY;
        AUPopTipViewKt.renderTriangleView(offset,triangleVisible,first,second,composer,newFlags);
        return Unit.INSTANCE;
    }

    public AUPopTipComposable(long offset, TriangleVisible triangle, int paramFirst, int paramSecond, int changed, int kind) {
        ChangeQuickRedirect redirect = changeRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(offset), triangle, Integer.valueOf(paramFirst), Integer.valueOf(paramSecond), Integer.valueOf(changed), Integer.valueOf(kind)});
            // Because every field is final, this path must assign each one before returning.
            // Indices 0 to 5 map to kind, offset, triangleVisible, offsetX, offsetY and
            // changedBits, and unboxing a null entry would throw.
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.offset = (Long) code.getFieldValue(1);
                this.triangleVisible = (TriangleVisible) code.getFieldValue(2);
                this.offsetX = (Integer) code.getFieldValue(3);
                this.offsetY = (Integer) code.getFieldValue(4);
                this.changedBits = (Integer) code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        // The plain path copies parameters one to one, with paramFirst and paramSecond becoming
        // offsetX and offsetY.
        this.kind = kind;
        this.offset = offset;
        this.triangleVisible = triangle;
        this.offsetX = paramFirst;
        this.offsetY = paramSecond;
        this.changedBits = changed;
    }
}
