/*
 * HashMap filled in its constructor with thirteen operator codes, ten five-digit numeric keys and
 * three letter abbreviations. Each code maps to display text naming the carrier that provides the
 * authentication service. Several codes share the same text, so there are five distinct texts in
 * all.
 */
package com.evdetra.account.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$28 extends HashMap<String, String> {
    public static ChangeQuickRedirect quickRedirect;

    public SmartAssistantUserManager$28() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                // On this patched path none of the entries below are added, so the map holds only
                // what the patch puts in.
                code.afterSuper(this);
                return;
            }
        }
        // A code not listed here returns null from get, so callers get no text for an unknown
        // operator.
        put("46000", "中国移动提供认证服务");
        put("46002", "中国移动提供认证服务");
        put("46007", "中国移动提供认证服务");
        put("46001", "中国联通提供认证服务");
        put("46006", "中国联通提供认证服务");
        put("46003", "中国电信提供认证服务");
        put("46005", "中国电信提供认证服务");
        put("46011", "中国电信提供认证服务");
        put("46020", "中国铁通提供认证服务");
        put("46004", "中国航天提供认证服务");
        put("CMCC", "中国移动提供认证服务");
        put("CUCC", "中国联通提供认证服务");
        put("CTCC", "中国电信提供认证服务");
    }
}
