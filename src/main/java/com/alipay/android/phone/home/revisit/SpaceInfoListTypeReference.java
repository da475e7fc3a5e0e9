/*
 * Fastjson TypeReference for List<SpaceInfo>. The generic superclass records the full element
 * type, which lets getSpaceInfo parse the corner JSON array into typed SpaceInfo objects instead
 * of plain JSON maps.
 */
package com.alipay.android.phone.home.revisit;

import com.alibaba.fastjson.TypeReference;
import com.alipay.cdp.common.service.facade.space.domain.SpaceInfo;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SpaceInfoListTypeReference extends TypeReference<List<SpaceInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The RevisitToolItem argument is not stored. The body only runs the patch hook when one is
     * installed.
     */
    public SpaceInfoListTypeReference(RevisitToolItem revisitToolItem) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{revisitToolItem});
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
