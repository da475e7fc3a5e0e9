/*
 * Declares three user-profile RPC calls, each taking one request message and returning one result
 * message. The OperationType string on each method names the gateway operation it is bound to.
 * Every method carries the same SignCheck and CheckLogin annotations, so all three are marked
 * alike for the RPC layer, and the interface has no implementation of its own.
 */
package com.alipay.cognicore.biz.service.rpc.account;

import com.alipay.cognicore.biz.service.rpc.account.req.CustomTagChangeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.UserBaseInfoModifyReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.UserBaseInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.CustomTagChangeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoModifyResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;

/**
 * 用户基础信息 (the operations Rpc builds under alipay.cognicore.user.*)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface UserInfoRpcFacade {

    /**
     * The OperationType value is the operation name sent to the server; changing it changes which
     * server operation the call reaches.
     */
    @SignCheck
    @CheckLogin
    @OperationType("alipay.cognicore.user.queryUserBaseInfo")
    UserBaseInfoQueryResultPB queryUserBaseInfo(UserBaseInfoQueryReqPB request);

    @SignCheck
    @CheckLogin
    @OperationType("alipay.cognicore.user.modifyUserBaseInfo")
    UserBaseInfoModifyResultPB modifyUserBaseInfo(UserBaseInfoModifyReqPB request);

    @SignCheck
    @CheckLogin
    @OperationType("alipay.cognicore.user.changeCustomTag")
    CustomTagChangeResultPB changeCustomTag(CustomTagChangeReqPB request);
}
