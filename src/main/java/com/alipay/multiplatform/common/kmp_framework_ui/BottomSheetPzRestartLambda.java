/*
 * Captures the arguments of one AUBottomSheetDialog call (controller, visibility, dismiss
 * callback, content, header and footer lambdas, two colors and the drag and cancel switches) and
 * replays that call as a Function2 of a Composer. invoke ignores its second argument and rebuilds
 * the changed word from the captured changedBits, while defaultBits is passed through unchanged.
 * When the static changeQuickRedirect is set, both the constructor and invoke consult PatchProxy
 * first and run their own body only if it does not handle the call.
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

public final class BottomSheetPzRestartLambda implements Function2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The controller reference is stored without copying, so every replay hands the dialog the
     * same controller object.
     */
    public BottomSheetController controller;
    public boolean visible;
    public Function1 onDismiss;
    public Function3 sheetContent;
    public long backgroundColor;
    public long dragHandleColor;
    public boolean draggable;
    public boolean cancelable;
    /**
     * header is a three-argument function like sheetContent, while footer takes two arguments, so
     * the two slots cannot be swapped.
     */
    public Function3 header;
    public Function2 footer;
    public int changedBits;
    public int defaultBits;

    public BottomSheetPzRestartLambda(BottomSheetController controller, boolean visible, Function1 onDismiss, Function3 sheetContent, long backgroundColor, long dragHandleColor, boolean draggable, boolean cancelable, Function3 header, Function2 footer, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The two long colors and three booleans are boxed for the PatchProxy array, in
            // constructor-parameter order.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{controller, Boolean.valueOf(visible), onDismiss, sheetContent, Long.valueOf(backgroundColor), Long.valueOf(dragHandleColor), Boolean.valueOf(draggable), Boolean.valueOf(cancelable), header, footer, Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            if (code != null) {
                // When PatchProxy returns a code, the assignments below are skipped and the fields
                // keep whatever afterSuper leaves.
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.sheetContent = sheetContent;
        this.backgroundColor = backgroundColor;
        this.dragHandleColor = dragHandleColor;
        this.draggable = draggable;
        this.cancelable = cancelable;
        this.header = header;
        this.footer = footer;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composerObject, changedObject, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        Composer composer = (Composer) composerObject;
        // E.g. a stored changedBits of 0 becomes 1 before normalization, so even a call first made
        // with no change information is replayed as forced.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        AUBottomSheetDialogKt.AUBottomSheetDialog__pzL6y0(controller, visible, onDismiss, sheetContent, backgroundColor, dragHandleColor, draggable, cancelable, header, footer, composer, changed, defaultBits);
        return Unit.INSTANCE;
    }
}
