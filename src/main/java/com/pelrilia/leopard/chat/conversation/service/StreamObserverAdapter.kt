/*
 * Adapts four Kotlin lambdas to the DataRepository.StreamObserver interface, so callers can handle
 * stream results, errors, completion and timeouts without writing a subclass. Each override passes
 * its argument straight to the matching lambda, unchanged and on the calling thread, and no state
 * is kept between events.
 */
package com.pelrilia.leopard.chat.conversation.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.model.ChatResult
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo
import com.pelrilia.leopard.chat.conversation.rpc.DataRepository

/**
 * Forwards the stream events to the given callbacks.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class StreamObserverAdapter constructor(private val nextCallback: (ChatResult) -> Unit, private val errorCallback: (ErrorInfo?) -> Unit, private val completedCallback: (String?) -> Unit, private val timeOutCallback: () -> Unit) : DataRepository.StreamObserver {

    override fun onCompleted(queryId: String?) {
        this.completedCallback.invoke(queryId)
    }

    /**
     * The error may be null and is passed through as null.
     */
    override fun onError(error: ErrorInfo?) {
        this.errorCallback.invoke(error)
    }

    override fun onNext(value: ChatResult) {
        this.nextCallback.invoke(value)
    }

    override fun onTimeOut() {
        this.timeOutCallback.invoke()
    }

}
