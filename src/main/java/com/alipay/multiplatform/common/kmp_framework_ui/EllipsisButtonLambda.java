/*
 * Replays one of three AUEllipsis button composables with a captured set of arguments, chosen by
 * the variant field. The constructor records onClick, text, modifier, enabled, style, fontWeight,
 * the two flag words and the variant. invoke copies these to locals, casts its first argument to a
 * Composer and calls the outline warn, outline or main button. The static changeQuickRedirect can
 * take over construction, in which case the final fields are read from the ConstructorCode. It can
 * also take over invocation, in which case a supported PatchProxyResult is returned as is.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.Style;
import com.alipay.multiplatform.kmp.widgets.antui.button.AUEllipsisButtonKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EllipsisButtonLambda implements Function2 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the composable in invoke: 0 gives the outline warn button, 1 the outline button, and
     * any other value, including negatives, the main button.
     */
    public final int variant;
    public final Function0 onClick;
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Style style;
    public final FontWeight fontWeight;
    public final int changedFlags;
    public final int defaultFlags;

    public EllipsisButtonLambda(Function0 onClick, String text, Modifier modifier, boolean enabled, Style style, FontWeight fontWeight, int changedFlags, int defaultFlags, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{onClick, text, modifier, Boolean.valueOf(enabled), style, fontWeight, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags),
                    Integer.valueOf(variant)});
            if (code != null) {
                // Final fields must be assigned on every path, so the patched branch fills them
                // from getFieldValue indexes 0 to 8. These follow field declaration order with
                // variant first, not constructor parameter order. Reordering either side mixes up
                // the values, and the unboxing casts throw ClassCastException on a type mismatch.
                this.variant = (Integer) code.getFieldValue(0);
                this.onClick = (Function0) code.getFieldValue(1);
                this.text = (String) code.getFieldValue(2);
                this.modifier = (Modifier) code.getFieldValue(3);
                this.enabled = (Boolean) code.getFieldValue(4);
                this.style = (Style) code.getFieldValue(5);
                this.fontWeight = (FontWeight) code.getFieldValue(6);
                this.changedFlags = (Integer) code.getFieldValue(7);
                this.defaultFlags = (Integer) code.getFieldValue(8);
                code.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.onClick = onClick;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.fontWeight = fontWeight;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 carry composerArg and changedArg, and slots 2 to 4 carry Object.class;
            // the slots are filled out of index order but end up in that layout.
            Object[] args = new Object[5];
            args[0] = composerArg;
            args[2] = Object.class;
            args[1] = changedArg;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            // An unsupported result falls through to the normal dispatch below.
            if (result.isSupported) {
                return result.result;
            }
        }
        int changedFlags = this.changedFlags;
        int variant = this.variant;
        FontWeight fontWeight = this.fontWeight;
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        String text = this.text;
        Style style = this.style;
        int defaultFlags = this.defaultFlags;
        // The branches differ only in which composable they call. Each builds the changed word as
        // updateChangedFlags(1 | changedFlags), so changedFlags 4 becomes 5 first, and each
        // forwards defaultFlags unchanged.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Lazy lazyDelegate = AUEllipsisButtonKt.lazyDelegate;
                AUEllipsisButtonKt.AUEllipsisOutlineWarnButton(onClick, text, modifier, enabled, style, fontWeight, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags), defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Lazy lazyDelegate2 = AUEllipsisButtonKt.lazyDelegate;
                AUEllipsisButtonKt.AUEllipsisOutlineButton(onClick, text, modifier, enabled, style, fontWeight, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags), defaultFlags);
                return Unit.INSTANCE;
            // Values other than 0 and 1, such as 2 or -1, land here and render the main button.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                Lazy lazyDelegate3 = AUEllipsisButtonKt.lazyDelegate;
                AUEllipsisButtonKt.AUEllipsisMainButton(onClick, text, modifier, enabled, style, fontWeight, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changedFlags), defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
