/*
 * Routes touches on a view to OverlayPopupHelper.handleOverlayTouch, together with the helper
 * captured at construction, and returns that method's boolean as the consume decision. Three
 * layers each check the hot-patch redirect under their own id. onTouch ("3") defers to the dexaop
 * dispatcher, __onTouch_stub ("1") calls __onTouch_stub_private ("2"), and that last layer makes
 * the helper call. A supported patch at any layer returns its own Boolean and stops the layers
 * below it.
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

public final class OverlayTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public OverlayPopupHelper overlayHelper;

    public OverlayTouchListener(OverlayPopupHelper helper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On patched construction afterSuper runs and the constructor returns, leaving
            // overlayHelper null unless the patch assigns it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.overlayHelper = helper;
    }

    private boolean __onTouch_stub_private(View touchView, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their classes, then boolean.class as the return type. The
            // patch reads them in this fixed layout.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{touchView, event, View.class, MotionEvent.class, boolean.class},
                    this, redirect, "2");
            if (result.isSupported) {
                // The patch result is unboxed, so it must be a Boolean. The helper is skipped
                // entirely.
                return (Boolean) result.result;
            }
        }
        // The helper goes first, ahead of the view and event. This class passes it on without
        // checking for null.
        return OverlayPopupHelper.handleOverlayTouch(overlayHelper, touchView, event);
    }

    @Override
    public boolean __onTouch_stub(View touchView, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{touchView, event, View.class, MotionEvent.class, boolean.class},
                    this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(touchView, event);
    }

    @Override
    public boolean onTouch(View touchView, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(
                        new Object[]{touchView, event, View.class, MotionEvent.class, boolean.class},
                        this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Returns whatever the dispatcher returns. true tells Android the event was consumed.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(
                    OverlayTouchListener.class, this, touchView, event);
        } catch (Throwable undeclared) {
            // Rethrows the caught object itself, so callers see the original exception type rather
            // than a wrapper.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
