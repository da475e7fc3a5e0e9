/*
 * Layout-change listener that passes every callback to the static dispatchBindViewsLayout, with
 * all eight edge coordinates and the activity captured at construction. When the shared static
 * quickRedirect is set, the constructor and onLayoutChange first offer the call to PatchProxy. A
 * supported result suppresses the forwarding.
 */
package com.pelrilia.leopard.mycreation.callbacks;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity;

public final class ActivityLayoutChangeListener implements View.OnLayoutChangeListener {

    public static ChangeQuickRedirect quickRedirect;
    public FlashAppMyCreationActivity activity;

    public ActivityLayoutChangeListener(FlashAppMyCreationActivity activity) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips the assignment, so activity is not set on this path.
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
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
        FlashAppMyCreationActivity.dispatchBindViewsLayout(activity, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
