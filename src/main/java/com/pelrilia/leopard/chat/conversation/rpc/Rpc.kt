/*
 * Builds typed request objects for remote operations. Each nested subclass of Rpc fixes one
 * operation name in its constructor and exposes assembleReq methods. Those methods fill a
 * protobuf-style request and pass it to param, param2 or paramPB2, which wrap it in RpcReq or
 * RpcReqRes carrying that name. The companion supplies factory methods that create the subclasses,
 * many of them first letting a patch redirect supply the instance. The companion also holds shared
 * state: QUERY_COUNT, re-read from ConfigService whenever any Rpc is constructed and used as the
 * chat-record page size, and a list of captured IInstantRpcClient objects whose first entry is
 * fixed lazily.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.account.UserInfoRpcFacade
import com.alipay.cognicore.biz.service.rpc.account.req.CustomTagChangeReqPB
import com.alipay.cognicore.biz.service.rpc.account.result.CustomTagChangeResultPB
import com.alipay.cognicore.biz.service.rpc.campaign.UserCampaignPlayRpcFacade
import com.alipay.cognicore.biz.service.rpc.campaign.req.PlayTriggerReq
import com.alipay.cognicore.biz.service.rpc.campaign.result.PlayTriggerResult
import com.alipay.cognicore.biz.service.rpc.chat.ChatRpcFacade
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatFavoriteItemVOPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatCitationQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatFavoriteReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRoleDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatCitationQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatFavoriteResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.content.GuideContentRpcFacade
import com.alipay.cognicore.biz.service.rpc.content.PlazaContentRpcFacade
import com.alipay.cognicore.biz.service.rpc.creative.UserCreativeRpcFacade
import com.alipay.cognicore.biz.service.rpc.creative.UserFlashAppRpcFacade
import com.alipay.cognicore.biz.service.rpc.creative.req.CreativeDownloadReqPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDownloadResultPB
import com.alipay.cognicore.biz.service.rpc.favorite.UserFavoriteRpcFacade
import com.alipay.cognicore.biz.service.rpc.feedback.UserFeedbackRpcFacade
import com.alipay.cognicore.biz.service.rpc.follow.UserFollowRpcFacade
import com.alipay.cognicore.biz.service.rpc.message.UserMsgSwitchRpcFacade
import com.alipay.cognicore.biz.service.rpc.share.UserShareRpcFacade
import com.alipay.cognicore.biz.service.rpc.track.UserDataReportRpcFacade
import com.alipay.cognicore.biz.service.rpc.voice.UserVoiceRpcFacade
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatShareItemVOPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRoleQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRoleSaveReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatShareReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRoleSaveResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatShareResultPB
import com.alipay.cognicore.biz.service.rpc.content.req.ReplyDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ReplyDeleteResultPB
import com.pelrilia.leopard.AppContext
import com.alipay.cognicore.biz.service.rpc.content.req.ContentFavoriteReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentFavoriteResultPB
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatSessionDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.content.req.ContentQueryReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.req.CreativeDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppInfoQueryReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppPublishReqPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppPublishResultPB
import com.alipay.cognicore.biz.service.rpc.favorite.req.FavoriteDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.UserBaseInfoModifyReqPB
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoModifyResultPB
import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ImageUnderstandReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.ContentUnpublishReqPB
import com.alipay.cognicore.biz.service.rpc.content.req.GuideTipsRecReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentUnpublishResultPB
import com.alipay.cognicore.biz.service.rpc.content.result.GuideTipsRecResultPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppFavoriteReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppInfoModifyReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppQueryReqPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppFavoriteResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoModifyResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
import com.alipay.cognicore.biz.service.rpc.message.model.UserMsgSwitchVOPB
import com.alipay.cognicore.biz.service.rpc.message.req.UserMsgSwitchModifyReqPB
import com.alipay.cognicore.biz.service.rpc.message.result.UserMsgSwitchModifyResultPB
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.alipay.cognicore.biz.service.rpc.base.model.MediaContentVOPB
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
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRecordQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatSessionQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.req.CreativeQueryReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppShareReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppVersionQueryReqPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppShareResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppVersionQueryResultPB
import com.alipay.cognicore.biz.service.rpc.favorite.req.FavoriteDetailQueryReqPB
import com.alipay.cognicore.biz.service.rpc.favorite.req.FavoriteQueryReqPB
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDetailQueryResultPB
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteQueryResultPB
import com.alipay.cognicore.biz.service.rpc.message.req.UserMsgSwitchQueryReqPB
import com.alipay.cognicore.biz.service.rpc.message.result.UserMsgSwitchQueryResultPB
import com.alipay.cognicore.biz.service.rpc.share.req.ShareInfoQueryReqPB
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatQueryRecReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatQueryRecResultPB
import com.alipay.cognicore.biz.service.rpc.content.req.ContentRecReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppRecReqPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppRecResultPB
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
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp
import com.alipay.cognicore.biz.service.rpc.account.req.UserBaseInfoQueryReqPB
import com.alipay.cognicore.biz.service.rpc.account.result.UserBaseInfoQueryResultPB
import com.alipay.cognicore.biz.service.rpc.base.model.AttachmentVOPB
import com.alipay.cognicore.biz.service.rpc.content.req.ReplyQueryReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ReplyQueryResultPB
import com.alipay.cognicore.biz.service.rpc.feedback.req.FeedbackSubmitReqPB
import com.alipay.cognicore.biz.service.rpc.track.req.UserDataReportReqPB
import com.alipay.cognicore.biz.service.rpc.track.result.UserDataReportResultPB
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceCloneReqPB
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceQueryReqPB
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceSaveReqPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceCloneResultPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceDeleteResultPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceQueryResultPB
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceSaveResultPB

/**
 * RPC基类
 *
 * @property rpcName rpc协议名
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
open class Rpc(private var rpcName: String) {

    /** Lambda callback of RpcReqRes.request2: the result, or null when the call failed. */
    fun interface Callback<T> {
        /**
         * Implemented by callers as a lambda; a null argument signals failure, so implementations
         * must handle null before reading fields.
         */
        fun invoke(result: T?)
    }

    /**
     * Members here are shared by every Rpc instance and subclass. QUERY_COUNT is written by each
     * constructor, so at any moment it holds the value from the most recent successful config
     * read.
     */
    companion object {
        /**
         * Page size for chat record history. It starts at 5 and is overwritten in init from the
         * config key, with 5 as the fallback. If the lookup throws, it keeps its previous value.
         * It is private, so only code in this file can change it.
         */
        private var QUERY_COUNT = 5
        /**
         * 闪应用 只需要查询最新一条历史
         */
        private var FLASH_APP_QUERY_COUNT = 1

        /**
         * 符合Rpc代理协议的类
         */
        // cognicore 协议
        val RPC_CLASS_LIST = listOf<Class<out Any>>(
            UserMsgSwitchRpcFacade::class.java,
            UserFavoriteRpcFacade::class.java,
            UserInfoRpcFacade::class.java,
            UserCreativeRpcFacade::class.java,
            ChatRpcFacade::class.java,
            UserFeedbackRpcFacade::class.java,
            UserFlashAppRpcFacade::class.java,
            UserShareRpcFacade::class.java,
            PlazaContentRpcFacade::class.java,
            GuideContentRpcFacade::class.java,
            UserDataReportRpcFacade::class.java,
            UserVoiceRpcFacade::class.java,
            UserFollowRpcFacade::class.java,
            UserCampaignPlayRpcFacade::class.java,
        )

        /**
         * The factories from here through campaignPlayTrigger build a fresh instance on each call
         * and never consult changeQuickRedirect. Each construction also runs the Rpc init block,
         * so every call re-reads the history query count from ConfigService.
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

        fun changeCustomTag(): ChangeCustomTag {
            return ChangeCustomTag()
        }

        /**
         * This returns the caller-driven trigger builder on the same operation name as
         * QueryCampaignPlayTrigger. Here playCode, action and params all come from the caller
         * instead of being fixed.
         */
        fun campaignPlayTrigger(): CampaignPlayTriggerGeneric {
            return CampaignPlayTriggerGeneric()
        }

        // Hot-patch hook; when set, calls may be served by a patch instead.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * When changeQuickRedirect is set, PatchProxy.proxy is asked first with a fixed index
         * string and the expected class. A supported result is returned instead of a new instance,
         * and the unconditional cast throws ClassCastException if it is of another type. With no
         * redirect, or an unsupported result, a plain UserBaseInfoQuery is built. The
         * redirect-checking factories below follow this same shape, each with its own index
         * string.
         */
        fun queryUserBaseInfo(): UserBaseInfoQuery {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "56", UserBaseInfoQuery::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else UserBaseInfoQuery()) as UserBaseInfoQuery
        }

        /**
         * The QueryShareInfo it yields needs a non-null params map in assembleReq.
         */
        fun queryShareInfo(): QueryShareInfo {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "54", QueryShareInfo::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryShareInfo()) as QueryShareInfo
        }

        fun queryChatCitation(): ChatCitationQuery {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "39", ChatCitationQuery::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else ChatCitationQuery()) as ChatCitationQuery
        }

        /**
         * The instance built here offers two builders that differ only by scene code. Both fix the
         * page size at 30.
         */
        fun queryHistoryChatSession(): QueryHistoryChatSession {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "48", QueryHistoryChatSession::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryHistoryChatSession()) as QueryHistoryChatSession
        }

        /**
         * The builder returned here reads QUERY_COUNT when assembleReq runs, not when this factory
         * runs. Its page size therefore reflects the latest config read made by any Rpc
         * construction.
         */
        fun queryHistoryChatRecord(): QueryHistoryChatRecord {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "47", QueryHistoryChatRecord::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryHistoryChatRecord()) as QueryHistoryChatRecord
        }

        fun queryHistoryFavorite(): QueryHistoryFavorite {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "49", QueryHistoryFavorite::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryHistoryFavorite()) as QueryHistoryFavorite
        }

        /**
         * This yields the fixed passcode variant of the campaign trigger. campaignPlayTrigger
         * covers free-form triggers on the same operation.
         */
        fun queryCampaignPlayTrigger(): QueryCampaignPlayTrigger {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "38", QueryCampaignPlayTrigger::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryCampaignPlayTrigger()) as QueryCampaignPlayTrigger
        }

        fun queryMsgSwitch(): QueryMsgSwitch {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "50", QueryMsgSwitch::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryMsgSwitch()) as QueryMsgSwitch
        }

        fun queryFavoriteDetail(): QueryFavoriteDetail {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "42", QueryFavoriteDetail::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryFavoriteDetail()) as QueryFavoriteDetail
        }

        /**
         * RecommendHotRanking and SquareRecommendContent share ContentRecReqPB and
         * ContentRecResultPB. Only the operation name distinguishes them.
         */
        fun recommendHotRanking(): RecommendHotRanking {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "59", RecommendHotRanking::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else RecommendHotRanking()) as RecommendHotRanking
        }

        fun recommendQueryV2(): RecommendQueryV2 {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "61", RecommendQueryV2::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else RecommendQueryV2()) as RecommendQueryV2
        }

        /**
         * recommendQuery and recommendQueryV2 produce different request types. The first puts
         * params into extParams, the second into params.
         */
        fun recommendQuery(): RecommendQuery {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "60", RecommendQuery::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else RecommendQuery()) as RecommendQuery
        }

        /**
         * The QueryAnswer builder returns an untyped RpcReq through param rather than an
         * RpcReqRes.
         */
        fun queryAnswer(): QueryAnswer {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "37", QueryAnswer::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryAnswer()) as QueryAnswer
        }

        /**
         * The follow-add and follow-remove builders take identical arguments, so picking the right
         * factory is the only thing that decides add versus remove.
         */
        fun modifyUserRelation2FollowYes(): ModifyUserRelation2FollowYes {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "32", ModifyUserRelation2FollowYes::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else ModifyUserRelation2FollowYes()) as ModifyUserRelation2FollowYes
        }

        fun modifyUserRelation2FollowNo(): ModifyUserRelation2FollowNo {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "31", ModifyUserRelation2FollowNo::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else ModifyUserRelation2FollowNo()) as ModifyUserRelation2FollowNo
        }

        fun modifyAppInfo(): ModifyAppInfo {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "28", ModifyAppInfo::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else ModifyAppInfo()) as ModifyAppInfo
        }

        /**
         * The SubmitFeedback instance offers four builders. They differ in how scene code and
         * target object id are derived.
         */
        fun submitFeedback(): SubmitFeedback {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "68", SubmitFeedback::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else SubmitFeedback()) as SubmitFeedback
        }

        /**
         * Every ModifyUserBaseInfo builder copies the fields it does not change from the current
         * profile. Using it therefore needs a profile available from AccountManagerService.
         */
        fun modifyUserBaseInfo(): ModifyUserBaseInfo {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "30", ModifyUserBaseInfo::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else ModifyUserBaseInfo()) as ModifyUserBaseInfo
        }

        fun queryUserRelationList(): QueryUserRelationList {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "58", QueryUserRelationList::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryUserRelationList()) as QueryUserRelationList
        }

        fun queryUserRelationInfo(): QueryUserRelationInfo {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "57", QueryUserRelationInfo::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryUserRelationInfo()) as QueryUserRelationInfo
        }

        fun querySquareAppShare(): QuerySquareAppShare {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "55", QuerySquareAppShare::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QuerySquareAppShare()) as QuerySquareAppShare
        }

        fun queryFlashAppShare(): QueryFlashAppShare {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "45", QueryFlashAppShare::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryFlashAppShare()) as QueryFlashAppShare
        }

        /**
         * Unlike its neighbours, this builds FlashAppRecommendList directly without consulting
         * changeQuickRedirect. A patch cannot substitute the instance through this factory.
         */
        fun flashAppRecommendList(): FlashAppRecommendList = FlashAppRecommendList()

        fun squareRecommendContent(): SquareRecommendContent {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "65", SquareRecommendContent::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else SquareRecommendContent()) as SquareRecommendContent
        }

        fun modifyMsgSwitch(): ModifyMsgSwitch {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "29", ModifyMsgSwitch::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else ModifyMsgSwitch()) as ModifyMsgSwitch
        }

        fun userDataReport(): UserDataReport {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "69", UserDataReport::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else UserDataReport()) as UserDataReport
        }

        /**
         * This is one of three factories returning QueryCreativeHistory. Only the patch index
         * string differs between them.
         */
        fun queryCreativeHistory(): QueryCreativeHistory {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "41", QueryCreativeHistory::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryCreativeHistory()) as QueryCreativeHistory
        }

        /**
         * This returns the same QueryCreativeHistory type as queryCreativeHistory. Without an
         * active patch, the three creative-history factories yield interchangeable objects. Any
         * image filtering has to be requested through the targetMediaType argument of assembleReq.
         */
        fun queryMyCreativeImageHistory(): QueryCreativeHistory {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "52", QueryCreativeHistory::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryCreativeHistory()) as QueryCreativeHistory
        }

        /**
         * Like queryMyCreativeImageHistory, this returns a plain QueryCreativeHistory when no
         * patch answers. Video filtering likewise comes only from the targetMediaType passed to
         * assembleReq.
         */
        fun queryMyCreativeVideoHistory(): QueryCreativeHistory {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "53", QueryCreativeHistory::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryCreativeHistory()) as QueryCreativeHistory
        }

        /**
         * This shares the QueryFlashAppList type with queryFlashAppList. The two factories differ
         * only in the patch index they pass.
         */
        fun queryMyCreativeFlashAppList(): QueryFlashAppList {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "51", QueryFlashAppList::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryFlashAppList()) as QueryFlashAppList
        }

        /**
         * The resulting builder's short assembleReq overload asks for a single version, because
         * FLASH_APP_QUERY_COUNT is 1.
         */
        fun queryFlashAppVersionList(): QueryFlashAppVersionList {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "46", QueryFlashAppVersionList::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryFlashAppVersionList()) as QueryFlashAppVersionList
        }

        fun queryFlashAppList(): QueryFlashAppList {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "44", QueryFlashAppList::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryFlashAppList()) as QueryFlashAppList
        }

        fun queryFlashAppInfo(): FlashAppInfo {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "43", FlashAppInfo::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else FlashAppInfo()) as FlashAppInfo
        }

        fun queryContentDetail(): QueryContentDetail {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "40", QueryContentDetail::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryContentDetail()) as QueryContentDetail
        }

        fun squareReplyQuery(): SquareReplyQuery {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "67", SquareReplyQuery::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else SquareReplyQuery()) as SquareReplyQuery
        }

        fun squareReply(): SquareReply {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "66", SquareReply::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else SquareReply()) as SquareReply
        }

        fun squarePraise(): SquarePraise {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "64", SquarePraise::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else SquarePraise()) as SquarePraise
        }

        fun promptRecommend(): PromptRecommend {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "36", PromptRecommend::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else PromptRecommend()) as PromptRecommend
        }

        fun plazaSuggest(): PlazaSuggest {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "35", PlazaSuggest::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else PlazaSuggest()) as PlazaSuggest
        }

        fun plazaSearch(): PlazaSearch {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "34", PlazaSearch::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else PlazaSearch()) as PlazaSearch
        }

        fun plazaHotWordsRecommend(): PlazaHotWordsRecommend {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "33", PlazaHotWordsRecommend::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else PlazaHotWordsRecommend()) as PlazaHotWordsRecommend
        }

        /**
         * The four voice factories below each wrap a builder whose params argument is optional and
         * defaults to null.
         */
        fun voiceSave(): VoiceSave {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "73", VoiceSave::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else VoiceSave()) as VoiceSave
        }

        fun voiceDelete(): VoiceDelete {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "71", VoiceDelete::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else VoiceDelete()) as VoiceDelete
        }

        fun voiceQueryList(): VoiceQueryList {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "72", VoiceQueryList::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else VoiceQueryList()) as VoiceQueryList
        }

        fun voiceClone(): VoiceClone {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "70", VoiceClone::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else VoiceClone()) as VoiceClone
        }

        /**
         * A const val is inlined into the bytecode of any caller, so changing it takes effect only
         * where callers are recompiled.
         */
        const val FAVORITE_MAX_COUNT = 500

        /**
         * Holds every client passed to capture, in call order. Duplicates are kept and nothing is
         * ever removed.
         */
        val sInstantRPCClientList = arrayListOf<IInstantRpcClient>()
        /**
         * This is evaluated once, on first access, to the first captured client. Clients captured
         * afterwards never change it. If nothing had been captured before the first read, the
         * cached value stays null for the life of the process.
         */
        val sRpcClient by lazy { sInstantRPCClientList.firstOrNull() }

        /**
         * Appends without a duplicate check. A client can become sRpcClient only if it is the
         * first one captured and is captured before sRpcClient is first read.
         */
        fun capture(instantRPCClient: IInstantRpcClient) {
            sInstantRPCClientList.add(instantRPCClient)
        }

        /**
         * Wraps an already built request in RpcPB and pairs it with an empty name instead of a
         * subclass rpcName. The request type argument of the result is Any, so only RES stays
         * typed for the caller.
         */
        fun <REQ, RES> paramPB2(pb: REQ): RpcReqRes<Any, RES> {
            return RpcReqRes("", RpcPB(pb))
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order. This logger must stay
     * above init, which logs through it during construction.
     */
    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("Rpc")

    /**
     * This runs for every Rpc and subclass instance, including each one made by the companion
     * factories. Every construction therefore costs a config lookup and an info log line.
     */
    init {
        try {
            // A missing config entry yields 5. The value is stored without a range check, so a
            // zero or negative config value reaches the chat record page size unchanged.
            QUERY_COUNT = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigInt(ConfigConst.LEOPARD_HISTORY_QUERY_COUNT, 5)
            logger.info("init config QUERY_COUNT: ${QUERY_COUNT}")
        } catch (e: Exception) {
            // Lookup failures are logged and swallowed so construction never fails here.
            // QUERY_COUNT keeps the value it had, which is 5 if no earlier read succeeded.
            logger.error("init LEOPARD_HISTORY_QUERY_COUNT error", e)
        }
    }

    /**
     * 用于Rpc参数组装
     *
     * @param REQ
     * @param reqBuilder
     * @return
     */
    fun <REQ> param(reqBuilder: REQ.() -> Unit): RpcReq<REQ> {
        // Delegates to the receiver-lambda overload of Request.param, so callers fill request
        // fields inside a block. The operation name is taken from this instance's rpcName.
        return Request(rpcName).param(reqBuilder)
    }

    /**
     * 用于Rpc参数组装
     *
     * @param REQ
     * @param req
     * @return
     */
    fun <REQ> param(req: REQ): RpcReq<REQ> {
        // This is the same path as the lambda overload but takes a ready request object.
        // ImageUnderstand, PromptRecommend, QueryAnswer and SubmitFeedback use it, so their
        // results carry no response type.
        return Request(rpcName).param(req)
    }

    /**
     * 用于Rpc参数组装
     *
     * @param REQ
     * @param req
     * @return
     */
    fun <REQ, RES> param2(req: REQ): RpcReqRes<REQ, RES> {
        // Builds the typed request and response pair directly with this instance's rpcName,
        // skipping Request. Most assembleReq methods in this file end in this call.
        return RpcReqRes(rpcName, req)
    }

    /**
     * 加ai水印 Rpc
     *
     * @constructor
     */
    class AddAiWatermark :
        Rpc("alipay.cognicore.creative.download") {

        /**
         * 加ai水印
         * 用于Rpc参数组装
         *
         * @param creativeId 创意id
         * @return
         */
        fun assembleReq(
            creativeId: String,
            fileId: String? = null,
        ): RpcReqRes<CreativeDownloadReqPB, CreativeDownloadResultPB> {
            // The entry list, entry and map are always created. They are filled only when fileId
            // is non-null. With fileId "f1", the map receives one entry whose tag 1 holds the
            // literal fileId and whose tag 2 holds "f1".
            val entryStringList = mutableListOf<EntryStringString>()
            val entryStringString = EntryStringString()
            val mapStringString = MapStringString()
            fileId?.let {
                entryStringString.fillTagValue(1, "fileId")
                entryStringString.fillTagValue(2, it)
                entryStringList.add(entryStringString)
                mapStringString.fillTagValue(1, entryStringList)
            }
            val downloadReq = CreativeDownloadReqPB()
            downloadReq.creativeId = creativeId
            // params is attached only when fileId was given. A call without fileId sends no params
            // map at all, rather than an empty one.
            fileId?.let {
                downloadReq.params = mapStringString
            }
            return param2(downloadReq)
        }
    }

    /**
     * campaign 播放触发 Rpc
     */
    class CampaignPlayTriggerGeneric :
        Rpc("alipay.cognicore.campaign.play.trigger") {

        /**
         * 用于Rpc参数组装
         *
         * @param playCode 玩法机器码
         * @param action 动作名称
         * @param params 参数map
         * @return
         */
        fun assembleReq(
            playCode: String,
            action: String,
            params: HashMap<String, String>,
        ): RpcReqRes<PlayTriggerReq, PlayTriggerResult> {
            // playCode, action and params all come from the caller with no defaults or checks.
            // QueryCampaignPlayTrigger, by contrast, fixes the first two on this same operation
            // name.
            val req = PlayTriggerReq()
            req.playCode = playCode
            req.action = action
            req.params = params
            return param2<PlayTriggerReq, PlayTriggerResult>(req)
        }
    }

    /**
     * 取消收藏
     *
     * @constructor
     */
    class CancelFavorite :
        Rpc("alipay.cognicore.chat.favorite") {

        /**
         * 取消收藏
         * 用于Rpc参数组装
         *
         * @param sessionId
         * @param queryId
         * @return
         */
        fun assembleReq(
            sessionId: String,
            queryId: String,
            sceneCode: String,
        ): RpcReqRes<ChatFavoriteReqPB, ChatFavoriteResultPB> {
            // Builds a one-item list for the single answer being unfavourited. The explicit CANCEL
            // action is what sets this apart from Favorite, which uses the same operation name.
            val chatFavoriteReq = ChatFavoriteReqPB()
            var chatFavoriteItemVOs = mutableListOf<ChatFavoriteItemVOPB>()
            var chatFavoriteItemVO = ChatFavoriteItemVOPB()
            chatFavoriteItemVO.sceneCode = sceneCode
            // sceneCode is a non-null String, so only the empty case needs a fallback. An empty
            // value becomes the LEOPARD scene code.
            if(TextUtils.isEmpty(sceneCode)){
                chatFavoriteItemVO.sceneCode = SceneCode.LEOPARD.value
            }
            chatFavoriteItemVO.sessionId = sessionId
            chatFavoriteItemVO.queryId = queryId
            chatFavoriteItemVOs.add(chatFavoriteItemVO)
            chatFavoriteReq.chatList = chatFavoriteItemVOs
            chatFavoriteReq.action = "CANCEL"
            return param2<ChatFavoriteReqPB, ChatFavoriteResultPB>(chatFavoriteReq)
        }
    }

    /**
     * 更改用户个性化标签
     *
     * @constructor
     */
    class ChangeCustomTag :
        Rpc("alipay.cognicore.user.changeCustomTag") {

        /**
         * 更改用户个性化标签
         *
         * @param tagKey
         * @param tagValue
         * @return
         */
        fun assembleReq(
            tagKey: String,
            tagValue: String,
        ): RpcReqRes<CustomTagChangeReqPB, CustomTagChangeResultPB> {
            // Key and value are sent verbatim. No validation or defaulting is done here.
            val req = CustomTagChangeReqPB()
            req.tagKey = tagKey
            req.tagValue = tagValue
            return param2<CustomTagChangeReqPB, CustomTagChangeResultPB>(req)
        }
    }

    /**
     * 获取引用来源网页的元数据接口
     *
     * @constructor
     */
    class ChatCitationQuery :
        Rpc("alipay.cognicore.chat.citation.query") {

        /**
         * 获取引用来源网页的元数据接口
         *
         * @param urlList
         * @return
         */
        fun assembleReq(
            urlList: List<String>,
        ): RpcReqRes<ChatCitationQueryReqPB, ChatCitationQueryResultPB> {
            // The URL list is passed as given. An empty list still yields a request.
            val pb = ChatCitationQueryReqPB()
            pb.urlList = urlList
            return param2<ChatCitationQueryReqPB, ChatCitationQueryResultPB>(pb)
        }
    }

    /**
     * 删除角色
     *
     * @constructor
     */
    class ChatRoleDelete :
        Rpc("alipay.cognicore.chat.role.delete") {

        /**
         * 删除角色
         *
         * @param roleId
         * @return
         */
        fun assembleReq(
            roleId: String,
        ): RpcReqRes<ChatRoleDeleteReqPB, ChatRoleDeleteResultPB> {
            // Only the role id is sent.
            val req = ChatRoleDeleteReqPB()
            req.roleId = roleId
            return param2<ChatRoleDeleteReqPB, ChatRoleDeleteResultPB>(req)
        }
    }


    /**
     * Lists chat roles for a source. latestTime and pageSize are optional and are written as null
     * when omitted.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ChatRoleQuery : Rpc("alipay.cognicore.chat.role.list.query") {

        fun assembleReq(
            source: String,
            latestTime: Long? = null,
            pageSize: Int? = null
        ): RpcReqRes<ChatRoleQueryReqPB, ChatRoleQueryResultPB> {
            val req = ChatRoleQueryReqPB()
            req.source = source
            req.latestTime = latestTime
            req.pageSize = pageSize
            return param2(req)
        }
    }

    /**
     * Saves a role from name, avatar, description and voice id, all required. roleId is optional
     * and is written as null unless the caller supplies one.
     */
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
            req.roleId = roleId
            req.name = name
            req.avatar = avatar
            req.desc = desc
            req.voiceId = voiceId
            return param2(req)
        }

    }

    /**
     * Shares several answers of one session in a single request. Each pair in queryIds gives a
     * query id and an optional scene code, and every item receives the same sessionId.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ChatShareLink : Rpc("alipay.cognicore.chat.share") {

        fun assembleReq(
            sessionId: String,
            queryIds: List<Pair<String, String?>>
        ): RpcReqRes<ChatShareReqPB, ChatShareResultPB> {
            val chatList = mutableListOf<ChatShareItemVOPB>()
            for ((queryId, sceneCode) in queryIds) {
                val item = ChatShareItemVOPB()
                // In bench mode, the scene code paired with each query id is ignored and
                // BENCH_EVAL is used for every item.
                if (AppContext.isBenchMode()) {
                    item.sceneCode = SceneCode.BENCH_EVAL.value
                } else {
                    item.sceneCode = sceneCode
                }
                // A null or empty scene code falls back to LEOPARD. For example, ("q1", null) is
                // sent with LEOPARD, while ("q2", "X") keeps X outside bench mode.
                if (item.sceneCode.isNullOrEmpty()) {
                    item.sceneCode = SceneCode.LEOPARD.value
                }
                item.queryId = queryId
                item.sessionId = sessionId
                chatList.add(item)
            }
            // An empty queryIds list still produces a request, with an empty chatList.
            val req = ChatShareReqPB()
            req.chatList = chatList
            return param2(req)
        }
    }

    /**
     * Deletes one reply under a content item. Both ids are required; params is optional and
     * written even when null.
     */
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
            req.params = params
            return param2(req)
        }
    }


    /**
     * 收藏某条回答
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Favorite : Rpc("alipay.cognicore.chat.favorite") {

        fun assembleReq(
            sessionId: String,
            queryId: String,
            sceneCode: String
        ): RpcReqRes<ChatFavoriteReqPB, ChatFavoriteResultPB> {
            // Mirrors CancelFavorite on the same operation name but never sets action. The item
            // list always holds exactly one answer.
            val req = ChatFavoriteReqPB()
            val chatList = ArrayList<ChatFavoriteItemVOPB>()
            val chatItem = ChatFavoriteItemVOPB()
            chatItem.sceneCode = sceneCode
            // An empty sceneCode falls back to LEOPARD, as in CancelFavorite.
            if (TextUtils.isEmpty(sceneCode)) {
                chatItem.sceneCode = SceneCode.LEOPARD.value
            }
            chatItem.sessionId = sessionId
            chatItem.queryId = queryId
            chatList.add(chatItem)

            // 要收藏的chat数组
            req.chatList = chatList
            return param2(req)
        }
    }

    /**
     * Sends a favourite action for a plaza content item, with action passed through unchecked.
     * This class checks its own patch redirect on every assembleReq call.
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    class ContentFavorite : Rpc("alipay.cognicore.plaza.content.favorite") {

        /**
         * This field shadows Rpc's companion field of the same name. Setting
         * Rpc.changeQuickRedirect has no effect on assembleReq here, since only this one is read.
         */
        companion object {
            // Hot-patch hook; when set, calls may be served by a patch instead.
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun assembleReq(action: String, contentId: String, params: MapStringString? = null): RpcReqRes<ContentFavoriteReqPB, ContentFavoriteResultPB> {
            val redirect = ContentFavorite.changeQuickRedirect
            if (redirect != null) {
                // The array lists the three argument values, then their declared types and the
                // return type. PatchProxy receives these together with this instance, the redirect
                // and the index string.
                val proxy: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(action, contentId, params, String::class.java, String::class.java, MapStringString::class.java, RpcReqRes::class.java), this, redirect, "1")
                // Only a supported result short-circuits. A result that is not an RpcReqRes throws
                // ClassCastException here. One with other type arguments passes, because generics
                // are erased at runtime.
                if (proxy.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return (proxy.result as RpcReqRes<ContentFavoriteReqPB, ContentFavoriteResultPB>)
                }
            }
            // Without a supported patch result, the request is built normally from the three
            // arguments.
            return param2(ContentFavoriteReqPB().apply {
                this.action = action
                this.contentId = contentId
                this.params = params
            })
        }
    }

    /**
     * 删除指定会话
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class DeleteChatSession : Rpc("alipay.cognicore.chat.session.delete") {
        fun assembleReq(
            sessionId: String,
            sceneCode: String?
        ): RpcReqRes<ChatSessionDeleteReqPB, ChatSessionDeleteResultPB> {
            val req = ChatSessionDeleteReqPB()
            // Only null is replaced with LEOPARD. Unlike Favorite and CancelFavorite, an empty
            // sceneCode is sent as is.
            req.sceneCode = sceneCode ?: SceneCode.LEOPARD.value
            req.sessionId = sessionId
            return param2(req)
        }
    }

    /**
     * 删除指定创作
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class DeleteCreativeHistory : Rpc("alipay.cognicore.creative.delete") {
        fun assembleReq(
            creativeId: String,
            params: MapStringString? = null
        ): RpcReqRes<CreativeDeleteReqPB, CreativeDeleteResultPB> {
            // The creative id is required; params is written even when null.
            val req = CreativeDeleteReqPB()
            req.creativeId = creativeId
            req.params = params
            return param2(req)
        }
    }

    /**
     * 删除指定收藏
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class DeleteFavorite : Rpc("alipay.cognicore.favorite.delete") {
        fun assembleReq(favoriteId: String): RpcReqRes<FavoriteDeleteReqPB, FavoriteDeleteResultPB> {
            // Only the favorite id is sent.
            val req = FavoriteDeleteReqPB()
            req.favoriteId = favoriteId
            return param2(req)
        }
    }

    /**
     * 获取收藏列表
     *
     * */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppFavoritedPostList : Rpc("alipay.cognicore.plaza.content.favorite.query") {
        fun assembleReq(
            latestTime: Long,
            pageSize: Int,
            params: MapStringString? = null
        ): RpcReqRes<ContentQueryReqPB, ContentQueryResultPB> {
            // Pages by a time cursor, and both latestTime and pageSize are required. In the role
            // and voice list queries, by contrast, both are optional.
            val req = ContentQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            req.params = params
            return param2(req)
        }
    }

    /**
     * 获取点赞列表
     *
     * */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppPraiseList : Rpc("alipay.cognicore.plaza.content.praised.query") {
        fun assembleReq(
            pageNo: Int,
            pageSize: Int,
            params: MapStringString? = null
        ): RpcReqRes<ContentQueryReqPB, ContentQueryResultPB> {
            val req = ContentQueryReqPB()
            // Pages by page number instead of a time cursor, yet shares ContentQueryReqPB with the
            // published and favourited lists. latestTime is left unset here.
            req.pageNo = pageNo
            req.pageSize = pageSize
            req.params = params
            return param2(req)
        }
    }

    /**
     * 发布创作
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppPublish : Rpc("alipay.cognicore.flashapp.publish") {
        fun assembleReq(
            instanceId: String,
            title: String,
            summary: String,
            params: MapStringString? = null
        ): RpcReqRes<FlashAppPublishReqPB, FlashAppPublishResultPB> {
            // instanceId, title and summary are required and sent unchanged; params may be null.
            val req = FlashAppPublishReqPB()
            req.instanceId = instanceId
            req.title = title
            req.summary = summary
            req.params = params
            return param2(req)
        }
    }

    /**
     * 获取发布列表
     *
     * */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppPublishList : Rpc("alipay.cognicore.plaza.content.published.query") {
        fun assembleReq(
            latestTime: Long,
            pageSize: Int,
            userId: String,
            params: MapStringString? = null
        ): RpcReqRes<ContentQueryReqPB, ContentQueryResultPB> {
            // Adds userId to the same time-cursor fields used by the favourited-post list.
            val req = ContentQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            req.userId = userId
            req.params = params
            return param2(req)
        }
    }


    /**
     * Expression-bodied builder: also fills the request, then run hands it to param2 as this. The
     * declared type arguments fix the inferred return type.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppUnpublish :
        Rpc("alipay.cognicore.plaza.content.unpublish") {
        fun assembleReq(
            contentId: String,
            params: MapStringString? = null,
        ) = ContentUnpublishReqPB().also {
            it.contentId = contentId
            it.params = params
        }.run {
            param2<ContentUnpublishReqPB, ContentUnpublishResultPB>(this)
        }
    }

    /**
     * Maps the boolean to the action string, so true sends FAVORITE and false sends CANCEL.
     * instanceId may be null and is written as given.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashFavoriteAction :
        Rpc("alipay.cognicore.flashapp.favorite") {
        fun assembleReq(
            isFavorite: Boolean,
            instanceId: String?,
            params: MapStringString? = null,
        ) = FlashAppFavoriteReqPB().also {
            it.instanceId = instanceId
            it.action = if (isFavorite) "FAVORITE" else "CANCEL"
            // params is assigned only when non-null. A null argument leaves the request's own
            // value untouched instead of writing null.
            params?.run { it.params = this }
        }.run {
            param2<FlashAppFavoriteReqPB, FlashAppFavoriteResultPB>(
                this
            )
        }
    }

    /**
     * Time-cursor list of favourited flash apps, sharing FlashAppQueryReqPB with
     * QueryFlashAppList. Here params is written even when null.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashFavoriteList :
        Rpc("alipay.cognicore.flashapp.favorite.query") {
        fun assembleReq(
            latestTime: Long,
            pageSize: Int,
            params: MapStringString? = null,
        ) = FlashAppQueryReqPB().also {
            it.latestTime = latestTime
            it.pageSize = pageSize
            it.params = params
        }.run {
            param2<FlashAppQueryReqPB, FlashAppQueryResultPB>(
                this
            )
        }
    }

    /**
     * 查询闪应用信息
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppInfo : Rpc("alipay.cognicore.flashapp.info.query") {
        fun assembleReq(instanceId: String): RpcReqRes<FlashAppInfoQueryReqPB, FlashAppInfoQueryResultPB> {
            // Only the instance id is sent.
            val req = FlashAppInfoQueryReqPB()
            req.instanceId = instanceId
            return param2(req)
        }
    }

    /**
     * Always sends exactly one switch entry of type GLOBAL_PUSH_SWITCH, the same type
     * QueryMsgSwitch reads. scope and status are passed through unchecked.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ModifyMsgSwitch :
        Rpc("alipay.cognicore.message.user.switch.modify") {
        fun assembleReq(scope: String, status: String) = UserMsgSwitchModifyReqPB().also {
            val msgSwitchList = arrayListOf<UserMsgSwitchVOPB>()

            // The inner it shadows the outer one: inside let it is the new UserMsgSwitchVOPB, and
            // after the block it is the request again. Adding the item before filling it works
            // because the list holds a reference to the same object.
            UserMsgSwitchVOPB().let {
                msgSwitchList.add(it)
                it.type = "GLOBAL_PUSH_SWITCH"
                it.scope = scope
                it.status = status
            }
            it.msgSwitchList = msgSwitchList
        }.run {
            param2<UserMsgSwitchModifyReqPB, UserMsgSwitchModifyResultPB>(
                this
            )
        }
    }

    /**
     * The only input is an optional params map. With null, no field is set by this code.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class HomeGuidePop : Rpc("alipay.cognicore.guide.tips.recommend") {
        fun assembleReq(
            params: MapStringString? = null
        ): RpcReqRes<GuideTipsRecReqPB, GuideTipsRecResultPB> {
            return GuideTipsRecReqPB().also {
                it.params = params
            }.let {
                param2<GuideTipsRecReqPB, GuideTipsRecResultPB>(it)
            }
        }
    }

    /**
     * Only instanceId is required. appName, coverImage and settingParams are written even when
     * null, so omitted values are sent as null.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ModifyAppInfo : Rpc("alipay.cognicore.flashapp.info.modify") {
        fun assembleReq(
            instanceId: String,
            appName: String?,
            coverImage: ImageItemVOPB? = null,
            settingParams: MapStringString? = null
        ): RpcReqRes<FlashAppInfoModifyReqPB, FlashAppInfoModifyResultPB> {
            return FlashAppInfoModifyReqPB().also {
                it.instanceId = instanceId
                it.appName = appName
                it.coverImage = coverImage
                it.settingParams = settingParams
            }.let {
                param2<FlashAppInfoModifyReqPB, FlashAppInfoModifyResultPB>(it)
            }
        }
    }

    /**
     * Unlike most builders here, this returns an untyped RpcReq through param. It always uses the
     * LEOPARD scene code, whatever the session.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ImageUnderstand : Rpc("alipay.cognicore.chat.image.understand") {
        fun assembleReq(
            sessionId: String,
            imageUrl: String,
            params: Any?
        ) = ImageUnderstandReqPB().also {
            it.sceneCode = SceneCode.LEOPARD.value
            it.sessionId = sessionId
            it.imageUrl = imageUrl
            // params is declared Any? but cast to MapStringString?. Null passes, while any other
            // type throws ClassCastException while the request is being built.
            it.params = params as MapStringString?
        }.run {
            param<ImageUnderstandReqPB>(
                this
            )
        }
    }


    /**
     * Each builder sets the fields being edited and copies the rest from the current profile via
     * AccountManagerService. Untouched gender and signature are therefore sent with their current
     * values. source is always the literal leopard.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ModifyUserBaseInfo :
        Rpc("alipay.cognicore.user.modifyUserBaseInfo") {
        fun assembleReq(
            nickName: String?,
            avatar: String?,
        ) = UserBaseInfoModifyReqPB().also {
            it.source = "leopard"
            it.nickName = nickName
            it.avatar = avatar
            // getUserProfile is called once per copied field, so each value reflects whatever
            // profile is current at that call.
            it.gender = AccountManagerService.getUserProfile().gender
            it.signature = AccountManagerService.getUserProfile().signature
        }.run {
            param2<UserBaseInfoModifyReqPB, UserBaseInfoModifyResultPB>(this)
        }

        /**
         * Changes gender only. nickName and avatar stay unset, while signature is copied from the
         * current profile.
         */
        fun assembleReqGender(
            gender: String,
        ) = UserBaseInfoModifyReqPB().also {
            it.source = "leopard"
            it.gender = gender
            it.signature = AccountManagerService.getUserProfile().signature
        }.run {
            param2<UserBaseInfoModifyReqPB, UserBaseInfoModifyResultPB>(this)
        }

        /**
         * Changes signature, which may be null. gender is copied from the current profile, and
         * nickName and avatar stay unset.
         */
        fun assembleReqSignature(
            signature: String?,
        ) = UserBaseInfoModifyReqPB().also {
            it.source = "leopard"
            it.gender = AccountManagerService.getUserProfile().gender
            it.signature = signature
        }.run {
            param2<UserBaseInfoModifyReqPB, UserBaseInfoModifyResultPB>(this)
        }
    }

    /**
     * 查询PASSCODE信息接口
     */
    class QueryCampaignPlayTrigger : Rpc(
        rpcName = "alipay.cognicore.campaign.play.trigger"
    ) {

        /**
         * Delegates to the companion's buildReq, so the same request can also be built without an
         * instance.
         */
        fun assembleReq(passcode: String): RpcReqRes<PlayTriggerReq, PlayTriggerResult> {
            return param2(buildReq(passcode))
        }

        companion object {
            /**
             * playCode PASSCODE_PLAY and action queryPasscodeInfo are fixed. Only params depends
             * on the passcode, through CampaignPlayTriggerRequestConfig.buildParams.
             */
            fun buildReq(passcode: String) = PlayTriggerReq().apply {
                playCode = "PASSCODE_PLAY"
                action = "queryPasscodeInfo"
                params = CampaignPlayTriggerRequestConfig.buildParams(passcode)
            }
        }
    }

    /**
     * Searches plaza content. The session id travels inside params rather than in a field of its
     * own.
     */
    class PlazaSearch : Rpc(
        rpcName = "alipay.cognicore.plaza.content.search"
    ) {

        fun assembleReq(
            query: String,
            sessionId: String
        ): RpcReqRes<ContentSearchReqPB, ContentSearchResultPB> {
            // Builds a single entry, tag 1 holding the literal sessionId and tag 2 holding the
            // value. For example, session "s1" gives a map with just that entry. An empty session
            // id is still packed and sent.
            val entrySessionId = EntryStringString().apply {
                fillTagValue(1, "sessionId")
                fillTagValue(2, sessionId)
            }
            val params = MapStringString().apply {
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
        rpcName = "alipay.cognicore.plaza.content.detail.query"
    ) {
        fun assembleReq(
            contentId: String,
            params: MapStringString? = null,
        ): RpcReqRes<ContentDetailQueryReqPB, ContentDetailQueryResultPB> {
            // contentId is required; params is written even when null.
            val req = ContentDetailQueryReqPB().apply {
                this.contentId = contentId
                this.params = params
            }
            return param2(req)
        }
    }

    /**
     * 热词推荐
     */
    class PlazaHotWordsRecommend : Rpc(
        rpcName = "alipay.cognicore.plaza.search.term.recommend"
    ) {
        /**
         * Sends a request object with no fields set.
         */
        fun assembleReq(): RpcReqRes<SearchTermRecReqPB, SearchTermRecResultPB> {
            return param2(
                req = SearchTermRecReqPB()
            )
        }
    }

    class PlazaSuggest : Rpc(
        rpcName = "alipay.cognicore.plaza.search.term.suggest"
    ) {
        /**
         * The query text is sent unchanged, including an empty string.
         */
        fun assembleReq(query: String): RpcReqRes<SearchTermSuggestReqPB, SearchTermSuggestResultPB> {
            val req = SearchTermSuggestReqPB().apply {
                this.query = query
            }
            return param2(req = req)
        }
    }

    class PromptRecommend : Rpc(
        rpcName = "alipay.cognicore.creative.prompt.recommend"
    ) {
        /**
         * Builds one MediaContentVOPB per file id, all with the same type. Each is paired with the
         * URL and thumbnail at the same index.
         */
        fun assembleReq(
            type: String,
            fileIds: List<String>,
            fileUrls: List<String>,
            thumbImageUrls: List<String>,
            creativeMode: String,
            size: Int /*加工的推荐个数*/,
        ): RpcReq<CreativePromptRecReqPB> {
            return param(CreativePromptRecReqPB().apply {
                // fileIds drives the item count. fileUrls and thumbImageUrls are read by index
                // with an empty-string fallback, so a shorter list leaves trailing items with
                // empty URLs and extra entries in a longer list are ignored. For example, ids [a,
                // b] with urls [u1] give (a, u1) and (b, empty).
                originMaterialList = fileIds.mapIndexed { index, s ->
                    MediaContentVOPB().apply {
                        this.type = type
                        this.fileId = s
                        this.fileUrl = fileUrls.getOrElse(index) { "" }
                        this.thumbImageUrl = thumbImageUrls.getOrElse(index) { "" }
                    }
                }
                this.creativeMode = creativeMode
                // size becomes recSize unchanged; zero or negative values are not checked here.
                this.recSize = size
            })
        }
    }

    class QueryAnswer : Rpc(
        rpcName = "alipay.cognicore.chat.answer.query"
    ) {

        /**
         * The scene code is always LEOPARD. The result is an untyped RpcReq built through param.
         */
        fun assembleReq(sessionId: String, queryId: String): RpcReq<ChatAnswerQueryReqPB> {
            return param(ChatAnswerQueryReqPB().apply {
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
        rpcName = "alipay.cognicore.user.follow.add"
    ) {
        fun assembleReq(
            targetType: String,
            targetId: String,
            params: MapStringString? = null,
        ): RpcReqRes<FollowAddReqPB, FollowAddResultPB> {
            // targetType and targetId are sent as given. FollowRemove takes the same fields, and
            // only the operation name differs.
            val req = FollowAddReqPB().apply {
                this.targetType = targetType
                this.targetId = targetId
                this.params = params
            }
            return param2(req)
        }
    }

    /**
     * 删除内容关注接口
     */
    class ModifyUserRelation2FollowNo : Rpc(
        rpcName = "alipay.cognicore.user.follow.remove"
    ) {
        fun assembleReq(
            targetType: String,
            targetId: String,
            params: MapStringString? = null,
        ): RpcReqRes<FollowRemoveReqPB, FollowRemoveResultPB> {
            // Field for field the same as the follow-add request; only the operation name makes
            // this a removal.
            val req = FollowRemoveReqPB().apply {
                this.targetType = targetType
                this.targetId = targetId
                this.params = params
            }
            return param2(req)
        }
    }

    class QueryShareInfo : Rpc("alipay.cognicore.share.info.query") {
        /**
         * params is non-nullable here, unlike most builders, so callers must pass a map even when
         * it has no entries.
         */
        fun assembleReq(shareId: String, params: MapStringString): RpcReqRes<ShareInfoQueryReqPB, ShareInfoQueryResultPB> {
            val req = ShareInfoQueryReqPB()
            req.shareId = shareId
            req.params = params
            return param2(req)
        }
    }
    class QueryMsgSwitch : Rpc("alipay.cognicore.message.user.switch.query") {
        // 获取消息总开关
        fun assembleReq(): RpcReqRes<UserMsgSwitchQueryReqPB, UserMsgSwitchQueryResultPB> {
            // Asks only for the GLOBAL_PUSH_SWITCH type, the one ModifyMsgSwitch writes.
            val req = UserMsgSwitchQueryReqPB()
            req.typeList = arrayListOf("GLOBAL_PUSH_SWITCH")
            return param2(req)
        }
    }
    class QueryFavoriteDetail() : Rpc("alipay.cognicore.favorite.detail.query") {
        // 查询收藏夹详情
        fun assembleReq(favoriteId: String): RpcReqRes<FavoriteDetailQueryReqPB, FavoriteDetailQueryResultPB> {
            // Only the favorite id is sent.
            val req = FavoriteDetailQueryReqPB()
            req.favoriteId = favoriteId
            return param2(req)
        }
    }
    class QueryHistoryFavorite() : Rpc("alipay.cognicore.favorite.history.query") {
        // 查询收藏历史
        fun assembleReq(latestTime: Long, pageSize: Int): RpcReqRes<FavoriteQueryReqPB, FavoriteQueryResultPB> {
            // Time-cursor page of favourites. pageSize comes from the caller rather than from
            // QUERY_COUNT.
            val req = FavoriteQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            return param2(req)
        }
    }
    class QueryHistoryChatSession() : Rpc("alipay.cognicore.chat.history.session.query") {
        // 查询会话历史
        fun assembleReq(latestTime: Long): RpcReqRes<ChatSessionQueryReqPB, ChatSessionQueryResultPB> {
            // Both builders fix the page size at 30 and take only the time cursor. They differ
            // only by scene code: LEOPARD here, LIVE_CALL below.
            val req = ChatSessionQueryReqPB()
            req.sceneCode = SceneCode.LEOPARD.value
            req.latestTime = latestTime
            req.pageSize = 30
            return param2(req)
        }

        /**
         * Live-call variant of the session history query; apart from the LIVE_CALL scene code it
         * is the same request.
         */
        fun assembleReqLiveCall(latestTime: Long): RpcReqRes<ChatSessionQueryReqPB, ChatSessionQueryResultPB> {
            val req = ChatSessionQueryReqPB()
            req.sceneCode = SceneCode.LIVE_CALL.value
            req.latestTime = latestTime
            req.pageSize = 30
            return param2(req)
        }
    }
    class QueryHistoryChatRecord() : Rpc("alipay.cognicore.chat.history.query") {
        // 查询旧消息
        fun assembleReq(sessionId: String, latestTime: Long, sceneCode:String): RpcReqRes<ChatRecordQueryReqPB, ChatRecordQueryResultPB> {
            // The scene code comes from the caller, with no fallback for empty values.
            val req = ChatRecordQueryReqPB()
            req.sceneCode = sceneCode
            req.latestTime = latestTime
            req.sessionId = sessionId
            // Reads QUERY_COUNT at call time. If any Rpc construction has loaded a config value of
            // 20, the request asks for 20 records; otherwise it asks for 5.
            req.pageSize = QUERY_COUNT
            return param2(req)
        }
    }
    class QueryFlashAppVersionList(): Rpc("alipay.cognicore.flashapp.version.query") {
        // 查询闪应用版本列表
        fun assembleReq(artifactId: String, latestVersion: String): RpcReqRes<FlashAppVersionQueryReqPB, FlashAppVersionQueryResultPB> {
            // FLASH_APP_QUERY_COUNT is 1 and is never reassigned in this file, so this overload
            // always requests a single version.
            return assembleReq(artifactId, latestVersion, FLASH_APP_QUERY_COUNT)
        }

        fun assembleReq(artifactId: String, latestVersion: String, pageSize: Int): RpcReqRes<FlashAppVersionQueryReqPB, FlashAppVersionQueryResultPB> {
            val req = FlashAppVersionQueryReqPB()
            req.artifactId = artifactId
            // An empty latestVersion leaves the field unset. Any non-empty value is passed
            // unchanged.
            if (!TextUtils.isEmpty(latestVersion)) req.latestVersion = latestVersion
            req.pageSize = pageSize
            return param2(req)
        }
    }

    class QueryCreativeHistory(): Rpc("alipay.cognicore.creative.history.query") {
        // 查询创作历史记录
        fun assembleReq(latestTime: Long, pageSize: Int, params: MapStringString? = null, targetMediaType: String? = null): RpcReqRes<CreativeQueryReqPB, CreativeQueryResultPB> {
            // Returned by queryCreativeHistory, queryMyCreativeImageHistory and
            // queryMyCreativeVideoHistory alike, so targetMediaType is the only per-call filter.
            val req = CreativeQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            req.params = params
            // A null or empty targetMediaType is left unset, so no media-type filter is sent.
            // params, by contrast, is written even when null.
            if (!targetMediaType.isNullOrEmpty()) req.targetMediaType = targetMediaType
            return param2(req)
        }
    }

    class QueryFlashAppList(): Rpc("alipay.cognicore.flashapp.history.query") {
        // 查询闪应用历史列表
        fun assembleReq(latestTime: Long, pageSize: Int, params: MapStringString? = null): RpcReqRes<FlashAppQueryReqPB, FlashAppQueryResultPB> {
            // Returned by both queryFlashAppList and queryMyCreativeFlashAppList. The time cursor
            // and page size come from the caller.
            val req = FlashAppQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            req.params = params
            return param2(req)
        }
    }

    class QueryFlashAppShare(): Rpc("alipay.cognicore.flashapp.share") {
        // 查询闪应用分享
        fun assembleReq(instanceId: String): RpcReqRes<FlashAppShareReqPB, FlashAppShareResultPB> {
            // Only the instance id is sent.
            val req = FlashAppShareReqPB()
            req.instanceId = instanceId
            return param2(req)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class QuerySquareAppShare : Rpc(rpcName = "alipay.cognicore.plaza.content.share") {
        /**
         * Only the content id is sent.
         */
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
    class QueryUserRelationInfo : Rpc(rpcName = "alipay.cognicore.user.follow.info.query") {
        fun assembleReq(
            userId: String,
            params: MapStringString? = null
        ): RpcReqRes<FollowInfoQueryReqPB, FollowInfoQueryResultPB> {
            // userId is required; params is written even when null.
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
    class QueryUserRelationList : Rpc(rpcName = "alipay.cognicore.user.follow.list.query") {
        fun assembleReq(
            latestTime: Long,
            pageSize: Int,
            userId: String,
            params: MapStringString? = null
        ): RpcReqRes<FollowQueryReqPB, FollowQueryResultPB> {
            // Time-cursor page of follow relations for the given userId. All four fields are
            // written, including a null params.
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
    class RecommendHotRanking : Rpc(rpcName = "alipay.cognicore.plaza.hot.ranking.recommend") {
        /**
         * Sends ContentRecReqPB with optional params. SquareRecommendContent builds the identical
         * request under another operation name.
         */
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
    class RecommendQuery : Rpc(rpcName = "alipay.cognicore.chat.query.recommend") {
        /**
         * The map goes into extParams here, not params as in the other recommend builders.
         */
        fun assembleReq(params: MapStringString? = null): RpcReqRes<ChatQueryRecReqPB, ChatQueryRecResultPB> {
            return param2(ChatQueryRecReqPB().apply {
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
    class RecommendQueryV2 : Rpc(rpcName = "alipay.cognicore.guide.card.recommend") {
        /**
         * The same optional-params pattern as RecommendQuery, but with GuideCardRecReqPB and its
         * params field.
         */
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
    class SquarePraise : Rpc(rpcName = "alipay.cognicore.plaza.content.praise") {
        fun assembleReq(
            action: String,
            contentId: String,
            params: MapStringString? = null
        ): RpcReqRes<PraiseReqPB, PraiseResultPB> {
            // action is passed through unchecked, as in ContentFavorite.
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
    class FlashAppRecommendList : Rpc(rpcName = "alipay.cognicore.flashapp.recommend") {
        fun assembleReq(params: MapStringString? = null): RpcReqRes<FlashAppRecReqPB, FlashAppRecResultPB> {
            // Only optional params are sent. The matching factory, flashAppRecommendList, skips
            // the patch redirect.
            return param2(FlashAppRecReqPB().apply {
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
    class SquareRecommendContent : Rpc(rpcName = "alipay.cognicore.plaza.content.recommend") {
        fun assembleReq(params: MapStringString? = null): RpcReqRes<ContentRecReqPB, ContentRecResultPB> {
            // Identical request shape to RecommendHotRanking; only the operation name differs.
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
    class SquareReply : Rpc(rpcName = "alipay.cognicore.plaza.content.reply.save") {
        fun assembleReq(
            toReplyId: String,
            toUserId: String?,
            contentId: String,
            replyContent: String,
            params: MapStringString? = null
        ): RpcReqRes<ReplySaveReqPB, ReplySaveResultPB> {
            // toUserId may be null. The reply target, content id and text are required and sent
            // unchanged.
            return param2(ReplySaveReqPB().apply {
                this.toReplyId = toReplyId
                this.contentId = contentId
                this.replyContent = replyContent
                this.toUserId = toUserId
                this.params = params
            })
        }
    }

  /**
   * 消息回复查询
   */
  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
  class SquareReplyQuery : Rpc("alipay.cognicore.plaza.content.reply.query") {

    fun assembleReq(
      toReplyId: String,
      lastReplyId: String,
      topReplyId: String,
      contentId: String,
      pageSize: Int,
      params: MapStringString? = null
    ): RpcReqRes<ReplyQueryReqPB, ReplyQueryResultPB> {

      // All id and cursor strings are non-null and sent as given, including empty values. pageSize
      // is not checked.
      val param = ReplyQueryReqPB().also {
        it.toReplyId = toReplyId
        it.contentId = contentId
        it.lastReplyId = lastReplyId
        it.pageSize = pageSize
        it.topReplyId = topReplyId
        it.params = params
      }
      return param2(param)
    }
  }

  /**
   * @Description 反馈提交
   */
  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
  class SubmitFeedback : Rpc("alipay.cognicore.feedback.submit") {

    fun assembleReq(
      feedbackValue: String,
      sessionId: String,
      queryId: String,
      customFeedbackText: String? = null,
      feedbackTagList: List<String>? = null,
      lensParam: Map<String, String>? = null
    ): RpcReq<FeedbackSubmitReqPB> {
        // How sceneCode and targetObjectId are derived depends on lensParam. Without it, sceneCode
        // comes from sceneCode(feedbackValue) and the target id is prefixed with LEOPARD. With it,
        // both come from the map, and a map without a sceneCode key sends a null scene code.
        val param = FeedbackSubmitReqPB().apply {
          // For example, feedbackValue "other" without lensParam gives CHAT_BAD_CASE, and "good"
          // gives CHAT_ANSWER_LIKE.
          sceneCode = if (lensParam == null) sceneCode(feedbackValue) else lensParam["sceneCode"]
          this.feedbackValue = feedbackValue
          this.customFeedbackText = customFeedbackText
          targetObjectId = targetObjectId(sessionId, queryId, lensParam)
          this.feedbackTagList = feedbackTagList
        }
        return param(param)
    }

    fun assembleReq2(
        feedbackValue: String,
        sceneCode: String,
        targetObjectId: String? = null,
        customFeedbackText: String? = null,
        picList: List<APImageUploadRsp>? = null,
    ): RpcReq<FeedbackSubmitReqPB> {
        // Generic feedback with a caller-chosen scene code and optional images. An empty sceneCode
        // falls back to LEOPARD.
        val param = FeedbackSubmitReqPB()
        param.sceneCode = sceneCode
        if (TextUtils.isEmpty(sceneCode)) {
            param.sceneCode = SceneCode.LEOPARD.value
        }
        param.feedbackValue = feedbackValue
        param.customFeedbackText = customFeedbackText
        param.targetObjectId = targetObjectId
        // Each uploaded image becomes one image attachment carrying the upload's public URL and
        // cloud id. A null picList leaves attachmentList untouched, while an empty list sets it to
        // a new empty list.
        picList?.let { list ->
          param.attachmentList = ArrayList()
          for (rsp in list) {
            val attachment = AttachmentVOPB()
            attachment.type = "image"
            attachment.fileUrl = rsp.publicUrl
            attachment.fileId = rsp.taskStatus.cloudId
            param.attachmentList.add(attachment)
          }
        }
        return param(param)
    }


    fun assembleReq3(
      feedbackValue: String,
      sessionId: String,
      queryId: String,
      customFeedbackText: String? = null,
      feedbackTagList: List<String>? = null,
      feedbackSceneCode: String? = null
    ): RpcReq<FeedbackSubmitReqPB> {

      // Unlike assembleReq, the target id has no LEOPARD prefix. It is sessionId alone when
      // queryId is empty, otherwise sessionId|queryId, so s1 and q1 give s1|q1.
      val param = FeedbackSubmitReqPB().also {
          // A caller-supplied feedbackSceneCode is used unless it is null or empty. In that case
          // the code is derived from feedbackValue through sceneCode.
          it.sceneCode = if (feedbackSceneCode.isNullOrEmpty()) {
              sceneCode(feedbackValue)
          } else {
              feedbackSceneCode
          }
          it.feedbackValue = feedbackValue
          it.customFeedbackText = customFeedbackText
          it.targetObjectId = if (queryId.isEmpty()) sessionId else "$sessionId|$queryId"
          it.feedbackTagList = feedbackTagList
      }
      return param(param)
    }

    fun assembleReqLiveCall(
      feedbackValue: String,
      sessionId: String,
      tid: String,
      feedbackTagList: List<String>?,
      customFeedbackText: String? = null
    ): RpcReq<FeedbackSubmitReqPB> {
      // The scene code is fixed to LIVE_CALL. sessionId and tid are joined with a bar even when
      // tid is empty, so s1 with an empty tid gives "s1|".
      val param = FeedbackSubmitReqPB()
      param.sceneCode = "LIVE_CALL"
      param.feedbackValue = feedbackValue
      param.customFeedbackText = customFeedbackText
      param.targetObjectId = "${sessionId}|${tid}"
      param.feedbackTagList = feedbackTagList
      return param(param)
    }

    /**
     * Only the exact lowercase string other maps to CHAT_BAD_CASE. Every other value, including an
     * empty one, maps to CHAT_ANSWER_LIKE.
     */
    fun sceneCode(feedbackValue: String) = if ("other" == feedbackValue) {
      "CHAT_BAD_CASE"
    } else {
      "CHAT_ANSWER_LIKE"
    }

    /**
     * With lensParam, sessionId is joined by bars with scene-specific map values, skipping null or
     * empty parts, and queryId is ignored. For example, CAMERA_LIVE with frameId f and no mid
     * gives s1|f. Without lensParam, the result is LEOPARD|s1|q1, or LEOPARD|s1 when queryId is
     * empty.
     */
    fun targetObjectId(
      sessionId: String,
      queryId: String,
      lensParam: Map<String, String>?
    ) =
      if (lensParam != null) {
        // A lens parameter map without a known scene code yields an empty id
        when (lensParam["sceneCode"]) {
          "CAMERA_TRANSLATE" -> listOf(sessionId, lensParam["traceId"]).filterNot { it.isNullOrEmpty() }.joinToString(separator = "|")
          "CAMERA_FRAME" -> listOf(sessionId, lensParam["traceId"]).filterNot { it.isNullOrEmpty() }.joinToString(separator = "|")
          "CAMERA_LIVE" -> listOf(sessionId, lensParam["frameId"], lensParam["mid"]).filterNot { it.isNullOrEmpty() }.joinToString(separator = "|")
          "CAMERA_VIDEO_EFFECT" -> listOf(sessionId, lensParam["imaginationId"]).filterNot { it.isNullOrEmpty() }.joinToString(separator = "|")
          else -> ""
        }
      } else if (queryId.isEmpty()) {
        "LEOPARD|${sessionId}"
      } else {
        "LEOPARD|${sessionId}|${queryId}"
      }
  }

  @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
  class UserBaseInfoQuery : Rpc("alipay.cognicore.user.queryUserBaseInfo") {

    fun assembleReq(
      sceneCode: String,
      identityToken: String
    ): RpcReqRes<UserBaseInfoQueryReqPB, UserBaseInfoQueryResultPB> {

      // The scene code and identity token are both sent unchanged.
      val param = UserBaseInfoQueryReqPB().also {
        it.sceneCode = sceneCode
        it.identityToken = identityToken
      }
      return param2(param)
    }
  }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class UserDataReport : Rpc("alipay.cognicore.user.data.report") {

        fun assembleReq(userId: String, type: String, topic: String, action: String, content: String, timestamp: Long, params: MapStringString? = null)
                : RpcReqRes<UserDataReportReqPB, UserDataReportResultPB> {
            // Every field except params is required. timestamp is sent exactly as passed, with no
            // conversion.
            val pb = UserDataReportReqPB().apply {
                this.userId = userId
                this.type = type
                this.topic = topic
                this.action = action
                this.content = content
                this.timestamp = timestamp
                this.params = params
            }
            return param2(pb)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class VoiceClone : Rpc("alipay.cognicore.voice.clone") {

        fun assembleReq(fileId: String, fileUrl: String, params: MapStringString? = null)
                : RpcReqRes<VoiceCloneReqPB, VoiceCloneResultPB> {
            // The audio is wrapped as a single MediaContentVOPB whose type is always AUDIO.
            val pb = VoiceCloneReqPB().apply {
                this.audioContent = MediaContentVOPB().apply {
                    this.fileId = fileId
                    this.fileUrl = fileUrl
                    this.type = "AUDIO"
                }
                this.params = params
            }
            return param2(pb)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class VoiceDelete : Rpc("alipay.cognicore.voice.delete") {

        fun assembleReq(voiceId: String, params: MapStringString? = null)
                : RpcReqRes<VoiceDeleteReqPB, VoiceDeleteResultPB> {
            // Only the voice id and optional params are sent.
            val pb = VoiceDeleteReqPB().apply {
                this.voiceId = voiceId
                this.params = params
            }
            return param2(pb)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class VoiceQueryList : Rpc("alipay.cognicore.voice.list.query") {

        fun assembleReq(source: String, latestTime: Long? = null, pageSize: Int? = null)
                : RpcReqRes<VoiceQueryReqPB, VoiceQueryResultPB> {
            // latestTime and pageSize are nullable and are written as null when omitted, as in
            // ChatRoleQuery.
            val pb = VoiceQueryReqPB().apply {
                this.source = source
                this.latestTime = latestTime
                this.pageSize = pageSize
            }
            return param2(pb)
        }
    }

    @MpaasClassInfo(
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Level = "product",
        Product = "默认业务"
    )
    class VoiceSave : Rpc("alipay.cognicore.voice.save") {

        fun assembleReq(voiceId: String, name: String, params: MapStringString? = null): RpcReqRes<VoiceSaveReqPB, VoiceSaveResultPB> {
            // voiceId and name are required and sent unchanged; params may be null.
            val pb = VoiceSaveReqPB().apply {
                this.voiceId = voiceId
                this.name = name
                this.params = params
            }
            return param2(pb)
        }
    }
}
