/*
 * Wraps a unified login answer. The constructor passes success, code and message to
 * SmartAssistantUserResultUtil.fill. getUserInfo builds a new UserInfo from userInfoVO on each
 * call, or returns null when userInfoVO is absent.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.evdetra.account.info.UserInfo;

/** Result of a unified login (SMS code, Alipay auth or carrier token). */
public class SmartAssistantUserUnifyLoginResult extends SmartAssistantUserBaseResult {
    private final LoginResultPB loginResult;

    public SmartAssistantUserUnifyLoginResult(LoginResultPB loginResult) {
        this.loginResult = loginResult;
        SmartAssistantUserResultUtil.fill(this, loginResult.success, loginResult.resultCode, loginResult.resultMsg);
    }

    public LoginResultPB getLoginResult() {
        return loginResult;
    }

    public UserInfo getUserInfo() {
        return loginResult.userInfoVO == null ? null : new UserInfo(loginResult.userInfoVO);
    }
}
