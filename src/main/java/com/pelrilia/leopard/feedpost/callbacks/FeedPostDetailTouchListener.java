/*
 * Forwards touch events to FeedPostDetailHeaderComponent.dispatchTouch for one header component
 * captured at construction, returning its boolean as the listener's answer. onTouch never calls
 * dispatchTouch itself: after the patch hook check it hands every event to DexAOPEntry's onTouch
 * proxy, while __onTouch_stub, from the stub interface, leads through __onTouch_stub_private to
 * dispatchTouch. Each of the three methods builds the same argument array for the hook, with its
 * own tag.
 */
package com.pelrilia.leopard.feedpost.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel.FeedPostDetailHeaderComponent;

public final class FeedPostDetailTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect redirectTarget;
    public FeedPostDetailHeaderComponent component;

    public FeedPostDetailTouchListener(FeedPostDetailHeaderComponent feedPostDetailHeaderComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{feedPostDetailHeaderComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a patch took over construction, which leaves component null.
        this.component = feedPostDetailHeaderComponent;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // Slots 0 and 1 hold the view and the event, 2 and 3 their declared types, 4 the
            // boolean return type; they are filled out of order but end the same in all three
            // methods.
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = motionEvent;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
            if (result.isSupported) {
                // A supported result must be a non-null Boolean, since the cast is unboxed into
                // the primitive return.
                return (Boolean) result.result;
            }
        }
        // Under Android's touch contract, true tells the view the event was consumed.
        return FeedPostDetailHeaderComponent.dispatchTouch(this.component, view, motionEvent);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = motionEvent;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = view;
                args[2] = View.class;
                args[1] = motionEvent;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Unlike the runnables, no flag is tested here: with no patch claiming the call, every
            // touch goes through the AOP proxy.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(FeedPostDetailTouchListener.class, this, view, motionEvent);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
