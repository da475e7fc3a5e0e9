/*
 * Captures every argument of one AUTextField call so the Compose runtime can call it again as a
 * two-argument function of a Composer and a changed value. The constructor stores the eighteen
 * widget arguments and three changed masks. invoke casts the Composer, adjusts the masks and
 * passes everything back to AUTextField in the same order, then returns Unit. The second invoke
 * argument is never read. A non-null $patchRedirect lets a patch replace either member first.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTextFieldColors;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that calls {@link AUTextFieldKt#AUTextField} again with the captured arguments.
 */
public final class AUTextFieldContent2 implements Function2 {
    // Hot-patch hook; when set, a loaded patch may take over the members of this class.
    public static ChangeQuickRedirect $patchRedirect;
    public x.c3.o0 value;
    public Function1 onValueChange;
    public Modifier modifier;
    public boolean enabled;
    public boolean readOnly;
    public TextStyle textStyle;
    public Function2 label;
    public Function2 placeholder;
    public Function2 trailingIcon;
    public boolean isError;
    public x.c3.z0 visualTransformation;
    public x.v0.c0 keyboardOptions;
    public x.v0.b0 keyboardActions;
    public boolean singleLine;
    public int minLines;
    public int maxLines;
    public Shape shape;
    public AUTextFieldColors colors;
    /**
     * The three masks become the last three arguments of AUTextField, and invoke treats each of
     * them differently.
     */
    public int changedFlags;
    public int changedFlags2;
    public int changedFlags3;

    public AUTextFieldContent2(x.c3.o0 value, Function1 onValueChange, Modifier modifier, boolean enabled,
            boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 trailingIcon,
            boolean isError, x.c3.z0 visualTransformation, x.v0.c0 keyboardOptions, x.v0.b0 keyboardActions,
            boolean singleLine, int minLines, int maxLines, Shape shape, AUTextFieldColors colors, int changedFlags,
            int changedFlags2, int changedFlags3) {
        // If the proxy returns a ConstructorCode, the constructor returns without assigning any of
        // the fields below.
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{value, onValueChange, modifier, Boolean.valueOf(enabled), Boolean.valueOf(readOnly),
                    textStyle, label, placeholder, trailingIcon, Boolean.valueOf(isError), visualTransformation,
                    keyboardOptions, keyboardActions, Boolean.valueOf(singleLine), Integer.valueOf(minLines),
                    Integer.valueOf(maxLines), shape, colors, Integer.valueOf(changedFlags),
                    Integer.valueOf(changedFlags2), Integer.valueOf(changedFlags3)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.trailingIcon = trailingIcon;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.shape = shape;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = $patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect,
                    "1");
            // A patch that handles the call returns its own result, and AUTextField is not called.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Only the first mask gets bit 0 before updateChangedFlags; for example, a stored 0b1000
        // becomes 0b1001 and is then rewritten by updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The second mask goes through updateChangedFlags without bit 0 being added, and
        // changedFlags3 does not pass through it at all. The results live in locals, so the stored
        // fields keep their values and repeated invokes start from the same masks.
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        AUTextFieldKt.AUTextField(this.value, onValueChange, this.modifier, enabled, readOnly, textStyle, label,
                placeholder, trailingIcon, isError, visualTransformation, keyboardOptions, keyboardActions,
                singleLine, this.minLines, maxLines, shape, colors, composer, changed, changed1, changedFlags3);
        return Unit.INSTANCE;
    }
}
