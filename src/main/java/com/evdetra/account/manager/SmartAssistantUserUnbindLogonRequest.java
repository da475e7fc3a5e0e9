/*
 * Sends an unbind request for the "MOBILE" logon type through UserLoginServiceImpl and wraps the
 * answer in a SmartAssistantUserUnbindLogonResult.
 */
package com.evdetra.account.manager;

import android.os.Bundle;

import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoUnbindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoUnbindResultPB;
import com.evdetra.account.service.UserLoginServiceImpl;

/** Unbinds the mobile logon of the account. */
public class SmartAssistantUserUnbindLogonRequest {
    public SmartAssistantUserUnbindLogonResult unbindLogon(Bundle bundle) {
        LogonInfoUnbindReqPB request = new LogonInfoUnbindReqPB();
        request.logonType = "MOBILE";
        request.extInfo = SmartAssistantUserRpcUtil.extInfo(null);
        // Nothing is caught here, so an RpcException from the gateway reaches the caller.
        LogonInfoUnbindResultPB result = new UserLoginServiceImpl().unbindLogon(request);
        return new SmartAssistantUserUnbindLogonResult(result);
    }
}
