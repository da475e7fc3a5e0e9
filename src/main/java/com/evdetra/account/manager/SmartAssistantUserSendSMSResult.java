/*
 * Keeps the raw identify-code answer and maps its success flag, code and message into the base
 * fields; a null code leaves subCode empty.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;

/** Result of sending the SMS identify code. */
public class SmartAssistantUserSendSMSResult extends SmartAssistantUserBaseResult {
    private final IdentifyCodeResultPB identifyCodeResult;

    public SmartAssistantUserSendSMSResult(IdentifyCodeResultPB result) {
        this.identifyCodeResult = result;
        SmartAssistantUserResultUtil.fill(this, result.success, result.resultCode, result.resultMsg);
    }

    public IdentifyCodeResultPB getIdentifyCodeResult() {
        return identifyCodeResult;
    }
}
