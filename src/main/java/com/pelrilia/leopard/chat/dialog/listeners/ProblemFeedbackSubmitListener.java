/*
 * Forwards a click to the static ProblemFeedbackDialog.onQueryIdCopyClicked with the anchor view
 * and dialog captured at construction, plus the clicked view. Every method except sneakyThrow
 * reads the static changeQuickRedirect first. When it is set and PatchProxy reports the call
 * supported, the method returns at once. onClick passes the listener's class, the listener and the
 * view to DexAOPEntry. The handler call sits in __onClick_stub_private, reached through
 * __onClick_stub, which implements the stub interface.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog;

public final class ProblemFeedbackSubmitListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
        /**
         * A single static value for every instance, checked before any other work.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Goes to the handler as its first argument, apart from the clicked view.
         */
        public View anchorView;
        public ProblemFeedbackDialog dialog;

        public ProblemFeedbackSubmitListener(View anchorView, ProblemFeedbackDialog dialog) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // anchorView then dialog, matching the constructor's parameter order.
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{anchorView, dialog});
                if (code != null) {
                    // The early return means neither field is assigned.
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
            // Despite the listener's name, this calls the query-id copy handler, with anchor view,
            // dialog and clicked view in that order.
            ProblemFeedbackDialog.onQueryIdCopyClicked(anchorView, dialog, v);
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
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ProblemFeedbackSubmitListener.class, this, v);
            } catch (Throwable throwable) {
                // sneakyThrow always throws, so this statement only satisfies flow rules while
                // checked throwables escape undeclared.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased, so the same throwable object leaves the method.
            throw (T) thrown;
        }
    }
