/*
 * Forwards touch events to the static OverlayPopupHelper.consumeTouch and returns its answer,
 * which under Android's OnTouchListener contract decides whether the event is consumed. The class
 * holds no instance state, so every call depends only on the view and event it receives. onTouch
 * checks the patch under id "3" and then defers to the dexaop dispatcher. __onTouch_stub ("1")
 * leads to __onTouch_stub_private ("2") and then to the helper call.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.popwindow.OverlayPopupHelper;

public final class OverlayPassThroughTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    public OverlayPassThroughTouchListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The no-argument proxy overload matches the empty constructor. With no fields to set,
            // returning early skips nothing else.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds the two arguments, then their parameter classes, then boolean.class
            // as the return type, in that order.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class},
                    this, redirect, "2");
            if (result.isSupported) {
                // A supported patch must supply a Boolean, which is unboxed to the primitive
                // return. The helper is not called in that case.
                return (Boolean) result.result;
            }
        }
        // The helper's boolean is returned unchanged: true marks the event as consumed, false lets
        // Android keep dispatching it.
        return OverlayPopupHelper.consumeTouch(view, motionEvent);
    }

    @Override
    public boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class},
                    this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(
                        new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class},
                        this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The dispatcher's boolean becomes the listener's answer to Android.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(
                    OverlayPassThroughTouchListener.class, this, view, motionEvent);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T resolves to RuntimeException, so no checked exception is declared, yet the caught
        // object is rethrown as it was.
        throw (T) thrown;
    }
}
