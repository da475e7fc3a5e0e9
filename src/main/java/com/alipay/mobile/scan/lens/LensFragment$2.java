/*
 * Callback from LensTopView for a back press in the title bar, tied to one LensFragment. Its
 * method holds only a check of the static quickRedirect patch hook, so unless a patch claims id
 * "1", the press runs no further code here.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "扫一扫")
public class LensFragment$2 implements LensTopView.TopViewCallback {
    public static ChangeQuickRedirect quickRedirect;
    final LensFragment fragment;

    /**
     * A ConstructorCode from the patch hook supplies the fragment reference in place of the
     * argument.
     */
    public LensFragment$2(LensFragment lensFragment) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensFragment});
            if (proxy != null) {
                this.fragment = (LensFragment) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = lensFragment;
    }

    @Override
    public void onTitleBarBackPressed() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
                return;
            }
        }
    }
}
