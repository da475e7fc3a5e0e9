/*
 * Supplies one of two readings of a ModalBottomSheetState as a no-argument Kotlin function. With
 * mode 0, invoke returns the sheet's current value, and with any other mode it returns its
 * progress. The constructor stores the state and mode once, and invoke reads the state afresh on
 * each call, so repeated calls follow the sheet as it changes.
 */
package com.alipay.multiplatform.kmp.widgets.antui.dialog;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState;

import kotlin.jvm.functions.Function0;

public final class SheetProgressSupplier implements Function0<Object> {

    // Hot-patch hook; when set, a patch may replace the constructor and invoke().
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int mode;
    public final ModalBottomSheetState sheetState;

    public SheetProgressSupplier(final ModalBottomSheetState modalbottomsheetstate, final int mode) {
        super();
        // Reading the static hook into a local keeps the null check and the proxy call on the same
        // value.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modalbottomsheetstate, Integer.valueOf(mode)});
            if (code != null) {
                // When a patch supplies the constructor, the fields come from its slots by index,
                // mode from slot 0 and the state from slot 1, and the plain assignments below are
                // skipped.
                this.mode = (Integer) code.getFieldValue(0);
                this.sheetState = (ModalBottomSheetState) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.mode = mode;
        this.sheetState = modalbottomsheetstate;
    }

    @Override // invoke()Ljava/lang/Object;
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        final ModalBottomSheetState state = this.sheetState;
        // Any nonzero mode selects progress, so mode 1 and mode 7 behave alike; only mode 0
        // returns the current value.
        return (this.mode != 0) ? state.getProgress() : state.getCurrentValue();
    }
}
