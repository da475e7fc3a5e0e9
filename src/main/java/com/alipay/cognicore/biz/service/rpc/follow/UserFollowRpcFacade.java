/*
 * Declares four remote calls around following: add or remove a follow on a target, look up counts
 * and relation for a user, and page through a user's follow list. Add and remove send the same
 * targetId, targetType and params fields. The list query pages by latestTime and pageSize and
 * answers with hasMore.
 */
package com.alipay.cognicore.biz.service.rpc.follow;

import com.alipay.cognicore.biz.service.rpc.follow.req.FollowAddReqPB;
import com.alipay.cognicore.biz.service.rpc.follow.req.FollowInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.follow.req.FollowQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.follow.req.FollowRemoveReqPB;
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowAddResultPB;
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowInfoQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowRemoveResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 关注 (operations alipay.cognicore.*; leopard Rpc finds each method by its OperationType)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface UserFollowRpcFacade {
    /**
     * Pairs with removeFollow: both send targetId and targetType, and both results carry only a
     * success flag.
     */
    @SignCheck
    @OperationType("alipay.cognicore.user.follow.add")
    FollowAddResultPB addFollow(FollowAddReqPB request);

    /**
     * The result carries fansCount, followCount and relationStatus.
     */
    @SignCheck
    @OperationType("alipay.cognicore.user.follow.info.query")
    FollowInfoQueryResultPB queryFollowInfo(FollowInfoQueryReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.user.follow.list.query")
    FollowQueryResultPB queryFollowList(FollowQueryReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.user.follow.remove")
    FollowRemoveResultPB removeFollow(FollowRemoveReqPB request);
}
