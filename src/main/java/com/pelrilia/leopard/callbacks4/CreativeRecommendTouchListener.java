/*
 * Stateless View.OnTouchListener that passes each touch to
 * CreativeRecommendBinder.handleTouchInterception and returns its boolean, which under the Android
 * listener contract tells the view whether the event was consumed. onTouch never calls that body
 * itself: after its redirect check, it hands the class, this instance, the view and the event to
 * DexAOPEntry and returns that boolean. __onTouch_stub and the private body each do their own
 * redirect check before reaching handleTouchInterception.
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
import com.pelrilia.leopard.chat.conversation.ui.delegate.CreativeRecommendBinder;

public final class CreativeRecommendTouchListener implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * There are no fields to set, so the constructor does nothing beyond the optional proxy
     * constructor code.
     */
    public CreativeRecommendTouchListener() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private boolean onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The array packs both arguments, their declared types and the boolean return type. A
            // supported result must be a non-null Boolean, because it is unboxed below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, redirect, "2");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return CreativeRecommendBinder.handleTouchInterception(view, motionEvent);
    }

    @Override
    public boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, redirect, "1");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return onTouch_stub_private(view, motionEvent);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, redirect, "3");
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
            }
            // There is no sFlag test here: every call the redirect does not answer goes through
            // DexAOPEntry, and its boolean becomes the listener's result.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(CreativeRecommendTouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            // Throwables leave onTouch unchanged, so checked exceptions pass through even though
            // onTouch declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
