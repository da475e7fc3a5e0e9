/*
 * Passes touch events on a view to GraffitiBottomComponent.onGuideTouch and returns its boolean as
 * the listener's result. onTouch checks a patch under id "3" and otherwise returns what
 * DexAOPEntry's onTouch proxy returns. __onTouch_stub checks id "1" and defers to
 * __onTouch_stub_private, which checks id "2" before calling the component. At each step a patch
 * reporting isSupported supplies the return value in place of the remaining code.
 */
package com.pelrilia.leopard.preview2;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.ui.component.GraffitiBottomComponent;

public final class GraffitiBottomTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // Set by the hot-patch framework to redirect calls to patched code
    public static ChangeQuickRedirect changeQuickRedirect;
    public GraffitiBottomComponent bottomComponent;

    /**
     * When a patch handles construction, afterSuper runs on this instance and bottomComponent is
     * not assigned here.
     */
    public GraffitiBottomTouchListener(GraffitiBottomComponent bottomComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bottomComponent = bottomComponent;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds the view and the event, then their parameter types and the boolean
            // return type, so the patch can match this signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event, View.class, MotionEvent.class, boolean.class}, this, redirect, "2");
            if (result.isSupported) {
                // The result is unboxed to boolean, so a supported patch must return a non-null
                // Boolean or the unboxing throws.
                return (Boolean) result.result;
            }
        }
        return GraffitiBottomComponent.onGuideTouch(this.bottomComponent, view, event);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event, View.class, MotionEvent.class, boolean.class}, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The private method repeats the patch check under its own id "2", so the component call
        // can be replaced on its own.
        return __onTouch_stub_private(view, event);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event, View.class, MotionEvent.class, boolean.class}, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The boolean from DexAOPEntry is returned as is; under Android's touch contract, true
            // marks the event as consumed.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(GraffitiBottomTouchListener.class, this, view, event);
        } catch (Throwable undeclared$) {
            // Throwables of any kind, checked ones included, are rethrown unchanged via rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to an erased T cannot fail, so the caught object is thrown as it is.
        throw (T) thrown;
    }
}
