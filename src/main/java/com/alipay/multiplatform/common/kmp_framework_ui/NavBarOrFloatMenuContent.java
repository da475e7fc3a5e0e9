/*
 * Stores one element's arguments and, when invoked with a Composer, replays either
 * AUNavigatorBarKt.a or AUV2FloatMenuKt.c depending on kind. content and style are untyped, so the
 * same fields can carry an AUNavigateBarIcon with a Float, or an AUV2FloatMenuItem with an
 * AUFloatMenuTheme. All instance fields are final and assigned once, either from the arguments or
 * from the patch code returned through the static changeRedirect.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUNavigateBarIcon;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUNavigatorBarKt;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUFloatMenuTheme;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuItem;
import com.alipay.multiplatform.kmp.widgets.antui.pop.AUV2FloatMenuKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavBarOrFloatMenuContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * 0 picks the AUNavigatorBarKt branch; any other value picks the AUV2FloatMenuKt branch.
     */
    public final int kind;
    /**
     * content and style must match kind, since invoke casts them unchecked and a mismatch throws
     * ClassCastException.
     */
    public final Object content;
    public final Object style;
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean isDivider;

    /**
     * The caller supplies kind, so it must pair that value with content and style of the matching
     * types.
     */
    public NavBarOrFloatMenuContent(Object content, Object style, boolean isDivider, int changedFlags, int defaultFlags, int kind) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{content, style, Boolean.valueOf(isDivider), Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags), Integer.valueOf(kind)});
            if (code != null) {
                // A hot patch supplies the field values instead of the arguments.
                this.kind = (Integer) code.getFieldValue(0);
                this.isDivider = (Boolean) code.getFieldValue(1);
                this.changedFlags = (Integer) code.getFieldValue(2);
                this.defaultFlags = (Integer) code.getFieldValue(3);
                this.content = code.getFieldValue(4);
                this.style = code.getFieldValue(5);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.content = content;
        this.style = style;
        this.isDivider = isDivider;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        if (this.kind != 0) {
            float floatMenuValue = AUV2FloatMenuKt.a;
            int flags = this.changedFlags;
            // Nonzero kind: content and style are cast to the float-menu item and theme types, and
            // isDivider and defaultFlags pass through unchanged.
            AUV2FloatMenuKt.c((AUV2FloatMenuItem) this.content, (AUFloatMenuTheme) this.style, this.isDivider, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        } else {
            int flags = this.changedFlags;
            // kind 0: style is a Float here rather than a theme, and the flags are handled the
            // same way as in the other branch.
            AUNavigatorBarKt.a((AUNavigateBarIcon) this.content, (Float) this.style, this.isDivider, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        }
        return Unit.INSTANCE;
    }
}
