/*
 * Replays a numeric keyboard call. The constructor copies the eleven keyboard arguments and three
 * Compose bookkeeping ints into mutable fields. invoke forwards them with the given Composer to
 * AUNumberKeyboardKt.AUNumberKeyboard and returns Unit. The Int argument of invoke is not read.
 * The static changeQuickRedirect gives a hot patch the first chance at both the constructor and
 * invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.keyboard.AUNumberKeyboardKt;
import com.alipay.multiplatform.kmp.widgets.antui.keyboard.KeyboradStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AUNumberKeyboardContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public KeyboradStyle keyboardStyle;
    public Function1 onInput;
    public Function0 onDone;
    public String text;
    public boolean isVisible;
    public Function0 onDismiss;
    public Modifier modifier;
    public boolean isEnabled;
    public boolean isSecure;
    public String placeholder;
    public Function0 onClear;
    /**
     * changedFlags and changedFlags2 split the Compose change bits for the eleven keyboard
     * parameters, ten to a word. defaultFlags marks the parameters that took defaults.
     */
    public int changedFlags;
    public int changedFlags2;
    public int defaultFlags;

    public AUNumberKeyboardContent(KeyboradStyle keyboardStyle, Function1 onInput, Function0 onDone, String text, boolean isVisible, Function0 onDismiss, Modifier modifier, boolean isEnabled, boolean isSecure, String placeholder, Function0 onClear, int changedFlags, int changedFlags2, int defaultFlags) {
        // An installed hot patch may take over this constructor
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{keyboardStyle, onInput, onDone, text, Boolean.valueOf(isVisible), onDismiss, modifier, Boolean.valueOf(isEnabled), Boolean.valueOf(isSecure), placeholder, onClear, Integer.valueOf(changedFlags), Integer.valueOf(changedFlags2), Integer.valueOf(defaultFlags)});
            // When the patch returns a ConstructorCode, the assignments below are skipped and
            // every field keeps its Java default.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.keyboardStyle = keyboardStyle;
        this.onInput = onInput;
        this.onDone = onDone;
        this.text = text;
        this.isVisible = isVisible;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isSecure = isSecure;
        this.placeholder = placeholder;
        this.onClear = onClear;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object integer) {
        // An installed hot patch may take over this method
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, integer, Object.class, Object.class, Object.class}, this, redirect, "1");
            // isSupported decides whether the patch result stands in for the keyboard call.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Only the first change word gets bit 0, the force flag for a re-run. The second passes
        // through updateChangedFlags as stored, and defaultFlags is forwarded untouched.
        AUNumberKeyboardKt.AUNumberKeyboard(keyboardStyle, onInput, onDone, text, isVisible, onDismiss, modifier, isEnabled, isSecure, placeholder, onClear, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), defaultFlags);
        return Unit.INSTANCE;
    }
}
