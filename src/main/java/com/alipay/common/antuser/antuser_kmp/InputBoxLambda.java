/*
 * Holds the ten arguments of one ComposeCompanionHelper.InputBox call together with its changed
 * flags, and invoke repeats that call with the composer it is handed. Values move unchanged from
 * the constructor into the fields and then into the call, in the constructor's parameter order;
 * only the flags are rewritten. A set static redirect lets PatchProxy answer the constructor or
 * invoke in place of their bodies.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxFocusState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputBoxLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int changedFlags;
    public Modifier modifier;
    public TextStyle textStyle;
    public VerifyPwdViewModel inputState;
    public String value;
    public Function1 onValueChange;
    public String placeholder;
    public Function0 onClear;
    public AUInputBoxFocusState focusState;
    public boolean enabled;
    public boolean readOnly;

    public InputBoxLambda(VerifyPwdViewModel inputState, String value, Function1 onValueChange, Modifier modifier, String placeholder, Function0 onClear, TextStyle textStyle, AUInputBoxFocusState focusState, boolean enabled, boolean readOnly, int changedFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputState, value, onValueChange, modifier, placeholder, onClear, textStyle, focusState, Boolean.valueOf(enabled), Boolean.valueOf(readOnly), Integer.valueOf(changedFlags)});
            // A ConstructorCode from the redirect completes construction on its own and returns,
            // leaving the assignments below unexecuted and the fields at their defaults.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.inputState = inputState;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.placeholder = placeholder;
        this.onClear = onClear;
        this.textStyle = textStyle;
        this.focusState = focusState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments go in slots 0 and 1 and class objects in slots 2 to 4, so the redirect
            // sees invoke's two parameters and its result type.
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
        ((Integer) changedArg).intValue();
        // The unboxed changed argument is discarded. The flags come from the stored field with bit
        // 0 forced on, so 2 becomes 3 before updateChangedFlags.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VerifyPwdViewModel inputState = this.inputState;
        Modifier modifier = this.modifier;
        TextStyle textStyle = this.textStyle;
        AUInputBoxFocusState focusState = this.focusState;
        boolean enabled = this.enabled;
        boolean readOnly = this.readOnly;
        String value = this.value;
        Function1 onValueChange = this.onValueChange;
        String placeholder = this.placeholder;
        Function0 onClear = this.onClear;
        // The argument order must match InputBox exactly: value and placeholder are both Strings,
        // and enabled and readOnly are both booleans, so swapping either pair would still compile.
        ComposeCompanionHelper.InputBox(inputState, value, onValueChange, modifier, placeholder, onClear, textStyle, focusState, enabled, readOnly, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
