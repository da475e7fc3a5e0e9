/*
 * Adapts the stream chat RPC to callers that only see the generic wire Message type. A context
 * carrying the OS version and retry time is built first, then a StreamChatRpcFacade stream
 * forwards its ChatResultPB callbacks to the caller's observer. LingWorld info is assembled into a
 * chat Message and handed to RpcUtil, and replies are read back as first chat content or result
 * code. Share info lookup becomes blocking through a latch shared with onShareInfoResult.
 */
package com.pelrilia.leopard.component.service.impl

import android.os.Build
import android.support.annotation.Keep
import com.alipay.cognicore.biz.service.rpc.share.result.ShareInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamClient
import com.alipay.mobile.stream.api.AIStreamContext
import com.alipay.mobile.stream.api.AIStreamFactory
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.mobile.stream.api.AIStreamResponseObserver
import com.pelrilia.leopard.api.ILeopardStreamChatRpcService
import com.pelrilia.leopard.api.model.LingWorldConnectionInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.ContentType
import com.pelrilia.leopard.chat.conversation.message.LingWorldContent
import com.pelrilia.leopard.chat.conversation.message.TextContent
import com.pelrilia.leopard.chat.conversation.rpc.GrpcPreconnectManager
import com.pelrilia.leopard.chat.conversation.rpc.RpcUtil
import com.pelrilia.leopard.chat.conversation.rpc.pb.StreamChatRpcFacade
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB
import com.pelrilia.leopard.chat.util.QueryHintMap
import com.pelrilia.leopard.chat.util.ShareHelper
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.util.AFTSUtils
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.squareup.wire.Message
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Keep
class LeopardStreamChatRpcServiceImpl : ILeopardStreamChatRpcService {

    /**
     * Resolved once per instance from the global service loader; the cast throws if no Logger is
     * registered.
     */
    private val logger: Logger =
        (ServiceLoader.findGlobalService(Logger::class) as Logger).tag("LeopardStreamChatRpcServiceImpl")

    override fun obtainStreamChatContext(): AIStreamContext {
        val context = AIStreamContext()
        context.header = HashMap<String, String>().apply { put("osVersion", Build.VERSION.RELEASE) }
        // Scaling by 1000L also makes the product a Long, e.g. a config value of 3 gives 3000L.
        context.maxRetryTime = ConfigHelper.grpcMaxRetryTime() * 1000L
        return context
    }

    override fun obtainStreamChatClient(
        context: AIStreamContext,
        observer: AIStreamResponseObserver<Message>
    ): AIStreamClient<Message>? {
        val streamChat = AIStreamFactory.getInstance().getStreamRpcProxy(StreamChatRpcFacade::class.java)
        // The preconnected client is released before the stream opens, even when the proxy lookup
        // returned null.
        GrpcPreconnectManager.releasePreconnectedClient("stream chat service obtain client")
        @Suppress("UNCHECKED_CAST")
        return streamChat?.streamChat(context, object : AIStreamResponseObserver<ChatResultPB>() {
            override fun onCompleted() {
                observer.onCompleted()
            }

            override fun onError(error: AIStreamInfo?) {
                observer.onError(error)
            }

            override fun onInitHeaders(headers: Map<String, String>?) {
                observer.onInitHeaders(headers)
            }

            override fun onNext(item: ChatResultPB?) {
                observer.onNext(item)
            }
        }) as AIStreamClient<Message>?
    }

    @Throws(InterruptedException::class)
    override fun queryShareInfoForPreview(shareId: String): ShareInfoQueryResultPB? {
        // A count of 1 lets await return after the first callback, and resultRef carries the
        // result across to this thread.
        val countDownLatch = CountDownLatch(1)
        val resultRef = Ref.ObjectRef<Any?>()
        ShareHelper.queryShareInfoForPreview(shareId) { result ->
            onShareInfoResult(resultRef, countDownLatch, result)
        }
        // await has no timeout, so the caller blocks until ShareHelper runs the callback; an
        // interrupt ends the wait with InterruptedException.
        countDownLatch.await()
        return resultRef.element as ShareInfoQueryResultPB?
    }

