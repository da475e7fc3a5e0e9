/*
 * Touch listener that forwards touches to SearchActivity.Companion.onSearchTouch and returns that
 * method's boolean. It passes both the view fixed at construction and the view actually touched.
 * onTouch routes the event through DexAOPEntry, and __onTouch_stub reaches the work in
 * __onTouch_stub_private. The constructor and these three methods check the static $redirectTarget
 * under keys "0" to "3", returning the patch's answer when it reports support.
 */
package com.pelrilia.leopard.instance;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.search.SearchActivity;

/**
 * Touch listener that passes the view and SearchActivity captured at construction, then the
 * touched view and event, to SearchActivity.onSearchTouch.
 */
public final class SearchActivityTouchListener implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect $redirectTarget;
    public SearchActivity activity;
    /**
     * The view given at construction, kept apart from the touched view that onTouch receives. The
     * two can differ, and both reach onSearchTouch, with this stored one first.
     */
    public View view;

    public SearchActivityTouchListener(View view, SearchActivity searchActivity) {
        // An installed hot patch may take over construction.
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, searchActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.activity = searchActivity;
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Arguments, then their types, then the return type.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, redirect, "1");
            if (proxy.isSupported) {
                // The patch result is unboxed as a Boolean, so a patch must return a non-null
                // Boolean; otherwise this line throws ClassCastException or NullPointerException.
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, redirect, "3");
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            // The boolean from DexAOPEntry is returned to Android as the touch result, where true
            // marks the event as consumed.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(SearchActivityTouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, redirect, "2");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Either field may be null when a patch handled construction, and whatever onSearchTouch
        // returns becomes this listener's answer.
        return SearchActivity.Companion.onSearchTouch(this.view, this.activity, view, motionEvent);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
