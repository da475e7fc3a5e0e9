/*
 * Passes touch events to TitleBarComponent.handleTitleBarTouch with the component given at
 * construction and returns its boolean, which under View.OnTouchListener tells the view whether
 * the event was consumed. Each entry point first lets PatchProxy answer through the static
 * quickRedirect. onTouch hands off to DexAOPEntry and returns what it gives back, while
 * __onTouch_stub reaches __onTouch_stub_private, which makes the component call.
 */
package com.pelrilia.leopard.callbacks7;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.TitleBarComponent;

public final class TitleBarTouchListener implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Not assigned if PatchProxy took over construction, so it stays null.
     */
    public TitleBarComponent titleBar;

    public TitleBarTouchListener(final TitleBarComponent titleBar) {
        ChangeQuickRedirect changeQuickRedirect = TitleBarTouchListener.quickRedirect;
        if (changeQuickRedirect != null) {
            final ConstructorCode poseProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { titleBar });
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.titleBar = titleBar;
    }
    
    private final boolean __onTouch_stub_private(final View view, final MotionEvent motionEvent) {
        final ChangeQuickRedirect quickRedirect = TitleBarTouchListener.quickRedirect;
        if (quickRedirect != null) {
            // With two arguments, the values, their classes and the boolean return type are packed
            // into one array, unlike the single-argument calls in the other listeners.
            final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view, motionEvent, View.class, MotionEvent.class, boolean.class }, (Object)this, quickRedirect, "2");
            if (proxy.isSupported) {
                // The redirect's answer is unboxed, so it must be a Boolean, and it decides
                // consumption instead of handleTitleBarTouch.
                return (boolean)proxy.result;
            }
        }
        return TitleBarComponent.handleTitleBarTouch(this.titleBar, view, motionEvent);
    }
    
    @Override
    public final boolean __onTouch_stub(final View view, final MotionEvent motionEvent) {
        final ChangeQuickRedirect quickRedirect = TitleBarTouchListener.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view, motionEvent, View.class, MotionEvent.class, boolean.class }, (Object)this, quickRedirect, "1");
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
        }
        // Returns whatever the private method decides, so both stub paths report the same consumed
        // flag.
        return this.__onTouch_stub_private(view, motionEvent);
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        try {
            final ChangeQuickRedirect quickRedirect = TitleBarTouchListener.quickRedirect;
            if (quickRedirect != null) {
                final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view, motionEvent, View.class, MotionEvent.class, boolean.class }, (Object)this, quickRedirect, "3");
                if (proxy.isSupported) {
                    return (boolean)proxy.result;
                }
            }
            // The consumed flag returned by DexAOPEntry is what the view receives.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(TitleBarTouchListener.class, (Object)this, view, motionEvent);
        }
        catch (Throwable t) {
            // Checked throwables leave onTouch unchanged through rethrow$.
            throw rethrow$(t);
        }
    }

    /**
     * The erased cast to T lets any Throwable be thrown without the compiler demanding a throws
     * clause; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
