/*
 * Receives the SDK's asynchronous answer to checkEnvAvailable and turns it into a Bundle reply
 * through the owning service's makeResponseBundle and safeCallBack. Failures always report 40003.
 * They carry the SDK's code and message when the string parses into a TokenRet, and "-1"
 * otherwise. A success is reported as 10000 only when the parsed code is "600024", and as 40003
 * for any other code. Exceptions while parsing or replying become a 40004 reply.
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
public class CheckEnvTokenListener implements TokenResultListener {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run
    /**
     * The service is kept so that replies are built with its helper's carrier name.
     */
    final CarrierLoginServiceImpl service;
    final CarrierLoginCallBack callBack;

    public CheckEnvTokenListener(CarrierLoginServiceImpl service, CarrierLoginCallBack carrierLoginCallBack) {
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
        UnifyAuthLogger.info("CarrierLoginServiceImpl", "checkEnvAvailable onTokenFailed  ret=" + ret);
        try {
            // A null ret is answered without parsing and with no originalResult attached.
            if (null == ret) {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "checkEnvAvailable onTokenFailed ret null", null));
                return;
            }
            // The raw ret is attached as originalResult whether or not it parses, so callers can
            // inspect the SDK's own JSON.
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if (tokenRet != null) {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", tokenRet.getCode(), tokenRet.getMsg(), ret));
            } else {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "checkEnvAvailable onTokenFailed tokenRet null", ret));
            }
        } catch (Exception e) {
            // If the callback itself throws, control also lands here and the callback receives a
            // second, 40004 reply.
            UnifyAuthLogger.error("CarrierLoginServiceImpl", "checkEnvAvailable onTokenFailed error", e);
            this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40004", "-1", "checkEnvAvailable onTokenFailed catch", ret));
        }
    }

    @Override
    public void onTokenSuccess(String ret) {
        if (changeQuickRedirect != null && PatchProxy.proxy(ret, this, changeQuickRedirect, "2", String.class, Void.TYPE).isSupported) {
            return;
        }
        UnifyAuthLogger.info("CarrierLoginServiceImpl", "checkEnvAvailable onTokenSuccess  ret=" + ret);
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if (tokenRet != null) {
                // Only code "600024" maps to 10000. Any other code on this success path is still
                // reported as 40003, with the SDK code kept in subResultCode.
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("600024".equals(tokenRet.getCode()) ? "10000" : "40003", tokenRet.getCode(), tokenRet.getMsg(), ret));
            } else {
                // Unlike the failure path, an unparsable success string is not attached as
                // originalResult.
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "checkEnvAvailable onTokenSuccess tokenRet null", null));
            }
        } catch (Exception e) {
            UnifyAuthLogger.error("CarrierLoginServiceImpl", "checkEnvAvailable onTokenSuccess error", e);
            this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40004", "-1", "checkEnvAvailable onTokenSuccess catch", ret));
        }
    }
}
