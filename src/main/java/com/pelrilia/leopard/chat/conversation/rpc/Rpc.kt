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
import com.alipay.cognicore.rpc.base.hybridpb.EntryStringString
import com.alipay.cognicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.constant.SceneCode
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * RPC基类
 *
 * @property rpcName rpc协议名
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product", ExportJarName = "api")
open class Rpc(private var rpcName: String) {

    companion object {
        /**
         * This is a var because every Rpc instance replaces it from config during init.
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
        private val RPC_CLASS_LIST = listOf<Class<out Any>>(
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
    }

    /**
     * Declared before the init block on purpose, since property initializers and init blocks run
     * in source order. If this moved below init, the logging calls there would run before the
     * logger is assigned.
     */
    private var logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("Rpc")

    init {
        try {
            // QUERY_COUNT lives in the companion, so it is shared by every Rpc. Each construction
            // of any subclass re-reads the config and overwrites it for all of them. The fallback
            // 5 matches the field's initial value.
            QUERY_COUNT = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigInt(ConfigConst.LEOPARD_HISTORY_QUERY_COUNT, 5)
            logger.info("init config QUERY_COUNT: ${QUERY_COUNT}")
        } catch (e: Exception) {
            // A failed read is only logged, so construction still succeeds. QUERY_COUNT keeps
            // whatever it held before, which is 5 on first use or the last value loaded.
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
        // Every call builds a new Request bound to this Rpc's rpcName, so no parameter state is
        // shared between calls.
        return Request<Any?>(rpcName).param(reqBuilder)
    }

    /**
     * 用于Rpc参数组装
     *
     * @param REQ
     * @param req
     * @return
     */
    fun <REQ> param(req: REQ): RpcReq<REQ> {
        return Request<Any?>(rpcName).param(req)
    }

    /**
     * 用于Rpc参数组装
     *
     * @param REQ
     * @param req
     * @return
     */
    fun <REQ, RES> param2(req: REQ): RpcReqRes<REQ, RES> {
        // RES appears nowhere in the arguments, so callers must name it explicitly or give it an
        // expected type. The subclasses below pass both type arguments for this reason.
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
            val entryStringList = mutableListOf<EntryStringString>()
            val entryStringString = EntryStringString()
            val mapStringString = MapStringString()
            // The entry and map are only filled when fileId is given. For fileId "abc" the map
            // holds one entry: tag 1 is the key "fileId" and tag 2 is "abc".
            fileId?.let {
                entryStringString.fillTagValue(1, "fileId")
                entryStringString.fillTagValue(2, it)
                entryStringList.add(entryStringString)
                mapStringString.fillTagValue(1, entryStringList)
            }
            val downloadReq = CreativeDownloadReqPB()
            downloadReq.creativeId = creativeId
            // Without a fileId, params is left unset rather than set to an empty map.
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
            val req = PlayTriggerReq()
            req.playCode = playCode
            req.action = action
            req.params = params
            // The explicit type arguments pin the result type, since the request alone cannot
            // determine it.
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
            val chatFavoriteReq = ChatFavoriteReqPB()
            var chatFavoriteItemVOs = mutableListOf<ChatFavoriteItemVOPB>()
            var chatFavoriteItemVO = ChatFavoriteItemVOPB()
            chatFavoriteItemVO.sceneCode = sceneCode
            // sceneCode is non-null, so only "" reaches this fallback. It overwrites the
            // assignment just above, so every item carries a scene code.
            if(TextUtils.isEmpty(sceneCode)){
                chatFavoriteItemVO.sceneCode = SceneCode.LEOPARD.value
            }
            chatFavoriteItemVO.sessionId = sessionId
            chatFavoriteItemVO.queryId = queryId
            chatFavoriteItemVOs.add(chatFavoriteItemVO)
            chatFavoriteReq.chatList = chatFavoriteItemVOs
            // The action is fixed, so this request can only cancel one item built from the given
            // session and query ids.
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
            val req = ChatRoleDeleteReqPB()
            req.roleId = roleId
            return param2<ChatRoleDeleteReqPB, ChatRoleDeleteResultPB>(req)
        }
    }

}
