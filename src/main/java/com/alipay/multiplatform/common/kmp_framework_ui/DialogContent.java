/*
 * Redraws the two bottom buttons of a dialog. An instance stores two AUDialogBottomBtn values with
 * their change and default masks, and invoke passes them to one of two composables chosen by kind.
 * Construction and invoke each defer to PatchProxy first when changeQuickRedirect is set. All
 * fields are final, so once built, an instance always renders the same buttons with the same
 * masks.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUImageDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 0 renders the plain dialog buttons, anything else the image dialog buttons.
    public final int kind;

    public final AUDialogBottomBtn firstButton;

    public final AUDialogBottomBtn secondButton;

    public final int changed;

    public final int defaults;

    /**
     * kind comes last in this parameter list, but on the patched path it is read as field value 0.
     * The index order there is kind, firstButton, secondButton, changed, defaults, not the
     * parameter order.
     */
    public DialogContent(AUDialogBottomBtn firstButton, AUDialogBottomBtn secondButton, int changed, int defaults, int kind) {
        // A loaded hot patch may replace this constructor.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{firstButton, secondButton, Integer.valueOf(changed), Integer.valueOf(defaults), Integer.valueOf(kind)});
            // Java requires every final field to be assigned exactly once before the constructor
            // returns, so on the patched path each one is taken from the ConstructorCode by index
            // instead of from the arguments.
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.firstButton = (AUDialogBottomBtn) code.getFieldValue(1);
                this.secondButton = (AUDialogBottomBtn) code.getFieldValue(2);
                this.changed = (Integer) code.getFieldValue(3);
                this.defaults = (Integer) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // A loaded hot patch may replace this call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{p1, p2, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // For example, kind 0 calls AUDialogKt.btnContent, while 1, 2 or -1 all reach
        // AUImageDialogKt.ButtonsView through default. Both branches pass the same two buttons and
        // masks; only the composable differs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // changed gets its lowest bit set before updateChangedFlags; defaults is passed as
                // stored.
                AUDialogKt.btnContent(this.firstButton, this.secondButton, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                AUImageDialogKt.ButtonsView(this.firstButton, this.secondButton, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
