/*
 * Stores the eleven arguments of one SwitchContent call, plus two flag words, in public fields and
 * replays that call when invoked with a Composer, ignoring invoke's second argument. The
 * constructor and invoke each hand control to PatchProxy first whenever the static
 * changeQuickRedirect is non-null, and they run their own body only if PatchProxy returns no
 * ConstructorCode or an unsupported result.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUSwitchKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.SwitchColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AUSwitchLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public x.m0.h scope;
    public boolean checked;
    public boolean enabled;
    public SwitchColors colors;
    /**
     * checkedState is held as a State object rather than as a copy of its value, so on replay
     * SwitchContent sees whatever the state holds at that moment, while checked stays the boolean
     * captured at construction.
     */
    public androidx.compose.runtime.State checkedState;
    public Function2 label;
    public MutableInteractionSource interactionSource;
    public x.u0.h contentPadding;
    public float trackWidth;
    public float trackHeight;
    public float checkedThumbOffset;
    public int changedBits;
    public int defaultBits;

    public AUSwitchLambda(x.m0.h scope, boolean checked, boolean enabled, SwitchColors colors, androidx.compose.runtime.State checkedState, Function2 label, MutableInteractionSource interactionSource, x.u0.h contentPadding, float trackWidth, float trackHeight, float checkedThumbOffset, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{scope, Boolean.valueOf(checked), Boolean.valueOf(enabled), colors, checkedState, label, interactionSource, contentPadding, Float.valueOf(trackWidth), Float.valueOf(trackHeight), Float.valueOf(checkedThumbOffset), Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            // A non-null code ends construction here via afterSuper, so none of the thirteen
            // assignments below run.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.scope = scope;
        this.checked = checked;
        this.enabled = enabled;
        this.colors = colors;
        this.checkedState = checkedState;
        this.label = label;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.trackWidth = trackWidth;
        this.trackHeight = trackHeight;
        this.checkedThumbOffset = checkedThumbOffset;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composerObject, changedObject, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        Composer composer = (Composer) composerObject;
        float defaultSwitchSize = AUSwitchKt.defaultSwitchSize;
        // E.g. a changedBits of 6 becomes 7 before normalization; the OR sets bit 0, which Compose
        // treats as forcing recomposition of the replayed call.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // defaultBits is treated as a second flags word: it is normalized by updateChangedFlags
        // without the bit-0 OR and passed as the last argument, so no separate default mask is
        // passed to SwitchContent here.
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(defaultBits);
        AUSwitchKt.SwitchContent(scope, checked, enabled, colors, checkedState, label, interactionSource, contentPadding, trackWidth, trackHeight, checkedThumbOffset, composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
