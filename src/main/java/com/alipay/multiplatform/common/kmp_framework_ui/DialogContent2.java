/*
 * Holds the arguments of one AUDialog_jIwJxvA call and replays that call each time it is invoked
 * with a Composer. The constructor copies the dialog state, modifier, dismiss callback, corner
 * radius and the two composable slots into public mutable fields. invoke reads them back in the
 * same order, so a field changed between construction and invoke is what gets passed.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContent2 implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AUDialogState dialogState;
    public Modifier modifier;
    public Function0 onDismiss;
    public float cornerRadius;
    public Function2 titleContent;
    public Function2 bodyContent;
    public int changedBits;
    public int defaultBits;

    public DialogContent2(AUDialogState dialogState, Modifier modifier, Function0 onDismiss, float cornerRadius, Function2 titleContent, Function2 bodyContent, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialogState, modifier, onDismiss, Float.valueOf(cornerRadius), titleContent, bodyContent, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            // A ConstructorCode from the proxy ends construction after afterSuper, leaving every
            // field null or zero for a later invoke.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialogState = dialogState;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.cornerRadius = cornerRadius;
        this.titleContent = titleContent;
        this.bodyContent = bodyContent;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy reports a supported result, that result is returned and
            // AUDialog_jIwJxvA is not called. Apart from this, changedArg is unused.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        composer = (Composer) composerArg;
        // Bit 0 of changedBits is forced on before updateChangedFlags, while defaultBits is passed as
        // stored.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        AUDialogState dialogState = this.dialogState;
        Modifier modifier = this.modifier;
        Function0 onDismiss = this.onDismiss;
        float cornerRadius = this.cornerRadius;
        Function2 titleContent = this.titleContent;
        Function2 bodyContent = this.bodyContent;
        // For a stored changedBits of 6, the dialog receives updateChangedFlags(7), followed by
        // defaultBits unchanged.
        AUDialogKt.AUDialog_jIwJxvA(dialogState, modifier, onDismiss, cornerRadius, titleContent, bodyContent, composer, updateChangedFlags, this.defaultBits);
        return Unit.INSTANCE;
    }
}
