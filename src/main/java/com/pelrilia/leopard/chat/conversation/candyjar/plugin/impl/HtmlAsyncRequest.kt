/*
 * Starts asynchronous HTML gRPC requests on behalf of the bridge. onInvoked calls requestHtml,
 * which hands the params to HtmlAsyncRunnable on the RPC task executor. startHtmlRequest builds a
 * Message with session, app and context params and a queryHint that points at the parent query. It
 * then creates a helper with a fresh GrpcCallBack, installs a RequestHtmlIntercept, records the
 * child-to-parent ids, reports the parent message to QueryRecovery and sends the request. The
 * interceptor calls back into overrideEvaluateAppInfoIfNeeded. grpcRepositories and queryIdMap are
 * shared, unsynchronized HashMaps keyed by the child message's queryId.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.HtmlAsyncRunnable
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.AppContext
import com.pelrilia.leopard.chat.conversation.MessageFactory
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.recover.QueryRecovery
import com.pelrilia.leopard.chat.conversation.rpc.SingleGRPCRepositoryHelper
import com.pelrilia.leopard.chat.conversation.rpc.model.QueryHint
import com.pelrilia.leopard.chat.conversation.rpc.model.RefChatContent
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.EntryStringString
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.JsonUtil
import java.util.UUID

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object HtmlAsyncRequest {
    /**
     * Internal so that GrpcCallBack and the interceptor log under the same tag.
     */
    internal val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("HtmlAsyncRequest")
    private val grpcRepositories = HashMap<String, SingleGRPCRepositoryHelper>()

    // key:queryId, value:parentQueryId
    private val queryIdMap = HashMap<String, String>()

    /**
     * Bench parameters are read under the first two keys and written into the request under the
     * last two.
     */
    private const val KEY_AMA_GEN_ASSIS_APP_ID = "amaGenAssisAppId"
    private const val KEY_AMA_GEN_ASSIS_APP_VERSION = "amaGenAssisAppVersion"
    private const val KEY_APP_ID = "appId"
    private const val KEY_APP_VERSION = "appVersion"

    @JvmStatic
    fun startHtmlRequest(params: JSONObject, context: BridgeContext) {
        // 1. 准备数据
        val stcCtx = params.getJSONObject("extInfo") ?: JSONObject()
        // The queryId given here by the factory is the key used in both maps.
        val message: Message = MessageFactory.createMessage()

        // 从BridgeContext获取sessionId
        message.sessionId = context.sessionId()
        // An empty session from the bridge is replaced with a random UUID, which is also used
        // below as the queryHint fallback.
        if (TextUtils.isEmpty(message.sessionId)) {
            val newSessionId = UUID.randomUUID().toString()
            logger.error("sessionId is empty, create newSessionId=$newSessionId")
            message.sessionId = newSessionId
        }

        // In bench mode the scene is always DRILL_DOWN. Otherwise it is the "scene" param, or
        // DRILL_DOWN when that param is absent.
        val benchMode = AppContext.isBenchMode()
        var sceneCode = "DRILL_DOWN"
        if (benchMode) {
            sceneCode = "DRILL_DOWN"
        } else {
            params.getString("scene")?.let {
                sceneCode = it
            } ?: run {
                sceneCode = "DRILL_DOWN"
            }
        }
        val query = params.getString("query") ?: ""
        val queryType = params.getString("queryType") ?: "text_input"
        // 重要：把extInfo 中参数传递过来
        message.grpcParams["appId"] = params.getString("appId") ?: ""
        // The whole extInfo is sent as htmlContentCtx. The same object goes to GrpcCallBack, which
        // attaches it again in onLast.
        message.grpcParams["htmlContentCtx"] = stcCtx.toJSONString()

        // 重点：grpc 透传协议Refchatcontent
        message.grpcParams["queryHint"] = JsonUtil.toJson(QueryHint().apply {
            refChatContent = RefChatContent().apply {
                if (benchMode) {
                    this.sceneCode = sceneCode
                }
                source = "answer"
                //如果context中的queryId为空，则重新创建一下
                if (TextUtils.isEmpty(context.queryId())) {
                    logger.error("queryId is empty, create newQueryId")
                    queryId = UUID.randomUUID().toString()
                } else {
                    queryId = context.queryId()
                }
                sessionId = if(TextUtils.isEmpty(context.sessionId())) {
                    message.sessionId
                } else {
                    context.sessionId()
                }
                itemId = context.itemId()
            }

        })
        // 2. 发起请求
        val helper = createGRPCRepository(message, context, stcCtx)
        // The helper is stored under the child queryId and is not looked up again in this object.
        grpcRepositories[message.queryId] = helper

        var pbIntercept = RequestHtmlIntercept(sceneCode, query, queryType)
        helper.updatePbIntercept(pbIntercept)
        queryIdMap[message.queryId] = context.queryId()
        logger.info("record queryIdMap queryId:${message.queryId}, parentQueryId:${context.queryId()}")
        // Reports the parent ids to QueryRecovery before sending, so the onMessageEnd calls in
        // GrpcCallBack close the same entry.
        val parentMessage = message.copy().apply {
            queryId = context.queryId()
            sessionId = context.sessionId()
        }
        QueryRecovery.onMessageSend(parentMessage)
        helper.sendMessage(message)
    }


    /**
     * A new callback is made for each request because it holds the accumulated text and type of
     * that request.
     */
    fun createGRPCRepository(message: Message, bridgeContext: BridgeContext, extInfo: JSONObject): SingleGRPCRepositoryHelper {
       var callBack = GrpcCallBack(bridgeContext, message, extInfo)
       return SingleGRPCRepositoryHelper(callBack)
    }

    /**
     * Every funName leads to requestHtml.
     */
    fun onInvoked(funName: String, bridgeContext: BridgeContext, params: JSONObject, callback: BridgeCallback) {
        logger.info("importHtml onInvoked, funName:$funName")
        requestHtml(bridgeContext, params)
    }

    /**
     * Acts only in bench mode and only when both bench values are non-empty. For example, if
     * amaGenAssisAppId=x but amaGenAssisAppVersion is empty, the request is left as it is.
     */
    fun overrideEvaluateAppInfoIfNeeded(request: ChatReqPB) {
        try {
            if (!AppContext.isBenchMode()) {
                return
            }
            val benchParams = AppContext.getBenchParams()
            val amaGenAssisAppId = benchParams[KEY_AMA_GEN_ASSIS_APP_ID]
            val amaGenAssisAppVersion = benchParams[KEY_AMA_GEN_ASSIS_APP_VERSION]

            if (amaGenAssisAppId.isNullOrEmpty() || amaGenAssisAppVersion.isNullOrEmpty()) {
                return
            }

            upsertRequestParam(request, KEY_APP_ID, amaGenAssisAppId)
            upsertRequestParam(request, KEY_APP_VERSION, amaGenAssisAppVersion)
        } catch (throwable: IllegalArgumentException) {
            logger.error("overrideEvaluateAppInfoIfNeeded error", throwable)
        } catch (throwable: IllegalStateException) {
            logger.error("overrideEvaluateAppInfoIfNeeded error", throwable)
        }
    }


    fun requestHtml(bridgeContext: BridgeContext, params: JSONObject) {
        logger.info("requestHtml params=" + params.toJSONString())
        // The request runs on the RPC task type rather than on the caller's thread.
        val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.RPC)
        // 在RPC线程中发起请求
        taskExecutor.execute(HtmlAsyncRunnable(params, bridgeContext))
    }

    /**
     * Replaces or adds one key. For example, params [appId=a, x=1] become [x=1, appId=b]: the
     * matching entry is removed and the new one appended. Null params become a new map.
     */
    fun upsertRequestParam(
        request: ChatReqPB,
        key: String,
        value: String
    ) {
        val currentEntries = request.params?.entries?.filterNot { TextUtils.equals(it.key, key) }
            ?.toMutableList() ?: mutableListOf()

        currentEntries.add(EntryStringString().apply {
            fillTagValue(1, key)
            fillTagValue(2, value)
        })

        request.params = (request.params ?: MapStringString()).apply {
            fillTagValue(1, currentEntries)
        }
    }


}
