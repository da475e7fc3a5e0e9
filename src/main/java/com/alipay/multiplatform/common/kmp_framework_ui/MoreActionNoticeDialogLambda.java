/*
 * Holds the inputs of one more-action notice dialog and, on invoke(composer, int), composes either
 * the warn or the confirm variant from AUNoticeDialogKt with them. The last constructor argument
 * fixes the variant, which is stored as kind. All fields are final, so each instance passes on
 * exactly the values it was built with. A static ChangeQuickRedirect lets a loaded patch replace
 * the constructor or invoke.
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
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUNoticeDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MoreActionNoticeDialogLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 selects AUMoreActionWarnNoticeDialog; any other value, for example 1 or -1, selects
     * AUMoreActionConfirmNoticeDialog.
     */
    public final int kind;
    public final String title;
    public final String message;
    public final AUDialogState dialogState;
    public final AUDialogBottomBtn primaryBtn;
    public final AUDialogBottomBtn secondaryBtn;
    public final AUDialogBottomBtn tertiaryBtn;
    public final Modifier modifier;
    public final Function0 onAction;
    /**
     * Passed to the dialog through updateChangedFlags with its low bit set; $default is passed as
     * stored.
     */
    public final int $changed;
    public final int $default;

    public MoreActionNoticeDialogLambda(String str, String str2, AUDialogState aUDialogState, AUDialogBottomBtn aUDialogBottomBtn, AUDialogBottomBtn aUDialogBottomBtn2, AUDialogBottomBtn aUDialogBottomBtn3, Modifier modifier, Function0 function0, int i, int i4, int i5) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may take over construction and supply the field values.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{str, str2, aUDialogState, aUDialogBottomBtn, aUDialogBottomBtn2, aUDialogBottomBtn3, modifier, function0, Integer.valueOf(i), Integer.valueOf(i4), Integer.valueOf(i5)});
            if (code != null) {
                // Final fields must be definitely assigned on every path, so this branch copies
                // all eleven from the ConstructorCode in declaration order, indices 0 to 10. The
                // Integer casts unbox, so a null at index 0, 9 or 10 throws NullPointerException.
                this.kind = (Integer) code.getFieldValue(0);
                this.title = (String) code.getFieldValue(1);
                this.message = (String) code.getFieldValue(2);
                this.dialogState = (AUDialogState) code.getFieldValue(3);
                this.primaryBtn = (AUDialogBottomBtn) code.getFieldValue(4);
                this.secondaryBtn = (AUDialogBottomBtn) code.getFieldValue(5);
                this.tertiaryBtn = (AUDialogBottomBtn) code.getFieldValue(6);
                this.modifier = (Modifier) code.getFieldValue(7);
                this.onAction = (Function0) code.getFieldValue(8);
                this.$changed = (Integer) code.getFieldValue(9);
                this.$default = (Integer) code.getFieldValue(10);
                code.afterSuper(this);
                return;
            }
        }
        // kind comes from the last argument, i5, not the first; i and i4 become $changed and
        // $default.
        this.kind = i5;
        this.title = str;
        this.message = str2;
        this.dialogState = aUDialogState;
        this.primaryBtn = aUDialogBottomBtn;
        this.secondaryBtn = aUDialogBottomBtn2;
        this.tertiaryBtn = aUDialogBottomBtn3;
        this.modifier = modifier;
        this.onAction = function0;
        this.$changed = i;
        this.$default = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded hot patch may replace this body.
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = obj;
            args[2] = Object.class;
            args[1] = obj2;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        int i = this.kind;
        // There are only two outcomes, case 0 and default. Both ignore the int argument and pass
        // the same eight inputs in the same order, so only the target function differs.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // $changed | 1 sets the low bit before conversion, so a stored 4 is converted as
                // 5.
                AUNoticeDialogKt.AUMoreActionWarnNoticeDialog(this.title, this.message, this.dialogState, this.primaryBtn, this.secondaryBtn, this.tertiaryBtn, this.modifier, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AUNoticeDialogKt.AUMoreActionConfirmNoticeDialog(this.title, this.message, this.dialogState, this.primaryBtn, this.secondaryBtn, this.tertiaryBtn, this.modifier, this.onAction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
                return Unit.INSTANCE;
        }
    }
}
