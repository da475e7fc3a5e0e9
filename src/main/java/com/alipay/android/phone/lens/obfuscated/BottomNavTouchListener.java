/*
 * Touch listener that forwards each touch on a view to
 * LiveCallBottomNavTransitionCoordinator.onEntryTouch and returns its boolean as the consumed
 * flag. onTouch hands the call to DexAOPEntry's onTouch proxy along with this class and instance,
 * while __onTouch_stub leads through __onTouch_stub_private straight to the coordinator. Each
 * method first checks the shared static redirectTarget. When that is non-null and PatchProxy
 * reports the call supported, the proxy's boolean is returned instead of running the body, and
 * each method uses its own key string.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.livecall.container.LiveCallBottomNavTransitionCoordinator;

public final class BottomNavTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    /**
     * Static, so it is shared by all instances; while it is null every method runs its own body.
     */
    public static ChangeQuickRedirect redirectTarget;

    private boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, redirectTarget, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return LiveCallBottomNavTransitionCoordinator.onEntryTouch(view, motionEvent);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (redirectTarget != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, redirectTarget, "2");
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            // Control leaves this class here, and the touch result is whatever DexAOPEntry
            // returns.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(BottomNavTouchListener.class, this, view, motionEvent);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is passed on unchanged through rethrow rather than
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, redirectTarget, "0");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
