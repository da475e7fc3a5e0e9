/*
 * Adapts a touch listener for an input panel, so that a touch can reach
 * InputPanelComponent.handleSelectPlusTouch with the stored panel. Each of the constructor and the
 * three touch methods first reads the static changeQuickRedirect. When it is set and PatchProxy
 * reports the call supported, the patch's result replaces the normal body. onTouch hands every
 * unpatched touch to the DexAOPEntry touch hook. __onTouch_stub delegates to
 * __onTouch_stub_private, which calls the panel helper.
 */
package com.pelrilia.leopard.callback2;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelTouchListener2 implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Panel given to handleSelectPlusTouch; it stays null if a patch took over the constructor,
     * because the assignment below is then skipped.
     */
    public InputPanelComponent panel;

    public InputPanelTouchListener2(InputPanelComponent panel) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            // A non-null ConstructorCode means the patch handles construction: afterSuper runs on
            // this object and the early return leaves panel unassigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Argument array for the patch lookup: slots 0 and 1 hold the view and event, slots 2
            // and 3 their declared types, and slot 4 the boolean return type; the out-of-order
            // stores still fill this layout.
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "2");
            // The patch result is cast to Boolean and unboxed, so a supported patch that returns
            // null makes this line throw NullPointerException.
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The static helper receives the panel explicitly, and its boolean tells the view system
        // whether the touch was consumed.
        return InputPanelComponent.handleSelectPlusTouch(this.panel, view, event);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = view;
            os[2] = View.class;
            os[1] = event;
            os[3] = MotionEvent.class;
            os[4] = boolean.class;
            // This method passes a different key from the private body and from onTouch, so a
            // patch can replace each one separately.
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
            // Unlike the runnables, no DexAOPCenter flag is checked here: every unpatched touch
            // goes to the hook with this class and instance, and the hook's boolean is returned.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(InputPanelTouchListener2.class, this, view, event);
        } catch (Throwable undeclared$) {
            // Any throwable from the patch or the hook leaves this method unchanged, without being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing at run time and the original throwable is
        // thrown as it is.
        throw (T) thrown;
    }
}
