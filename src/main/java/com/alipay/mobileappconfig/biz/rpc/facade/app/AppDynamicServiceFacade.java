/*
 * Gateway RPC interface. Each method is sent under its OperationType string, and both methods
 * answer with DynamicInfoRes.
 */
package com.alipay.mobileappconfig.biz.rpc.facade.app;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoReq;
import com.alipay.mobileappconfig.biz.shared.model.DynamicInfoRes;
import com.alipay.mobileappconfig.biz.shared.model.DynamicOpReq;

/** App config gateway: the home's dynamic icons (query, add/remove). */
public interface AppDynamicServiceFacade {
    @OperationType("alipay.mobileappconfig.queryDynamicInfo")
    DynamicInfoRes queryDynamicInfo(DynamicInfoReq req);

    /**
     * An add or remove answers with the same DynamicInfoRes type as the query.
     */
    @OperationType("alipay.mobileappconfig.opDynamicData")
    DynamicInfoRes opDynamicData(DynamicOpReq req);
}
