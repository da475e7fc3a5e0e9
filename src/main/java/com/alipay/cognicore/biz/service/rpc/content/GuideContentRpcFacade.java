/*
 * Declares two guide recommendation operations, one for cards and one for tips. Each request has a
 * single field, a MapStringString params. Each result carries a list of ContentCardItemVOPB cards.
 * The card result adds a recommendText string, while the tips result adds a success flag.
 */
package com.alipay.cognicore.biz.service.rpc.content;

import com.alipay.cognicore.biz.service.rpc.content.req.GuideCardRecReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.GuideTipsRecReqPB;
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.GuideTipsRecResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 引导内容 (operations alipay.cognicore.*; leopard Rpc finds each method by its OperationType)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface GuideContentRpcFacade {
    @SignCheck
    @OperationType("alipay.cognicore.guide.card.recommend")
    GuideCardRecResultPB recommendGuideCard(GuideCardRecReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.guide.tips.recommend")
    GuideTipsRecResultPB recommendGuideTips(GuideTipsRecReqPB request);
}
