/*
 * Touch listener that forwards each view and event, together with the GestureDetector given at
 * construction, to ViewExtensionKt.onDoubleClickTouch. Its boolean result is returned as the
 * consumed flag. onTouch does not run that body itself; it always hands off to the DexAOP onTouch
 * proxy. __onTouch_stub, the stub interface's entry, calls onTouchInternal, which holds the body.
 * Each of the three methods first gives the static quickRedirect hook a chance to supply the
 * result.
 */
package com.pelrilia.leopard.click;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.extension.ViewExtensionKt;

public final class GestureTouchListener implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect quickRedirect;

    public GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gestureDetector});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves gestureDetector null unless the constructor code supplied
                // by the hook set it.
                return;
            }
        }

        this.gestureDetector = gestureDetector;
    }

    private boolean onTouchInternal(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // arguments, then their types, then the return type
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event, View.class, MotionEvent.class, Boolean.TYPE}, this, redirect, "2");
            if (result.isSupported) {
                // The hook's result is cast to Boolean and unboxed, so a null result throws
                // NullPointerException and a non-Boolean one throws ClassCastException.
                return (Boolean)result.result;
            }
        }

        return ViewExtensionKt.onDoubleClickTouch(this.gestureDetector, v, event);
    }

    @Override
    public final boolean __onTouch_stub(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event, View.class, MotionEvent.class, Boolean.TYPE}, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean)result.result;
            }
        }

        return this.onTouchInternal(v, event);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event, View.class, MotionEvent.class, Boolean.TYPE}, this, redirect, "3");
            if (result.isSupported) {
                return (Boolean)result.result;
            }
        }

        // Unlike the Runnable classes in this package, no sFlag bit is checked here. Every touch
        // the hook does not handle goes to the proxy, which receives the listener class and
        // instance along with the view and event.
        return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(GestureTouchListener.class, this, v, event);
    }
}
