/*
 * Holds the arguments of a notice dialog call and replays it when invoked with a Composer and an
 * int flag value. forceLight picks between AUNoticeDialogForceLight and AUNoticeDialog, which
 * receive the same arguments in the same order. Unlike the other wrappers here, every field is
 * final, so the object's data is fixed once constructed. The hot-patch hook may still supply the
 * values or replace the render.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUNoticeDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AUNoticeDialogLambda implements Function2 {

    // Set by the hot-patch runtime; when present, a loaded patch may take over the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Non-zero selects the force-light dialog.
    public final int forceLight;
    public final String title;
    public final String message;
    public final Function0 onConfirm;
    public final Modifier modifier;
    public final AUDialogBottomBtn primaryButton;
    public final AUDialogBottomBtn secondaryButton;
    public final int changed;
    public final int defaultFlags;

    /**
     * forceLight is the last parameter but is stored first; the other parameters map one to one
     * onto fields of the same names.
     */
    public AUNoticeDialogLambda(String title, String message, Function0 onConfirm, Modifier modifier, AUDialogBottomBtn primaryButton, AUDialogBottomBtn secondaryButton, int changed, int defaultFlags, int forceLight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{title, message, onConfirm, modifier, primaryButton, secondaryButton,
                    Integer.valueOf(changed), Integer.valueOf(defaultFlags), Integer.valueOf(forceLight)});
            // Because all nine fields are final, Java requires each one to be assigned before this
            // early return, so each is read from the patch by index. Index 0 is forceLight, then
            // title through defaultFlags in declaration order. A null at index 0, 7 or 8 throws
            // NullPointerException when unboxed, and a value of the wrong type throws
            // ClassCastException.
            if (code != null) {
                this.forceLight = (Integer) code.getFieldValue(0);
                this.title = (String) code.getFieldValue(1);
                this.message = (String) code.getFieldValue(2);
                this.onConfirm = (Function0) code.getFieldValue(3);
                this.modifier = (Modifier) code.getFieldValue(4);
                this.primaryButton = (AUDialogBottomBtn) code.getFieldValue(5);
                this.secondaryButton = (AUDialogBottomBtn) code.getFieldValue(6);
                this.changed = (Integer) code.getFieldValue(7);
                this.defaultFlags = (Integer) code.getFieldValue(8);
                code.afterSuper(this);
                return;
            }
        }
        this.forceLight = forceLight;
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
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
        // For example, forceLight 1 or -1 takes this branch, and only 0 reaches AUNoticeDialog.
        if (this.forceLight != 0) {
            Composer composer = (Composer) composerArg;
            int ignoredChanged = ((Number) changedArg).intValue();
            int changedFlags = this.changed;
            // Both branches pass the changed mask with its low bit set (0 becomes 1) through
            // updateChangedFlags and forward defaultFlags unchanged.
            AUNoticeDialogKt.AUNoticeDialogForceLight(title, this.message, onConfirm, this.modifier, this.primaryButton, this.secondaryButton, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
            return Unit.INSTANCE;
        } else {
            Composer composer = (Composer) composerArg;
            int ignoredChanged = ((Number) changedArg).intValue();
            int changedFlags = this.changed;
            AUNoticeDialogKt.AUNoticeDialog(title, this.message, onConfirm, this.modifier, this.primaryButton, this.secondaryButton, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaultFlags);
            return Unit.INSTANCE;
        }
    }
}
