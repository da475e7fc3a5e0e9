/*
 * Wraps a close-account answer; no code is passed to fill, so subCode is always empty and only the
 * success flag and message are kept.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.UserCloseResultPB;

/** Result of closing (deleting) the account. */
public class SmartAssistantUserCloseAccountResult extends SmartAssistantUserBaseResult {
    public SmartAssistantUserCloseAccountResult(UserCloseResultPB result) {
        SmartAssistantUserResultUtil.fill(this, result.success, null, result.resultMsg);
    }
}
