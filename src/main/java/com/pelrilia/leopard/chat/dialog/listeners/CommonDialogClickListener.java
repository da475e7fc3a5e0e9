/*
 * Routes a click to the static CommonAbstractDialog.onNegativeClick, passing the dialog stored at
 * construction and the clicked view. Every method except sneakyThrow first reads the static
 * changeQuickRedirect. When it is set and PatchProxy reports the call as supported, the method
 * returns without running its own body. onClick does not make the dialog call itself: it hands the
 * listener's class, the listener and the view to DexAOPEntry. The dialog call sits in
 * __onClick_stub_private, which is reached through __onClick_stub, the method of the stub
 * interface.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.CommonAbstractDialog;

public final class CommonDialogClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
        /**
         * Static, so one value governs every instance; while it is null, every method runs its own
         * body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stays null if the constructor returns early through the redirect path.
         */
        public CommonAbstractDialog dialog;

        public CommonDialogClickListener(CommonAbstractDialog dialog) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
                if (code != null) {
                    // Once afterSuper has run, the return skips the assignment below, so dialog
                    // keeps its default of null.
                    code.afterSuper(this);
                    return;
                }
            }
            this.dialog = dialog;
        }

        private final void __onClick_stub_private(View v) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            // The dialog is passed as an argument to a static method rather than used as the
            // receiver; the view is forwarded unchanged.
            CommonAbstractDialog.onNegativeClick(dialog, v);
        }

        @Override
        public final void __onClick_stub(View v) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
                return;
            }
            __onClick_stub_private(v);
        }

        @Override
        public final void onClick(View v) {
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                    return;
                }
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CommonDialogClickListener.class, this,
                        v);
            } catch (Throwable throwable) {
                // sneakyThrow never returns normally, so this throw only satisfies Java's flow
                // rules; checked throwables still leave onClick with no throws clause.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // With T inferred as RuntimeException at the call site and the cast erased, the
            // original throwable is thrown as it is.
            throw (T) thrown;
        }
    }
