/*
 * Global-layout listener tied to one view and one dialog; each layout pass of the observed tree
 * forwards both to PushAuthDialog.dispatchTitleBarLayout. After the quickRedirect check,
 * onGlobalLayout always routes through the DexAOPEntry layout proxy. The stub method
 * __onGlobalLayout_stub leads to the private body that does the dispatch. An Android global-layout
 * listener stays registered until it is removed from its ViewTreeObserver, so the dispatch can run
 * on every layout pass.
 */
package com.pelrilia.leopard.chat.push;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PushAuthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect quickRedirect;


     /**
      * View passed to the dispatcher on each layout; it is held strongly for as long as the
      * listener lives.
      */
     public View view;
     public PushAuthFloatBar.PushAuthDialog dialog;

    public PushAuthLayoutListener(View view, PushAuthFloatBar.PushAuthDialog dialog){
        if ( (quickRedirect != null)) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{view, dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.dialog  = dialog;
    }

    private final void __onGlobalLayout_stub_private(){
        if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "2", Void.TYPE).isSupported){return;}
        // The view comes first, then the dialog, the reverse of the click listeners' dispatch
        // calls in this package.
        PushAuthFloatBar.PushAuthDialog.dispatchTitleBarLayout(this.view, this.dialog);
    }

    @Override
    public final void __onGlobalLayout_stub(){
        if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "1", Void.TYPE).isSupported){return;}
        __onGlobalLayout_stub_private();
    }

    @Override
    public final void onGlobalLayout(){
        try {
            if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "3", Void.TYPE).isSupported){return;}
            // No DexAOPCenter flag check: every layout callback the hook does not claim goes to
            // the proxy.
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(PushAuthLayoutListener.class, this);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onGlobalLayout unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
