/*
 * Layout listener that, on each layout change of the view it is attached to, stores that view's
 * current height on the owner page and then has the owner apply the stored height.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabPageView63$11 implements View.OnLayoutChangeListener {
    // Hotfix redirect; when set, a patch may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;

    final /* synthetic */ TabPageView63 owner;

    public TabPageView63$11(TabPageView63 tabPageView63) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{tabPageView63});
            if (code != null) {
                this.owner = (TabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = tabPageView63;
    }

    /**
     * The eight bounds arguments are ignored and only getHeight is read, so the owner is updated
     * even when the height has not changed.
     */
    @Override
    public void onLayoutChange(
            View view, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        if (changeQuickRedirect != null) {
            // Nine arguments, then nine parameter types and void, make up the array for patch id
            // 1.
            Object[] args = new Object[]{view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom,
                View.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        int height = view.getHeight();
        TabPageView63.setLayoutHeight(this.owner, height);
        // The height is read back through layoutHeight rather than passed from the local, so the
        // value applied is whatever the owner stored.
        TabPageView63.updateLayoutHeight(this.owner, TabPageView63.layoutHeight(this.owner), true);

    }
}
