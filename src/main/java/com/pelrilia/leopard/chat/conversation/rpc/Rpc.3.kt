package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.cognicore.biz.service.rpc.content.req.ContentFavoriteReqPB
import com.alipay.cognicore.biz.service.rpc.content.result.ContentFavoriteResultPB
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
public open class Rpc {
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    class ContentFavorite : Rpc("alipay.cognicore.plaza.content.favorite") {

        /**
         * This is separate from the companion hook in Rpc, so ContentFavorite can be patched on
         * its own.
         */
        companion object {
            // Hot-patch hook; when set, calls may be served by a patch instead.
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun assembleReq(action: String, contentId: String, params: MapStringString? = null): RpcReqRes<ContentFavoriteReqPB, ContentFavoriteResultPB> {
            // This reads the nested class's own hook, not the companion's one used by the factory
            // methods below. Setting either hook leaves calls guarded by the other unpatched.
            val redirect = ContentFavorite.changeQuickRedirect
            if (redirect != null) {
                val proxy: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(action, contentId, params, String::class.java, String::class.java, MapStringString::class.java, RpcReqRes::class.java), this, redirect, "1")
                // If the patch declines, the request is built normally below, as if no hook were
                // set.
                if (proxy.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return (proxy.result as RpcReqRes<ContentFavoriteReqPB, ContentFavoriteResultPB>)
                }
            }
            // The request body is filled first and then handed to param2, whose result is returned
            // as is.
            return param2(ContentFavoriteReqPB().apply {
                this.action = action
                // action and contentId are stored as given, with no check for empty strings.
                this.contentId = contentId
                // params defaults to null and is stored unchanged, so the request may carry no
                // map.
                this.params = params
            })
        }
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    @Suppress("MemberVisibilityCanBeInternal")
    companion object {
        // Hot-patch hook; when set, calls may be served by a patch instead.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Every factory below follows one pattern: ask the companion hook first, else construct
         * the query object directly. Each passes its own key string; none of the shown methods
         * reuses another's key.
         */
        fun queryUserBaseInfo(): UserBaseInfoQuery {
            val redirect = Rpc.Companion.changeQuickRedirect
            // PatchProxy is not called at all while the hook is null.
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "56", UserBaseInfoQuery::class.java) else null
            // A patch result of another type fails this cast with ClassCastException. A null
            // result also fails, because the target type is non-null. Without a supported patch,
            // every call returns a new instance, so callers never share one.
            return (if (proxy != null && proxy.isSupported) proxy.result else UserBaseInfoQuery()) as UserBaseInfoQuery
        }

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

        fun queryHistoryChatSession(): QueryHistoryChatSession {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "48", QueryHistoryChatSession::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryHistoryChatSession()) as QueryHistoryChatSession
        }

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

        fun recommendQuery(): RecommendQuery {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "60", RecommendQuery::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else RecommendQuery()) as RecommendQuery
        }

        fun queryAnswer(): QueryAnswer {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "37", QueryAnswer::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryAnswer()) as QueryAnswer
        }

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

        fun submitFeedback(): SubmitFeedback {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "68", SubmitFeedback::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else SubmitFeedback()) as SubmitFeedback
        }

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

        fun queryCreativeHistory(): QueryCreativeHistory {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "41", QueryCreativeHistory::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryCreativeHistory()) as QueryCreativeHistory
        }

        /**
         * This builds the same QueryCreativeHistory type as queryCreativeHistory. Unpatched, the
         * two return equal fresh instances; only the key handed to PatchProxy differs, so a patch
         * can treat them apart.
         */
        fun queryMyCreativeImageHistory(): QueryCreativeHistory {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "52", QueryCreativeHistory::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryCreativeHistory()) as QueryCreativeHistory
        }

        /**
         * Same type as queryCreativeHistory and queryMyCreativeImageHistory; only the PatchProxy
         * key differs.
         */
        fun queryMyCreativeVideoHistory(): QueryCreativeHistory {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "53", QueryCreativeHistory::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryCreativeHistory()) as QueryCreativeHistory
        }

        /**
         * Shares QueryFlashAppList with queryFlashAppList; the two differ only in the key given to
         * PatchProxy.
         */
        fun queryMyCreativeFlashAppList(): QueryFlashAppList {
            val redirect = Rpc.Companion.changeQuickRedirect
            val proxy = if (redirect != null) PatchProxy.proxy(this, redirect, "51", QueryFlashAppList::class.java) else null
            return (if (proxy != null && proxy.isSupported) proxy.result else QueryFlashAppList()) as QueryFlashAppList
        }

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
         * Starts at 0. The setter routes writes through the hook; reads are never intercepted.
         */
        var FLASH_APP_QUERY_COUNT = 0
            set(value) {
                val redirect = Rpc.Companion.changeQuickRedirect
                // When the patch handles the call, the assignment is skipped and the field keeps
                // its previous value. The value is stored only with no hook, or when the patch
                // declines.
                if (redirect == null || !PatchProxy.proxy(value, this, redirect, "62", Int::class.java, Void.TYPE).isSupported) {
                    field = value
                }
            }
        /**
         * Same guarded write as FLASH_APP_QUERY_COUNT, under its own key. A patch can block one
         * counter and leave the other writable.
         */
        var QUERY_COUNT = 0
            set(value) {
                val redirect = Rpc.Companion.changeQuickRedirect
                // A supported patch leaves the old count in place, so a caller that increments may
                // see no change.
                if (redirect == null || !PatchProxy.proxy(value, this, redirect, "63", Int::class.java, Void.TYPE).isSupported) {
                    field = value
                }
            }
    }
}
