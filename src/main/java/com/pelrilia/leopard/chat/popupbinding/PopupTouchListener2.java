/*
 * Touch listener that sends a PopupWindow, an anchor rectangle given as left, top, width and
 * height, a gravity value and an OverlayPopupHelper to OverlayPopupHelper.handlePopupTouch on
 * every event. It returns that method's boolean as the consume decision. All seven values are
 * fixed at construction and passed in the same order each time. onTouch ("3") checks for a hot
 * patch and then defers to the dexaop dispatcher. __onTouch_stub ("1") leads to
 * __onTouch_stub_private ("2"), which makes the helper call.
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
import com.pelrilia.leopard.chat.popwindow.OverlayPopupHelper;

public final class PopupTouchListener2 implements View.OnTouchListener,
        View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {

    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public PopupWindow popupWindow;
    /**
     * The four anchor ints are snapshots taken at construction. An anchor built at left 40 that
     * later moves to left 120 is still reported as 40 by this listener.
     */
    public int anchorLeft;
    public int anchorTop;
    public int anchorWidth;
    public int anchorHeight;
    /**
     * Stored as given and forwarded without interpretation in this class.
     */
    public int gravity;
    public OverlayPopupHelper overlayHelper;

    public PopupTouchListener2(final PopupWindow pw, final int anchorLeft, final int anchorTop, final int anchorWidth, final int anchorHeight, final int gravity, final OverlayPopupHelper helper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Each int is boxed in constructor parameter order, so the patch sees pw, the four
            // anchor values, gravity, and then the helper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{pw, Integer.valueOf(anchorLeft), Integer.valueOf(anchorTop),
                            Integer.valueOf(anchorWidth), Integer.valueOf(anchorHeight), Integer.valueOf(gravity), helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when no patched constructor code is returned. Otherwise every field keeps
        // its null or zero default unless the patch sets it.
        this.popupWindow = pw;
        this.anchorLeft = anchorLeft;
        this.anchorTop = anchorTop;
        this.anchorWidth = anchorWidth;
        this.anchorHeight = anchorHeight;
        this.gravity = gravity;
        this.overlayHelper = helper;
    }

    private boolean __onTouch_stub_private(View touchView, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{touchView, event, View.class, MotionEvent.class, boolean.class},
                    this, redirect, "2");
            if (result.isSupported) {
                // A supported patch must yield a Boolean, which is unboxed. handlePopupTouch is
                // then not called.
                return (Boolean) result.result;
            }
        }
        // The argument order follows the field order: the popup window, the four anchor values and
        // gravity come first, then the helper, then the touched view and event.
        return OverlayPopupHelper.handlePopupTouch(popupWindow, anchorLeft, anchorTop, anchorWidth, anchorHeight, gravity, overlayHelper, touchView, event);
    }

    @Override
    public boolean __onTouch_stub(View touchView, MotionEvent event) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{touchView, event, View.class, MotionEvent.class, boolean.class},
                    this, redirect, "1");
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onTouch_stub_private(touchView, event);
    }

    @Override
    public boolean onTouch(View touchView, MotionEvent event) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(
                        new Object[]{touchView, event, View.class, MotionEvent.class, boolean.class},
                        this, redirect, "3");
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // The dispatcher's boolean is returned as the listener's consume decision.
            return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(
                    PopupTouchListener2.class, this, touchView, event);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original throwable escape unchanged.
        throw (T) thrown;
    }

}
