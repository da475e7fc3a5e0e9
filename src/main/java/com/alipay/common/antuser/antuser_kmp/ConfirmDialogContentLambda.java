/*
 * Holds two strings, three callbacks, an enabled flag and changed flags. When invoked as a
 * composable body, it forwards all of them to AccountFormKt.AppleVerifyPanelWithoutTips, passing
 * the incoming Composer. The flags have bit 0 set and go through updateChangedFlags, and the
 * second invoke argument is not used.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import shaded.runtime.RecomposeScopeImplKt;

public final class ConfirmDialogContentLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Title and message go to the panel unchanged and in this order; null is not checked here.
     */
    public String title;
    public String message;
    /**
     * Three separate callbacks, passed in the order confirm, cancel, dismiss; swapping them swaps
     * what the panel triggers.
     */
    public Function0<Unit> onConfirm;
    public Function0<Unit> onCancel;
    public Function0<Unit> onDismiss;
    public boolean enabled;
    /**
     * Changed flags; bit 0 is added at call time, so 0 is passed as updateChangedFlags(1).
     */
    public int flags;

    public ConfirmDialogContentLambda(final String title, final String message, final Function0<Unit> onConfirm, final Function0<Unit> onCancel, final Function0<Unit> onDismiss, final boolean enabled, final int flags) {
        // When changeQuickRedirect is set, PatchProxy gets the call first. A non-null ConstructorCode returns before
        // any field is assigned, so the fields keep null, false and 0 unless afterSuper sets them.
        final ChangeQuickRedirect redirect = ConfirmDialogContentLambda.changeQuickRedirect;
        if (redirect != null) {
            final ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { title, message, onConfirm, onCancel, onDismiss, Boolean.valueOf(enabled), Integer.valueOf(flags) });
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ChangeQuickRedirect redirect = ConfirmDialogContentLambda.changeQuickRedirect;
        if (redirect != null) {
            // arguments, then their types and the return type
            final Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o2;
            os[3] = Object.class;
            os[4] = Object.class;
            final PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Casting o to Composer fails if the first argument is anything else. Patched instances
        // may reach this with null fields.
        AccountFormKt.AppleVerifyPanelWithoutTips(this.title, this.message, this.onConfirm, this.onCancel, this.onDismiss, this.enabled, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
