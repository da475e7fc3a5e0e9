/*
 * Receives the SDK's asynchronous masked-phone answer for getMaskPhone and reports it through the
 * owning service as a Bundle. A phone-info result first stores its vendor into the service's
 * cachedVendorName, so later login-token replies reuse it. It then replies with the masked number,
 * vendor and protocol fields. Failure strings follow the same 40003 and 40004 mapping as the token
 * listeners, with the SDK's code and message when the string parses into a TokenRet.
 */
package com.alipay.multiapp.mobile.android.carrierlogin;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiapp.mobile.android.unifyauthentication.utils.UnifyAuthLogger;
import com.mobile.auth.gatewayauth.OnLoginPhoneListener;
import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;
import com.mobile.auth.gatewayauth.model.TokenRet;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "unknown", Level = "product", Product = "登录")
public class MaskPhoneListener implements OnLoginPhoneListener {
    public static ChangeQuickRedirect changeQuickRedirect; // instant run
    final CarrierLoginServiceImpl service;
    final CarrierLoginCallBack callBack;

    public MaskPhoneListener(CarrierLoginServiceImpl service, CarrierLoginCallBack carrierLoginCallBack) {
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
    public void onGetLoginPhone(LoginPhoneInfo loginPhoneInfo) {
        if (changeQuickRedirect != null && PatchProxy.proxy(loginPhoneInfo, this, changeQuickRedirect, "2", LoginPhoneInfo.class, Void.TYPE).isSupported) {
            return;
        }
        UnifyAuthLogger.info("CarrierLoginServiceImpl", "getMaskPhone onGetLoginPhone  phoneInfo=" + loginPhoneInfo);
        try {
            if (null != loginPhoneInfo) {

                // Overwritten on every non-null result, even when the vendor is null, which clears
                // any vendor cached by an earlier call.
                this.service.cachedVendorName = loginPhoneInfo.getVendor();

                // resultCode depends only on whether a phone number is present: non-empty gives
                // 10000 and empty gives 40003. subResultCode "600000" and message "success" are
                // fixed either way, and originalResult is the info object's toString. With an
                // empty number, securityPhone is left out of the bundle.
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle(!TextUtils.isEmpty(loginPhoneInfo.getPhoneNumber()) ? "10000" : "40003", "600000", "success", loginPhoneInfo.toString(), loginPhoneInfo.getVendor(), loginPhoneInfo.getPhoneNumber(), loginPhoneInfo.getProtocolUrl(), loginPhoneInfo.getProtocolName()));
            } else {
                // A null info leaves cachedVendorName untouched.
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "getMaskPhone onGetLoginPhone phoneInfo null", null));
            }
        } catch (Exception e) {
            UnifyAuthLogger.error("CarrierLoginServiceImpl", "getMaskPhone onGetLoginPhone error", e);
            // The catch attaches no originalResult. A throw from the callback also lands here and
            // causes a second reply.
            this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40004", "-1", "getMaskPhone onGetLoginPhone catch", null));
        }
    }

    @Override
    public void onGetFailed(String ret) {
        if (changeQuickRedirect != null && PatchProxy.proxy(ret, this, changeQuickRedirect, "1", String.class, Void.TYPE).isSupported) {
            return;
        }
        UnifyAuthLogger.info("CarrierLoginServiceImpl", "getMaskPhone onGetFailed  errorMsg=" + ret);
        try {
            // Same mapping as the token listeners' failure path. Null, parsed and unparsable ret
            // all give 40003 and differ only in subResultCode, message, and whether the raw string
            // is attached.
            if (null == ret) {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "getMaskPhone onGetFailed ret null", null));
                return;
            }
            TokenRet tokenRet = TokenRet.fromJson(ret);
            if (tokenRet != null) {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", tokenRet.getCode(), tokenRet.getMsg(), ret));
            } else {
                this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40003", "-1", "getMaskPhone onGetFailed tokenRet null", ret));
            }
        } catch (Exception e) {
            UnifyAuthLogger.error("CarrierLoginServiceImpl", "getMaskPhone onTokenFailed error", e);
            this.service.safeCallBack(this.callBack, this.service.makeResponseBundle("40004", "-1", "getMaskPhone onGetFailed catch", ret));
        }
    }
}
