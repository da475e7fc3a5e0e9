/*
 * Declares the RPC contract for starting a realtime chat. Its single method sends a
 * RealtimeChatStartReqPB and gets back a RealtimeChatStartResultPB under its own operation type,
 * with @SignCheck and @CheckLogin like every method in ChatRpcFacade.
 */
package com.alipay.cognicore.biz.service.rpc.chat;

import com.alipay.cognicore.biz.service.rpc.chat.req.RealtimeChatStartReqPB;
import com.alipay.cognicore.biz.service.rpc.chat.result.RealtimeChatStartResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobileapi-cognicore", Level = "product", Product = ":mobileapi-cognicore")
public interface RealtimeChatRpcFacade {

    /**
     * 启动
     */
    @OperationType("alipay.cognicore.realtime.chat.start")
    @SignCheck
    @CheckLogin
    RealtimeChatStartResultPB startChat(RealtimeChatStartReqPB req);
}
