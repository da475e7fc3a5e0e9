/*
 * Declares the remote calls that read and change a user's message switches: one modify operation
 * and one query operation. Each takes one request message and returns one result message. Both
 * operation names share the alipay.cognicore.message.user.switch prefix and differ only in the
 * final modify or query segment.
 */
package com.alipay.cognicore.biz.service.rpc.message;

import com.alipay.cognicore.biz.service.rpc.message.req.UserMsgSwitchModifyReqPB;
import com.alipay.cognicore.biz.service.rpc.message.req.UserMsgSwitchQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.message.result.UserMsgSwitchModifyResultPB;
import com.alipay.cognicore.biz.service.rpc.message.result.UserMsgSwitchQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 消息开关 (operations alipay.cognicore.*; leopard Rpc finds each method by its OperationType)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface UserMsgSwitchRpcFacade {
    @SignCheck
    @OperationType("alipay.cognicore.message.user.switch.modify")
    UserMsgSwitchModifyResultPB modifyUserMsgSwitch(UserMsgSwitchModifyReqPB request);

    /**
     * Query and modify are separate remote calls, so a caller that changes a switch and then reads
     * it back issues two requests.
     */
    @SignCheck
    @OperationType("alipay.cognicore.message.user.switch.query")
    UserMsgSwitchQueryResultPB queryUserMsgSwitch(UserMsgSwitchQueryReqPB request);
}
