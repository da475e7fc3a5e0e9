/*
 * Keeps the seven arguments of one LoginComposables.DialogContent call plus its flags, so invoke
 * can repeat that call on the composer it receives. With the static redirect set, the constructor
 * and invoke first defer to PatchProxy. invoke returns the proxy's result when it is supported,
 * and Unit after a normal call.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int changedFlags;
    public Modifier modifier;
    public String message;
    public Function0 onDismiss;
    public Function0 onConfirm;
    public String title;
    public String subtitle;
    public Boolean checked;

    public DialogContentLambda(Modifier modifier, String title, String subtitle, Boolean checked, Function0 onConfirm, Function0 onDismiss, String message, int changedFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifier, title, subtitle, checked, onConfirm, onDismiss, message, Integer.valueOf(changedFlags)});
            // When the redirect supplies a ConstructorCode, that code finishes construction and
            // the constructor returns, so none of the field assignments below run.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.message = message;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments occupy slots 0 and 1 and class objects fill slots 2 to 4; the id "1"
            // marks this as invoke for the redirect.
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
        // The changed value passed to invoke is unboxed and ignored. Instead, the stored
        // changedFlags with bit 0 set go through updateChangedFlags, so 0 becomes 1 and 4 becomes
        // 5 before that call.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Modifier modifier = this.modifier;
        String title = this.title;
        String subtitle = this.subtitle;
        Boolean checked = this.checked;
        Function0 onConfirm = this.onConfirm;
        Function0 onDismiss = this.onDismiss;
        String message = this.message;
        LoginComposables.DialogContent(modifier, title, subtitle, checked, onConfirm, onDismiss, message, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
