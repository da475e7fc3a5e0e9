/*
 * Collects the notifications of a socket connect call. These are socket-level message, error,
 * close and open events, task-level open, message, close and error events, plus onSuccess and
 * onErrorCallback, each with its own result type.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of the async SocketConnectForJsapi call. */
interface SocketConnectForJsapiEvents : ITeclaEvent {
    fun socketMessage(result: SocketConnectForJsapiSocketMessageRet)

    fun socketError(result: SocketConnectForJsapiSocketErrorRet)

    fun socketClose(result: SocketConnectForJsapiSocketCloseRet)

    /**
     * Unlike the other members, socketOpen carries no payload.
     */
    fun socketOpen()

    fun onSuccess(result: SocketConnectForJsapiOnSuccessRet)

    fun onSocketTaskOpen(result: SocketConnectForJsapiOnSocketTaskOpenRet)

    fun onSocketTaskMessage(result: SocketConnectForJsapiOnSocketTaskMessageRet)

    fun onSocketTaskClose(result: SocketConnectForJsapiOnSocketTaskCloseRet)

    fun onSocketTaskError(result: SocketConnectForJsapiOnSocketTaskErrorRet)

    fun onErrorCallback(result: SocketConnectForJsapiOnErrorRet)
}
