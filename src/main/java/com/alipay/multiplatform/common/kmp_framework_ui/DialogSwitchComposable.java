/*
 * Packs the arguments for one of three widget calls (a bottom sheet dialog, a multi-title button
 * or an error dialog) into three untyped slots plus a visibility flag, and replays the chosen call
 * when invoked with a Composer. The label picks the call and also decides how first, second and
 * third are cast, so whoever builds the object fixes which types those slots must hold. The String
 * constructor always targets the button on its plain path, while the other constructor takes the
 * label from its caller. The static $stableRedir hook can take over either constructor or invoke.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUButtonKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.ButtonColors;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.AUErrorViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.error.ErrorInfo;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogSwitchComposable implements Function2 {
    public static ChangeQuickRedirect $stableRedir;
    public int $$changedFlags;
    public int $$default;
    /**
     * Passed as the leading boolean to the dialog calls, and as the argument after the two strings
     * for the button.
     */
    public boolean $visible;
    // Selects the composable: 0 bottom sheet dialog, 1 button, otherwise error dialog.
    public final int label;
    /**
     * The real types of these slots depend on label, so a mismatch shows up only as a
     * ClassCastException inside invoke, not at construction.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Fixes label to 1 on the plain path, so the two strings and ButtonColors always feed
     * MultiTitle; on the hooked path only label is read back from the ConstructorCode before
     * afterSuper.
     */
    public DialogSwitchComposable(String first, String second, boolean visible, ButtonColors third, int changedFlags, int defaultFlags) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{first, second, Boolean.valueOf(visible), third, Integer.valueOf(changedFlags),
                    Integer.valueOf(defaultFlags)});
            if (code != null) {
                this.label = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.label = 1;
        this.first = first;
        this.second = second;
        this.$visible = visible;
        this.third = third;
        this.$$changedFlags = changedFlags;
        this.$$default = defaultFlags;
    }

    /**
     * The label comes from the caller: label 0 expects a Shape, a Function3 and a Function2 in
     * first, second and third, and any value other than 0 or 1 expects ErrorInfo, Function0 and
     * Modifier. Because second is typed Function here and label 1 casts it to String, the button
     * path is reached through the other constructor.
     */
    public DialogSwitchComposable(boolean visible, Object first, Function second, Object third, int changedFlags, int defaultFlags, int label) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1",
                    new Object[]{Boolean.valueOf(visible), first, second, third, Integer.valueOf(changedFlags),
                    Integer.valueOf(defaultFlags), Integer.valueOf(label)});
            if (code != null) {
                // On the hooked path, all seven fields come back from the ConstructorCode by
                // position 0 to 6, in place of the arguments.
                this.label = (Integer) code.getFieldValue(0);
                this.$visible = (Boolean) code.getFieldValue(1);
                this.$$changedFlags = (Integer) code.getFieldValue(2);
                this.$$default = (Integer) code.getFieldValue(3);
                this.first = code.getFieldValue(4);
                this.second = code.getFieldValue(5);
                this.third = code.getFieldValue(6);
                code.afterSuper(this);
                return;
            }
        }
        this.$visible = visible;
        this.first = first;
        this.second = second;
        this.third = third;
        this.$$changedFlags = changedFlags;
        this.$$default = defaultFlags;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ChangeQuickRedirect redirect = $stableRedir;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composer, changed, Object.class, Object.class, Object.class}, this, redirect, "2");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Label 2, -1 and every other value besides 0 and 1 fall through to the error dialog.
        switch (this.label) {
            case 0:
                // Each branch sets bit 0 of the stored flags before updateChangedFlags, passes
                // $$default unchanged and returns Unit.INSTANCE.
                AUBottomSheetDialogKt.AUBottomSheetDialog(this.$visible, (Shape) this.first, (Function3) this.second, (Function2) this.third, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), this.$$default);
                return Unit.INSTANCE;
            case 1:
                AUButtonKt.MultiTitle((String) this.first, (String) this.second, this.$visible, (ButtonColors) this.third, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                AUErrorViewKt.AUErrorDialog(this.$visible, (ErrorInfo) this.first, (Function0) this.second, (Modifier) this.third, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
