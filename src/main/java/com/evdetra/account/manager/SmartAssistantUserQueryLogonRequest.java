/*
 * Sends a logon query with no fields set through a new UserLoginServiceImpl and wraps the answer
 * for the caller.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoQueryReqPB;
import com.evdetra.account.service.UserLoginServiceImpl;

/** Queries the logons of the account. */
public class SmartAssistantUserQueryLogonRequest {
    public SmartAssistantUserQueryLogonResult queryLogon() {
        return new SmartAssistantUserQueryLogonResult(new UserLoginServiceImpl().queryLogon(new LogonInfoQueryReqPB()));
    }
}
