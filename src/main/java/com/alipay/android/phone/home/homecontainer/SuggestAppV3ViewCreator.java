/*
 * ViewCreator that builds a new SuggestAppV3View each time create() is called, from the stored
 * HomeV2View's context and the view itself. When patchRedirect is set and the proxy reports the
 * call supported, create() returns the proxy's result instead, which can be any Object.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.homeheader.SuggestAppV3View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SuggestAppV3ViewCreator implements ViewCreator {
    public static ChangeQuickRedirect patchRedirect;
    public final HomeV2View homeView;

    public SuggestAppV3ViewCreator(HomeV2View homeView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    @Override
    public Object create() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            // Only a supported result replaces the new view; otherwise construction proceeds
            // normally.
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Each call makes a fresh view and nothing is cached. The home view is passed both for its
        // context and as a direct reference.
        return new SuggestAppV3View(this.homeView.getContext(), this.homeView);
    }
}
