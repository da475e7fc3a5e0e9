/*
 * Captures three callbacks, a label, a stamp and the caller's changed flags. When invoked with a
 * Composer, it forwards all of them to AccountFormKt.loginScanAccountView, unless a redirect hook
 * supplies the result instead.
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

public final class ButtonGroupContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 onFirstAction;
    public Function0 onSecondAction;
    public Function0 onThirdAction;
    public String label;
    public long stamp;
    /**
     * Set once in the constructor; invoke reads it but never changes it.
     */
    public int changedFlags;

    public ButtonGroupContent(Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction,
            String label, long stamp, int changedFlags) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{onFirstAction, onSecondAction, onThirdAction, label, Long.valueOf(stamp),
                            Integer.valueOf(changedFlags)});
            // With hook code, afterSuper takes over and the captured fields stay null or zero.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.label = label;
        this.stamp = stamp;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Layout: the two arguments in slots 0 and 1, their declared types in slots 2 and 3,
            // and the return type in slot 4.
            Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o1;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            // A supported hook result is returned in place of drawing anything.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) o;
        // Sets the lowest bit before updateChangedFlags; for example, captured flags of 4 become
        // 5.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        String label = this.label;
        long stamp = this.stamp;
        // Only the composer argument is used; the second invoke argument is ignored.
        AccountFormKt.loginScanAccountView(this.onFirstAction, onSecondAction, this.onThirdAction, label, stamp,
                composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
