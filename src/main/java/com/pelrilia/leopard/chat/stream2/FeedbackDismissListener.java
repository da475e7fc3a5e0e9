/*
 * Bridges a dialog's dismissal to LeopardInputServiceImpl.dismissFeedbackPanel, passing the
 * callback captured at construction along with the dismissed dialog. Every entry point first
 * offers the call to the hot-patch redirect and runs its own body only when no patch claims it.
 * The platform calls onDismiss, which hands control to DexAOPEntry instead of running the body
 * itself. __onDismiss_stub is the stub-interface entry, and it leads through onDismissStubPrivate
 * to the service call.
 */
package com.pelrilia.leopard.chat.stream2;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.api.callback.FeedbackDismissCallback;
import com.pelrilia.leopard.component.service.impl.LeopardInputServiceImpl;

public final class FeedbackDismissListener implements DialogInterface.OnDismissListener,
        DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;

    private final void onDismissStubPrivate(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "2", DialogInterface.class, void.class).isSupported) {
            return;
        }
        // Reads the public callback field at dismissal time, so a value assigned after
        // construction is the one passed.
        LeopardInputServiceImpl.dismissFeedbackPanel(callback, dialog);
    }

    @Override
    public final void __onDismiss_stub(DialogInterface dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(dialog, this, redirect, "1", DialogInterface.class, void.class).isSupported) {
            return;
        }
        onDismissStubPrivate(dialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The try covers both the patch check and the DexAOPEntry hand-off, so a throw from either
        // reaches rethrow.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(dialog, this, redirect, "3", DialogInterface.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(FeedbackDismissListener.class, this, dialog);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public FeedbackDismissCallback callback;

    public FeedbackDismissListener(FeedbackDismissCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means the patch has taken over: afterSuper runs and the
            // assignment below is skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the argument itself is thrown; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
