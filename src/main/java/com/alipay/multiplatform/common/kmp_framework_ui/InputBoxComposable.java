/*
 * Holds everything one AUInputBox call needs, from the value-change, clear and submit callbacks
 * and the current text to the keyboard, transformation and decoration settings, and forwards it
 * when invoke runs with a Composer. invoke derives two changed words with updateChangedFlags,
 * setting the lowest bit of the first, and passes defaultFlags untouched. Before either the
 * constructor or invoke does its own work, it hands the call to PatchProxy if the static
 * patchRedirect is non-null.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputBoxComposable implements Function2 {
    public static com.alipay.instantrun.ChangeQuickRedirect patchRedirect;
    public Function1 onValueChange;
    /**
     * The text handed to AUInputBox on each invoke; because the field is public and mutable, a
     * value assigned here is used by the next invoke.
     */
    public String value;
    public boolean readOnly;
    public Function0 onClear;
    public boolean enabled;
    public Function0 onSubmit;
    public Modifier modifier;
    public x.c3.o0 interactionSource;
    public String placeholder;
    public TextStyle textStyle;
    public x.c3.z0 visualTransformation;
    public x.v0.c0 keyboardOptions;
    public x.v0.b0 keyboardActions;
    public Function2 decorator;
    public int changedFlags;
    public int changedFlags2;
    public int defaultFlags;

    public InputBoxComposable(Function1 onValueChange, String value, boolean readOnly, Function0 onClear, boolean enabled, Function0 onSubmit, Modifier modifier, x.c3.o0 interactionSource, String placeholder, TextStyle textStyle, x.c3.z0 visualTransformation, x.v0.c0 keyboardOptions, x.v0.b0 keyboardActions, Function2 decorator, int changedFlags, int changedFlags2, int defaultFlags) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Booleans and ints are boxed into the array, so readOnly and enabled arrive as
            // Boolean and the flag words as Integer.
            ConstructorCode patchConstructor = PatchProxy.proxy(redirect, "0", new Object[]{onValueChange, value, readOnly, onClear, enabled, onSubmit, modifier, interactionSource, placeholder, textStyle, visualTransformation, keyboardOptions, keyboardActions, decorator, changedFlags, changedFlags2, defaultFlags});
            if (patchConstructor != null) {
                // This path assigns no field, so every field keeps its Java default (null, false
                // or zero) when construction returns.
                patchConstructor.afterSuper(this);
                return;
            }
        }
        this.onValueChange = onValueChange;
        this.value = value;
        this.readOnly = readOnly;
        this.onClear = onClear;
        this.enabled = enabled;
        this.onSubmit = onSubmit;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.placeholder = placeholder;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.decorator = decorator;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The hook's result is returned only when isSupported is true; otherwise the normal
            // body below runs.
            PatchProxyResult rst = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (rst.isSupported) {
                return rst.result;
            }
        }
        // p1 must be a Composer and p2 a Number, or the casts throw ClassCastException before the
        // input box is drawn.
        Composer composer = (Composer)p1;
        ((Number)p2).intValue();
        // Worked case: changedFlags 2 becomes 3 and then goes through updateChangedFlags, while
        // changedFlags2 goes through updateChangedFlags without the OR.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // The fourteen captured values must stay in AUInputBox's parameter order, followed by the
        // composer, the two changed words and defaultFlags.
        AUInputBoxKt.AUInputBox(this.onValueChange, this.value, this.readOnly, this.onClear, this.enabled, this.onSubmit, this.modifier, this.interactionSource, this.placeholder, this.textStyle, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.decorator, composer, changed, changed2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
