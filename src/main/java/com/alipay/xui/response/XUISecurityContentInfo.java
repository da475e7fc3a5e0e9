/*
 * Holds the text and extra info of a security message body, filled by
 * XUIResponseInfo.buildSecurityContentInfo. That method copies text as is and leaves extInfo
 * non-null whenever it has a PB.
 */
package com.alipay.xui.response;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo( BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUISecurityContentInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String text;
    public Map<String, String> extInfo;

    /**
     * When PatchProxy supplies constructor code, it runs after super() in place of this empty
     * body.
     */
    public XUISecurityContentInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
