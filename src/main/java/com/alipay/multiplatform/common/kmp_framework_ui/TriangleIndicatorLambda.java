/*
 * Replays a TriangleIndicator call with eleven captured values: four float sizes, a style, a
 * direction, two long colour values, a border switch and two flag words. invoke casts its first
 * argument to a Composer and passes the values in field order to
 * TriangleIndicatorKt.TriangleIndicator_FIKxr5g. The static changeQuickRedirect can hand
 * construction or invocation to PatchProxy instead.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.pop.TriangleDirection;
import com.alipay.multiplatform.kmp.widgets.antui.pop.TriangleIndicatorKt;
import com.alipay.multiplatform.kmp.widgets.antui.pop.TriangleStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TriangleIndicatorLambda implements Function2 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * width, height, cornerRadius and offset are all floats, so swapping their order still
     * compiles but feeds the wrong values to the target; keep it matched to the call in invoke.
     */
    public float width;
    public float height;
    public float cornerRadius;
    public float offset;
    public TriangleStyle style;
    public TriangleDirection direction;
    /**
     * fillColor and borderColor share the long type, so the same ordering care applies to them.
     */
    public long fillColor;
    public long borderColor;
    public boolean showBorder;
    public int changedFlags;
    public int defaultFlags;

    public TriangleIndicatorLambda(float width, float height, float cornerRadius, float offset, TriangleStyle style, TriangleDirection direction, long fillColor, long borderColor, boolean showBorder, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Float.valueOf(width), Float.valueOf(height), Float.valueOf(cornerRadius), Float.valueOf(offset), style, direction,
                    Long.valueOf(fillColor), Long.valueOf(borderColor), Boolean.valueOf(showBorder), Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (code != null) {
                // The patched path assigns none of these fields in this constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.offset = offset;
        this.style = style;
        this.direction = direction;
        this.fillColor = fillColor;
        this.borderColor = borderColor;
        this.showBorder = showBorder;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                // Only a supported result replaces the indicator call; otherwise it runs below.
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // For example, changedFlags 0 is forwarded as updateChangedFlags(1), and defaultFlags goes
        // through unchanged.
        TriangleIndicatorKt.TriangleIndicator_FIKxr5g(this.width, this.height, this.cornerRadius, this.offset, this.style, this.direction, this.fillColor, this.borderColor, this.showBorder, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
