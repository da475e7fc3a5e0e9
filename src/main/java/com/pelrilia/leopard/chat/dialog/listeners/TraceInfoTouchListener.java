/*
 * Stateless touch listener whose handling is TraceInfoDialog.consumeTouch; the boolean that call
 * returns is passed back as the consumed flag. onTouch checks a patch redirect and then hands off
 * to DexAOPEntry. __onTouch_stub, from the stub interface, goes on to __onTouch_stub_private,
 * which makes the dialog call. Unlike the single-argument listeners, each patch check here packs
 * its arguments and types into one array.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.TraceInfoDialog;

public final class TraceInfoTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public TraceInfoTouchListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final boolean __onTouch_stub_private(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds the arguments first, then their types, then the return type: index 0
            // the view, 1 the event, 2 View.class, 3 MotionEvent.class, 4 boolean.class. The
            // out-of-order stores still end in that layout.
            Object[] os = new Object[5];
            os[0] = v;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                // The patch result arrives as an Object and is unboxed from Boolean to become the
                // consumed flag.
                return (Boolean) result.result;
            }
        }
        return TraceInfoDialog.consumeTouch(v, event);
    }

    @Override
    public final boolean __onTouch_stub(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same five-slot layout as in __onTouch_stub_private, sent under this method's own
            // key.
            Object[] os = new Object[5];
            os[0] = v;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(v, event);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = v;
                os[2] = View.class;
                os[1] = event;
                os[3] = MotionEvent.class;
                os[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The boolean returned through the proxy is what Android takes as whether the touch
            // was consumed.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(TraceInfoTouchListener.class, this, v, event);
        } catch (Throwable undeclared$) {
            // onTouch declares no checked exceptions, so rethrow$ passes any throwable on as it
            // is; the call never returns normally.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
