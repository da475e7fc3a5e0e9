package com.pelrilia.leopard.chat.conversation.rpc

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatRecordQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatSessionQueryReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatRecordQueryResultPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatSessionQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.req.CreativeQueryReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppQueryReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppShareReqPB
import com.alipay.cognicore.biz.service.rpc.creative.req.FlashAppVersionQueryReqPB
import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeQueryResultPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppQueryResultPB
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
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.pelrilia.leopard.constant.SceneCode

/**
 * Each nested class passes its fixed operation type string. Use param2 to wrap the built request
 * without repeating it.
 */
open class Rpc(
    val operationType: String
) {
    companion object {
        val QUERY_COUNT = 30
        const val FAVORITE_MAX_COUNT = 500
        val FLASH_APP_QUERY_COUNT = 50

        val sInstantRPCClientList = arrayListOf<IInstantRpcClient>()
        /**
         * The client is fixed on first access. Clients captured afterwards are never used. If
         * nothing has been captured by then, this stays null for good.
         */
        val sRpcClient by lazy { sInstantRPCClientList.firstOrNull() }

        fun capture(instantRPCClient: IInstantRpcClient) {
            sInstantRPCClientList.add(instantRPCClient)
        }

        /**
         * Wraps the protobuf in RpcPB, so the request type parameter becomes Any. REQ only types
         * the argument.
         */
        fun <REQ, RES> paramPB2(pb: REQ): RpcReqRes<Any, RES> {
            return RpcReqRes(RpcPB(pb))
        }

    }

    fun <REQ, RES> param2(req: REQ): RpcReqRes<REQ, RES> {
        return RpcReqRes(req)
    }

    class QueryShareInfo : Rpc("alipay.cognicore.share.info.query") {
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
            val req = UserMsgSwitchQueryReqPB()
            // Only the global push switch is asked for. Add more type keys here to query other
            // switches.
            req.typeList = arrayListOf("GLOBAL_PUSH_SWITCH")
            return param2(req)
        }
    }
    class QueryFavoriteDetail() : Rpc("alipay.cognicore.favorite.detail.query") {
        // 查询收藏夹详情
        fun assembleReq(favoriteId: String): RpcReqRes<FavoriteDetailQueryReqPB, FavoriteDetailQueryResultPB> {
            val req = FavoriteDetailQueryReqPB()
            req.favoriteId = favoriteId
            return param2(req)
        }
    }
    class QueryHistoryFavorite() : Rpc("alipay.cognicore.favorite.history.query") {
        // 查询收藏历史
        fun assembleReq(latestTime: Long, pageSize: Int): RpcReqRes<FavoriteQueryReqPB, FavoriteQueryResultPB> {
            val req = FavoriteQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            return param2(req)
        }
    }
    class QueryHistoryChatSession() : Rpc("alipay.cognicore.chat.history.session.query") {
        // 查询会话历史
        fun assembleReq(latestTime: Long): RpcReqRes<ChatSessionQueryReqPB, ChatSessionQueryResultPB> {
            val req = ChatSessionQueryReqPB()
            req.sceneCode = SceneCode.LEOPARD.value
            req.latestTime = latestTime
            // Page size 30 is a literal here. Changing QUERY_COUNT does not change it.
            req.pageSize = 30
            return param2(req)
        }

        /**
         * Same request as assembleReq but with the LIVE_CALL scene code. Keep both in step when
         * fields are added.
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
            val req = ChatRecordQueryReqPB()
            req.sceneCode = sceneCode
            req.latestTime = latestTime
            req.sessionId = sessionId
            // Page size follows QUERY_COUNT (30).
            req.pageSize = QUERY_COUNT
            return param2(req)
        }
    }
    class QueryFlashAppVersionList(): Rpc("alipay.cognicore.flashapp.version.query") {
        // 查询闪应用版本列表
        fun assembleReq(artifactId: String, latestVersion: String): RpcReqRes<FlashAppVersionQueryReqPB, FlashAppVersionQueryResultPB> {
            // Defaults the page size to FLASH_APP_QUERY_COUNT (50).
            return assembleReq(artifactId, latestVersion, FLASH_APP_QUERY_COUNT)
        }

        fun assembleReq(artifactId: String, latestVersion: String, pageSize: Int): RpcReqRes<FlashAppVersionQueryReqPB, FlashAppVersionQueryResultPB> {
            val req = FlashAppVersionQueryReqPB()
            req.artifactId = artifactId
            // An empty version leaves the field unset instead of sending an empty string.
            if (!TextUtils.isEmpty(latestVersion)) req.latestVersion = latestVersion
            req.pageSize = pageSize
            return param2(req)
        }
    }

    class QueryCreativeHistory(): Rpc("alipay.cognicore.creative.history.query") {
        // 查询创作历史记录
        fun assembleReq(latestTime: Long, pageSize: Int, params: MapStringString? = null, targetMediaType: String? = null): RpcReqRes<CreativeQueryReqPB, CreativeQueryResultPB> {
            val req = CreativeQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            req.params = params
            // Null or empty media type leaves the field unset. Params, by contrast, are assigned
            // even when null.
            if (!targetMediaType.isNullOrEmpty()) req.targetMediaType = targetMediaType
            return param2(req)
        }
    }

    class QueryFlashAppList(): Rpc("alipay.cognicore.flashapp.history.query") {
        // 查询闪应用历史列表
        fun assembleReq(latestTime: Long, pageSize: Int, params: MapStringString? = null): RpcReqRes<FlashAppQueryReqPB, FlashAppQueryResultPB> {
            val req = FlashAppQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            // Null params are passed through as null.
            req.params = params
            return param2(req)
        }
    }

    class QueryFlashAppShare(): Rpc("alipay.cognicore.flashapp.share") {
        // 查询闪应用分享
        fun assembleReq(instanceId: String): RpcReqRes<FlashAppShareReqPB, FlashAppShareResultPB> {
            val req = FlashAppShareReqPB()
            req.instanceId = instanceId
            return param2(req)
        }
    }
}
