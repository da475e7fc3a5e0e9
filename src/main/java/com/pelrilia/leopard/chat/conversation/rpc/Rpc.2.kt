package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatShareItemVOPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRoleQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRoleSaveReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatShareReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleSaveResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatShareResultPB
import com.alipay.cognicore.biz.service.rpc.content.req.ReplyDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ReplyDeleteResultPB
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.AppContext
import com.pelrilia.leopard.constant.SceneCode

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class Rpc(private val operationType: String) {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ChatRoleQuery : Rpc("alipay.cognicore.chat.role.list.query") {

        fun assembleReq(
            source: String,
            latestTime: Long? = null,
            pageSize: Int? = null
        ): RpcReqRes<ChatRoleQueryReqPB, ChatRoleQueryResultPB> {
            val req = ChatRoleQueryReqPB()
            req.source = source
            // Null latestTime and pageSize are set as null and are not replaced by defaults here.
            req.latestTime = latestTime
            req.pageSize = pageSize
            return param2(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ChatRoleSave : Rpc("alipay.cognicore.chat.role.save") {

        fun assembleReq(
            name: String,
            avatar: String,
            desc: String,
            voiceId: String,
            roleId: String? = null
        ): RpcReqRes<ChatRoleSaveReqPB, ChatRoleSaveResultPB> {
            val req = ChatRoleSaveReqPB()
            // roleId stays null when the caller gives none. The other fields are always set.
            req.roleId = roleId
            req.name = name
            req.avatar = avatar
            req.desc = desc
            req.voiceId = voiceId
            return param2(req)
        }

    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ChatShareLink : Rpc("alipay.cognicore.chat.share") {

        fun assembleReq(
            sessionId: String,
            queryIds: List<Pair<String, String?>>
        ): RpcReqRes<ChatShareReqPB, ChatShareResultPB> {
            val chatList = mutableListOf<ChatShareItemVOPB>()
            // Each pair is a query id and its optional scene code. Every item gets the same
            // sessionId, and an empty queryIds list sends an empty chatList.
            for ((queryId, sceneCode) in queryIds) {
                val item = ChatShareItemVOPB()
                // Bench mode overrides whatever scene code the caller passed for every item, so a
                // caller cannot opt out of BENCH_EVAL while it is active.
                if (AppContext.isBenchMode()) {
                    item.sceneCode = SceneCode.BENCH_EVAL.value
                } else {
                    item.sceneCode = sceneCode
                }
                // This fallback runs after the bench override on purpose. A null or empty scene
                // code from either branch becomes LEOPARD, so no item is sent without one.
                if (item.sceneCode.isNullOrEmpty()) {
                    item.sceneCode = SceneCode.LEOPARD.value
                }
                item.queryId = queryId
                item.sessionId = sessionId
                chatList.add(item)
            }
            val req = ChatShareReqPB()
            req.chatList = chatList
            return param2(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class CommentReplyDelete : Rpc("alipay.cognicore.plaza.content.reply.delete") {

        fun assembleReq(
            replyId: String,
            contentId: String,
            params: MapStringString? = null
        ): RpcReqRes<ReplyDeleteReqPB, ReplyDeleteResultPB> {
            val req = ReplyDeleteReqPB()
            req.replyId = replyId
            req.contentId = contentId
            // A null params is passed through as null and is not replaced by an empty map.
            req.params = params
            return param2(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Favorite : Rpc("alipay.cognicore.plaza.content.optFavorite") {

        fun assembleReq(
            contentId: String?,
            optType: String?,
            title: String?,
            traceId: String?,
            applicationId: String?,
            chatMode: String?,
            params: Map<String, String?>? = null
        ): RpcReqRes<ContentOptFavoriteReqPB, ContentOptFavoriteResultPB> {
            val req = ContentOptFavoriteReqPB()
            req.contentId = contentId
            req.operateType = optType
            req.title = title
            // The argument names do not match the request fields. traceId is sent as
            // leopardAnswerId and applicationId as leopardSessionId.
            req.leopardAnswerId = traceId
            req.leopardSessionId = applicationId
            // The template code, query context and chat mode code are derived here from chatMode
            // and are not taken from the caller.
            req.templateCode = FavoriteDataUtils.getTemplateCode()
            req.queryContext = FavoriteDataUtils.getQueryContext(chatMode)
            req.chatModeCode = FavoriteDataUtils.getChatModeCode(chatMode)
            req.params = MapStringString()
            // Null and empty values are dropped before sending. For example, {"a" to "x", "b" to
            // "", "c" to null} puts only "a" to "x" into req.params.
            req.params.putAll(params?.filterValues { it?.isNotEmpty() == true })
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ContentFavorite : Rpc("alipay.cognicore.plaza.content.content.favorite") {

        fun assembleReq(
            contentIds: List<String>,
            origin: String,
            source: String? = null,
            isLeopard: Boolean? = null,
            version: String? = null,
            templateCode: String? = null,
            leopardAnswerId: String? = null,
            leopardSessionId: String? = null,
            applicationId: String? = null,
            queryContext: String? = null,
            chatModeCode: String? = null,
            params: Map<String, String?>? = null
        ): RpcReqRes<FavoriteBatchReqPB, FavoriteBatchResultPB> {
            val req = FavoriteBatchReqPB()
            req.contentIdList = contentIds
            req.origin = origin
            req.source = source
            req.isLeopard = isLeopard
            req.version = version
            req.templateCode = templateCode
            req.leopardAnswerId = leopardAnswerId
            req.leopardSessionId = leopardSessionId
            req.applicationId = applicationId
            req.queryContext = queryContext
            req.chatModeCode = chatModeCode
            req.params = MapStringString()
            // This applies the same rule as Favorite: entries whose value is null or empty are
            // dropped before the map is sent.
            req.params.putAll(params?.filterValues { it?.isNotEmpty() == true })
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class DeleteChatSession : Rpc("alipay.cognicore.chat.session.delete") {

        fun assembleReq(
            sessionId: String,
            params: MapStringString? = null
        ): RpcReqRes<ChatSessionDeleteReqPB, ChatSessionDeleteResultPB> {
            val req = ChatSessionDeleteReqPB()
            req.sessionId = sessionId
            req.params = params
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class DeleteCreativeHistory : Rpc("alipay.cognicore.chat.creativematerial.delete") {

        fun assembleReq(
            materialId: String,
            params: MapStringString? = null
        ): RpcReqRes<CreativeMaterialDeleteReqPB, CreativeMaterialDeleteResultPB> {
            val req = CreativeMaterialDeleteReqPB()
            req.creativeMaterialId = materialId
            req.params = params
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class DeleteFavorite : Rpc("alipay.cognicore.plaza.content.delFavorite") {

        fun assembleReq(
            contentId: String?,
            optType: String?,
            title: String?,
            traceId: String?,
            applicationId: String?,
            chatMode: String?,
            params: Map<String, String?>? = null
        ): RpcReqRes<ContentOptFavoriteReqPB, ContentOptFavoriteResultPB> {
            // This request is built field for field like Favorite's, so the two calls differ only
            // in their operation type. Keep them in step when either changes.
            val req = ContentOptFavoriteReqPB()
            req.contentId = contentId
            req.operateType = optType
            req.title = title
            req.leopardAnswerId = traceId
            req.leopardSessionId = applicationId
            req.templateCode = FavoriteDataUtils.getTemplateCode()
            req.queryContext = FavoriteDataUtils.getQueryContext(chatMode)
            req.chatModeCode = FavoriteDataUtils.getChatModeCode(chatMode)
            req.params = MapStringString()
            req.params.putAll(params?.filterValues { it?.isNotEmpty() == true })
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppFavoritedPostList : Rpc("alipay.cognicore.creatorspace.miniapp.post.favorite.list") {
        fun assembleReq(
            pageParam: PageParamPB? = null
        ): RpcReqRes<FlashFavoriteListReqPB, FlashFavoriteListResultPB> {
            val req = FlashFavoriteListReqPB()
            // With no pageParam this defaults to the first page of FLASH_APP_QUERY_COUNT items,
            // which is page 1 of 20. A pageParam that is passed in is used as is.
            req.pageParam = if (pageParam == null) {
                PageParamPB().apply {
                    pageNum = 1
                    pageSize = FLASH_APP_QUERY_COUNT
                }
            } else {
                pageParam
            }
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppPraiseList : Rpc("alipay.cognicore.creatorspace.post.praise.list") {
        fun assembleReq(
            pageParam: PageParamPB? = null
        ): RpcReqRes<FlashFavoriteListReqPB, FlashFavoriteListResultPB> {
            val req = FlashFavoriteListReqPB()
            req.pageParam = if (pageParam == null) {
                PageParamPB().apply {
                    pageNum = 1
                    pageSize = FLASH_APP_QUERY_COUNT
                }
            } else {
                pageParam
            }
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppPublish : Rpc("alipay.cognicore.creatorspace.miniapp.publish") {
        fun assembleReq(
            params: MapStringString
        ): RpcReqRes<FlashAppPublishReqPB, FlashAppPublishResultPB> {
            val req = FlashAppPublishReqPB()
            req.params = params
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppPublishList : Rpc("alipay.cognicore.creatorspace.miniapp.group.list") {
        fun assembleReq(
            postIdList: MutableList<String>? = null,
            pageParam: PageParamPB? = null
        ): RpcReqRes<FlashAppGroupListReqPB, FlashAppGroupListResultPB> {
            val req = FlashAppGroupListReqPB()
            req.miniAppPostIdList = postIdList
            req.pageParam = if (pageParam == null) {
                PageParamPB().apply {
                    pageNum = 1
                    pageSize = FLASH_APP_QUERY_COUNT
                }
            } else {
                pageParam
            }
            // The params map is built here with only the creationChannel entry, so this request
            // carries no caller-supplied params.
            req.params = MapStringString().apply {
                put("creationChannel", "DINGO_CHAT")
            }
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppUnpublish : Rpc("alipay.cognicore.creatorspace.miniapp.unpublish") {
        fun assembleReq(
            params: MapStringString
        ): RpcReqRes<FlashAppUnpublishReqPB, FlashAppUnpublishResultPB> {
            val req = FlashAppUnpublishReqPB()
            req.params = params
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashFavoriteAction : Rpc("alipay.cognicore.plaza.content.content.favorite") {
        fun assembleReq(
            action: String?,
            contentId: String?,
            extParams: Map<String, String?>? = null
        ): RpcReqRes<FavoriteBatchReqPB, FavoriteBatchResultPB> {
            val req = FavoriteBatchReqPB()
            req.favoriteAction = action
            // A null contentId still yields a one-element list holding "", never an empty list.
            req.contentIdList = listOf(contentId ?: "")
            req.origin = "PUNTA"
            req.source = "CDNFLSH_DINGO_CHAT_MINIAPP_CONTENT"
            req.templateCode = "CDNFLSH"
            req.fillSceneBizParam()
            req.bizSubChannel = "DINGO_CHAT_MINIAPP_CONTENT"
            req.params = MapStringString()
            // The cast is unchecked and only holds because the filter above has already removed
            // null values. If extParams is null, the cast yields null too.
            req.params.putAll(extParams?.filterValues { it?.isNotEmpty() == true } as? Map<out String, String>)
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashFavoriteList : Rpc("alipay.cognicore.creatorspace.miniapp.built.list") {

        fun assembleReq(
            chatMode: String,
            origin: String,
            source: String? = null,
            pageParam: PageParamPB? = null
        ): RpcReqRes<FlashFavoriteListReqPB, FlashFavoriteListResultPB> {
            // Only DEEP_MODE maps to "deep_think". Any other value, including an unknown one, is
            // sent as "standard".
            val chatModeCode = when (chatMode) {
                ChatModes.DEEP_MODE -> "deep_think"
                else -> "standard"
            }
            val req = FlashFavoriteListReqPB()
            req.chatModeCode = chatModeCode
            req.origin = origin
            req.source = source
            req.pageParam = if (pageParam == null) {
                PageParamPB().apply {
                    pageNum = 1
                    pageSize = FLASH_APP_QUERY_COUNT
                }
            } else {
                pageParam
            }
            return param(req)
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    companion object {

        /**
         * This is the default page size for the flash app list requests when the caller gives no
         * pageParam.
         */
        val FLASH_APP_QUERY_COUNT: Int = 20

        /**
         * Each factory returns a new builder on every call. The builders keep no state beyond
         * their fixed operation type.
         */
        fun homeGuidePop(): HomeGuidePop {
            return HomeGuidePop()
        }

        fun chatShareLink(): ChatShareLink {
            return ChatShareLink()
        }

        fun commentReplyDelete(): CommentReplyDelete {
            return CommentReplyDelete()
        }

        fun contentFavorite(): ContentFavorite {
            return ContentFavorite()
        }

        fun deleteChatSession(): DeleteChatSession {
            return DeleteChatSession()
        }

        fun deleteCreativeHistory(): DeleteCreativeHistory {
            return DeleteCreativeHistory()
        }

        fun favorite(): Favorite {
            return Favorite()
        }

        fun cancelFavorite(): CancelFavorite {
            return CancelFavorite()
        }

        fun deleteFavorite(): DeleteFavorite {
            return DeleteFavorite()
        }

        fun imageUnderstand(): ImageUnderstand {
            return ImageUnderstand()
        }

        fun chatRoleDelete(): ChatRoleDelete {
            return ChatRoleDelete()
        }

        fun chatRoleSave(): ChatRoleSave {
            return ChatRoleSave()
        }

        fun chatRoleQuery(): ChatRoleQuery {
            return ChatRoleQuery()
        }

        fun flashFavoriteList(): FlashFavoriteList {
            return FlashFavoriteList()
        }

        fun flashFavoriteAction(): FlashFavoriteAction {
            return FlashFavoriteAction()
        }

        fun flashAppFavoritedPostList(): FlashAppFavoritedPostList {
            return FlashAppFavoritedPostList()
        }

        fun flashAppPraiseList(): FlashAppPraiseList {
            return FlashAppPraiseList()
        }

        fun flashAppPublish(): FlashAppPublish {
            return FlashAppPublish()
        }

        fun flashAppPublishList(): FlashAppPublishList {
            return FlashAppPublishList()
        }

        fun flashAppUnpublish(): FlashAppUnpublish {
            return FlashAppUnpublish()
        }

        fun addAiWatermark(): AddAiWatermark {
            return AddAiWatermark()
        }

        val QUERY_COUNT: Int = 20

        val RPC_CLASS_LIST: List<Class<out Any>> = emptyList()

        fun changeCustomTag(): ChangeCustomTag {
            return ChangeCustomTag()
        }

        fun campaignPlayTrigger(): CampaignPlayTriggerGeneric {
            return CampaignPlayTriggerGeneric()
        }
    }
}
