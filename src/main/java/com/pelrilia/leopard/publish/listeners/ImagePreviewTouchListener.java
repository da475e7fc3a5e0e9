/*
 * A touch listener that holds a PublishImagerPreviewComponent and a View fixed at construction.
 * Each touch goes to PublishImagerPreviewComponent.dispatchImageTouch$blank_publish_release with
 * the component, the stored view, the view that received the touch and the event. onTouch checks
 * for a patch and then returns whatever DexAOPEntry's onTouch proxy returns for this class and
 * instance. __onTouch_stub and __onTouch_stub_private, each with its own patch check, end in the
 * component call. A supported patch result supplies the boolean at any of these steps.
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

public final class ImagePreviewTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public PublishImagerPreviewComponent component;
    /**
     * Set at construction and kept separate from the view Android passes to onTouch, which may be
     * a different view.
     */
    public View view;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImagePreviewTouchListener(PublishImagerPreviewComponent component, View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to PatchProxy in declaration order, and a non-null
            // result skips both assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        this.view = view;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The arguments sit in slots 0 and 1, their types in slots 2 and 3, and the boolean
            // return type in slot 4, whatever order the stores are written in.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = motionEvent;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                // The patch's boxed result is unboxed to the touch result.
                return (Boolean) result.result;
            }
        }
        // The parameter view shadows the field, so this.view is the stored view and view is the
        // touched one. Swapping or unqualifying them would silently pass the same view twice or in
        // the wrong order. component is unqualified but refers to the field, since no parameter
        // has that name.
        return PublishImagerPreviewComponent.dispatchImageTouch$blank_publish_release(component, this.view, view, motionEvent);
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
            // The argument packing matches the private method; only the key string passed to
            // PatchProxy differs.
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
            // The proxy's boolean is returned directly, which tells Android whether this listener
            // consumed the touch.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(ImagePreviewTouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            // rethrow keeps the original exception type, including checked ones, on the way out.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
