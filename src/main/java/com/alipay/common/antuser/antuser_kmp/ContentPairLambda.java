/*
 * Stores two values and a flags int so that invoke can repeat one of two composable calls with
 * whatever composer it is given: ClickableItem or LoginHelpOptionList, picked by variant. While
 * the static redirect is non-null, the constructor and invoke each ask PatchProxy first and run
 * their own body only when it declines.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentPairLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the call in invoke: 0 runs ClickableItem and any other value runs
     * LoginHelpOptionList, so subject and data must match the types that branch casts them to.
     */
    public final int variant;
    public final int changedFlags;
    public final Object subject;
    public final Object data;

    public ContentPairLambda(Object subject, Object data, int changedFlags, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{subject, data, Integer.valueOf(changedFlags), Integer.valueOf(variant)});
            if (code != null) {
                // The redirect hands back the fields in the order variant, changedFlags, subject,
                // data, which differs from the parameter order.
                this.variant = (Integer) code.getFieldValue(0);
                this.changedFlags = (Integer) code.getFieldValue(1);
                this.subject = code.getFieldValue(2);
                this.data = code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }

        this.variant = variant;
        this.subject = subject;
        this.data = data;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two arguments sit in slots 0 and 1 and class objects in slots 2 to 4; the id "1"
            // tells the redirect which method this is.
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

        int variant = this.variant;
        // The incoming changed value is unboxed and dropped; only the stored changedFlags reach
        // the call.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        if (variant != 0) {
            // Bit 0 is set before updateChangedFlags, so stored flags of 6 go in as 7.
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            LoginComposables.LoginHelpOptionList((LoginHelpDialogModel) this.subject, (List) this.data, composer, updatedFlags);
            return Unit.INSTANCE;
        }
        ComposeCompanionHelper.ClickableItem((Modifier) this.subject, (Function0) this.data, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
