/*
 * Gives fastjson the full generic type List<SpaceInfo>, read at runtime from this subclass's
 * superclass, so cacheCorner gets typed SpaceInfo objects when it parses the server's
 * spaceInfoList string.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SpaceInfoListType extends TypeReference<List<SpaceInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The manager argument is only forwarded to the redirect proxy and is not stored.
     */
    public SpaceInfoListType(AdCornerManager adCornerManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{adCornerManager});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }


}
