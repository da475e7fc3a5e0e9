/*
 * Gateway RPC interface with a single operation. Besides its OperationType, the method carries the
 * SignCheck and CheckLogin annotations.
 */
package com.alipay.mobileopl.teenagermode.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;
import com.alipay.mobileopl.teenagermode.model.request.ViewableServiceRequestPB;
import com.alipay.mobileopl.teenagermode.model.result.ViewableServiceResultPB;

/** Teen mode: which apps a user in teen mode may open. */
public interface TeenAppInterceptFacade {

    /**
     * Sends the app and user ids. In the result, success and viewable are boxed Boolean, so either
     * may be null.
     */
    @OperationType("alipay.mobileopl.teenagermode.app.checkServiceAccess")
    @SignCheck
    @CheckLogin
    ViewableServiceResultPB checkServiceAccess(ViewableServiceRequestPB requestPB);
}
