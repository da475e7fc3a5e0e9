package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;

/** Result of the carrier one-tap login (a unified login with the carrier token). */
public class SmartAssistantUserCarrierAuthLoginResult extends SmartAssistantUserUnifyLoginResult {
    public SmartAssistantUserCarrierAuthLoginResult(LoginResultPB loginResult) {
        super(loginResult);
    }
}
