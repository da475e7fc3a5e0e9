/*
 * Touch listener with no fields of its own. It hands each touch to the static
 * PageModeOnboardingOverlay.onOverlayTouch and returns that answer. Under Android's contract, true
 * consumes the event, so the view's own onTouchEvent is not called. Because it holds no state, one
 * instance can serve any number of views. Each method packs the view, the event, their types and
 * the boolean return type into one array for PatchProxy. When a patch handles the call, the method
 * returns that patch's Boolean instead.
 */
package com.pelrilia.leopard.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.guide.PageModeOnboardingOverlay;

public final class OnboardingTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnboardingTouchListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Index "0" with no arguments, since this constructor takes none. There are no fields
            // for a returned ConstructorCode to skip.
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
            // Array order is view, event, View.class, MotionEvent.class, then boolean.class as the
            // return type. All three methods build the same array and differ only in the index
            // string.
            Object[] args = new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Static call with no overlay argument, so onOverlayTouch decides from the view and the
        // event alone.
        return PageModeOnboardingOverlay.onOverlayTouch(view, motionEvent);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Reached only when no patch claims index "1". The private helper can still be claimed
        // under index "2".
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class};
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Returns DexAOPEntry's answer. This method never calls onOverlayTouch itself.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(OnboardingTouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable unchanged, so checked exceptions pass through onTouch without
     * being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
