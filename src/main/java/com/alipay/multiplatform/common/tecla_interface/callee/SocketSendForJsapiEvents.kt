/*
 * Receives a socket send's outcome through onSuccess and onErrorCallback, each with its own result
 * type.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SocketSendForJsapi call. */
interface SocketSendForJsapiEvents : ITeclaEvent {
    fun onSuccess(result: SocketSendForJsapiOnSuccessRet)

    fun onErrorCallback(result: SocketSendForJsapiOnErrorRet)
}
