/*
 * Touch listener that passes the View and MotionEvent to a lambda method on MMCaptureFragment tied
 * to bindCategoryScrollSwitching, and returns its boolean, which tells Android whether the touch
 * was consumed. onTouch offers the event to the static changeQuickRedirect hook under key "3". It
 * then hands the event to DexAOPEntry's onTouch proxy and returns that proxy's answer.
 * __onTouch_stub (key "1") calls __onTouch_stub_private (key "2"), which reaches the fragment
 * unless the hook claims the call.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda6 implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    /**
     * One static hook for every instance; null skips all patch checks, so each method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCaptureFragment fragment;

    public MMCaptureFragment$$ExternalSyntheticLambda6(MMCaptureFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On this early return fragment is not assigned here and stays null unless afterSuper sets
            // it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Layout: slots 0-1 hold the view and event, slots 2-3 their types, and slot 4 holds
            // boolean.class as the return type.
            Object[] params = new Object[5];
            params[0] = view;
            params[2] = View.class;
            params[1] = motionEvent;
            params[3] = MotionEvent.class;
            params[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "2");
            if (result.isSupported) {
                // The Object result is unboxed, so a patch that reports isSupported must supply a
                // non-null Boolean, or this throws NullPointerException.
                return (Boolean) result.result;
            }
        }
        return fragment._lambda$bindCategoryScrollSwitching$9$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(view,
                motionEvent);
    }

    /**
     * Same hook check under key "1" before the private body; a supported patch result replaces the
     * whole chain, fragment call included.
     */
    @Override // com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] params = new Object[5];
            params[0] = view;
            params[2] = View.class;
            params[1] = motionEvent;
            params[3] = MotionEvent.class;
            params[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] params = new Object[5];
                params[0] = view;
                params[2] = View.class;
                params[1] = motionEvent;
                params[3] = MotionEvent.class;
                params[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(params, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // There is no sFlag test here: unless the hook claims the event, DexAOPEntry's proxy
            // decides the returned boolean.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(MMCaptureFragment$$ExternalSyntheticLambda6.class,
                    this, view, motionEvent);
        } catch (Throwable undeclared$) {
            // Throwables, checked or not, leave onTouch unwrapped through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
