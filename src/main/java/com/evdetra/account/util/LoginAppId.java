/*
 * Holds two app-id strings, APP_LOGIN and LEOPARD_APPID, as public constants; apart from its
 * constructor's redirect check the class has no behaviour.
 */
package com.evdetra.account.util;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginAppId {
    public static final String APP_LOGIN = "20000008";
    public static final String LEOPARD_APPID = "20002117";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sets nothing itself. With a redirect present, a non-null ConstructorCode from PatchProxy
     * runs afterSuper on the new instance.
     */
    public LoginAppId() {
        ChangeQuickRedirect changeQuickRedirect = LoginAppId.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }
}
