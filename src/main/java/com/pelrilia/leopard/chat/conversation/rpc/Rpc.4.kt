package com.pelrilia.leopard.chat.conversation.rpc

import android.text.TextUtils
import com.alipay.cognicore.biz.service.rpc.chat.model.ChatFavoriteItemVOPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatFavoriteReqPB
import com.alipay.cognicore.biz.service.rpc.chat.req.ChatSessionDeleteReqPB
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatFavoriteResultPB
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
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.SceneCode

/**
 * rpc 接口定义，每个子类以接口名构造，并通过 assembleReq 组装请求
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
open class Rpc {

    /**
     * 收藏某条回答
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class Favorite : Rpc("alipay.cognicore.chat.favorite") {

        /**
         * The favorite request is built from a single session and query pair, even though the
         * request itself holds a list.
         */
        fun assembleReq(
            sessionId: String,
            queryId: String,
            sceneCode: String
        ): RpcReqRes<ChatFavoriteReqPB, ChatFavoriteResultPB> {
            val req = ChatFavoriteReqPB()
            val chatList = ArrayList<ChatFavoriteItemVOPB>()
            val chatItem = ChatFavoriteItemVOPB()
            chatItem.sceneCode = sceneCode
            // An empty sceneCode is treated like a missing one and replaced with the LEOPARD
            // default, so the item never carries a blank scene code.
            if (TextUtils.isEmpty(sceneCode)) {
                chatItem.sceneCode = SceneCode.LEOPARD.value
            }
            chatItem.sessionId = sessionId
            chatItem.queryId = queryId
            // chatList always holds exactly one item. Favoriting several answers takes one call
            // per answer.
            chatList.add(chatItem)

            // 要收藏的chat数组
            req.chatList = chatList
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
            val req = FavoriteDeleteReqPB()
            req.favoriteId = favoriteId
            return param2(req)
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
            // Only a null scene code falls back to the LEOPARD default here, so an empty string is
            // sent as is. Favorite instead also replaces an empty value, so the two endpoints
            // treat "" differently.
            req.sceneCode = sceneCode ?: SceneCode.LEOPARD.value
            req.sessionId = sessionId
            return param2(req)
        }
    }

    /**
     * 查询闪应用信息
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppInfo : Rpc("alipay.cognicore.flashapp.info.query") {
        fun assembleReq(instanceId: String): RpcReqRes<FlashAppInfoQueryReqPB, FlashAppInfoQueryResultPB> {
            val req = FlashAppInfoQueryReqPB()
            req.instanceId = instanceId
            return param2(req)
        }
    }

    /**
     * 删除指定创作
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class DeleteCreativeHistory : Rpc("alipay.cognicore.creative.delete") {
        /**
         * params defaults to null and is assigned directly, so callers that omit it send no extra
         * parameters. The same holds for the other endpoints that take params.
         */
        fun assembleReq(
            creativeId: String,
            params: MapStringString? = null
        ): RpcReqRes<CreativeDeleteReqPB, CreativeDeleteResultPB> {
            val req = CreativeDeleteReqPB()
            req.creativeId = creativeId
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
        /**
         * Of the three list queries, this one alone sets userId. The other two leave it unset on
         * the shared request type.
         */
        fun assembleReq(
            latestTime: Long,
            pageSize: Int,
            userId: String,
            params: MapStringString? = null
        ): RpcReqRes<ContentQueryReqPB, ContentQueryResultPB> {
            // All three list queries build the same ContentQueryReqPB. Only the endpoint name
            // passed to Rpc decides which list comes back, and each one fills a different subset
            // of fields.
            val req = ContentQueryReqPB()
            req.latestTime = latestTime
            req.pageSize = pageSize
            req.userId = userId
            req.params = params
            return param2(req)
        }
    }

    /**
     * 获取收藏列表
     *
     * */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    class FlashAppFavoritedPostList : Rpc("alipay.cognicore.plaza.content.favorite.query") {
        /**
         * There is no userId parameter here, so the request leaves that field unset.
         */
        fun assembleReq(
            latestTime: Long,
            pageSize: Int,
            params: MapStringString? = null
        ): RpcReqRes<ContentQueryReqPB, ContentQueryResultPB> {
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
        /**
         * This list pages by pageNo, while the published and favorite lists page by latestTime.
         * Paging state for one list cannot be reused for another.
         */
        fun assembleReq(
            pageNo: Int,
            pageSize: Int,
            params: MapStringString? = null
        ): RpcReqRes<ContentQueryReqPB, ContentQueryResultPB> {
            val req = ContentQueryReqPB()
            req.pageNo = pageNo
            req.pageSize = pageSize
            req.params = params
            return param2(req)
        }
    }


}
