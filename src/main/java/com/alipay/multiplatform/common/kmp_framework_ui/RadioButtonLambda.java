/*
 * Replays an AURadioButton call from captured arguments when invoked with a Composer and an int.
 * The constructor stores selected, onClick, modifier, enabled, interactionSource, colors and the
 * two flag words in mutable fields. invoke hands these to AURadioButtonKt.AURadioButton in the
 * same order, together with the Composer. A non-null static changeQuickRedirect lets PatchProxy
 * take over either step.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AURadioButtonKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.RadioButtonColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadioButtonLambda implements Function2 {
    // Hot-patch redirect; when set, construction and invocation are delegated to PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields are public and mutable, so any change made after construction is what the next invoke
     * passes on.
     */
    public boolean selected;
    public Function0 onClick;
    public Modifier modifier;
    public boolean enabled;
    public MutableInteractionSource interactionSource;
    public RadioButtonColors colors;
    public int changedFlags;
    public int defaultFlags;

    public RadioButtonLambda(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, RadioButtonColors colors, int changedFlags,
            int defaultFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(selected), onClick, modifier, Boolean.valueOf(enabled), interactionSource, colors, Integer.valueOf(changedFlags),
                    Integer.valueOf(defaultFlags)});
            if (code != null) {
                // When the patch handles construction, this constructor assigns none of the fields
                // below.
                code.afterSuper(this);
                return;
            }
        }
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.colors = colors;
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
            // An unsupported result falls through to the plain call below.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        float dimension = AURadioButtonKt.dimension;
        // Bit 1 is ORed into changedFlags before updateChangedFlags, so 8 becomes 9; defaultFlags
        // passes unchanged.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        AURadioButtonKt.AURadioButton(this.selected, onClick, this.modifier, enabled, interactionSource, colors, composer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
