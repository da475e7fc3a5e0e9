/*
 * Supplies a view outline that is an oval inscribed in the view's current bounds. The platform
 * uses it for shadows and, when clipping to the outline is enabled, for clipping. The fragment
 * reference is stored, but the outline code does not read it.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "\u591a\u6a21\u6001\u6444\u50cf\u5934")
public class MMCaptureFragment$9 extends ViewOutlineProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MMCaptureFragment fragment;

    public MMCaptureFragment$9(MMCaptureFragment fragment) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                // The redirected constructor path takes the fragment from slot 0 of the
                // ConstructorCode.
                this.fragment = (MMCaptureFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = outline;
            args[3] = Outline.class;
            args[4] = void.class;
            // A supported redirect leaves the outline untouched by this method.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The oval spans from 0,0 to the view's width and height. A 120 by 120 view gets a circle,
        // a 200 by 100 view gets an ellipse, and a zero-size view gives an empty outline.
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
