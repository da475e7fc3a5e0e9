/*
 * Supplies the navigation bar logic provider for the enclosing ZXBProviderManager. Each
 * getProvider call builds a new NavigationBarLogicProviderFetcher. When changeQuickRedirect is
 * set, both the constructor and getProvider first ask PatchProxy, and the PatchProxy result
 * replaces the normal path if it reports the call as handled.
 */
package com.alipay.mpaas.provider;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mpaas.provider.protocal.nebula.ui.NavigationBarLogicProvider;
import com.pelrilia.aijk.android.nebulaintegration.api.ui.NavigationBarLogicProviderFetcher;

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
public class ZXBProviderManager$8 implements Fetcher<NavigationBarLogicProvider> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ZXBProviderManager this$0;

    public ZXBProviderManager$8(ZXBProviderManager manager) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{manager});
            if (code != null) {
                // The enclosing manager then comes from field value 0 of the ConstructorCode, not
                // from the argument.
                this.this$0 = (ZXBProviderManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = manager;
    }

    @Override
    public NavigationBarLogicProvider getProvider() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", NavigationBarLogicProvider.class);
            if (proxy.isSupported) {
                return (NavigationBarLogicProvider) proxy.result;
            }
        }
        // Nothing is cached, so two calls return two distinct objects.
        return new NavigationBarLogicProviderFetcher();
    }
}
