/*
 * Top-view callback handed to LensTopView for the show instance. Its only handler, for back
 * presses on the title bar, does nothing beyond asking the patch hook.
 */
package com.alipay.mobile.scan.lens;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-scan", ExportJarName = "api", Level = "product", Product = "\u626b\u4e00\u626b")
public class LensExportShowInstance$3 implements LensTopView.TopViewCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Show instance this callback was created for.
     */
    final LensExportShowInstance this$0;

    /**
     * A patch's ConstructorCode, when returned, supplies the owner field and ends construction
     * early.
     */
    public LensExportShowInstance$3(LensExportShowInstance lensExportShowInstance) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{lensExportShowInstance});
            if (code != null) {
                this.this$0 = (LensExportShowInstance) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = lensExportShowInstance;
    }

    @Override // com.alipay.mobile.scan.lens.LensTopView.TopViewCallback
    public void onTitleBarBackPressed() {
        if (changeQuickRedirect != null) {
            boolean isSupported = PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported;
        }
    }
}
