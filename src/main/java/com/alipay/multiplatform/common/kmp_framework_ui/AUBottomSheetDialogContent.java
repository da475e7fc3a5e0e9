/*
 * Captures every argument of a bottom-sheet dialog call so the call can be replayed later. The
 * constructor stores the eleven sheet parameters plus three Compose bookkeeping ints. Given a
 * Composer, invoke passes them unchanged to AUBottomSheetDialogKt.InternalAUBottomSheetDialog. The
 * object has the (Composer, Int) -> Unit shape Compose uses to re-run a composable, and invoke
 * never reads its Int argument. Both the constructor and invoke first offer control to a hot patch
 * through the shared static changeQuickRedirect.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUBottomSheetDialogKt;
import com.alipay.multiplatform.kmp.widgets.antui.dialog.BottomSheetController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AUBottomSheetDialogContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BottomSheetController controller;
    public Function1 onDismiss;
    public Function2 sheetBody;
    public Function3 sheetFooter;
    public long animationDuration;
    public boolean isDismissible;
    public boolean isCancelable;

    public AUBottomSheetDialogContent(BottomSheetController controller, Function1 onDismiss, Function2 sheetBody, Function3 sheetFooter, long animationDuration, boolean isDismissible, boolean isCancelable, boolean isExpanded, long peekHeight, Function3 titleSlot, Function2 actionSlot, int changed, int changed1, int defaultMask) {
        // An installed hot patch may take over this constructor
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, onDismiss, sheetBody, sheetFooter, Long.valueOf(animationDuration), Boolean.valueOf(isDismissible), Boolean.valueOf(isCancelable), Boolean.valueOf(isExpanded), Long.valueOf(peekHeight), titleSlot, actionSlot, Integer.valueOf(changed), Integer.valueOf(changed1), Integer.valueOf(defaultMask)});
            // A non-null ConstructorCode means the patch handled construction. After afterSuper
            // the constructor returns, so none of the fields are assigned on this path and they
            // keep their Java defaults.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.onDismiss = onDismiss;
        this.sheetBody = sheetBody;
        this.sheetFooter = sheetFooter;
        this.animationDuration = animationDuration;
        this.isDismissible = isDismissible;
        this.isCancelable = isCancelable;
        this.isExpanded = isExpanded;
        this.peekHeight = peekHeight;
        this.titleSlot = titleSlot;
        this.actionSlot = actionSlot;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultMask = defaultMask;
    }

    public boolean isExpanded;
    public long peekHeight;
    public Function3 titleSlot;
    public Function2 actionSlot;
    /**
     * changed and changed1 hold the Compose change bits for the eleven sheet parameters, which
     * overflow one word of ten parameters. defaultMask marks which parameters took their default
     * values.
     */
    public int changed;
    public int changed1;
    public int defaultMask;

    @Override
    public Object invoke(Object composerArg, Object integer) {
        // An installed hot patch may take over this method
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{composerArg, integer, Object.class, Object.class, Object.class}, this, redirect, "1");
            // Only a result flagged isSupported replaces the normal rendering; otherwise execution
            // falls through to the real call below.
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) composerArg;
        // Bit 0, the force flag Compose sets when re-running a call, is ORed into the first change
        // word only. changed1 goes through updateChangedFlags without it, and defaultMask is
        // passed as stored.
        AUBottomSheetDialogKt.InternalAUBottomSheetDialog(controller, onDismiss, sheetBody, sheetFooter, animationDuration, isDismissible, isCancelable, isExpanded, peekHeight, titleSlot, actionSlot, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1), defaultMask);
        return Unit.INSTANCE;
    }
}
