/*
 * Captures the arguments of one AUBadge_FpQIbp4 call and replays that call when invoked as a
 * two-argument function with a Composer and an int flag value. The constructor and invoke both let
 * the hot-patch hook run first. Otherwise the constructor copies its eight arguments into the
 * public fields, and invoke forwards them together with the composer and an adjusted changed mask.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.badge.AUBadgeViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.badge.BadgeShape;
import com.alipay.multiplatform.kmp.widgets.antui.badge.Style;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AUBadgeLambda implements Function2 {

    // Set by the hot-patch runtime; when present, a loaded patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public float size;
    public Modifier modifier;
    public Style style;
    public BadgeShape shape;
    public long color;
    public int changed;
    public int defaultFlags;

    /**
     * When a patch answers id "0", afterSuper runs and the constructor returns before any field is
     * assigned. Every field then keeps its Java default (null, 0 or 0f) unless the patch sets it.
     */
    public AUBadgeLambda(String text, float size, Modifier modifier, Style style, BadgeShape shape, long color, int changed, int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{text, Float.valueOf(size), modifier, style, shape, Long.valueOf(color),
                    Integer.valueOf(changed), Integer.valueOf(defaultFlags)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.text = text;
        this.size = size;
        this.modifier = modifier;
        this.style = style;
        this.shape = shape;
        this.color = color;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the two call arguments and slots 2 to 4 hold Object.class. The
            // filling order does not matter because each index is written once.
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
        // The Composer cast and the Number cast throw ClassCastException on other argument types,
        // and a null changedArg throws NullPointerException.
        Composer composer = (Composer) composerArg;
        int ignoredChanged = ((Number) changedArg).intValue();
        int changedFlags = this.changed;
        // The stored changed field, not changedArg, is what gets forwarded. Its lowest bit is set
        // first (a stored 6 becomes 7) before updateChangedFlags adjusts it, while defaultFlags
        // passes through as stored.
        AUBadgeViewKt.AUBadge_FpQIbp4(this.text, this.size, this.modifier, this.style, this.shape, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
