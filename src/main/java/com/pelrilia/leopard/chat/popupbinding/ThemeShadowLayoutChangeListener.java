/*
 * Forwards every layout change of the view it is attached to, with all nine coordinates, to
 * ThemeSelectorPopup.syncShadowHeight along with the shadow view captured at construction. The
 * constructor (id "0") and onLayoutChange (id "1") both consult the hot patch. There is no dexaop
 * dispatch step in this class.
 */
package com.pelrilia.leopard.chat.popupbinding;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.popwindow.ThemePopupShadowView;
import com.pelrilia.leopard.chat.popwindow.ThemeSelectorPopup;

public final class ThemeShadowLayoutChangeListener implements View.OnLayoutChangeListener {
    // Non-null while a hot patch redirects the methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThemePopupShadowView shadowView;

    public ThemeShadowLayoutChangeListener(final ThemePopupShadowView shadowView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Patched construction returns early, so shadowView stays null unless the patch sets
            // it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{shadowView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.shadowView = shadowView;
    }

    @Override
    public void onLayoutChange(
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
            // The nine arguments, with the ints autoboxed, come first, followed by their nine
            // parameter classes and then void.class as the return type.
            Object[] args = new Object[]{
                    v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom,
                    View.class, int.class, int.class, int.class, int.class,
                    int.class, int.class, int.class, int.class,
                    void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // Old and new bounds go through unchanged. For example, a view growing from top 0, bottom
        // 200 to top 0, bottom 260 arrives with bottom 260 and oldBottom 200, and the height
        // difference of 60 is left to the callee.
        ThemeSelectorPopup.syncShadowHeight(
                shadowView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

}
