/*
 * Gives fastjson the full generic type ConcurrentHashMap<String, AdCornerFatigue>, read at runtime
 * from this subclass's superclass, so getFatigueMapFromCache gets a concurrent map of
 * AdCornerFatigue values back from the stored JSON.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class FatigueMapType extends TypeReference<ConcurrentHashMap<String, AdCornerFatigue>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The manager argument is only forwarded to the redirect proxy and is not stored.
     */
    public FatigueMapType(AdCornerManager adCornerManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{adCornerManager});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }


}
