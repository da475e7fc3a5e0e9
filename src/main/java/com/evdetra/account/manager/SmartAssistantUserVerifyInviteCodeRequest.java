/*
 * Sends the invite code together with the user id held by InnerNetworkDetection and wraps the
 * answer. Any exception is logged, including an RpcException from the gateway. It is then turned
 * into a result built from an empty InviteCodeVerifyResultPB, so the method does not throw on a
 * failed call.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.req.InviteCodeVerifyReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.InviteCodeVerifyResultPB;
import com.evdetra.account.service.UserLoginServiceImpl;
import com.evdetra.account.util.InnerNetworkDetection;

/** Verifies an invite code for the user of the last login result. */
public class SmartAssistantUserVerifyInviteCodeRequest {
    public SmartAssistantUserVerifyInviteCodeResult verifyInviteCode(String inviteCode) {
        try {
            InviteCodeVerifyReqPB request = new InviteCodeVerifyReqPB();
            request.inviteCode = inviteCode;
            request.userId = InnerNetworkDetection.getAlipayUserId();
            return new SmartAssistantUserVerifyInviteCodeResult(new UserLoginServiceImpl().verifyInviteCode(request));
        } catch (Exception e) {
            SmartAssistantUserLog.e("SmartAssistantUser", "verifyInviteCode error: ", e);
            return new SmartAssistantUserVerifyInviteCodeResult(new InviteCodeVerifyResultPB());
        }
    }
}
