/*
 * Adapts a TouchEventHelper to View.OnTouchListener. Unless patched, each touch on a view it is
 * attached to ends in TouchEventHelper.dispatchTouchEvent(helper, view, event), and that boolean
 * becomes the listener's consumed flag. The three touch methods each consult the shared static
 * changeQuickRedirect under their own key. When PatchProxy reports support, they return its boxed
 * result instead of continuing. onTouch always hands off to DexAOPEntry's OnTouchListener proxy
 * with no flag test, while __onTouch_stub calls the private body directly.
 */
package com.pelrilia.leopard.inputevents;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.utils.TouchEventHelper;

/**
 * Touch listener that forwards events to TouchEventHelper.dispatchTouchEvent.
 */
public final class TouchEventForwarder implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {

    /**
     * Passed as the first argument of dispatchTouchEvent; null if the constructor took the patched
     * early return.
     */
    public TouchEventHelper helper;
    /**
     * Static, so one value governs all forwarders; methods read it once into a local.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TouchEventForwarder(TouchEventHelper helper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.helper = helper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // After the five stores the layout is the two arguments at 0 and 1, their
                // parameter types at 2 and 3, and the boolean return type at 4. The stores run out
                // of index order, but the resulting array is the same.
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = event;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
                if (result.isSupported) {
                    // The patched result is unboxed to the primitive boolean that onTouch must
                    // return.
                    return (Boolean) result.result;
                }
            }

            // Unlike the Runnable tasks in this package, no DexAOPCenter.sFlag test guards this
            // hand-off, so the proxy is always used.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(TouchEventForwarder.class, this, view, event);
        } catch (Throwable throwable) {
            // Whatever escaped, checked exceptions included, is rethrown without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same five-slot layout as in onTouch, sent under a different key.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        return this.__onTouch_stub_private(view, event);
    }

    private boolean __onTouch_stub_private(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }

        // Passes the stored helper explicitly together with the view and event received by the
        // listener.
        return TouchEventHelper.dispatchTouchEvent(this.helper, view, event);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
