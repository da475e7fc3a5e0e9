/*
 * Declares the RPC contract for triggering a campaign play. Its single method takes a
 * PlayTriggerReq and returns a PlayTriggerResult, and is annotated with its operation type,
 * @SignCheck and @CheckLogin.
 */
package com.alipay.cognicore.biz.service.rpc.campaign;

import com.alipay.cognicore.biz.service.rpc.campaign.req.PlayTriggerReq;
import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobileapi-cognicore", Level = "product", Product = ":mobileapi-cognicore")
public interface UserCampaignPlayRpcFacade {

    /**
     * 玩法触发
     */
    @OperationType("alipay.cognicore.campaign.play.trigger")
    @SignCheck
    @CheckLogin
    PlayTriggerResult trigger(PlayTriggerReq req);

}
