/*
 * Touch listener that lets EditorOverlayComponent.dispatchTitleTouch decide, for the captured
 * overlay, how a touch on a view is handled. onTouch hands this object to the DexAOP touch entry
 * and returns that entry's boolean. The stub method __onTouch_stub leads to
 * __onTouch_stub_private, which makes the actual call. Under Android's OnTouchListener contract,
 * returning true reports that the event was consumed, so the view's own handling is skipped.
 */
package com.pelrilia.leopard.editor.click;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent;

public final class EditorOverlayTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditorOverlayComponent overlay;

    public EditorOverlayTouchListener(com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent overlay) {
        if (changeQuickRedirect != null) {
            // A patched constructor runs afterSuper on this and skips the overlay assignment
            // below.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{overlay});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.overlay = overlay;
    }

    private final boolean __onTouch_stub_private(View it, MotionEvent event) {
        if (changeQuickRedirect != null) {
            // Unlike the click stubs, this proxy takes one array holding both arguments, then
            // their types, then the boolean return type. A supported result must be a non-null
            // Boolean, because it is unboxed.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{it, event, View.class, MotionEvent.class, boolean.class}, this, changeQuickRedirect, "2");
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // The view, the raw MotionEvent and the overlay are all passed, so the touch action and
        // coordinates are read there.
        return com.pelrilia.leopard.flashApp.mycreation.component.EditorOverlayComponent.dispatchTitleTouch(overlay, it, event);
    }

    @Override
    public final boolean __onTouch_stub(View it, MotionEvent event) {
        if (changeQuickRedirect != null) {
            // Index "1" covers the stub entry. A supported patch result is returned without
            // reaching the private method.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{it, event, View.class, MotionEvent.class, boolean.class}, this, changeQuickRedirect, "1");
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        return __onTouch_stub_private(it, event);
    }

    @Override
    public final boolean onTouch(View it, MotionEvent event) {
        try {
            if (changeQuickRedirect != null) {
                // Checked first, under index "3". A supported result answers the whole touch
                // without going through DexAOP.
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{it, event, View.class, MotionEvent.class, boolean.class}, this, changeQuickRedirect, "3");
                if (patchProxyResult.isSupported) {
                    return ((Boolean) patchProxyResult.result).booleanValue();
                }
            }
            // The entry receives this listener and both arguments, and its boolean becomes
            // onTouch's answer to the view.
            return com.alipay.dexaop.DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(EditorOverlayTouchListener.class, this, it, event);
        } catch (Throwable th) {
            // Keeps the throwable's original type while letting onTouch declare no checked
            // exceptions.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
