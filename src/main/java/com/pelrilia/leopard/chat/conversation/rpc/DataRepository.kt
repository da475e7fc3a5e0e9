/*
 * Defines the contract for a data source that sends and retries messages, streams chat results
 * back through an observer, aborts queries and exposes a data manager. It also inherits the
 * DataConvert contract for its type parameter T.
 */
package com.pelrilia.leopard.chat.conversation.rpc

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.convert.DataConvert
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.service.modelmanager.data.DataManager

@MpaasClassInfo(
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Product = "默认业务"
)
interface DataRepository<T> : DataConvert<T> {

    @MpaasClassInfo(Level = "product",
        BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
        ExportJarName = "api",
        Product = "默认业务")
    /**
     * Callbacks for one streamed exchange: onNext per result, then onError with optional info,
     * onCompleted with an optional query id, or onTimeOut.
     */
    interface StreamObserver {
        fun onNext(value: ChatResult)
        fun onError(t: ErrorInfo?)
        fun onCompleted(queryId: String?)
        fun onTimeOut()
    }

    fun getDataManager(): DataManager

    /**
     * The observer may be null here, unlike registerStreamObserver, which requires one.
     */
    fun sendMessage(message: Message, streamObserver: StreamObserver?): Boolean

    fun retryMessage(message: Message, streamObserver: StreamObserver?): Boolean

    fun registerStreamObserver(streamObserver: StreamObserver)

    fun abort(lastQueryId: String, isUserAbort: Boolean)

    fun needSaveDB(): Boolean
}
