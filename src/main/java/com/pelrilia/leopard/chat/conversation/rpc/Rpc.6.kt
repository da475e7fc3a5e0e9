package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.cognicore.biz.service.rpc.base.model.MediaContentVOPB
import com.alipay.cognicore.biz.service.rpc.campaign.req.PlayTriggerReq
import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatAnswerQueryReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.ContentDetailQueryReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.ContentSearchReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.SearchTermRecReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.SearchTermSuggestReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentDetailQueryResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentSearchResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.SearchTermRecResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.SearchTermSuggestResultPB
import com.alipay.cognicore.biz.service.rpc.creative.req.CreativePromptRecReqPB
import com.alipay.cognicore.biz.service.rpc.follow.req.FollowAddReqPB
import com.alipay.cognicore.biz.service.rpc.follow.req.FollowRemoveReqPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowAddResultPB
import com.alipay.cognicore.biz.service.rpc.follow.result.FollowRemoveResultPB
import com.alipay.cognicore.rpc.base.hybridpb.EntryStringString
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.pelrilia.leopard.constant.SceneCode

/**
 * Each nested subclass fixes serviceName and only builds its request.
 */
open class Rpc(val serviceName: String) {

    /**
     * 查询PASSCODE信息接口
     */
    class QueryCampaignPlayTrigger : Rpc(
        serviceName = "alipay.cognicore.campaign.play.trigger"
    ) {

        fun assembleReq(passcode: String): RpcReqRes<PlayTriggerReq, PlayTriggerResult> {
            return param2(buildReq(passcode))
        }

        companion object {
            /**
             * In the companion so a PlayTriggerReq can be built without an Rpc instance. playCode
             * and action are fixed, so only the passcode varies.
             */
            fun buildReq(passcode: String) = PlayTriggerReq().apply {
                playCode = "PASSCODE_PLAY"
                action = "queryPasscodeInfo"
                params = CampaignPlayTriggerRequestConfig.buildParams(passcode)
            }
        }
    }

    class PlazaSearch : Rpc(
        serviceName = "alipay.cognicore.plaza.content.search"
    ) {

        fun assembleReq(
            query: String,
            sessionId: String
        ): RpcReqRes<ContentSearchReqPB, ContentSearchResultPB> {
            val entrySessionId = EntryStringString().apply {
                // Tag 1 holds the entry key and tag 2 its value. Swapping the tags would send the
                // session id as the key.
                fillTagValue(1, "sessionId")
                fillTagValue(2, sessionId)
            }
            val params = MapStringString().apply {
                // Tag 1 of the map is its entry list. Here it holds only the sessionId entry.
                fillTagValue(
                    1, arrayListOf(
                        entrySessionId
                    )
                )
            }
            return param2(ContentSearchReqPB().apply {
                this.query = query
                this.params = params
            })
        }
    }

    /**
     * 查询内容详情接口
     */
    class QueryContentDetail : Rpc(
        serviceName = "alipay.cognicore.plaza.content.detail.query"
    ) {
        fun assembleReq(
            contentId: String,
            params: MapStringString? = null,
        ): RpcReqRes<ContentDetailQueryReqPB, ContentDetailQueryResultPB> {
            val req = ContentDetailQueryReqPB().apply {
                this.contentId = contentId
                // params defaults to null, and the null is assigned as is.
                this.params = params
            }
            return param2(req)
        }
    }

    /**
     * 热词推荐
     */
    class PlazaHotWordsRecommend : Rpc(
        serviceName = "alipay.cognicore.plaza.search.term.recommend"
    ) {
        fun assembleReq(): RpcReqRes<SearchTermRecReqPB, SearchTermRecResultPB> {
            // The request is sent with no fields set.
            return param2(
                req = SearchTermRecReqPB()
            )
        }
    }

    class PlazaSuggest : Rpc(
        serviceName = "alipay.cognicore.plaza.search.term.suggest"
    ) {
        fun assembleReq(query: String): RpcReqRes<SearchTermSuggestReqPB, SearchTermSuggestResultPB> {
            val req = SearchTermSuggestReqPB().apply {
                this.query = query
            }
            return param2(req = req)
        }
    }

    class PromptRecommend : Rpc(
        serviceName = "alipay.cognicore.creative.prompt.recommend"
    ) {
        fun assembleReq(
            type: String,
            fileIds: List<String>,
            fileUrls: List<String>,
            thumbImageUrls: List<String>,
            creativeMode: String,
            size: Int /*加工的推荐个数*/,
        ): RpcReq<CreativePromptRecReqPB> {
            // Uses param, not param2, so the result carries only the request type and no typed
            // result.
            return param(CreativePromptRecReqPB().apply {
                // Makes one material per fileId, and every item gets the same type. An empty
                // fileIds sends an empty material list.
                originMaterialList = fileIds.mapIndexed { index, s ->
                    MediaContentVOPB().apply {
                        this.type = type
                        this.fileId = s
                        // fileIds alone sets the item count. A shorter fileUrls or thumbImageUrls
                        // list leaves the missing slots as "", and extra entries are ignored. For
                        // example, 3 fileIds with 1 fileUrl give URLs [url0, "", ""].
                        this.fileUrl = fileUrls.getOrElse(index) { "" }
                        this.thumbImageUrl = thumbImageUrls.getOrElse(index) { "" }
                    }
                }
                this.creativeMode = creativeMode
                // size is the number of recommendations requested, passed through unchanged.
                this.recSize = size
            })
        }
    }

    class QueryAnswer : Rpc(
        serviceName = "alipay.cognicore.chat.answer.query"
    ) {

        fun assembleReq(sessionId: String, queryId: String): RpcReq<ChatAnswerQueryReqPB> {
            return param(ChatAnswerQueryReqPB().apply {
                // The scene code is always LEOPARD and cannot be set by callers.
                sceneCode = SceneCode.LEOPARD.value
                this.sessionId = sessionId
                this.queryId = queryId
            })
        }
    }

    /**
     * 创建内容关注接口
     */
    class ModifyUserRelation2FollowYes : Rpc(
        serviceName = "alipay.cognicore.user.follow.add"
    ) {
        fun assembleReq(
            targetType: String,
            targetId: String,
            params: MapStringString? = null,
        ): RpcReqRes<FollowAddReqPB, FollowAddResultPB> {
            val req = FollowAddReqPB().apply {
                this.targetType = targetType
                this.targetId = targetId
                // params defaults to null and is assigned as is, the same as in the remove
                // request.
                this.params = params
            }
            return param2(req)
        }
    }

    /**
     * 删除内容关注接口
     */
    class ModifyUserRelation2FollowNo : Rpc(
        serviceName = "alipay.cognicore.user.follow.remove"
    ) {
        fun assembleReq(
            targetType: String,
            targetId: String,
            params: MapStringString? = null,
        ): RpcReqRes<FollowRemoveReqPB, FollowRemoveResultPB> {
            val req = FollowRemoveReqPB().apply {
                this.targetType = targetType
                this.targetId = targetId
                this.params = params
            }
            return param2(req)
        }
    }
}
