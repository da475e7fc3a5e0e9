/*
 * Holder for a user's base information: a profile object plus a free-form map of extra string
 * fields. Both fields are public and stay null until a caller assigns them.
 */
package com.pelrilia.leopard.middleware.api.account.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-middleware-integration")
public class UserBaseInfo {
    /**
     * When set and the proxy returns a ConstructorCode, the constructor runs its afterSuper step
     * and returns early.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This map is separate from userProfileVO.extInfo, and nothing in this class copies one into
     * the other.
     */
    public Map<String, String> extInfo;
    public UserProfileVO userProfileVO;

    public UserBaseInfo() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
