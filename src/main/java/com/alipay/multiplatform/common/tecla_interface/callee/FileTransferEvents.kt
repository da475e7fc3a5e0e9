/*
 * Declares the callback interfaces that several Tecla calls report through, all as ITeclaEvent
 * subtypes. The upload and download listeners each pair a success callback and a failure callback,
 * each with its own result type. Alongside these they carry state-change and headers-received
 * notifications.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listener of File.uploadFileForJsApi. */
interface FileUploadFileEvents : ITeclaEvent {
    fun onCallback(result: FileUploadFileResult)
    fun onFail(result: FileUploadFileFailedResult)
    fun uploadTaskStateChange(result: FileUploadTaskStateChangeResult)
    fun uploadTaskHeadersReceived(result: FileUploadTaskHeadersReceivedResult)
}

/** Listener of File.downloadFileForJsApi. */
interface FileDownloadFileEvents : ITeclaEvent {
    fun onCallback(result: FileDownloadFileResult)
    fun onFail(result: FileDownloadFileFailedResult)
    fun downloadTaskStateChange(result: FileDownloadTaskStateChangeResult)
    fun downloadTaskHeadersReceived(result: FileDownloadTaskHeadersReceivedResult)
}

/** Listener of Device.vibrateForJsapi. */
interface DeviceVibrateForJsapiEvent : ITeclaEvent {
    fun onCallback(result: DeviceVibrateForJsapiResult)
}

/** Listener of Socket.connect. */
interface SocketConnectEvents : ITeclaEvent {
    /**
     * Only a success callback is declared here.
     */
    fun onSuccess(result: SocketConnectOnSuccessRet)
}

/** Listener of the EdgeMining page-data calls. */
interface EdgeMiningMAEdgeMiningGetPageDataEvents : ITeclaEvent {
    fun onSuccess(result: EdgeMiningMAEdgeMiningPageData)
    /**
     * Failure carries EdgeMiningMAEdgeMiningError instead of the page data type.
     */
    fun onFail(error: EdgeMiningMAEdgeMiningError)
}
