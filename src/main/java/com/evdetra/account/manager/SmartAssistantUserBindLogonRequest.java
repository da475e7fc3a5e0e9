/*
 * Builds a MOBILE logon bind request from the Bundle's phone number, SMS code and SMS token. It
 * adds the device apdid and extInfo, runs the request through a new UserLoginServiceImpl, and
 * wraps the returned answer for the caller.
 */
package com.evdetra.account.manager;

import android.os.Bundle;

import com.ali.user.mobile.info.AppInfo;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoBindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoBindResultPB;
import com.evdetra.account.service.UserLoginServiceImpl;

/** Binds the mobile number (verified by SMS code) to the account. */
public class SmartAssistantUserBindLogonRequest {
    public SmartAssistantUserUnbindLogonResult bindLogon(Bundle bundle) {
        LogonInfoBindReqPB request = new LogonInfoBindReqPB();
        request.logonType = "MOBILE";
        request.logonId = bundle.getString("phoneNumber");
        request.captchaCode = bundle.getString("smsIdentifyCode");
        request.token = bundle.getString("smsToken");
        request.apdid = AppInfo.getInstance().getApdid();
        // regionCode defaults to an empty string here, so a countryCode entry is added even when
        // the Bundle has none.
        request.extInfo = SmartAssistantUserRpcUtil.extInfo(bundle.getString("regionCode", ""));
        LogonInfoBindResultPB result = new UserLoginServiceImpl().bindLogon(request);
        return new SmartAssistantUserUnbindLogonResult(result);
    }
}
