/*
 * Replays either an AUBadge or an AUBadgeMore call from one class, choosing between them by which
 * constructor built the instance. The two constructors take the same kinds of values in different
 * orders, with Style before the long color for AUBadge and color first for AUBadgeMore, and each
 * one fixes kind for its callee; invoke then branches on kind. Both constructors and invoke first
 * go to PatchProxy when the static changeQuickRedirect is set, each with its own id string.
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

public final class BadgeViewLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 0 restarts AUBadge, any other value restarts AUBadgeMore
    public final int kind;
    public Modifier modifier;
    public long color;
    public Style style;
    public BadgeShape shape;
    public int changedBits;
    public int defaultBits;

    /**
     * Java picks this overload from the positions of the Style and the long, so swapping them at a
     * call site quietly selects the other badge. This overload sets kind to 0.
     */
    public BadgeViewLambda(Modifier modifier, Style style, BadgeShape shape, long color, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{modifier, style, shape, Long.valueOf(color), Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                // kind is final, so it must be assigned even when PatchProxy handles construction;
                // its value then comes from the first field slot of the returned code rather than
                // from this overload.
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 0;
        this.modifier = modifier;
        this.style = style;
        this.shape = shape;
        this.color = color;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composerObject, changedObject, Object.class, Object.class, Object.class}, this, redirect, "2");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Both branches handle flags the same way and pass defaultBits unchanged; only the callee
        // and its parameter order differ, with color second for AUBadgeMore and last for AUBadge.
        if (this.kind != 0) {
            Composer composer = (Composer) composerObject;
            int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
            AUBadgeViewKt.AUBadgeMore_sW7UJKQ(modifier, color, style, shape, composer, changed, defaultBits);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) composerObject;
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        AUBadgeViewKt.AUBadge_JHQioms(modifier, style, shape, color, composer, changed, defaultBits);
        return Unit.INSTANCE;
    }

    /**
     * Overload taking (modifier, color, style, shape), which sets kind to 1; e.g. new
     * BadgeViewLambda(m, c, st, sh, 0, 0) later calls AUBadgeMore_sW7UJKQ(m, c, st, sh, composer,
     * 1 normalized, 0).
     */
    public BadgeViewLambda(Modifier modifier, long color, Style style, BadgeShape shape, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifier, Long.valueOf(color), style, shape, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = 1;
        this.modifier = modifier;
        this.color = color;
        this.style = style;
        this.shape = shape;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
