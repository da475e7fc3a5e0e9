/*
 * Records the arguments of one more-action dialog call and replays it when invoke receives a
 * Composer. kind chooses between AUMoreActionWarnDialog and AUMoreActionConfirmDialog. Both
 * receive the same ten arguments in the same order: the dialog state, three bottom buttons, the
 * modifier, the action callback, the content lambda, the Composer and two flag masks. Every field
 * is final, so the constructor assigns each one exactly once on either path.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogBottomBtn;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUDialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MoreActionDialogContent implements Function2 {
    public static ChangeQuickRedirect changeRedirect;
    // 0 renders the warn dialog, anything else the confirm dialog.
    public final int kind;
    public final AUDialogState dialogState;
    /**
     * The three buttons are positional: firstButton, secondButton and thirdButton go to the
     * dialog's second, third and fourth parameters.
     */
    public final AUDialogBottomBtn firstButton;
    public final AUDialogBottomBtn secondButton;
    public final AUDialogBottomBtn thirdButton;
    public final Modifier modifier;
    public final Function0 onAction;
    /**
     * A nested composable lambda, forwarded as it is; this class does not invoke it itself.
     */
    public final Function2 content;
    /**
     * Changed mask; invoke sets its lowest bit before passing it through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as the last argument of either dialog call.
     */
    public final int defaultMask;

    public MoreActionDialogContent(AUDialogState dialogState, AUDialogBottomBtn firstButton, AUDialogBottomBtn secondButton, AUDialogBottomBtn thirdButton, Modifier modifier, Function0 onAction, Function2 content, int changedFlags, int defaultMask, int kind) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{dialogState, firstButton, secondButton, thirdButton, modifier, onAction, content, Integer.valueOf(changedFlags), Integer.valueOf(defaultMask), Integer.valueOf(kind)};
            // All ten final fields are read back by index, from kind at 0 to defaultMask at 9,
            // because each must be set before the early return.
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0", objs);
            if (code != null) {
                this.kind = (Integer) code.getFieldValue(0);
                this.dialogState = (AUDialogState) code.getFieldValue(1);
                this.firstButton = (AUDialogBottomBtn) code.getFieldValue(2);
                this.secondButton = (AUDialogBottomBtn) code.getFieldValue(3);
                this.thirdButton = (AUDialogBottomBtn) code.getFieldValue(4);
                this.modifier = (Modifier) code.getFieldValue(5);
                this.onAction = (Function0) code.getFieldValue(6);
                this.content = (Function2) code.getFieldValue(7);
                this.changedFlags = (Integer) code.getFieldValue(8);
                this.defaultMask = (Integer) code.getFieldValue(9);
                code.afterSuper(this);
                return;
            }
        }
        this.kind = kind;
        this.dialogState = dialogState;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.modifier = modifier;
        this.onAction = onAction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{p0, p1, Object.class, Object.class, Object.class};
            // If PatchProxy reports isSupported, its result is returned directly and neither
            // dialog is called.
            PatchProxyResult proxy = PatchProxy.proxy(objs, this, changeRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Only exactly 0 selects the warn dialog; 1, -1 or any other value falls to the confirm
        // dialog.
        if (kind == 0) {
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
            AUDialogKt.AUMoreActionWarnDialog(dialogState, firstButton, secondButton, thirdButton, modifier, onAction, content, (Composer) p0, flags, defaultMask);
            return Unit.INSTANCE;
        }
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
        // The confirm branch passes the same arguments; only the target composable differs.
        AUDialogKt.AUMoreActionConfirmDialog(dialogState, firstButton, secondButton, thirdButton, modifier, onAction, content, (Composer) p0, flags, defaultMask);
        return Unit.INSTANCE;
    }
}
