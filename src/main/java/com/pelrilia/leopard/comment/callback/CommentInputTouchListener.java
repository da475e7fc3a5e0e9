/*
 * Routes touch events on a view to CommentInputComponent.handleInputTouch for the stored input
 * component and returns its boolean as the touch result. onTouch, __onTouch_stub and
 * __onTouch_stub_private each first offer the call to PatchProxy under their own key. When the
 * proxy reports the call as supported, they return the proxy's Boolean instead. onTouch passes the
 * event to DexAOPEntry rather than calling the stub chain directly. __onTouch_stub delegates to
 * the private method, which is the only place the input component is consulted.
 */
package com.pelrilia.leopard.comment.callback;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.CommentInputComponent;

/**
 * 评论输入框触摸监听
 */
public final class CommentInputTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set once by the constructor and read only by __onTouch_stub_private.
     */
    public CommentInputComponent inputComponent;

    public CommentInputTouchListener(CommentInputComponent inputComponent) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when the proxy returned constructor code, so inputComponent stays null unless
        // afterSuper assigns it.
        this.inputComponent = inputComponent;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The layout puts arguments first, then their parameter types, then the return type:
            // slot 0 view, 1 motionEvent, 2 View.class, 3 MotionEvent.class, 4 boolean.class. Only
            // the indices matter, not the order of the assignments.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = motionEvent;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(os, this, redirect, "2");
            if (proxyResult.isSupported) {
                // The Object result is cast to Boolean and unboxed to the primitive return value.
                return (Boolean) proxyResult.result;
            }
        }
        return CommentInputComponent.handleInputTouch(inputComponent, view, motionEvent);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Same five-slot layout as in the private method, but sent under key "1".
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = motionEvent;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult proxyResult = PatchProxy.proxy(os, this, redirect, "1");
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null) {
                // Same layout again, under key "3", so the proxy can replace onTouch as a whole.
                Object[] os = new Object[5];
                os[0] = view;
                os[2] = View.class;
                os[1] = motionEvent;
                os[3] = MotionEvent.class;
                os[4] = boolean.class;
                PatchProxyResult proxyResult = PatchProxy.proxy(os, this, redirect, "3");
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }
            // The boolean DexAOPEntry returns becomes the touch result; under
            // View.OnTouchListener, true tells the view the event was consumed.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(CommentInputTouchListener.class, this, view, motionEvent);
        } catch (Throwable undeclared$) {
            // Checked throwables from this path leave onTouch unwrapped through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast throws the original throwable without wrapping it or declaring it.
        throw (T) thrown;
    }

}
