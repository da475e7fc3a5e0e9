/*
 * Touch listener that forwards each touch to DynamicPopupHelper.onTouchAboveAnchor, together with
 * a PopupWindow, four anchor coordinates, an offset and a DynamicPopupHelper captured at
 * construction. It returns that call's boolean as the consumed flag. Whenever no patch handles it,
 * onTouch goes through DexAOPEntry's onTouch proxy. __onTouch_stub leads to
 * __onTouch_stub_private, which makes the real call. Every method returns a boolean, so a
 * supported patch result is unboxed from Boolean before it is returned.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.popwindow.DynamicPopupHelper;

public final class PopupTouchListener implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect redirectTarget;
    public PopupWindow popupWindow;
    /**
     * The four anchor values are stored as plain ints and passed on unchanged, with no ordering
     * check between them.
     */
    public int anchorLeft;
    public int anchorTop;
    public int anchorRight;
    public int anchorBottom;
    /**
     * The offset is passed to onTouchAboveAnchor as given; this class does not apply it itself.
     */
    public int offset;
    public DynamicPopupHelper helper;

    public PopupTouchListener(PopupWindow popupWindow, int anchorLeft, int anchorTop, int anchorRight, int anchorBottom, int offset, DynamicPopupHelper helper) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // A patch may take over construction entirely
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{popupWindow, Integer.valueOf(anchorLeft), Integer.valueOf(anchorTop), Integer.valueOf(anchorRight),
                    Integer.valueOf(anchorBottom), Integer.valueOf(offset), helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popupWindow = popupWindow;
        this.anchorLeft = anchorLeft;
        this.anchorTop = anchorTop;
        this.anchorRight = anchorRight;
        this.anchorBottom = anchorBottom;
        this.offset = offset;
        this.helper = helper;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        if (redirectTarget != null) {
            // Unlike the void proxies elsewhere, this call packs the arguments and their types
            // into one Object array: View, MotionEvent and the boolean return type.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, redirectTarget, "2");
            if (proxy.isSupported) {
                // If the patch returns a value that is not a Boolean, the cast throws
                // ClassCastException. If it returns null, unboxing throws NullPointerException.
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Returning true tells Android the touch was consumed, so the view's own onTouchEvent
        // handling is skipped for that event.
        return DynamicPopupHelper.onTouchAboveAnchor(this.popupWindow, this.anchorLeft, this.anchorTop, this.anchorRight, this.anchorBottom, this.offset, this.helper, view, motionEvent);
    }

    @Override
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, redirectTarget, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (redirectTarget != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, Boolean.TYPE}, this, redirectTarget, "3");
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
            }
            // The AOP proxy's boolean is returned directly as the consumed flag.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(PopupTouchListener.class, this, view, motionEvent);
        } catch (Throwable throwable) {
            // Any exception from the proxies or the helper propagates unchanged to the touch
            // dispatcher.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
