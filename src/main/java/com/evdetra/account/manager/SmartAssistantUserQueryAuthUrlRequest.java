/*
 * Builds an H5 auth info query with state "init" and the single scope auth_user. It runs the query
 * through a new UserLoginServiceImpl and wraps the answer for the caller.
 */
package com.evdetra.account.manager;

import com.alipay.cognicore.biz.service.rpc.account.req.AlipayH5AuthInfoQueryReqPB;
import com.evdetra.account.service.UserLoginServiceImpl;

import java.util.Collections;

/** Queries the Alipay H5 auth page for scope auth_user. */
public class SmartAssistantUserQueryAuthUrlRequest {
    public SmartAssistantUserQueryAuthUrlResult queryAuthUrl() {
        AlipayH5AuthInfoQueryReqPB request = new AlipayH5AuthInfoQueryReqPB();
        request.state = "init";
        request.scopes = Collections.singletonList("auth_user");
        return new SmartAssistantUserQueryAuthUrlResult(new UserLoginServiceImpl().queryAuthUrl(request));
    }
}
