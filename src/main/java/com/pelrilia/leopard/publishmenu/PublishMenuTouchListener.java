/*
 * Passes touch events on a view to PublishEntryPopMenu.handleTouch for the menu captured at
 * construction and returns its boolean. Under View.OnTouchListener, that boolean tells the
 * framework whether the event was consumed. onTouch routes the event through DexAOPEntry, and
 * __onTouch_stub then __onTouch_stub_private lead to the menu. Each method checks the shared
 * static changeQuickRedirect first. When PatchProxy reports support, the method returns the
 * redirect's result in place of its own.
 */
package com.pelrilia.leopard.publishmenu;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.popup.publishentry.PublishEntryPopMenu;

public final class PublishMenuTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PublishEntryPopMenu menu;

    public PublishMenuTouchListener(PublishEntryPopMenu menu) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs afterSuper, and the menu field is not set by this
            // constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{menu});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.menu = menu;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array holds the arguments, then their types, then the return type: {view, event,
            // View.class, MotionEvent.class, boolean.class}. The slots are filled out of order,
            // but each index stays fixed.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            if (result.isSupported) {
                // The result is cast to Boolean and unboxed, so a redirect that reports support
                // must supply a non-null Boolean.
                return (Boolean) result.result;
            }
        }
        return PublishEntryPopMenu.handleTouch(menu, view, event);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This uses the same five-slot layout as the private step, with "1" as the only
            // difference in what is passed.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(view, event);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] os = new Object[5];
                os[0] = view;
                os[2] = View.class;
                os[1] = event;
                os[3] = MotionEvent.class;
                os[4] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // Unlike the click listeners, this method returns the entry's boolean as the touch
            // result, which decides whether the event counts as consumed.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(PublishMenuTouchListener.class, this, view, event);
        } catch (Throwable throwable) {
            // Throwables from building the array, the redirect or the entry are rethrown
            // unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // After erasure the cast does nothing, so the original throwable propagates and the method
        // never returns a value.
        throw (T) thrown;
    }
}
