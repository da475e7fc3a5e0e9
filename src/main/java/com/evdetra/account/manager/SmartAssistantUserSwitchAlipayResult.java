/*
 * Wraps the change-Alipay answer. The constructor hands its success, code and message to
 * SmartAssistantUserResultUtil.fill, and the raw answer stays readable.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.evdetra.account.info.UserInfo;

/** Result of switching the account's Alipay logon (first phase or the confirmation). */
public class SmartAssistantUserSwitchAlipayResult extends SmartAssistantUserBaseResult {
    private final AlipayLogonInfoChangeResultPB changeResult;

    /**
     * A null result throws a NullPointerException here, because its fields are read at once.
     */
    public SmartAssistantUserSwitchAlipayResult(AlipayLogonInfoChangeResultPB result) {
        this.changeResult = result;
        SmartAssistantUserResultUtil.fill(this, result.success, result.resultCode, result.resultMsg);
    }

    public AlipayLogonInfoChangeResultPB getChangeResult() {
        return changeResult;
    }

    public UserInfo getUserInfo() {
        // Builds a new UserInfo on every call, or gives null when the answer has no user info.
        return changeResult.userInfoVO == null ? null : new UserInfo(changeResult.userInfoVO);
    }
}
