/*
 * Click listener that sends each click on its view through DexAOP and on to
 * PostMenuComponent.handleMenuOptionClick. It has the same structure as
 * PostMenuActionClickListener, differing only in the target method. onClick, __onClick_stub and
 * __onClick_stub_private each check the patch redirect under ids "3", "1" and "2", and any of them
 * stops the chain when the patch reports that id as supported.
 */
package com.pelrilia.leopard.comment2;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.PostMenuComponent;

public final class PostMenuOptionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The component passed as the first argument to handleMenuOptionClick on every unpatched
     * click.
     */
    public PostMenuComponent postMenu;

    public PostMenuOptionClickListener(PostMenuComponent postMenu) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // A hotfix patch may take over construction
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{postMenu});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.postMenu = postMenu;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If the patch handles id "2", the click ends here and handleMenuOptionClick is not
        // reached.
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        PostMenuComponent.handleMenuOptionClick(this.postMenu, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // An early return at id "1" also skips __onClick_stub_private and its own patch check.
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View it) {
        // The whole body is wrapped so that any throwable from the patch, DexAOP or the handler
        // surfaces unchanged despite onClick declaring no exceptions.
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(it, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // DexAOP runs its hooks and then calls back __onClick_stub
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PostMenuOptionClickListener.class, this, it);
        } catch (Throwable throwable) {
            // The throw keyword tells the compiler that control leaves here; rethrow throws itself
            // and never returns a value.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the cast is erased. As a
        // result, checked exceptions escape without a throws clause and keep their original type.
        throw (T) thrown;
    }
}
