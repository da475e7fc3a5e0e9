package com.pelrilia.leopard.flashApp.search.data

import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.conversation.rpc.RpcReqRes

/** Callback of the search requests (SearchDataCenter): the response, or the error code and message. */
interface RpcResponseCallback<in T> {
    fun onSuccess(response: T)
    fun onFail(errorCode: Int, errorMsg: String?)
}

/** Sends the request with a RpcResponseCallback; a failure keeps RpcCallback's own handling first. */
fun <RES> RpcReqRes<*, RES>.request2(callback: RpcResponseCallback<RES>) {
    request2(object : RpcCallback<RES>() {
        override fun onSuccess(t: RES) = callback.onSuccess(t)

        override fun onFail(error: RpcError) {
            super.onFail(error)
            callback.onFail(error.errorCode, error.errorMsg)
        }
    })
}
