/*
 * Declares one remote call that submits user feedback. The client fills a FeedbackSubmitReqPB and
 * gets back a FeedbackSubmitResultPB holding a feedback id, a public URL and a task status, all
 * three as strings.
 */
package com.alipay.cognicore.biz.service.rpc.feedback;

import com.alipay.cognicore.biz.service.rpc.feedback.req.FeedbackSubmitReqPB;
import com.alipay.cognicore.biz.service.rpc.feedback.result.FeedbackSubmitResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 反馈 (operations alipay.cognicore.*; leopard Rpc finds each method by its OperationType)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface UserFeedbackRpcFacade {
    @SignCheck
    @OperationType("alipay.cognicore.feedback.submit")
    FeedbackSubmitResultPB submitFeedback(FeedbackSubmitReqPB request);
}
