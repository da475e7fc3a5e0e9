/*
 * Gateway RPC interface with two operations, each sent under its OperationType string.
 */
package com.alipay.mobileappconfig.biz.rpc.facade.app;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobileappconfig.biz.rpc.model.app.AppAddHomeEventReq;
import com.alipay.mobileappconfig.core.model.hybirdPB.StageAppFatigueReq;
import com.alipay.mobileappconfig.core.model.hybirdPB.StageAppFatigueRes;

/** App config gateway: add-to-home fatigue and add-to-home events. */
public interface SimpleAppServiceFacade {
    /**
     * Asks by app id and stage code.
     */
    @OperationType("alipay.mobileappconfig.queryAppFatigue")
    StageAppFatigueRes queryAppFatigue(StageAppFatigueReq req);

    /**
     * Returns void, so the caller gets no answer body.
     */
    @OperationType("alipay.mobileappconfig.reportAddHomeEvent")
    void reportAddHomeEvent(AppAddHomeEventReq req);
}
