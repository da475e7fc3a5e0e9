/*
 * Public holder of one String value that stays null until a caller assigns it. The constructor
 * defers to a PatchProxy ConstructorCode when changeQuickRedirect is set.
 */
package com.alipay.android.phone.home.data.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class BasicModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not validated, so null, empty or any other string may be stored and read back unchanged.
     */
    public String value;

    public BasicModel() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        new HashMap<>();
    }

}
