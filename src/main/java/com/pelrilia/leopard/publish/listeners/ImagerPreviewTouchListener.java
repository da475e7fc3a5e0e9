/*
 * Touch listener that forwards each touch event, with the view and the stored component, to
 * PublishImagerPreviewComponent.onEditTextTouch and returns its boolean result. onTouch returns
 * the patch result when a patch handles key "3"; otherwise it hands the event to the AOP entry,
 * which calls back into __onTouch_stub. That method checks key "1" and then runs the private body
 * under key "2". All three layers build the same five-slot argument array, so a patch can replace
 * any one of them.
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

public final class ImagerPreviewTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // Set when a hot patch takes over methods of this class.
    public static ChangeQuickRedirect redirectTarget;
    public PublishImagerPreviewComponent component;

    public ImagerPreviewTouchListener(PublishImagerPreviewComponent publishImagerPreviewComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{publishImagerPreviewComponent});
            if (code != null) {
                // A returned ConstructorCode completes construction instead, and component then
                // stays null unless the patch sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.component = publishImagerPreviewComponent;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[5];
            // Final layout: the view at 0, the event at 1, View.class at 2, MotionEvent.class at
            // 3, and boolean.class at 4 as the return type.
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                // The result is cast to Boolean and unboxed, so a patch that reports support must
                // return a non-null Boolean.
                return (Boolean) result.result;
            }
        }
        // The boolean from onEditTextTouch becomes the listener's result, which tells the view
        // whether the event was consumed.
        return PublishImagerPreviewComponent.onEditTextTouch(this.component, view, event);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Same layout as in the private body, but sent under key "1" so this layer can be
            // patched on its own.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Without a patch, this layer only delegates to the private body.
        return __onTouch_stub_private(view, event);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null) {
                // Same layout again, under key "3", which belongs to onTouch itself.
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = event;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
                // There is no sFlag check here, unlike the Runnable classes, so every unpatched
                // touch goes through the AOP entry.
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The AOP entry calls back into __onTouch_stub.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(ImagerPreviewTouchListener.class, this, view, event);
        } catch (Throwable undeclared$) {
            // Any throwable, including a checked one, leaves onTouch as it was thrown.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so nothing is wrapped or converted.
        throw (T) thrown;
    }
}
