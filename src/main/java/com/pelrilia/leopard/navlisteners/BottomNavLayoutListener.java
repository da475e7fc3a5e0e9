/*
 * Layout-change listener that passes every layout callback it receives straight to the static
 * LeopardBottomNavView.dispatchLayoutChange, with the nav view captured at construction as the
 * first argument. Android calls onLayoutChange when a view's layout bounds change during layout,
 * giving the new and the old edges. A hot patch is consulted before forwarding.
 */
package com.pelrilia.leopard.navlisteners;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.bottomnavi.LeopardBottomNavView;

public final class BottomNavLayoutListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives all forwarded callbacks; this code leaves it unassigned if a patch completes
     * construction.
     */
    public LeopardBottomNavView bottomNavView;

    public BottomNavLayoutListener(LeopardBottomNavView bottomNavView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A loaded hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bottomNavView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.bottomNavView = bottomNavView;
    }

    @Override
    public final void onLayoutChange(
        View v,
        int left,
        int top,
        int right,
        int bottom,
        int oldLeft,
        int oldTop,
        int oldRight,
        int oldBottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments in slots 0-8, their types in 9-17, the return type in 18.
            Object[] args = new Object[19];
            args[0] = v;
            args[9] = View.class;
            args[1] = left;
            args[10] = int.class;
            args[2] = top;
            args[11] = int.class;
            args[3] = right;
            args[12] = int.class;
            args[4] = bottom;
            args[13] = int.class;
            args[5] = oldLeft;
            args[14] = int.class;
            args[6] = oldTop;
            args[15] = int.class;
            args[7] = oldRight;
            args[16] = int.class;
            args[8] = oldBottom;
            args[17] = int.class;
            args[18] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The arguments keep the callback's order: new left, top, right, bottom, then the four old
        // edges. For example, a view widened from 0..100 to 0..120 arrives with right=120 and
        // oldRight=100.
        LeopardBottomNavView.dispatchLayoutChange(
            bottomNavView,
            v,
            left,
            top,
            right,
            bottom,
            oldLeft,
            oldTop,
            oldRight,
            oldBottom);
    }
}
