/*
 * Listens for layout changes on a view and calls HomeV2View.access$4500 on the stored view for
 * each callback. It ignores the old and new bounds it receives. The constructor keeps the view
 * reference, and onLayoutChange asks changeQuickRedirect before forwarding the call.
 */
package com.alipay.android.phone.home.homecontainer;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeV2View homeView;

    public LayoutChangeHandler(HomeV2View homeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies homeView from index 0 and runs afterSuper(this).
            // The plain assignment below is then skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments first, then their types, then the return type.
            Object[] args = new Object[]{v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom,
                    View.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class,
                    void.class};
            // A supported result means the redirect handled the callback, so the forward is
            // skipped.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // No coordinates are compared, so this forward happens on every callback the view
        // delivers, even one where the bounds did not change.
        HomeV2View.access$4500(this.homeView);
    }
}
