/*
 * Forwards touch events on a view to UserCommentPanel.onDrawerTouch for the captured panel, and
 * returns its boolean as whether the event was consumed. onTouch first lets a patch redirect
 * answer, then always goes through DexAOPEntry's touch-listener proxy with the class, this
 * instance, the view and the event. __onTouch_stub reaches the private body, which consults the
 * redirect once more before calling onDrawerTouch. All three methods build the same five-slot
 * argument array but pass a different key to PatchProxy.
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
import com.pelrilia.leopard.flashApp.fragment.square.comment.UserCommentPanel;

public final class UserCommentPanelTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // Hot-patch redirect; when present, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserCommentPanel panel;

    /**
     * When patched constructor code runs instead, panel stays null unless that code sets it.
     */
    public UserCommentPanelTouchListener(UserCommentPanel userCommentPanel) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userCommentPanel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = userCommentPanel;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // Slots 0 and 1 hold the view and the event, slots 2 and 3 their declared types,
                // and slot 4 the primitive boolean return type.
                Object[] os = new Object[5];
                os[0] = view;
                os[2] = View.class;
                os[1] = motionEvent;
                os[3] = MotionEvent.class;
                os[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
                if (result.isSupported) {
                    // The patch result is cast to Boolean and unboxed, so a null result would
                    // throw NullPointerException.
                    return (Boolean) result.result;
                }
            }
            // The proxy's boolean is returned as is. onDrawerTouch is reached only through
            // __onTouch_stub calling the private body.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(UserCommentPanelTouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = motionEvent;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The view and event are passed through untouched, together with the captured panel.
        return UserCommentPanel.onDrawerTouch(this.panel, view, motionEvent);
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
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The private body runs its own redirect check, so one touch can consult the redirect up
        // to three times along this path.
        return __onTouch_stub_private(view, motionEvent);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
