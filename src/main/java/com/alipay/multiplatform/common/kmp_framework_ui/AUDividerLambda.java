/*
 * Holds the arguments of one AUDivider_oMI9zvI call and replays it when invoked with a Composer
 * and an int flag value. The constructor and invoke each consult the hot-patch hook first and
 * return early if a patch handles them. Otherwise the constructor stores the six arguments, and
 * invoke forwards them in constructor order.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUDividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AUDividerLambda implements Function2 {

    // Set by the hot-patch runtime; when present, a loaded patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Modifier modifier;
    public float thickness;
    public int changed;
    public int defaultFlags;
    public long color;
    public float indent;

    /**
     * Parameters arrive as modifier, color, thickness, indent, which differs from the field
     * declaration order; invoke forwards them in this parameter order. If a patch answers id "0",
     * all fields stay at their defaults.
     */
    public AUDividerLambda(Modifier modifier, long color, float thickness, float indent, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{modifier, Long.valueOf(color), Float.valueOf(thickness), Float.valueOf(indent),
                    Integer.valueOf(changed), Integer.valueOf(defaultFlags)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.modifier = modifier;
        this.color = color;
        this.thickness = thickness;
        this.indent = indent;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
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
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        int ignoredChanged = ((Number) changedArg).intValue();
        int changedFlags = this.changed;
        // color, thickness and indent go through unchanged. The changed mask gets its low bit set
        // (0 becomes 1) before updateChangedFlags, and defaultFlags is passed as stored.
        AUDividerKt.AUDivider_oMI9zvI(this.modifier, color, this.thickness, this.indent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
