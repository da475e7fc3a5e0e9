/*
 * Scroll-change listener that forwards the view and its new and old scroll offsets to a lambda
 * method on MMCaptureFragment tied to bindCategoryScrollSwitching. It has no stub interface and no
 * DexAOPEntry path, unlike the click and touch listeners. The only step before the fragment call
 * is the static changeQuickRedirect hook under key "1".
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda7 implements View.OnScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MMCaptureFragment fragment;

    public MMCaptureFragment$$ExternalSyntheticLambda7(MMCaptureFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // On this early return fragment is not assigned here and stays null unless afterSuper sets
            // it.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Eleven slots: the five arguments in slots 0-4, the matching types View.class and
            // four int.class in slots 5-9, and void.class in slot 10; the ints are autoboxed to
            // Integer.
            Object[] params = new Object[11];
            params[0] = view;
            params[5] = View.class;
            params[1] = scrollX;
            params[6] = int.class;
            params[2] = scrollY;
            params[7] = int.class;
            params[3] = oldScrollX;
            params[8] = int.class;
            params[4] = oldScrollY;
            params[9] = int.class;
            params[10] = void.class;
            // If the patch claims the call, the fragment never sees this scroll change.
            if (PatchProxy.proxy(params, this, redirect, "1").isSupported) {
                return;
            }
        }
        fragment._lambda$bindCategoryScrollSwitching$10$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(view,
                scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
