/*
 * Public-field profile record for one account. It holds identifiers, contact details, display
 * fields and an extension map. Every field starts null, and no code here validates, converts or
 * copies them.
 */
package com.pelrilia.leopard.middleware.api.account.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-middleware-integration")
public class UserProfileVO {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * alipayUserId and userId are independent fields, and nothing in this class keeps them
     * consistent.
     */
    public String alipayUserId;
    public String loginId;
    public String mobile;
    /**
     * gender and accountStatus are stored as plain strings, and no format is enforced here.
     */
    public String gender;
    public String accountStatus;
    public String avatar;
    public String nickName;
    public String email;
    public String userId;
    public Map<String, String> extInfo;

    /**
     * If patchRedirect yields a ConstructorCode, its afterSuper step runs instead of the rest of
     * this body.
     */
    public UserProfileVO() {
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
