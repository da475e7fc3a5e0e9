package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.InviteCodeVerifyResultPB;

/** Result of verifying an invite code; a failed call holds an empty result, never null. */
public class SmartAssistantUserVerifyInviteCodeResult extends SmartAssistantUserBaseResult {
    private final InviteCodeVerifyResultPB result;

    public SmartAssistantUserVerifyInviteCodeResult(InviteCodeVerifyResultPB result) {
        this.result = result;
        SmartAssistantUserResultUtil.fill(this, result.success, null, null);
    }

    public String getCode() {
        return resultCode;
    }

    public InviteCodeVerifyResultPB getResult() {
        return result;
    }
}
