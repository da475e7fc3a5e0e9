/*
 * Forwards a click to the static ProblemFeedbackDialog.onUidCopyClicked with the anchor view and
 * dialog captured at construction, plus the clicked view. Every method except sneakyThrow checks
 * the static changeQuickRedirect first. A set redirect with a supported PatchProxy result makes
 * that method return early. onClick only hands the listener's class, the listener and the view to
 * DexAOPEntry. The handler call is in __onClick_stub_private, reached from __onClick_stub, the
 * stub interface's method.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog;

public final class ProblemFeedbackClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
        /**
         * Static and shared; while null, every method runs its own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Passed as the handler's first argument; it is not necessarily the view that receives the
         * click.
         */
        public View anchorView;
        public ProblemFeedbackDialog dialog;

        public ProblemFeedbackClickListener(View anchorView, ProblemFeedbackDialog dialog) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // The array holds anchorView then dialog, the same order as the constructor
                // parameters.
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{anchorView, dialog});
                if (code != null) {
                    // Returning after afterSuper leaves both fields at their null defaults.
                    code.afterSuper(this);
                    return;
                }
            }
            this.anchorView = anchorView;
            this.dialog = dialog;
        }

        private final void __onClick_stub_private(View v) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
                return;
            }
            // Arguments go in the order anchor view, dialog, clicked view, matching the handler's
            // parameter list.
            ProblemFeedbackDialog.onUidCopyClicked(anchorView, dialog, v);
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
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ProblemFeedbackClickListener.class, this, v);
            } catch (Throwable throwable) {
                // Never reached at run time because sneakyThrow always throws; it lets checked
                // throwables leave onClick without a throws clause.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // With T resolved to RuntimeException and the cast erased, the original throwable is
            // rethrown.
            throw (T) thrown;
        }
    }
