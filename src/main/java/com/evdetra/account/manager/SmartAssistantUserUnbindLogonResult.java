/*
 * Holds either a bind answer or an unbind answer, depending on which constructor ran; the other
 * field stays null. Both constructors pass success, code and message to
 * SmartAssistantUserResultUtil.fill, so callers read the common status the same way for both.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoBindResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoUnbindResultPB;

/** Result of binding or unbinding a logon (mobile) of the account; holds the server answer it came from. */
public class SmartAssistantUserUnbindLogonResult extends SmartAssistantUserBaseResult {
    private LogonInfoBindResultPB bindResult;
    private LogonInfoUnbindResultPB unbindResult;

    public SmartAssistantUserUnbindLogonResult(LogonInfoBindResultPB result) {
        this.bindResult = result;
        SmartAssistantUserResultUtil.fill(this, result.success, result.resultCode, result.resultMsg);
    }

    public SmartAssistantUserUnbindLogonResult(LogonInfoUnbindResultPB result) {
        this.unbindResult = result;
        SmartAssistantUserResultUtil.fill(this, result.success, result.resultCode, result.resultMsg);
    }

    /**
     * Null when this object was built from an unbind answer, and the other getter is null for a
     * bind answer.
     */
    public LogonInfoBindResultPB getBindResult() {
        return bindResult;
    }

    public LogonInfoUnbindResultPB getUnbindResult() {
        return unbindResult;
    }
}
