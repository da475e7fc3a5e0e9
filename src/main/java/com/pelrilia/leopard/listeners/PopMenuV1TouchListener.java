/*
 * Routes touch events on the V1 pop menu to FlashAppDetailMorePopMenuV1.handleTouch and returns
 * its boolean, which Android reads as whether the listener consumed the event. onTouch passes the
 * event to DexAOPEntry. The stub interface's __onTouch_stub calls __onTouch_stub_private, which
 * invokes the handler. Each of these methods first checks the static redirectTarget. If PatchProxy
 * marks that method's key as supported, the method returns the proxy's result instead of running
 * its own body.
 */
package com.pelrilia.leopard.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.appwall.view.FlashAppDetailMorePopMenuV1;

public final class PopMenuV1TouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect redirectTarget;
    public FlashAppDetailMorePopMenuV1 popMenu;

    public PopMenuV1TouchListener(FlashAppDetailMorePopMenuV1 flashAppDetailMorePopMenuV1) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // A returned ConstructorCode runs afterSuper and ends construction early, so popMenu
            // is not set by this constructor.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{flashAppDetailMorePopMenuV1});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.popMenu = flashAppDetailMorePopMenuV1;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // The array holds the two arguments, then their parameter types, then Boolean.TYPE as
            // the return type, so the proxy sees the whole boolean(View, MotionEvent) signature.
            Object[] args = new Object[5];
            args[0] = view;
            args[1] = motionEvent;
            args[2] = View.class;
            args[3] = MotionEvent.class;
            args[4] = Boolean.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                // The proxy's result is cast to Boolean and unboxed; a supported result of any
                // other type would throw ClassCastException here.
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Reached when no redirect target is set or the proxy declines. The handler's boolean
        // becomes the consumed flag handed back up through __onTouch_stub.
        return FlashAppDetailMorePopMenuV1.handleTouch(this.popMenu, view, motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            ChangeQuickRedirect changeQuickRedirect = redirectTarget;
            if (changeQuickRedirect != null) {
                Object[] args = new Object[5];
                args[0] = view;
                args[1] = motionEvent;
                args[2] = View.class;
                args[3] = MotionEvent.class;
                args[4] = Boolean.TYPE;
                // Key "3" covers onTouch itself, apart from "1" for __onTouch_stub and "2" for the
                // private body, so each level can be replaced independently.
                PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "3");
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            // Whatever boolean the DexAOPEntry call yields is returned unchanged as the consumed
            // flag.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(PopMenuV1TouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            // Throwables are rethrown unwrapped; sneakyThrow always throws, so this statement
            // never completes.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[1] = motionEvent;
            args[2] = View.class;
            args[3] = MotionEvent.class;
            args[4] = Boolean.TYPE;
            // Same five-slot argument layout as the other two touch methods, differing only in the
            // key.
            PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
