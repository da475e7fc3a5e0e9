package com.pelrilia.leopard.chat.conversation.rpc

/**
 * An [RpcCallback] in the gateway form: the result comes with the call's error info (none on success),
 * and a failure carries only the error info.
 */
abstract class GatewayServiceCallback<T> : RpcCallback<T & Any>() {

    abstract fun onSuccess(t: T, errInfo: ExternalErrorInfo?)

    abstract fun onFailure(errInfo: ExternalErrorInfo?)

    override fun onSuccess(t: T & Any) = onSuccess(t, null)

    override fun onFail(error: RpcError) {
        super.onFail(error)
        onFailure(ExternalErrorInfo(error.errorCode, error.errorMsg))
    }
}
