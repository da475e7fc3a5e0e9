package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.cognicore.biz.service.rpc.chat.req.ChatQueryRecReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatQueryRecResultPB
import com.alipay.cognicore.biz.service.rpc.content.req.ContentRecReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.ContentShareReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.GuideCardRecReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.PraiseReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.ReplySaveReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentShareResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.PraiseResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ReplySaveResultPB
import com.alipay.cognicore.biz.service.rpc.follow.req.FollowInfoQueryReqPB
import com.alipay.cognicore.biz.service.rpc.follow.req.FollowQueryReqPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowQueryResultPB
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo

// Nested request classes for the square, follow, recommendation and reply calls.
// Each builds a request object and passes it to param2.
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * The constructor is private, so only classes nested in this body can extend Rpc. Each subclass
 * fixes rpcMethod to a constant and adds nothing else to the base.
 */
open class Rpc private constructor(
    val rpcMethod: String
) {

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * Takes only a content id and sets no params map, unlike the other requests here.
     */
    class QuerySquareAppShare : Rpc(rpcMethod = "alipay.cognicore.plaza.content.share") {
        fun assembleReq(contentId: String): RpcReqRes<ContentShareReqPB, ContentShareResultPB> {
            return param2(ContentShareReqPB().apply {
                this.contentId = contentId
            })
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class QueryUserRelationInfo : Rpc(rpcMethod = "alipay.cognicore.user.follow.info.query") {
        /**
         * params defaults to null rather than an empty map, and null is assigned to the request
         * field as is.
         */
        fun assembleReq(
            userId: String,
            params: MapStringString? = null
        ): RpcReqRes<FollowInfoQueryReqPB, FollowInfoQueryResultPB> {
            return param2(FollowInfoQueryReqPB().apply {
                this.userId = userId
                this.params = params
            })
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class QueryUserRelationList : Rpc(rpcMethod = "alipay.cognicore.user.follow.list.query") {
        /**
         * latestTime and pageSize are copied without any range check. Zero, negative or
         * out-of-order values go into the request exactly as passed.
         */
        fun assembleReq(
            latestTime: Long,
            pageSize: Int,
            userId: String,
            params: MapStringString? = null
        ): RpcReqRes<FollowQueryReqPB, FollowQueryResultPB> {
            return param2(FollowQueryReqPB().apply {
                this.latestTime = latestTime
                this.pageSize = pageSize
                this.userId = userId
                this.params = params
            })
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class RecommendHotRanking : Rpc(rpcMethod = "alipay.cognicore.plaza.hot.ranking.recommend") {
        fun assembleReq(params: MapStringString? = null): RpcReqRes<ContentRecReqPB, ContentRecResultPB> {
            return param2(ContentRecReqPB().apply {
                this.params = params
            })
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class RecommendQuery : Rpc(rpcMethod = "alipay.cognicore.chat.query.recommend") {
        fun assembleReq(params: MapStringString? = null): RpcReqRes<ChatQueryRecReqPB, ChatQueryRecResultPB> {
            return param2(ChatQueryRecReqPB().apply {
                // This request takes the map in extParams, not params, unlike the other requests
                // here. The caller's map is assigned as given.
                this.extParams = params
            })
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class RecommendQueryV2 : Rpc(rpcMethod = "alipay.cognicore.guide.card.recommend") {
        fun assembleReq(params: MapStringString? = null): RpcReqRes<GuideCardRecReqPB, GuideCardRecResultPB> {
            return param2(GuideCardRecReqPB().apply {
                this.params = params
            })
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class SquarePraise : Rpc(rpcMethod = "alipay.cognicore.plaza.content.praise") {
        /**
         * action is a free string with no check here. Whatever value is passed goes into the
         * request.
         */
        fun assembleReq(
            action: String,
            contentId: String,
            params: MapStringString? = null
        ): RpcReqRes<PraiseReqPB, PraiseResultPB> {
            return param2(PraiseReqPB().apply {
                this.action = action
                this.contentId = contentId
                this.params = params
            })
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    /**
     * Uses the same request and result types as RecommendHotRanking. Only rpcMethod tells the two
     * calls apart, so changing that string changes which call is made.
     */
    class SquareRecommendContent : Rpc(rpcMethod = "alipay.cognicore.plaza.content.recommend") {
        fun assembleReq(params: MapStringString? = null): RpcReqRes<ContentRecReqPB, ContentRecResultPB> {
            return param2(ContentRecReqPB().apply {
                this.params = params
            })
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class SquareReply : Rpc(rpcMethod = "alipay.cognicore.plaza.content.reply.save") {
        /**
         * toUserId is the only nullable identifier in these requests. It is assigned as given, so
         * a null ends up in the request unchanged.
         */
        fun assembleReq(
            toReplyId: String,
            toUserId: String?,
            contentId: String,
            replyContent: String,
            params: MapStringString? = null
        ): RpcReqRes<ReplySaveReqPB, ReplySaveResultPB> {
            return param2(ReplySaveReqPB().apply {
                this.toReplyId = toReplyId
                this.contentId = contentId
                this.replyContent = replyContent
                this.toUserId = toUserId
                this.params = params
            })
        }
    }

}
