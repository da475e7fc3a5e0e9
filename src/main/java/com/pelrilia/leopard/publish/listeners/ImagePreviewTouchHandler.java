/*
 * A touch listener that passes touches to PublishImagerPreviewComponent.dispatchTouchEvent with
 * the stored component and returns that call's boolean. onTouch checks for a patch and then
 * returns the result of DexAOPEntry's onTouch proxy, given this class, this instance, the view and
 * the event. __onTouch_stub and __onTouch_stub_private are the stub path, ending in the component
 * call. At every step, a supported PatchProxy result supplies the boolean instead of the method
 * body. Each patch call packs its arguments, their types and the return type into one array.
 */
package com.pelrilia.leopard.publish.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.component.PublishImagerPreviewComponent;

public final class ImagePreviewTouchHandler implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public PublishImagerPreviewComponent component;
    /**
     * Static and shared by every instance. While it is null, the array packing below is skipped
     * entirely.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImagePreviewTouchHandler(PublishImagerPreviewComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            // Supplied constructor code takes over after afterSuper, and the assignment below is
            // then skipped.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Slots 0 and 1 hold the view and event, slots 2 and 3 hold their declared types, and
            // slot 4 holds the boolean return type. The stores are out of index order, but this
            // final layout is what PatchProxy receives.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = motionEvent;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                // A supported patch supplies the result as an Object. The cast to Boolean unboxes
                // it into this method's return value.
                return (Boolean) result.result;
            }
        }
        // Passes the touched view and the event. The boolean that comes back is this method's
        // result unchanged.
        return PublishImagerPreviewComponent.dispatchTouchEvent(this.component, view, motionEvent);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = motionEvent;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            // The same array layout as in the private method, but with this method's own key
            // string passed to PatchProxy.
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = view;
                os[2] = View.class;
                os[1] = motionEvent;
                os[3] = MotionEvent.class;
                os[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // This value is onTouch's return, which Android reads as whether the listener consumed
            // the event, so true keeps later handling from seeing it.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(ImagePreviewTouchHandler.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            // A throwable raised in the patch check or the proxy is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
