/*
 * Plain holder for the app id and display name of a new-brand tip; ShowInfoCallback fills it in
 * and saves it as JSON through fastjson.
 */
package com.alipay.android.phone.home.tip.newbrandtip;

import android.support.annotation.Keep;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
@Keep
public class NewBrandTipModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied from the id that was queried.
     */
    public String appId;
    /**
     * Taken from NewUserTipHelper.appNameMap, so it is null for an id that the map lacks.
     */
    public String appName;

    public NewBrandTipModel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
