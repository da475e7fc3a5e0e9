/*
 * Touch listener with no state. It routes each touch to
 * SuggestedQuestionItemViewDelegate.Companion.handleTouch and returns its boolean, which tells
 * Android whether the event was consumed. When no patch handles onTouch, it returns DexAOPEntry's
 * onTouch proxy result for this class and instance. __onTouch_stub, from the stub interface, calls
 * the private body after its own check. All three layers pack their arguments into one array for
 * PatchProxy.
 */
package com.pelrilia.leopard.callbacks4;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.SuggestedQuestionItemViewDelegate;

public final class SuggestedQuestionTouchListener implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SuggestedQuestionTouchListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no constructor arguments, only the redirect and key are passed.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Holds the two arguments and then their types and the return type: 0 view, 1
            // motionEvent, 2 View.class, 3 MotionEvent.class, 4 boolean.class. The assignments run
            // out of order but still build this layout.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = motionEvent;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, "2");
            if (proxy.isSupported) {
                // A patched result must be a non-null Boolean; null or another type throws when it
                // is cast or unboxed.
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return SuggestedQuestionItemViewDelegate.Companion.handleTouch(view, motionEvent);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The layout is the same as in the private method; only the key differs.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = motionEvent;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Skipped whenever the patch above reports support, so handleTouch is then never reached.
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = motionEvent;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, "3");
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            // The boolean returned here is what Android receives as the consumed flag.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(SuggestedQuestionTouchListener.class, this, view, motionEvent);
        } catch (Throwable thrown) {
            // The generic rethrow keeps any throwable from the proxies or handleTouch unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
