/*
 * Builds a MOBILE identify-code request from the Bundle and records the phone number with the
 * login monitor before the call. It then runs the request through a new UserLoginServiceImpl, logs
 * the raw answer and wraps it for the caller.
 */
package com.evdetra.account.manager;

import android.os.Bundle;

import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.IdentifyCodeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.evdetra.account.service.UserLoginServiceImpl;

/** Sends the SMS identify code to "phoneNumber" for the scene "biz_scene". */
public class SmartAssistantUserSendSMSRequest {
    public SmartAssistantUserSendSMSResult sendSMSIdentifyCode(Bundle bundle) {
        IdentifyCodeReqPB request = new IdentifyCodeReqPB();
        request.channelType = "MOBILE";
        // biz_scene and phoneNumber default to empty strings, so neither the request nor the
        // monitor receives null from the Bundle.
        request.bizScene = bundle.getString("biz_scene", "");
        request.channelId = bundle.getString("phoneNumber", "");
        // The monitor is updated even if the send later fails.
        LeopardLoginMonitor.updateLoginPublicParamsPhone(request.channelId);
        request.apdid = AppInfo.getInstance().getApdid();
        request.extInfo = SmartAssistantUserRpcUtil.extInfo(bundle.getString("regionCode", ""));
        IdentifyCodeResultPB result = new UserLoginServiceImpl().sendSMSIdentifyCode(request);
        SmartAssistantUserLog.i("SmartAssistantUser", "sendSMSIdentifyCode: identifyCodeResultPB: " + result);
        return new SmartAssistantUserSendSMSResult(result);
    }
}
