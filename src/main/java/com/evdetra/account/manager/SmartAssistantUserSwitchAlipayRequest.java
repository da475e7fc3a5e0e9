/*
 * Builds each change-Alipay request, sends it through UserLoginServiceImpl.changeAlipay and wraps
 * the answer in a SmartAssistantUserSwitchAlipayResult. The first phase carries only the auth
 * code. The confirmation carries no auth code and marks itself with extra ext info entries
 * instead. No state is held between the two calls.
 */
package com.evdetra.account.manager;

import android.os.Bundle;

import com.alipay.cognicore.biz.service.rpc.account.req.AlipayLogonInfoChangeReqPB;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.LoginUtil;

/** Changes the Alipay account bound to the user: first phase with an auth code, then the confirmation. */
public class SmartAssistantUserSwitchAlipayRequest {
    public SmartAssistantUserSwitchAlipayResult switchAliPay(Bundle bundle) {
        AlipayLogonInfoChangeReqPB request = new AlipayLogonInfoChangeReqPB();
        // A bundle without "auth_code" leaves authCode null, and the request is still sent.
        request.authCode = bundle.getString("auth_code");
        request.extInfo = SmartAssistantUserRpcUtil.extInfo(null);
        return new SmartAssistantUserSwitchAlipayResult(new UserLoginServiceImpl().changeAlipay(request));
    }

    public SmartAssistantUserSwitchAlipayResult confirmSwitchAliPay() {
        AlipayLogonInfoChangeReqPB request = new AlipayLogonInfoChangeReqPB();
        request.extInfo = SmartAssistantUserRpcUtil.extInfo(null);
        // This relies on extInfo(null) returning an object whose entries list accepts additions;
        // the two marker entries are appended to it.
        request.extInfo.entries.add(SmartAssistantUserRpcUtil.entry("bindAlipaySecondPhase", "Y"));
        request.extInfo.entries.add(SmartAssistantUserRpcUtil.entry("oldAlipayUserId", LoginUtil.getUserId()));
        return new SmartAssistantUserSwitchAlipayResult(new UserLoginServiceImpl().changeAlipay(request));
    }
}
