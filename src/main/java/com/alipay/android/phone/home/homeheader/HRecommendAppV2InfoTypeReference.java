/*
 * Gives fastjson a TypeReference whose type argument is HRecommendAppV2Info, which getAppSugCache
 * passes to JSON.parseObject to build typed entries from cached JSON values.
 */
package com.alipay.android.phone.home.homeheader;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HRecommendAppV2InfoTypeReference extends TypeReference<HRecommendAppV2Info> {
    public static ChangeQuickRedirect redirectHolder;

    /**
     * super() runs before the redirect check, so the type argument is captured even when
     * PatchProxy returns a ConstructorCode.
     */
    public HRecommendAppV2InfoTypeReference() {
        super();
        ChangeQuickRedirect redirect = redirectHolder;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

}
