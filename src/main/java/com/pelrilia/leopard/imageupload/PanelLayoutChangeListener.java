/*
 * Forwards each layout change of a view, with its new and old bounds, to
 * ImageUploadPanelView.onUploadButtonLayoutChange along with the captured panel. The only gate is
 * PatchProxy index "1", which receives the packed arguments and can skip the forward; no AOP
 * routing is involved.
 */
package com.pelrilia.leopard.imageupload;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;

public final class PanelLayoutChangeListener implements View.OnLayoutChangeListener {
    // Hot-patch redirect checked at each entry point.
    public static ChangeQuickRedirect $redirect;
    /**
     * Passed as the first argument of the forward. The constructor does not assign it when a
     * patch's ConstructorCode takes over.
     */
    public ImageUploadPanelView panel;

    public PanelLayoutChangeListener(ImageUploadPanelView panel) {
        if ($redirect != null) {
            ConstructorCode code = PatchProxy.proxy($redirect, "0", new Object[]{panel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.panel = panel;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        if ($redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[19];
            args[0] = v;
            args[9] = View.class;
            // Each int is autoboxed to Integer when stored in the Object array.
            args[1] = left;
            args[10] = Integer.TYPE;
            args[2] = top;
            args[11] = Integer.TYPE;
            args[3] = right;
            args[12] = Integer.TYPE;
            args[4] = bottom;
            args[13] = Integer.TYPE;
            args[5] = oldLeft;
            args[14] = Integer.TYPE;
            args[6] = oldTop;
            args[15] = Integer.TYPE;
            args[7] = oldRight;
            args[16] = Integer.TYPE;
            args[8] = oldBottom;
            args[17] = Integer.TYPE;
            args[18] = Void.TYPE;
            if (PatchProxy.proxy(args, this, $redirect, "1").isSupported) {
                return;
            }
        }

        // All nine values pass through unchanged, in the listener's own parameter order.
        ImageUploadPanelView.onUploadButtonLayoutChange(panel, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
