/*
 * Gives fastjson the full generic type HashMap<String, String>, read at runtime from this
 * subclass's superclass, so getPositionMapFromCache gets widget ids mapped to their stored
 * position flags.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class PositionMapType extends TypeReference<HashMap<String, String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The manager argument is only forwarded to the redirect proxy and is not stored.
     */
    public PositionMapType(AdCornerManager adCornerManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{adCornerManager});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }


}
