/*
 * Runs the two unified login flows through one shared helper. Each public method sets the login
 * type and its bundle values on a UnifyLoginReqPB. login then adds the product id and the ext
 * info, sends the RPC, records the answer with InnerNetworkDetection and logs it. The answer is
 * wrapped in a SmartAssistantUserUnifyLoginResult.
 */
package com.evdetra.account.manager;

import android.os.Bundle;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.InnerNetworkDetection;

/** Unified login RPC: Alipay auth code login and SMS identify-code login. */
public class SmartAssistantUserUnifyLoginRequest {
    private static final String TAG = "SmartAssistantUser";

    /** Login with the Alipay auth code in "auth_code". */
    public SmartAssistantUserUnifyLoginResult unifyLogin(Bundle bundle) {
        UnifyLoginReqPB request = new UnifyLoginReqPB();
        request.loginType = "ZFB_AUTH_LOGIN";
        request.authCode = bundle.getString("auth_code");
        // No country code is passed for the auth code flow, so the ext info is built from null.
        return new SmartAssistantUserUnifyLoginResult(login(request, null));
    }

    /** Login with the phone number and the SMS identify code. */
    public SmartAssistantUserUnifyLoginResult verifySMSIdentifyCode(Bundle bundle) {
        UnifyLoginReqPB request = new UnifyLoginReqPB();
        request.loginType = "ZXB_MOBILE_LOGIN";
        request.mobile = bundle.getString("phoneNumber");
        request.captchaCode = bundle.getString("smsIdentifyCode");
        // The captcha code goes to the login monitor before the request is sent.
        LeopardLoginMonitor.updateLoginPublicParamsIdentifyCode(request.captchaCode);
        request.smsToken = bundle.getString("smsToken");
        // A missing "regionCode" becomes an empty string, not null.
        return new SmartAssistantUserUnifyLoginResult(login(request, bundle.getString("regionCode", "")));
    }

    static LoginResultPB login(UnifyLoginReqPB request, String countryCode) {
        request.productId = AppInfo.getInstance().getProductId();
        request.extInfo = SmartAssistantUserRpcUtil.extInfo(countryCode);
        LoginResultPB result = new UserLoginServiceImpl().unifyLogin(request);
        // SmartAssistantUserVerifyInviteCodeRequest takes its userId from
        // InnerNetworkDetection.getAlipayUserId, so an invite code check uses what the last login
        // through here recorded.
        InnerNetworkDetection.setAlipayUserId(result);
        SmartAssistantUserLog.i(TAG, request.loginType + ": loginResultPB: " + result);
        return result;
    }
}
