/*
 * Declares one call that reports user data. It takes a UserDataReportReqPB and returns a
 * UserDataReportResultPB, which declares no fields of its own.
 */
package com.alipay.cognicore.biz.service.rpc.track;

import com.alipay.cognicore.biz.service.rpc.track.req.UserDataReportReqPB;
import com.alipay.cognicore.biz.service.rpc.track.result.UserDataReportResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 用户数据上报 (operations alipay.cognicore.*; leopard Rpc finds each method by its OperationType)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface UserDataReportRpcFacade {
    @SignCheck
    @OperationType("alipay.cognicore.user.data.report")
    UserDataReportResultPB reportUserData(UserDataReportReqPB request);
}
