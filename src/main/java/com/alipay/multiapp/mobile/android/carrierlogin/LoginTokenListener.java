/*
 * Receives the SDK's asynchronous answer to getLoginToken and reports it through the owning
 * service as a Bundle. Failure strings are handled like the environment check. They give 40003
 * with the parsed code and message, or with "-1" when the string is null or does not parse, and
 * 40004 if anything throws. A success reports 10000 only for code "600000". It also adds the token
 * from the TokenRet and the service's cachedVendorName, which the mask-phone listener may have set
 * earlier.
 */
package com.alipay.multiapp.mobile.android.carrierlogin;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class LoginTokenListener implements TokenResultListener {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run
    /**
     * cachedVendorName is read through this reference at reply time. The vendor used is therefore
     * whatever the field holds when the SDK answers, not when the request was made.
     */
    final CarrierLoginServiceImpl service;
    final CarrierLoginCallBack callBack;

    public LoginTokenListener(CarrierLoginServiceImpl service, CarrierLoginCallBack carrierLoginCallBack) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{service, carrierLoginCallBack});
            if (code != null) {
                this.service = (CarrierLoginServiceImpl) code.getFieldValue(0);
                this.callBack = (CarrierLoginCallBack) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.callBack = carrierLoginCallBack;
    }

    @Override
    public void onTokenFailed(String ret) {
        if (changeQuickRedirect != null && PatchProxy.proxy(ret, this, changeQuickRedirect, "1", String.class, Void.TYPE).isSupported) {
            return;
        }
        UnifyAuthLogger.info("CarrierLoginServiceImpl", "getLoginToken onTokenFailed  ret=" + ret);
        try {
            // A null failure string gets a fixed message and no originalResult.
            if (null == ret) {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "getLoginToken onTokenFailed ret null", null));
                return;
            }
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if (tokenRet != null) {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", tokenRet.getCode(), tokenRet.getMsg(), ret));
            } else {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "getLoginToken onTokenFailed tokenRet null", ret));
            }
        } catch (Exception e) {
            // A throw from the callback also lands here, so the callback can be called a second
            // time with 40004.
            UnifyAuthLogger.error("CarrierLoginServiceImpl", "getLoginToken onTokenFailed error", e);
            this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40004", "-1", "getLoginToken onTokenFailed catch", ret));
        }
    }

    @Override
    public void onTokenSuccess(String ret) {
        if (changeQuickRedirect != null && PatchProxy.proxy(ret, this, changeQuickRedirect, "2", String.class, Void.TYPE).isSupported) {
            return;
        }
        UnifyAuthLogger.info("CarrierLoginServiceImpl", "getLoginToken onTokenSuccess  ret=" + ret);
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if (tokenRet != null) {
                // Worked case: a ret parsing to code "600000" with token t gives resultCode 10000,
                // subResultCode 600000 and token t. Code "600001" gives resultCode 40003 but still
                // carries any token, since the token is added whenever it is non-empty. vendorName
                // is cachedVendorName, or the helper's carrier name when that is null or empty.
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("600000".equals(tokenRet.getCode()) ? "10000" : "40003", tokenRet.getCode(), tokenRet.getMsg(), ret, this.service.cachedVendorName, tokenRet.getToken()));
            } else {
                // An unparsable success string is reported without originalResult.
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "getLoginToken onTokenSuccess tokenRet null", null));
            }
        } catch (Exception e) {
            UnifyAuthLogger.error("CarrierLoginServiceImpl", "getLoginToken onTokenSuccess error", e);
            this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40004", "-1", "getLoginToken onTokenSuccess catch", ret));
        }
    }
}
