/*
 * A fastjson TypeReference whose captured generic type is ArrayList<String>, so parsing stored
 * JSON yields a typed list of strings rather than a raw collection. KingKongSortManager creates a
 * fresh one each time it reads the saved order. Beyond the superclass it adds only the constructor
 * patch hook.
 */
package com.alipay.android.phone.home.manager;

import com.alibaba.fastjson.TypeReference;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongSortManager$OrderListType extends TypeReference<ArrayList<String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KingKongSortManager$OrderListType() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The patch hook is notified once construction continues.
        ConstructorCode code = redirect != null ? PatchProxy.proxy(redirect, "0") : null;
        if (code != null) {
            code.afterSuper(this);
        }
    }
}
