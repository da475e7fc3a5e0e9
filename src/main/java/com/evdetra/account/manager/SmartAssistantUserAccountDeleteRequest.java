/*
 * Sends an account-close request for the stored user and wraps the server reply in
 * SmartAssistantUserCloseAccountResult. When no user is stored, it builds a local result with
 * resultMsg "userInfo is null" and skips the service. Either way, the caller gets a result object.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.req.UserCloseReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.UserCloseResultPB;
import com.evdetra.account.info.UserInfo;
import com.evdetra.account.service.UserLoginServiceImpl;

/** Closes (deletes) the signed-in account; without a stored user nothing is sent. */
public class SmartAssistantUserAccountDeleteRequest {
    public SmartAssistantUserCloseAccountResult closeAccount() {
        UserInfo userInfo = SmartAssistantUserManager.getSmartAssistantUserInfo();
        if (userInfo == null) {
            // The fallback result sets only resultMsg, which is the sole sign of why nothing was
            // sent.
            UserCloseResultPB none = new UserCloseResultPB();
            none.resultMsg = "userInfo is null";
            return new SmartAssistantUserCloseAccountResult(none);
        }
        UserCloseReqPB request = new UserCloseReqPB();
        // Only the user id and the common extInfo, built with a null argument, go into the
        // request.
        request.userId = userInfo.userId;
        request.extInfo = SmartAssistantUserRpcUtil.extInfo(null);
        return new SmartAssistantUserCloseAccountResult(new UserLoginServiceImpl().accountDelete(request));
    }
}
