/*
 * Holds a HomeV2View and a refresh flag, and is passed on as a UsualViewCallback. The class
 * declares no methods, so it compiles only if every UsualViewCallback method has a default body.
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.usual.UsualViewCallback;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeUsualCallback implements UsualViewCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeV2View homeView;
    public final boolean refresh;

    public HomeUsualCallback(HomeV2View homeView, boolean z) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The flag is boxed so that it fits in the Object[] passed to the redirect.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView, Boolean.valueOf(z)});
            if (code != null) {
                // Index 0 holds the flag and index 1 holds the view. The flag is unboxed from
                // Boolean, so a null value here would throw NullPointerException.
                this.refresh = (Boolean) code.getFieldValue(0);
                this.homeView = (HomeV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.refresh = z;
    }
}
