/*
 * Calls ExpandedInputDialog.adjustSheetPaddingForKeyboard with a captured view and dialog whenever
 * the global layout callback fires. onGlobalLayout hands itself to DexAOPEntry, while
 * __onGlobalLayout_stub, required by the stub interface, runs the private body that makes the
 * call. The constructor and each of these methods first check the shared static
 * changeQuickRedirect and return early when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.expandinput;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.expand.ExpandedInputDialog;

public final class ExpandedInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    /**
     * Shared by every instance; while it is null, all patch checks below are skipped and the plain
     * path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View overlay;
    public ExpandedInputDialog dialog;

    public ExpandedInputLayoutListener(View overlay, ExpandedInputDialog dialog) {
        if (changeQuickRedirect != null) {
            // When the patch supplies constructor code, afterSuper runs on this object and neither
            // overlay nor dialog is assigned here.
            ConstructorCode $redirectParams = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{overlay, dialog});
            if ($redirectParams != null) {
                $redirectParams.afterSuper(this);
                return;
            }
        }
        this.overlay = overlay;
        this.dialog = dialog;
    }

    private final void __onGlobalLayout_stub_private() {
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.proxy(this, changeQuickRedirect2, "2", void.class).isSupported) {
                return;
            }
        }
        // The view goes first and the dialog second, the same order as the constructor, and
        // neither is checked for null.
        ExpandedInputDialog.adjustSheetPaddingForKeyboard(overlay, dialog);
    }

    @Override
    public final void __onGlobalLayout_stub() {
        if (changeQuickRedirect != null) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.proxy(this, changeQuickRedirect2, "1", void.class).isSupported) {
                return;
            }
        }
        __onGlobalLayout_stub_private();
    }

    @Override
    public final void onGlobalLayout() {
        try {
            if (changeQuickRedirect != null) {
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.proxy(this, changeQuickRedirect2, "3", void.class).isSupported) {
                    return;
                }
            }
            // Only the class and this instance go to DexAOPEntry, because the global layout
            // callback carries no arguments.
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(ExpandedInputLayoutListener.class, this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
   }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the erased T converts nothing, so the caught throwable propagates
        // as is, whether checked or not.
        throw (T) thrown;
    }
}
