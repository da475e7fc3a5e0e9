/*
 * The AppDifference chosen when neither long-link flag is set and the host app maps to
 * AppEnum.DEFAULT. It reports that no enhanced tunnel is in use.
 */
package com.alipay.mobile.rome.syncsdk.difference;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public class DefaultAppDifference implements AppDifference {
    public static ChangeQuickRedirect changeRedirect;

    public DefaultAppDifference() {
        super();
        if(changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0");
            if(code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Returns a fixed false with no redirect check, unlike EnhanceAppDifference.isEnhanceTunnel,
     * so setting changeRedirect does not change this answer.
     */
    @Override
    public boolean isEnhanceTunnel() {
        return false;
    }
}