    override fun assembleLingWorldRequest(info: LingWorldConnectionInfo): Message? {
        logger.info("assembleLingWorldRequest, info: $info")

        // Get uid
        val uid = AccountManagerService.getAlipayUserId()
        // Without a user id no request is built.
        if (uid.isEmpty()) {
            logger.warn("assembleLingWorldRequest, uid is null or empty");
            return null
        }

        // Assemble rtcCtx
        val rtcCtx = try {
            // Any failure building the rtcCtx JSON aborts the whole request with null.
            JSONObject().apply {
                put("bizType", info.rtcCtxBizType)
                put("subBizType", info.rtcCtxSubBizType)
                put("tid", info.rtcCtxTid)
            }.toString()
        } catch (t: Throwable) {
            logger.error("assembleLingWorldRequest", t);
            return null
        }

        // Assemble contents
        val contents = ArrayList<Content>()
        val textContent = TextContent()
        textContent.text = info.query
        // This image part reports TYPE_IMAGE through its overridden type.
        val imageContent = object : LingWorldContent() {
            override val type: ContentType
                get() = ContentType.TYPE_IMAGE
        }
        imageContent.action = "REALIZE"
        imageContent.setType("image")
        // AFTSUtils derives fileId from the image URL, and the full URL is kept alongside it.
        val fileId = AFTSUtils.extractFileId(info.imageUrl)
        imageContent.fileId = fileId
        imageContent.fileUrl = info.imageUrl

        // Assemble queryHint: add itemId in refChatContent
        var queryHint = info.queryHint
        try {
            logger.debug("assembleLingWorldRequest, queryHint1=$queryHint")
            val oldQueryHint = JSONObject(queryHint);
            val refChatContent = oldQueryHint.optJSONObject("refChatContent")
            // optString gives an empty string, not null, for a missing queryId, so refQueryId is
            // null only when refChatContent is absent.
            val refQueryId = refChatContent?.optString("queryId")
            if (refQueryId != null) {
                val localItemId = QueryHintMap.getItemId(refQueryId)
                if (localItemId != null) {
                    // Example: {"refChatContent":{"queryId":"q1"}} with q1 mapped to i9 in
                    // QueryHintMap becomes {"refChatContent":{"queryId":"q1","itemId":"i9"}}; with
                    // no mapping the original string is kept.
                    refChatContent.put("itemId", localItemId)
                    queryHint = oldQueryHint.toString()
                    logger.debug("assembleLingWorldRequest, queryHint2=$queryHint")
                }
            }
        } catch (e: JSONException) {
            // A queryHint that is not valid JSON is logged and sent as received.
            logger.error("assembleLingWorldRequest", e);
        }

        contents.add(textContent)
        contents.add(imageContent)
        val message = com.pelrilia.leopard.chat.conversation.message.Message()
        message.sceneCode = info.sceneCode
        message.sessionId = info.sessionId
        message.queryId = info.queryId
        message.contents = contents
        // The possibly enriched queryHint travels with appId and rtcCtx as gRPC parameters.
        message.grpcParams = (
            hashMapOf(
                "appId" to info.appId,
                "queryHint" to queryHint,
                "rtcCtx" to rtcCtx
            )
        )
        return RpcUtil.assembleChatRequest(message, uid)
    }

    override fun retrieveLingWorldContent(message: Message): String? {
        if (message is ChatResultPB) {
            // Non-ChatResultPB replies and empty chat lists give null; otherwise only the first
            // chat's content is read.
            val chatList = message.chatList
            if (chatList == null || chatList.isEmpty()) {
                logger.warn("retrieveLingWorldContent, chatList is null or empty")
                return null
            }
            return message.chatList.first().content
        } else {
            logger.warn("retrieveLingWorldContent, message is not ChatResultPB")
        }
        return null
    }

    override fun retrieveLingWorldResultCode(message: Message): String? {
        if (message is ChatResultPB) {
            // Null when resultCode is unset.
            return message.resultCode?.toString()
        } else {
            logger.warn("retrieveLingWorldResultCode, message is not ChatResultPB")
        }
        return null
    }

    companion object {
        /** Share info callback body: stores the result in the holder and releases the waiting caller. */
        @JvmStatic
        fun onShareInfoResult(resultRef: Ref.ObjectRef<Any?>, latch: CountDownLatch, result: ShareInfoQueryResultPB?): Any {
            // The result is stored before countDown, so the thread woken from await reads it.
            resultRef.element = result
            latch.countDown()
            return Unit
        }
    }
}
