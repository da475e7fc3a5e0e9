/*
 * Sends one chat request per call on a new stream and converts each packet for the registered
 * observer. sendMessage checks the account, builds the request, sets or clears guest headers on
 * the shared context, lets the interceptor edit the request, then opens the stream with the shared
 * listener and writes the request once. The listener, abort and interrupt share isComplete,
 * sendMessage and client. isComplete is false from a successful open until onError, onCompleted or
 * abort, and abort does nothing outside that span. interrupt acts only on the query id of the
 * latest sent message.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import android.os.Build
import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.stream.api.AIStreamClient
import com.alipay.mobile.stream.api.AIStreamContext
import com.alipay.mobile.stream.api.AIStreamFactory
import com.alipay.mobile.stream.api.AIStreamInfo
import com.alipay.mobile.stream.api.AIStreamResponseObserver
import com.pelrilia.leopard.LPExecutor
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatItem
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.model.MapString
import com.pelrilia.leopard.chat.conversation.model.MapStringEntity
import com.pelrilia.leopard.chat.conversation.rpc.pb.StreamChatRpcFacade
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString
import com.pelrilia.leopard.chat.conversation.task.ChatResultPBTask
import com.pelrilia.leopard.chat.extension.toast
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.LoginUtil

/**
 * One chat stream for a web page's plugins (through SingleGRPCRepositoryHelper), apart from the main chat list:
 * a message goes out as a ChatReqPB, which the current [PbIntercept] may rewrite first; every ChatResultPB packet
 * reaches the registered observer as a ChatResult, and a failed packet's message is also shown as a toast.
 * Sending follows the main chat repository's account and guest-header rules.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SingleGRPCRepositoryImpl : DataInterruptible {

    /** Rewrites the request just before it is sent (scene, query, app ids of the calling page). */
    interface PbIntercept {
        /**
         * Called after the guest headers are set and before the stream opens, so any change it
         * makes to the request is what gets sent.
         */
        fun onIntercept(request: ChatReqPB)
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("SingleGRPCRepositoryImpl")
    /**
     * One proxy is built at construction and reused for every send.
     */
    private val chatStreamService =
        AIStreamFactory.getInstance().getStreamRpcProxy(StreamChatRpcFacade::class.java) as StreamChatRpcFacade
    /**
     * One context for all sends, so its header map persists: guest headers added by a guest send
     * stay until a later non-guest send removes them. osVersion is set only here.
     */
    private val context = AIStreamContext().apply {
        header = HashMap<String, String>().also { it["osVersion"] = Build.VERSION.RELEASE }
    }
    /**
     * Gets the callbacks of every stream opened here, because they all share one listener; the
     * last observer registered or passed to sendMessage wins.
     */
    private var streamObserver: DataRepository.StreamObserver? = null
    private var pbIntercept: PbIntercept? = null
    /**
     * Stream of the latest send; abort completes only this one.
     */
    private var client: AIStreamClient<ChatReqPB>? = null
    /**
     * Message of the latest send; its queryId is reported on completion and matched by interrupt.
     */
    private var sendMessage: Message? = null

    /**
     * Written by sendMessage, abort and the listener and read by abort; Volatile makes each write
     * visible to other threads.
     */
    @Volatile
    private var isComplete = true

    private val listener = object : AIStreamResponseObserver<ChatResultPB>() {
        override fun onNext(t: ChatResultPB) {
            // Only an explicit false queues the toast: a null success shows none, though convert
            // still turns it into success = false.
            if (t.success == false) {
                LPExecutor.executeUI(ChatResultPBTask(t))
            }
            // Failed packets still go to the observer after the toast task is queued.
            streamObserver?.onNext(convert(t))
        }

        override fun onError(info: AIStreamInfo?) {
            // Marks the stream done so a later abort does nothing.
            isComplete = true
            logger.info("onError queryId=${sendMessage?.queryId}")
            // A null info gives code 100 with a fixed message; a null msg becomes an empty string.
            streamObserver?.onError(if (info != null) ErrorInfo(info.code, info.msg ?: "") else ErrorInfo(100, "server err empty info"))
        }

        override fun onCompleted() {
            isComplete = true
            // Reports the query id of the message last sent, not one read from the packet.
            streamObserver?.onCompleted(sendMessage?.queryId)
        }
    }

    /**
     * Replaces any earlier observer; sendMessage with a non-null observer replaces it too.
     */
    fun registerStreamObserver(streamObserver: DataRepository.StreamObserver) {
        this.streamObserver = streamObserver
    }

    /**
     * Null removes the interceptor, so requests go out unchanged.
     */
    fun updatePbIntercept(pbIntercept: PbIntercept?) {
        this.pbIntercept = pbIntercept
    }

    /** False when there is neither an account nor guest mode, when the guest token is missing, or the send fails. */
    fun sendMessage(message: Message, streamObserver: DataRepository.StreamObserver?): Boolean {
        // A null observer keeps the one already stored.
        streamObserver?.let { this.streamObserver = it }
        val uid = AccountManagerService.getAlipayUserId()
        val isGuestMode = AccountManagerService.isGuestMode()
        // Example: uid "" and not guest mode returns false before any request is built.
        if (uid.isNullOrEmpty() && !isGuestMode) {
            logger.error("sendMessage uid is empty")
            return false
        }
        // The uid goes into the request only for a logged-in, non-guest user; guest mode sends ""
        // even when a uid exists.
        val request = RpcUtil.assembleChatRequest(message, if (uid.isNullOrEmpty() || isGuestMode) "" else uid)
        if (isGuestMode) {
            message.isGuestModel = true
            // When no guest header can be set the call returns false, with the message already
            // marked as guest.
            if (!LoginUtil.setGuestModeHeader(context.header)) {
                logger.error("sendMessage guest token empty, skip")
                return false
            }
        } else {
            message.isGuestModel = false
            // Clears guest headers that an earlier guest send left in the shared context.
            context.header.remove("Authorization")
            context.header.remove("guestmode")
        }
        pbIntercept?.onIntercept(request)
        return try {
            // Every send opens a new stream and replaces client; an earlier stream is not
            // completed here.
            client = chatStreamService.streamChat(context, listener)
            // Both are set before next(), so callbacks that come during the write report this
            // message's queryId and are not undone by isComplete = false afterwards.
            sendMessage = message
            isComplete = false
            client!!.next(request)
            true
        } catch (e: Exception) {
            isComplete = true
            logger.error("sendMessage error ${e.message}", e)
            false
        }
    }

    /** Closes the open stream on a user abort; a finished stream or a non-user abort is left alone. */
    fun abort(lastQueryId: String, isUserAbort: Boolean) {
        logger.info("abort queryId=$lastQueryId isUserAbort=$isUserAbort")
        // Example: abort("q1", false) returns at once, so a non-user abort leaves an open stream
        // running.
        if (isComplete || !isUserAbort) {
            return
        }
        try {
            // A failure while completing is only logged; isComplete still becomes true below.
            client?.complete(AIStreamInfo(200, "stream user abort"))
        } catch (t: Throwable) {
            logger.error("abort error ${t.message}")
        }
        isComplete = true
    }

    /**
     * TextUtils.equals treats two nulls as equal; with no message sent yet, a non-null queryId
     * never matches.
     */
    override fun interrupt(queryId: String) {
        if (TextUtils.equals(queryId, sendMessage?.queryId)) {
            abort(queryId, true)
        }
    }

    /**
     * Copies field by field, turning each null into "", false or 0; for example a packet with
     * resultCode null gives 0.
     */
    private fun convert(data: ChatResultPB): ChatResult {
        val chatResult = ChatResult()
        chatResult.success = data.success ?: false
        chatResult.resultCode = data.resultCode ?: 0
        chatResult.resultMsg = data.resultMsg ?: ""
        chatResult.sceneCode = data.sceneCode ?: ""
        chatResult.sessionId = data.sessionId ?: ""
        chatResult.queryId = data.queryId ?: ""
        chatResult.role = data.role ?: ""
        chatResult.delta = data.delta ?: false
        chatResult.ftt = data.ftt ?: ""
        chatResult.finished = data.finished ?: false
        chatResult.feedbackData = convertMapString(data.feedbackData)
        chatResult.extInfo = convertMapString(data.extInfo)
        // A null chatList gives an empty list.
        chatResult.chatList = ArrayList(data.chatList.orEmpty().map { pb ->
            ChatItem().apply {
                itemId = pb.itemId?.toLong() ?: 0L
                type = pb.type ?: ""
                content = pb.content ?: ""
                cot = pb.cot ?: ""
                ref = pb.ref ?: ""
                finished = pb.finished ?: false
                cotStep = pb.cotStep ?: ""
                tool = pb.tool ?: ""
                extInfo = convertMapString(pb.extInfo)
            }
        })
        return chatResult
    }

    /**
     * A null map gives an empty MapString, and entries with a null key or value are skipped:
     * {a="1", b=null} gives only a.
     */
    private fun convertMapString(map: MapStringString?): MapString {
        val mapString = MapString()
        map?.entries?.forEach { entry ->
            if (entry.key != null && entry.value != null) {
                mapString.entries.add(MapStringEntity(entry.key!!, entry.value!!))
            }
        }
        return mapString
    }

    companion object {
        /** A failed packet's message, if it has one, as a toast (posted to the UI thread by ChatResultPBTask). */
        @JvmStatic
        fun showErrorToast(chatResult: ChatResultPB?) {
            val message = chatResult?.resultMsg
            // Null, empty and whitespace-only messages show no toast.
            if (!message.isNullOrBlank()) {
                toast(message)
            }
        }
    }
}
