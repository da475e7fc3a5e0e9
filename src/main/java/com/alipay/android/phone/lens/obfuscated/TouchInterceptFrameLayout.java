/*
 * A FrameLayout whose touch callbacks are routed through DexAOPEntry proxies, while its own touch
 * logic lives in stub methods. onInterceptTouchEvent and onTouchEvent hand the event, this view
 * and its class to the matching DexAOPEntry proxy. The public __…_stub methods implement the stub
 * interfaces that those proxy entry points are typed against, and they forward to private methods
 * holding the behavior. Every method first checks changeQuickRedirect under its own PatchProxy id,
 * so each level can be replaced separately.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

/**
 * A FrameLayout that intercepts all touch events so that its children never receive them.
 */
public final class TouchInterceptFrameLayout extends FrameLayout implements ViewGroup_onInterceptTouchEvent_androidviewMotionEvent_stub,
        View_onTouchEvent_androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returning true for ACTION_DOWN means no child is handed the gesture. The event goes to this
     * view's own onTouchEvent instead.
     */
    private final boolean __onInterceptTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "1", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Intercept every touch so that child views never receive it
        return true;
    }

    /**
     * Because the down event comes back unconsumed, dispatch returns false, and ancestor views get
     * the chance to handle the gesture. This layout then receives no further events of that
     * gesture.
     */
    private final boolean __onTouchEvent_stub_private(MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "3", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The layout itself does not consume the event
        return false;
    }

    /**
     * Public entry for the intercept stub interface. Its redirect id "0" differs from "1" on the
     * private method, so either level can be overridden.
     */
    @Override
    public final boolean __onInterceptTouchEvent_stub(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "0", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.__onInterceptTouchEvent_stub_private(motionEvent);
    }

    @Override
    public final boolean __onTouchEvent_stub(MotionEvent motionEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "2", MotionEvent.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return this.__onTouchEvent_stub_private(motionEvent);
    }

    /**
     * Delegates to DexAOPEntry with this class and instance rather than calling super, and the
     * value the proxy returns is what the framework sees.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "4", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            return DexAOPEntry.android_view_ViewGroup_onInterceptTouchEvent_proxy(TouchInterceptFrameLayout.class, this, motionEvent);
        } catch (Throwable throwable) {
            // Any Throwable from the redirect or the proxy leaves unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(motionEvent, this, redirect, "5", MotionEvent.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            return DexAOPEntry.android_view_View_onTouchEvent_proxy(TouchInterceptFrameLayout.class, this, motionEvent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only a Context constructor is declared. The view can be created in code, but XML inflation,
     * which needs the (Context, AttributeSet) constructor, would fail.
     */
    public TouchInterceptFrameLayout(Context context) {
        super(context);
    }

    /**
     * Throws its argument unchanged, and the RuntimeException return type exists only so callers
     * can write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
