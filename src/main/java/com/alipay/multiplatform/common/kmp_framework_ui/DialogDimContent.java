/*
 * Captures a dim amount and a changed word, then on invoke forwards both with the Composer to
 * updateDialogDimAmount; the static changeRedirect may take over construction or supply the invoke
 * result instead.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.platform.AUDialogPlatform_androidKt;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogDimContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    public int changedFlags;
    public float dimAmount;

    /**
     * When the patch hook returns code, this constructor assigns neither field itself and leaves
     * setup to code.afterSuper.
     */
    public DialogDimContent(int changedFlags, float dimAmount) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{Integer.valueOf(changedFlags), Float.valueOf(dimAmount)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dimAmount = dimAmount;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // As in the sibling content classes, bit 0 is OR-ed in before updateChangedFlags, so a
        // captured changedFlags of 0 reaches it as 1; the second invoke argument plays no part.
        AUDialogPlatform_androidKt.updateDialogDimAmount(this.dimAmount, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
