/*
 * HashMap of strings filled at construction with the owning session's mSceneCode under "sceneCode"
 * and its mSessionId under "sessionId". As an ordinary map, callers can add or replace entries
 * afterwards.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIDeprecatedSession$2 extends HashMap<String, String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUIDeprecatedSession this$0;

    public XUIDeprecatedSession$2(XUIDeprecatedSession session) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A hot patch may take over construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            if (code != null) {
                this.this$0 = (XUIDeprecatedSession) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
        // Both puts run only on the normal path. When the redirect returns a ConstructorCode, the
        // constructor returns early and these two entries are not added.
        put("sceneCode", session.mSceneCode);
        put("sessionId", session.mSessionId);
    }
}
