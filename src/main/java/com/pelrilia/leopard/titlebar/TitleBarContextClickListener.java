/*
 * Handles a click by passing the stored title bar, the stored Context and the clicked view to
 * FlashAppTitleBarLayout.dispatchSearchClick. Each entry point gives the static patch hook the
 * first chance to handle the call and returns at once if it does. onClick sends the view to the
 * AOP entry rather than running the body. The body sits in __onClick_stub_private, which the stub
 * interface's __onClick_stub calls.
 */
package com.pelrilia.leopard.titlebar;

import android.content.Context;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.titlebar.FlashAppTitleBarLayout;

public final class TitleBarContextClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    // Hotfix hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept alongside the title bar because dispatchSearchClick takes a Context as its second
     * argument.
     */
    public Context context;
    public FlashAppTitleBarLayout titleBar;

    public TitleBarContextClickListener(FlashAppTitleBarLayout titleBar, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Both assignments are skipped on the patch path, leaving titleBar and context null.
        this.titleBar = titleBar;
        this.context = context;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The argument order here (title bar, context, view) differs from the constructor's, which
        // takes the title bar first and the context second.
        FlashAppTitleBarLayout.dispatchSearchClick(titleBar, context, v);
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
            // This line does not run the click body; the AOP entry receives the listener class,
            // this instance and the view.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBarContextClickListener.class, this, v);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so writing throw here only satisfies the
            // compiler; the original exception propagates as is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
