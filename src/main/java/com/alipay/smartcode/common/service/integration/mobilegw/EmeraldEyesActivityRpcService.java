/*
 * Declares the single signed gateway call for lens activities. The OperationType string names the
 * remote operation, and the call takes an ActivityActionRequestPB and returns an
 * ActivityActionResultPB.
 */
package com.alipay.smartcode.common.service.integration.mobilegw;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.ActivityActionRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.ActivityActionResultPB;

/** Gateway RPC of the lens activities. */
public interface EmeraldEyesActivityRpcService {
    @OperationType("alipay.smartcode.emeraldeyes.activity.action")
    @SignCheck
    ActivityActionResultPB action(ActivityActionRequestPB request);
}
