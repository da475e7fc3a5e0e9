/*
 * Wraps a SingleGRPCRepositoryImpl so that a caller supplies one CallBack and receives each
 * streamed result, error, completion and timeout. One StreamObserver, built from four lambdas, is
 * registered with the repository at construction and passed again with every sent message. Its
 * lambdas route through the companion's notify functions to the callback. The last sent message is
 * kept so that abort can name its query.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SingleGRPCRepositoryHelper(var call: CallBack) {

    /**
     * Null until sendMessage is first called; only the latest message is kept.
     */
    private var sendMessage: Message? = null

    // Forwards every stream event to the current callback
    private val steamObserver: DataRepository.StreamObserver = createStreamObserver(
        { notifyNext(this, it) },
        { notifyError(this, it) },
        { notifyCompleted(this, it) },
        { notifyTimeOut(this) },
    )

    fun createStreamObserver(
        onNext: (ChatResult) -> Unit,
        onError: (ErrorInfo?) -> Unit,
        onCompleted: (String?) -> Unit,
        onTimeOut: () -> Unit,
    ): DataRepository.StreamObserver {
        return object : DataRepository.StreamObserver {
            override fun onNext(value: ChatResult) {
                onNext(value)
            }

            override fun onError(t: ErrorInfo?) {
                onError(t)
            }

            override fun onCompleted(queryId: String?) {
                onCompleted(queryId)
            }

            override fun onTimeOut() {
                onTimeOut()
            }
        }
    }

    /**
     * Initialized after steamObserver because of declaration order; moving this property above it
     * would register the observer before it exists.
     */
    private val dataRepository: SingleGRPCRepositoryImpl = SingleGRPCRepositoryImpl().apply {
        registerStreamObserver(steamObserver)
    }


    fun sendMessage(message: Message) {
        sendMessage = message
        dataRepository.sendMessage(message, steamObserver)
    }

    /**
     * Aborts the latest sent query; before any send, an empty id is passed.
     */
    fun abort() {
        dataRepository.abort(sendMessage?.queryId ?: "", true)
    }


    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    interface CallBack {
        fun onNext(value: ChatResult)
        fun onCompleted(queryId: String?)
        fun onError(t: ErrorInfo?)
        fun onTimeOut()
    }

    /**
     * Does nothing unless the repository object also implements DataInterruptible.
     */
    fun interrupt(queryId: String) {
        (dataRepository as? DataInterruptible)?.interrupt(queryId)
    }


    fun updatePbIntercept(requestIntercept: SingleGRPCRepositoryImpl.PbIntercept?) {
        dataRepository.updatePbIntercept(requestIntercept)
    }

    /**
     * Each event reads helper.call when it arrives, so assigning a new callback redirects later
     * events of a query already in flight.
     */
    companion object {
        // The stream events go to the helper's current callback (also the chat/conversation/task pieces' entry points).
        @JvmStatic fun notifyNext(helper: SingleGRPCRepositoryHelper, value: ChatResult): Any = helper.call.onNext(value)
        @JvmStatic fun notifyError(helper: SingleGRPCRepositoryHelper, t: ErrorInfo?): Any = helper.call.onError(t)
        @JvmStatic fun notifyCompleted(helper: SingleGRPCRepositoryHelper, queryId: String?): Any = helper.call.onCompleted(queryId)
        @JvmStatic fun notifyTimeOut(helper: SingleGRPCRepositoryHelper): Any = helper.call.onTimeOut()
    }
}
