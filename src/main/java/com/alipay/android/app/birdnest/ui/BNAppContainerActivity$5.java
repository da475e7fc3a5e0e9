/*
 * Supplies the URL of the container activity's current page on request. getUrl asks the activity
 * for its page and returns that page's index URL, or null when the activity has no page. If a
 * changeQuickRedirect hook is installed and reports support, its string result is returned in
 * place of this lookup.
 */
package com.alipay.android.app.birdnest.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.beehive.api.BirdNestUrlGetter;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNAppContainerActivity$5 implements BirdNestUrlGetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BNAppContainerActivity activity;

    public BNAppContainerActivity$5(BNAppContainerActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (proxy != null) {
                this.activity = (BNAppContainerActivity) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // com.alipay.mobile.beehive.api.BirdNestUrlGetter
    public String getUrl() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // A missing page gives null rather than an exception, so callers of getUrl must accept a
        // null URL.
        if (BNAppContainerActivity.getPage(this.activity) != null) {
            return BNAppContainerActivity.getPage(this.activity).getIndexUrl();
        }
        return null;
    }
}
