/*
 * Captures the arguments of one AUBadge call and replays that call when invoked with a Composer
 * and an int, returning Unit. The constructor stores size, modifier, style, shape and the two flag
 * words. invoke hands them unchanged, together with the Composer, to
 * AUBadgeViewKt.AUBadge_AjpBEmI. Both steps first check the static changeQuickRedirect, and when
 * PatchProxy takes over they skip their own body.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.BadgeShape;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeLambda implements Function2 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public float size;
    public Modifier modifier;
    public Style style;
    public BadgeShape shape;
    /**
     * Compose changed-bit mask captured at construction; invoke ORs in bit 1 and then passes it
     * through updateChangedFlags.
     */
    public int changedFlags;
    public int defaultFlags;

    public BadgeLambda(float size, Modifier modifier, Style style, BadgeShape shape, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Float.valueOf(size), modifier, style, shape, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            // A non-null ConstructorCode means the patch handles construction, so this constructor
            // assigns none of the fields below on that path.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.size = size;
        this.modifier = modifier;
        this.style = style;
        this.shape = shape;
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
            // Only a supported result short-circuits; otherwise the plain call below still runs
            // even though a redirect is installed.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed word comes from the captured changedFlags, not from changedArg. For example,
        // changedFlags 6 becomes 1 | 6 = 7 before updateChangedFlags, while defaultFlags passes
        // through untouched.
        AUBadgeViewKt.AUBadge_AjpBEmI(this.size, this.modifier, this.style, this.shape, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | this.changedFlags), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
