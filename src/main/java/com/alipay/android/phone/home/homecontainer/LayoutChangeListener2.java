/*
 * Layout-change listener that forwards each layout change of the observed view to
 * HomeV2View.handleLayoutChange for the stored home view. The nine geometry arguments are not used
 * on the plain path; they are only packed for the patch proxy, which may take over the call when
 * patchRedirect is set. The constructor likewise lets the proxy supply homeView before falling
 * back to the argument.
 */
package com.alipay.android.phone.home.homecontainer;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    /**
     * Shared static hook; while it is null, each call skips packing and runs the plain body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final HomeV2View homeView;

    public LayoutChangeListener2(HomeV2View homeView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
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
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Arguments at 0-8, their types at 9-17, the return type at 18.
            Object[] args = new Object[19];
            args[0] = v;
            args[9] = View.class;
            // Each int is boxed into the array, and its type slot holds int.class rather than
            // Integer.class.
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
            // If the proxy handles the call, handleLayoutChange is skipped entirely.
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The change goes to a static method of HomeV2View with the view as its argument, and the
        // geometry values are dropped here.
        HomeV2View.handleLayoutChange(this.homeView);
    }
}
