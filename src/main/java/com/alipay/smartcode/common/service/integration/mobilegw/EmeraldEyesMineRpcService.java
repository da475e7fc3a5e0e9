/*
 * Declares three signed gateway calls that create, query and cancel lens favourites, all under the
 * operation prefix alipay.smartcode.emeraldeyes.mine. All six request and result classes here are
 * imported from the result.emeraldeyes package.
 */
package com.alipay.smartcode.common.service.integration.mobilegw;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.CancelCollectRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.CancelCollectResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.CreateCollectRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.CreateCollectResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.QueryCollectRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.QueryCollectResultPB;

/** Gateway RPC of the lens favourites (collections). */
public interface EmeraldEyesMineRpcService {
    /**
     * Each method here pairs one request class with its own result class, and no two methods share
     * a type.
     */
    @OperationType("alipay.smartcode.emeraldeyes.mine.createCollect")
    @SignCheck
    CreateCollectResultPB createCollect(CreateCollectRequestPB request);

    @OperationType("alipay.smartcode.emeraldeyes.mine.queryCollect")
    @SignCheck
    QueryCollectResultPB queryCollect(QueryCollectRequestPB request);

    /**
     * Removal is its own operation type with its own request class, not an option of
     * createCollect.
     */
    @OperationType("alipay.smartcode.emeraldeyes.mine.cancelCollect")
    @SignCheck
    CancelCollectResultPB cancelCollect(CancelCollectRequestPB request);
}
