package com.evdetra.account.manager;

import android.os.Bundle;

import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;

/** Carrier one-tap login: a unified login with the carrier token in "auth_code". */
public class SmartAssistantUserCarrierAuthLoginRequest {
    public SmartAssistantUserCarrierAuthLoginResult carrierAuthLogin(Bundle bundle) {
        UnifyLoginReqPB request = new UnifyLoginReqPB();
        request.loginType = "ZXB_MOBILE_AUTH_LOGIN";
        request.authCode = bundle.getString("auth_code");
        return new SmartAssistantUserCarrierAuthLoginResult(SmartAssistantUserUnifyLoginRequest.login(request, null));
    }
}
