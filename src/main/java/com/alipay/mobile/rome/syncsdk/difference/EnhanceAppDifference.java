/*
 * The AppDifference that reports an enhanced tunnel. SyncMultiAppAdapter returns it for the wallet
 * app or when the enhanced network tunnel is turned on. BifrostAppDifference extends it and gets a
 * negative answer from the same isEnhanceTunnel method.
 */
package com.alipay.mobile.rome.syncsdk.difference;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk", BundleName = "android-phone-wallet-syncsdk")
public class EnhanceAppDifference implements AppDifference {
    public static ChangeQuickRedirect changeRedirect;

    public EnhanceAppDifference() {
        super();
        if(changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0");
            if(code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public boolean isEnhanceTunnel() {
        if(changeRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, changeRedirect, "1", Boolean.TYPE);
            if(result.isSupported) {
                return (Boolean) result.result;
            }
        }

        // The type test decides the answer. A plain EnhanceAppDifference returns true. A
        // BifrostAppDifference, or any subclass of it, returns false even though it is also an
        // EnhanceAppDifference.
        return this instanceof BifrostAppDifference ? false : true;
    }
}
