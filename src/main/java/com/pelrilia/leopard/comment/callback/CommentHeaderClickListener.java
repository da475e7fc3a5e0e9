/*
 * Turns a click on a view into a call to CommentHeaderComponent.onCloseClick for the header given
 * at construction. Each method first offers the call to PatchProxy under its own key and returns
 * early when the proxy reports it as supported. onClick does not call the stub methods itself; it
 * passes this listener and the view to DexAOPEntry. __onClick_stub and its private counterpart
 * form the chain that ends at the header's close handler.
 */
package com.pelrilia.leopard.comment.callback;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentHeaderComponent;

public final class CommentHeaderClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public CommentHeaderComponent header;


    public CommentHeaderClickListener(CommentHeaderComponent header) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{header});
            if (code != null) {
                // When the proxy supplies constructor code, the assignment below is skipped, so
                // header stays null unless afterSuper sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.header = header;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        CommentHeaderComponent.onCloseClick(header, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CommentHeaderClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ lets a checked throwable leave onClick unwrapped even though onClick
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked and the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
