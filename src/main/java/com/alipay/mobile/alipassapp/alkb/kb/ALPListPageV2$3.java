/*
 * Serves as the refresh callback for a DataProcessorHelper. When onRefresh fires, it asks the
 * page's dataLoader to reload with refrshData(false). It reads the loader from the page on each
 * call instead of holding it, so a loader that replaces an earlier one is the one used.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.alipassapp.alkb.rpc.PassDataLoader;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2$3 implements DataProcessorHelper.RefreshCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ALPListPageV2 this$0;

    public ALPListPageV2$3(ALPListPageV2 page) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page});
            if (code != null) {
                this$0 = (ALPListPageV2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = page;
    }

    @Override
    public void onRefresh() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        PassDataLoader loader = this$0.dataLoader;
        // A null dataLoader means no loader is set yet, and the refresh request is then dropped,
        // not queued.
        if (loader != null) {
            loader.refrshData(false);
        }
    }
}
