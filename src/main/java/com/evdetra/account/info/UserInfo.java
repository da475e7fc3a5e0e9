/*
 * Holds one account's profile fields, copied from a UserInfoVOPB response model. The copying
 * constructor first gives any hot-patch redirect the chance to build the object. Otherwise it
 * copies each of the seven mapped strings and normalizes null or empty values to "".
 */
package com.evdetra.account.info;

import android.text.TextUtils;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.model.UserInfoVOPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class UserInfo {

	    // Hot-patch redirect; when set, the patch handles the constructor
	    public static ChangeQuickRedirect $change;

	    public String userId;
	    public String alipayUserId;
	    public String mobile;
	    public String email;
	    public String loginId;
	    public String nickName;
	    public String avatar;
	    public String accountStatus;

	    /**
	     * No-arg constructor that leaves every field null. When a patch returns constructor code,
	     * that code finishes construction instead.
	     */
	    public UserInfo() {
	        ChangeQuickRedirect redirect = $change;
	        if (redirect != null) {
	            ConstructorCode code = PatchProxy.proxy(redirect, "0");
	            if (code != null) {
	                code.afterSuper(this);
	                return;
	            }
	        }
	    }

	    public UserInfo(UserInfoVOPB userInfoVOPB) {
	        ChangeQuickRedirect redirect = $change;
	        if (redirect != null) {
	            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{userInfoVOPB});
	            if (code != null) {
	                code.afterSuper(this);
	                return;
	            }
	        }
	        // A null model is logged and ends construction early, so every field stays null rather
	        // than becoming "".
	        if (null == userInfoVOPB){
				SmartAssistantUserLog.i(TAG,"userInfoVOPB is null");
	            return;
	        }

	        // TextUtils.isEmpty is true for both null and "", so a copied field is never null. For
	        // example, a model with mobile null or "" gives mobile "", while "138…" is kept as is.
	        userId = TextUtils.isEmpty(userInfoVOPB.userId) ? "" : userInfoVOPB.userId;
	        alipayUserId = TextUtils.isEmpty(userInfoVOPB.alipayUserId) ? "" : userInfoVOPB.alipayUserId;
	        mobile = TextUtils.isEmpty(userInfoVOPB.mobile) ? "" : userInfoVOPB.mobile;
	        email = TextUtils.isEmpty(userInfoVOPB.email) ? "" : userInfoVOPB.email;
	        nickName = TextUtils.isEmpty(userInfoVOPB.nickName) ? "" : userInfoVOPB.nickName;
	        avatar = TextUtils.isEmpty(userInfoVOPB.avatar) ? "" : userInfoVOPB.avatar;
	        accountStatus = TextUtils.isEmpty(userInfoVOPB.accountStatus) ? "" : userInfoVOPB.accountStatus;
	    }

	    /**
	     * Static, so it is already set when the constructor above logs with it.
	     */
	    private static final String TAG = "SmartAssistantUserInfo";

}
