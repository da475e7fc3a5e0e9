/*
 * Keeps the raw H5 auth query answer and copies its success flag, result code and message into the
 * base fields through fill.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.result.AlipayH5AuthInfoQueryResultPB;

/** Result of querying the Alipay H5 auth page. */
public class SmartAssistantUserQueryAuthUrlResult extends SmartAssistantUserBaseResult {
    private final AlipayH5AuthInfoQueryResultPB queryResult;

    public SmartAssistantUserQueryAuthUrlResult(AlipayH5AuthInfoQueryResultPB result) {
        this.queryResult = result;
        SmartAssistantUserResultUtil.fill(this, result.success, result.resultCode, result.resultMsg);
    }

    /**
     * Returns pageRedirectionData unchanged; no return_url is appended here, unlike in the query
     * callback.
     */
    public String getAlipayAuthUrl() {
        return queryResult.pageRedirectionData;
    }

    public AlipayH5AuthInfoQueryResultPB getQueryResult() {
        return queryResult;
    }
}
