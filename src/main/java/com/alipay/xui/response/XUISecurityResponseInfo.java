/*
 * Carries one security item of a response, as built by XUIResponseInfo.buildSecurityInfo: its id,
 * continuation flag, body and extra info.
 */
package com.alipay.xui.response;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo( BundleName="multiplatform-phone-product_xui", ExportJarName="api", Level="container", Product="智能交互xUI")
public class XUISecurityResponseInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String itemId;
    public boolean hasNext;
    /**
     * Non-null when built from a non-null PB, even if that PB had no content.
     */
    public XUISecurityContentInfo content;
    public Map<String, String> extInfo;

    public XUISecurityResponseInfo() {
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
