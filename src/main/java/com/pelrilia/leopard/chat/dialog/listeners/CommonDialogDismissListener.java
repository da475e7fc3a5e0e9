/*
 * Routes a click to the static CommonAbstractDialog.onPositiveClick, passing the dialog stored at
 * construction and the clicked view. Every method except sneakyThrow first checks the static
 * changeQuickRedirect. If it is non-null and PatchProxy reports the call as supported, that method
 * returns before its own work. onClick only hands the listener's class, the listener and the view
 * to DexAOPEntry. The dialog call lives in __onClick_stub_private, behind __onClick_stub, which
 * implements the stub interface.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.CommonAbstractDialog;

public final class CommonDialogDismissListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
        /**
         * Shared across all instances; each constructor and click method reads it before doing
         * anything else.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Left null when construction is taken over by the redirect path.
         */
        public CommonAbstractDialog dialog;

        public CommonDialogDismissListener(CommonAbstractDialog dialog) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
                if (code != null) {
                    // The return after afterSuper means the assignment below does not run.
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
            // Despite the listener's name, this is the positive-click handler; the dialog is an
            // explicit argument to the static method.
            CommonAbstractDialog.onPositiveClick(dialog, v);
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
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CommonDialogDismissListener.class, this, v);
            } catch (Throwable throwable) {
                // Because sneakyThrow always throws, this throw statement is never reached at run
                // time; it lets checked throwables escape without a throws clause.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T becomes RuntimeException where the method is called, and the erased cast leaves
            // the throwable unchanged.
            throw (T) thrown;
        }
    }
