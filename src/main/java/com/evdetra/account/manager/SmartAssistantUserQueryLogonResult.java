package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoQueryResultPB;

/** Result of querying the account's logons. */
public class SmartAssistantUserQueryLogonResult extends SmartAssistantUserBaseResult {
    private final LogonInfoQueryResultPB queryResult;

    public SmartAssistantUserQueryLogonResult(LogonInfoQueryResultPB result) {
        this.queryResult = result;
        SmartAssistantUserResultUtil.fill(this, result.success, result.resultCode, result.resultMsg);
    }

    public LogonInfoQueryResultPB getQueryResult() {
        return queryResult;
    }

    /** The logon query answers no password state; the account signs in without a password. */
    public boolean isPasswordUsabled() {
        return false;
    }
}
