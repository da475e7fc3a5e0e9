/*
 * Replays one of three label composables for a stored String with the composer passed to invoke:
 * PrimaryLabel, SecondaryLabel or TertiaryLabel, chosen by variant. All three receive the stored
 * changedFlags with bit 0 set and passed through updateChangedFlags, and invoke returns Unit
 * unless the redirect answers first.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VariantLambda implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 picks PrimaryLabel and 1 picks SecondaryLabel. Any other value, for example 2 or -1, picks
     * TertiaryLabel, so no value is rejected.
     */
    public final int variant;
    public final String label;
    public final int changedFlags;

    public VariantLambda(String label, int changedFlags, int variant) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{label, Integer.valueOf(changedFlags), Integer.valueOf(variant)});
            if (code != null) {
                // The redirect returns the fields in the order variant, label, changedFlags, not
                // in the constructor's parameter order.
                this.variant = (Integer) code.getFieldValue(0);
                this.label = (String) code.getFieldValue(1);
                this.changedFlags = (Integer) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }

        this.variant = variant;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
        // The changed argument is unboxed and then dropped; a value that is not an Integer throws
        // ClassCastException before any label is drawn.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                ComposeCompanionHelper.PrimaryLabel((String) this.label, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ComposeCompanionHelper.SecondaryLabel((String) this.label, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // The default branch also absorbs out-of-range variants, so a fourth label needs a new
            // case above it.
            default:
                ComposeCompanionHelper.TertiaryLabel((String) this.label, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
