/*
 * Stateless click listener whose click work is the static BaseBottomMorePopMenu.handleViewClick,
 * called with only the clicked view. The constructor, onClick, __onClick_stub and the private
 * worker each check the static $redirectTarget and defer to PatchProxy when it is set. onClick
 * sends the event through DexAOPEntry instead of calling the worker. __onClick_stub forwards
 * straight to the worker.
 */
package com.pelrilia.leopard.menuhandlers;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu;

public final class PopMenuViewClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;

    public PopMenuViewClickListener() {
        if ($redirectTarget != null) {
            // This form of PatchProxy.proxy takes no argument array because the constructor has no
            // parameters.
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __onClick_stub_private(View it) {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "2", View.class, Void.TYPE);
            if (patchResult.isSupported) {
                return;
            }
        }

        // No menu reference is held, so the handler gets only the view that was clicked.
        BaseBottomMorePopMenu.handleViewClick(it);
    }

    @Override
    public final void __onClick_stub(View it) {
        if ($redirectTarget != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "1", View.class, Void.TYPE);
            if (patchResult.isSupported) {
                return;
            }
        }

        // Called only when the stub's patch check declines; the worker then repeats the check with
        // its own string.
        __onClick_stub_private(it);
    }

    @Override
    public final void onClick(View it) {
        try {
            if ($redirectTarget != null) {
                PatchProxyResult patchResult = PatchProxy.proxy(it, this, $redirectTarget, "3", View.class, Void.TYPE);
                if (patchResult.isSupported) {
                    return;
                }
            }

            // Dispatches through DexAOP interception.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PopMenuViewClickListener.class, this, it);
        } catch (Throwable thrown) {
            // Throwables leave onClick as the same object, without wrapping.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the throwable always escapes here and
        // nothing is returned.
        throw (T) thrown;
    }
}
