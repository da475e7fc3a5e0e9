/*
 * Handles touch events for one stored InputPanelComponent by delegating to
 * InputPanelComponent.onInputPanelTouch. onTouch checks the static patchRedirect under key "3" and
 * then always calls DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy. Unlike the
 * Runnable wrappers, it checks no DexAOPCenter flag here. __onTouch_stub (key "1") and
 * __onTouch_stub_private (key "2") form a chain that ends at the real handler. At each of the
 * three steps, a supported redirect result is unboxed and returned in place of the rest of the
 * chain.
 */
package com.pelrilia.leopard.callback2;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelTouchListener implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    /**
     * Static and reread at every step, so one installed redirect can intercept any of the three
     * touch methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    public InputPanelComponent panel;

    /**
     * If the redirect returns a ConstructorCode, afterSuper(this) runs and the early return skips
     * assigning panel.
     */
    public InputPanelTouchListener(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{inputPanelComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = inputPanelComponent;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // The array holds the two arguments, their types, and Boolean.TYPE as the return type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, patchRedirect2, "2");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // By the OnTouchListener contract, returning true marks the event as consumed, so the view
        // receives no further handling for it.
        return InputPanelComponent.onInputPanelTouch(this.panel, view, motionEvent);
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // Same argument layout as the private step, but under key "1", so this layer can be
            // redirected on its own.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, patchRedirect2, "1");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect patchRedirect2 = patchRedirect;
            if (patchRedirect2 != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, patchRedirect2, "3");
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
            }
            // The proxy receives the class object, this instance and both arguments. Its Boolean
            // becomes onTouch's result.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(InputPanelTouchListener.class, this, view, motionEvent);
        } catch (Throwable thrown) {
            // rethrow never returns, so any throwable, checked or unchecked, escapes onTouch as
            // the same object.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T performs no runtime check, so the caught object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
