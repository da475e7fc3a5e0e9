/*
 * Declares the RPC interface for querying share information, with one method that maps a
 * ShareInfoQueryReqPB to a ShareInfoQueryResultPB.
 */
package com.alipay.cognicore.biz.service.rpc.share;

import com.alipay.cognicore.biz.service.rpc.share.req.ShareInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

/**
 * 分享信息查询
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface UserShareRpcFacade {

    /**
     * The OperationType string is the operation name for this call, and SignCheck and CheckLogin
     * mark it the same way as the payment-settings call.
     */
    @SignCheck
    @CheckLogin
    @OperationType("alipay.cognicore.share.info.query")
    ShareInfoQueryResultPB queryShareInfo(ShareInfoQueryReqPB request);
}
