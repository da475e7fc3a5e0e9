/*
 * Forwards each frame of a ValueAnimator to the static
 * HomeCreateEntryPanelDialog.onPanelHeightAnimated, along with the dialog this listener was built
 * for. The constructor and onAnimationUpdate both first ask PatchProxy whether a patch takes the
 * call.
 */
package com.pelrilia.leopard.chat.entry;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.homecreate.HomeCreateEntryPanelDialog;

public final class EntryPanelAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    // Hot-patch redirect; when a patch supports a call, the original body is skipped.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeCreateEntryPanelDialog dialog;

    public EntryPanelAnimatorListener(HomeCreateEntryPanelDialog dialog) {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{dialog});
            // A non-null ConstructorCode means a patch handled construction, and returning here
            // leaves dialog null in this body.
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(valueAnimator, this, changeQuickRedirect, "1", ValueAnimator.class, Void.TYPE).isSupported) {
            HomeCreateEntryPanelDialog.onPanelHeightAnimated(this.dialog, valueAnimator);
        }
    }
}
