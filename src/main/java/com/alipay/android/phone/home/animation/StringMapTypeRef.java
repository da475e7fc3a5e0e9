/*
 * Concrete fastjson TypeReference whose generic supertype carries HashMap<String, String>, so
 * parseExtInfo gets a string map from JSON.parseObject.
 */
package com.alipay.android.phone.home.animation;

import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 * HashMap解析
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StringMapTypeRef extends TypeReference<HashMap<String, String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * After super(), a set changeQuickRedirect lets PatchProxy supply code that runs on the new
     * instance.
     */
    public StringMapTypeRef() {
        super();
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
