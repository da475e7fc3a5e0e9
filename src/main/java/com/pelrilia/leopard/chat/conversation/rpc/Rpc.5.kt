package com.pelrilia.leopard.chat.conversation.rpc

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
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.middleware.api.account.AccountManagerService

/**
 * Base for the operations below. Each nested class passes a fixed operation name to this
 * constructor and builds that operation's request in assembleReq.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class Rpc(action: String) {

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ModifyMsgSwitch :
        Rpc("alipay.cognicore.message.user.switch.modify") {
        fun assembleReq(scope: String, status: String) = UserMsgSwitchModifyReqPB().also {
            val msgSwitchList = arrayListOf<UserMsgSwitchVOPB>()

            // The list always holds exactly one entry. It is added before its fields are set,
            // which works because the list keeps the same object reference.
            UserMsgSwitchVOPB().let {
                msgSwitchList.add(it)
                // The switch type is fixed here. Only scope and status come from the caller,
                // unchecked.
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

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ImageUnderstand : Rpc("alipay.cognicore.chat.image.understand") {
        fun assembleReq(
            sessionId: String,
            imageUrl: String,
            params: Any?
        ) = ImageUnderstandReqPB().also {
            // The scene code is fixed for every image request. Callers cannot override it.
            it.sceneCode = SceneCode.LEOPARD.value
            it.sessionId = sessionId
            it.imageUrl = imageUrl
            // Unchecked cast: params must be null or a MapStringString, otherwise this line throws
            // ClassCastException before the request is built.
            it.params = params as MapStringString?
        }.run {
            // Unlike the other operations here, this one goes through param with only the request
            // type, not param2.
            param<ImageUnderstandReqPB>(
                this
            )
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashFavoriteAction :
        Rpc("alipay.cognicore.flashapp.favorite") {
        fun assembleReq(
            isFavorite: Boolean,
            instanceId: String?,
            params: MapStringString? = null,
        ) = FlashAppFavoriteReqPB().also {
            it.instanceId = instanceId
            // false always maps to "CANCEL". There is no third state.
            it.action = if (isFavorite) "FAVORITE" else "CANCEL"
            // params is only assigned when non-null, so a null argument leaves the request's own
            // default in place.
            params?.run { it.params = this }
        }.run {
            param2<FlashAppFavoriteReqPB, FlashAppFavoriteResultPB>(
                this
            )
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashFavoriteList :
        Rpc("alipay.cognicore.flashapp.favorite.query") {
        fun assembleReq(
            latestTime: Long,
            pageSize: Int,
            params: MapStringString? = null,
        ) = FlashAppQueryReqPB().also {
            it.latestTime = latestTime
            // pageSize and latestTime are forwarded without range checks.
            it.pageSize = pageSize
            it.params = params
        }.run {
            param2<FlashAppQueryReqPB, FlashAppQueryResultPB>(
                this
            )
        }
    }


    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class ModifyUserBaseInfo :
        Rpc("alipay.cognicore.user.modifyUserBaseInfo") {
        fun assembleReq(
            nickName: String?,
            avatar: String?,
        ) = UserBaseInfoModifyReqPB().also {
            // All three builders tag the request with the same fixed source.
            it.source = "leopard"
            it.nickName = nickName
            it.avatar = avatar
            // Gender and signature are read from the stored profile so the request carries their
            // current values alongside the new nickname and avatar. Each getUserProfile call reads
            // the profile again.
            it.gender = AccountManagerService.getUserProfile().gender
            it.signature = AccountManagerService.getUserProfile().signature
        }.run {
            param2<UserBaseInfoModifyReqPB, UserBaseInfoModifyResultPB>(this)
        }

        /**
         * Sends the new gender plus the stored signature. nickName and avatar stay unset on this
         * request.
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
         * Mirror of assembleReqGender: the new signature plus the stored gender, with nickName and
         * avatar unset. A null signature is sent as is.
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

}
