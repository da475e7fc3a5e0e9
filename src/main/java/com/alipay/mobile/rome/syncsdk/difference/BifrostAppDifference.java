/*
 * A variant of EnhanceAppDifference that adds nothing of its own. Its only difference is that
 * EnhanceAppDifference.isEnhanceTunnel answers false for instances of this class. The constructor
 * does nothing beyond the optional constructor redirect.
 */
package com.alipay.mobile.rome.syncsdk.difference;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public class BifrostAppDifference extends EnhanceAppDifference {
    public static ChangeQuickRedirect changeRedirect;

    public BifrostAppDifference() {
        super();
        if(changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0");
            if(code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
