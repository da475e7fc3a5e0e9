/*
 * Holds one mutable int status, starting at 1, in a single shared instance created through the
 * holder-class idiom.
 */
package com.alipay.android.phone.home.data;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PromotionSpaceStatusManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain public int with no synchronization or volatile; reads and writes go straight to the
     * field.
     */
    public int status;

    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built the first time InstanceHolder is touched; class initialization makes this happen
         * once per class loader.
         */
        public static final PromotionSpaceStatusManager instance = new PromotionSpaceStatusManager();
    }

    public PromotionSpaceStatusManager() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Starting status before any caller changes it; this step is skipped when PatchProxy
        // supplies the construction.
        this.status = 1;
    }
}
