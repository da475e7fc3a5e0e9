/*
 * Plain holder for a session's id and its extra string parameters, with agentId and sceneCode
 * marked deprecated.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISessionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Deprecated
    public String agentId;
    public Map<String, String> extParams;
    @Deprecated
    public String sceneCode;
    public String sessionId;

    /**
     * Apart from the patch hook the constructor does nothing, so every field starts null.
     */
    public XUISessionInfo() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // hot-patch hook
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
