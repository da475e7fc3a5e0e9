/*
 * Stateless touch listener that forwards each touch, view and event, to the static
 * dispatchSetupInspectButtonTouch and returns its boolean, which under Android's touch contract
 * tells whether the event was consumed. onTouch only checks PatchProxy and then hands the event to
 * DexAOPEntry. __onTouch_stub from the stub interface is the path into the private body. Each of
 * the three touch methods builds the same argument array and checks the shared static
 * quickRedirect under its own key.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class TouchDispatchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {

    public static ChangeQuickRedirect quickRedirect;

    public TouchDispatchListener() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // With no arguments to pass, the constructor gives PatchProxy only the key.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final boolean __onTouch_stub_private(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[5];
            args[0] = v;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, "2");
            if (patchProxyResult.isSupported) {
                // The patch result must be a Boolean, because it is unboxed to the primitive
                // return; a null result would throw NullPointerException.
                return (Boolean) patchProxyResult.result;
            }
        }
        return FlashAppMyCreationActivity.dispatchSetupInspectButtonTouch(v, event);
    }

    @Override
    public final boolean __onTouch_stub(View v, MotionEvent event) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = v;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, "1");
            if (patchProxyResult.isSupported) {
                return (Boolean) patchProxyResult.result;
            }
        }
        return __onTouch_stub_private(v, event);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null) {
                Object[] args = new Object[5];
                args[0] = v;
                args[2] = View.class;
                args[1] = event;
                args[3] = MotionEvent.class;
                args[4] = boolean.class;
                PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, "3");
                if (patchProxyResult.isSupported) {
                    return (Boolean) patchProxyResult.result;
                }
            }
            // The boolean returned by DexAOPEntry becomes onTouch's answer for whether the event
            // was consumed.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(TouchDispatchListener.class, this, v, event);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable escapes unchanged. The return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
