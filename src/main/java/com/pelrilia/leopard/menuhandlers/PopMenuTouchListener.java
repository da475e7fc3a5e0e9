/*
 * Touch listener bound to a BaseBottomMorePopMenu. Its boolean result comes from the static
 * BaseBottomMorePopMenu.onTouchOutside, called with the menu, the touched view and the event.
 * onTouch, __onTouch_stub and the private worker each first ask PatchProxy when the static
 * $redirectTarget is set. These use an array form that packs the arguments with their parameter
 * and return types. onTouch returns whatever DexAOPEntry yields rather than calling the worker,
 * while __onTouch_stub calls the worker directly.
 */
package com.pelrilia.leopard.menuhandlers;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.menu.BaseBottomMorePopMenu;

public final class PopMenuTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // When non-null, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect $redirectTarget;
    public BaseBottomMorePopMenu menu;

    public PopMenuTouchListener(BaseBottomMorePopMenu menu) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{menu});
            if (code != null) {
                // afterSuper finishes construction and the menu field is not assigned here.
                code.afterSuper(this);
                return;
            }
        }
        this.menu = menu;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent event) {
        boolean consume;
        if ($redirectTarget != null) {
            // The array carries the two arguments followed by their parameter types and the
            // boolean return type, in that order.
            Object[] args = new Object[]{view, event, View.class, MotionEvent.class, Boolean.TYPE};
            PatchProxyResult patchResult = PatchProxy.proxy(args, this, $redirectTarget, "2");
            if (patchResult.isSupported) {
                Object patched = patchResult.result;
                // The patched result must be a non-null Boolean, since it is unboxed into the
                // primitive return value.
                return (Boolean) patched;
            }
        }

        // The returned flag tells Android whether this touch was consumed.
        consume = BaseBottomMorePopMenu.onTouchOutside(this.menu, view, event);
        return consume;
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent event) {
        if ($redirectTarget != null) {
            Object[] args = new Object[]{view, event, View.class, MotionEvent.class, Boolean.TYPE};
            // Same packed layout as in the worker, but under this method's own string.
            PatchProxyResult patchResult = PatchProxy.proxy(args, this, $redirectTarget, "1");
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }

        // Reached only when no patch handled this stub call; the worker checks once more itself.
        return __onTouch_stub_private(view, event);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            if ($redirectTarget != null) {
                Object[] args = new Object[]{view, event, View.class, MotionEvent.class, Boolean.TYPE};
                // A supported result is unboxed as above, so a null result would fail here with
                // NullPointerException.
                PatchProxyResult patchResult = PatchProxy.proxy(args, this, $redirectTarget, "3");
                if (patchResult.isSupported) {
                    return (Boolean) patchResult.result;
                }
            }

            // Dispatches through DexAOP interception.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(PopMenuTouchListener.class, this, view, event);
        } catch (Throwable thrown) {
            // Any Throwable from the proxy or the dispatch leaves onTouch unwrapped.
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased, so this always throws the original throwable and never returns.
        throw (T) thrown;
    }
}
