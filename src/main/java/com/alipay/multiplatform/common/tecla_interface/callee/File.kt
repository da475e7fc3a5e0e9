/*
 * Connects typed parameter and event objects to a generic asynchronous dispatch. Each public
 * method records a start time, wraps the callee context in a new TeclaInnerContext, and passes the
 * params, the caller's events object and a lambda keyed by callback name to asyncMethod. When that
 * lambda receives a name that carries data, it builds the typed result: it decodes a JSON string
 * when the wrapper is remote and casts the object otherwise. It then runs the success interceptor
 * before calling the matching events method. Any decode or cast failure is logged and becomes a
 * standard unknown error, which goes through the error interceptor and onError instead.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

/**
 * Every method below writes the ability name as the literal "File" in its asyncMethod and
 * interceptor calls instead of reading abilityName, so a new ability name must also be changed in
 * each of those literals.
 */
@MpaasClassInfo(BundleName = "multiplatform-open-file-mpaas_open_file_api", ExportJarName = "api", Product = "开放文件API服务", Level = "base-component")
class File(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {

    companion object {
        /**
         * Log tag used by every catch block below when a payload cannot be turned into its typed
         * result.
         */
        private const val TAG = "File[Tecla]"

        /**
         * Hands a factory lambda to BaseCallee.createAbility and casts whatever comes back to
         * File; the cast throws ClassCastException if that result is a different callee type.
         */
        fun createAbility(context: TeclaContext): File {
            return BaseCallee.createAbility(context, "File") {
                // Registration starts inside the factory before the constructor runs, so it
                // happens each time BaseCallee.createAbility invokes this lambda.
                TeclaAPIRegisterCenter.startInit()
                // This ability name matches the literal that the methods pass to asyncMethod and
                // to both interceptors.
                File(context, "File")
            } as File
        }
    }

    /**
     * Single-result shape: the lambda handles only onCallback and onError, and any other callback
     * name reaching it is dropped without notifying the caller.
     */
    fun uploadFileToAliCloudForJsApi(params: FileUploadFileToAliCloudParams, callback: FileUploadFileToAliCloudEvents) {
        // Taken before the context is wrapped and passed as the last argument to asyncMethod, so
        // the measured span starts before any setup in this method.
        val methodStartTime = TeclaUtils.getCurrentTimestamp()
        // Requires a non-null callee context, because the !! throws here before asyncMethod is
        // called. One inner context instance serves the dispatch and every interceptor call for
        // this invocation.
        val teclaInnerContext = TeclaInnerContext(context!!)
        asyncMethod(teclaInnerContext, "File", "uploadFileToAliCloudForJsApi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, data: Any?, errorResult: TeclaErrorResult? ->
            if (callbackName == "onCallback") {
                // The try yields either the typed result or null. Null means the failure has
                // already been reported, so the success block below is skipped and the caller gets
                // exactly one callback for this event.
                val callbackData = try {
                    // Remote callers deliver the result as a JSON string
                    if (this.wrapper!!.isRemote) {
                        // A remote value that is not a String fails the cast, and malformed JSON
                        // fails decoding; both cases land in the catch.
                        JsonUtils.decodeFromString<FileUploadFileToAliCloudResult>(data as String)
                    } else {
                        // A local object of another type throws ClassCastException, which is
                        // handled the same way as a decoding failure.
                        data as FileUploadFileToAliCloudResult
                    }
                } catch (e: Throwable) {
                    // Because Throwable is caught, a null wrapper hitting the !! above is reported
                    // like a bad payload rather than escaping the lambda.
                    Logger.e(TAG, e.stackTraceToString())
                    // The original exception reaches only the log; the caller receives the generic
                    // unknown error, not the cause.
                    val err = TeclaErrorResult.StandardError.unknownError()
                    // The interceptor runs before the caller's onError and receives the same err
                    // instance that the caller then gets.
                    BaseCallee.onErrorIntercept("File", "uploadFileToAliCloudForJsApi", teclaInnerContext, params, err)
                    callback.onError(err)
                    null
                }
                if (callbackData != null) {
                    // The success interceptor sees the already typed object, before the caller is
                    // notified.
                    BaseCallee.onSuccessIntercept("File", "uploadFileToAliCloudForJsApi", teclaInnerContext, params, callbackData)
                    callback.onCallback(callbackData)
                }
            } else if (callbackName == "onError") {
                // The onError path needs a non-null errorResult from the dispatcher. This !! sits
                // outside any try, so a null would throw out of the lambda instead of reaching the
                // caller.
                BaseCallee.onErrorIntercept("File", "uploadFileToAliCloudForJsApi", teclaInnerContext, params, errorResult!!)
                callback.onError(errorResult)
            }
        }, methodStartTime)
    }

    /**
     * Event-stream shape: besides onCallback and onError, the lambda can also handle
     * uploadTaskStateChange, uploadTaskHeadersReceived and onFail, each decoded to its own result
     * type. Names missing from the when are ignored.
     */
    fun uploadFileForJsApi(params: FileUploadFileParams, callback: FileUploadFileEvents) {
        val methodStartTime = TeclaUtils.getCurrentTimestamp()
        val teclaInnerContext = TeclaInnerContext(context!!)
        asyncMethod(teclaInnerContext, "File", "uploadFileForJsApi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, data: Any?, errorResult: TeclaErrorResult? ->
            when (callbackName) {
                "onCallback" -> {
                    // Each branch decodes to its own result class, so a payload meant for another
                    // event fails here and is reported as an unknown error.
                    val callbackData = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<FileUploadFileResult>(data as String)
                        } else {
                            data as FileUploadFileResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, err)
                        callback.onError(err)
                        null
                    }
                    if (callbackData != null) {
                        BaseCallee.onSuccessIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, callbackData)
                        callback.onCallback(callbackData)
                    }
                }
                "onError" -> {
                    // Same precondition as the other methods: the dispatcher must supply
                    // errorResult whenever it sends the onError name.
                    BaseCallee.onErrorIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, errorResult!!)
                    callback.onError(errorResult)
                }
                "uploadTaskStateChange" -> {
                    // Progress events pass through the same success interceptor as the final
                    // result, so one upload can trigger onSuccessIntercept several times.
                    val callbackData = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<FileUploadTaskStateChangeResult>(data as String)
                        } else {
                            data as FileUploadTaskStateChangeResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, err)
                        // Nothing here stops later events after this onError. Each lambda call is
                        // handled on its own, so state changes or a final onCallback can still
                        // follow.
                        callback.onError(err)
                        null
                    }
                    if (callbackData != null) {
                        BaseCallee.onSuccessIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, callbackData)
                        // The state-change payload is delivered only after the interceptor has
                        // returned.
                        callback.uploadTaskStateChange(callbackData)
                    }
                }
                "uploadTaskHeadersReceived" -> {
                    val callbackData = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<FileUploadTaskHeadersReceivedResult>(data as String)
                        } else {
                            // For example, with a local wrapper, sending a
                            // FileUploadTaskStateChangeResult under this name makes the cast
                            // throw, and the caller gets onError(unknownError) instead of
                            // uploadTaskHeadersReceived.
                            data as FileUploadTaskHeadersReceivedResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, err)
                        callback.onError(err)
                        null
                    }
                    if (callbackData != null) {
                        BaseCallee.onSuccessIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, callbackData)
                        callback.uploadTaskHeadersReceived(callbackData)
                    }
                }
                "onFail" -> {
                    // onFail carries a typed failure payload that differs from onError's
                    // TeclaErrorResult. It is still routed through onSuccessIntercept, so
                    // interceptors count it as delivered data rather than as an error.
                    val callbackData = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<FileUploadFileFailedResult>(data as String)
                        } else {
                            data as FileUploadFileFailedResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, err)
                        // If the onFail payload cannot be decoded, the caller receives the generic
                        // onError and never sees onFail for this event.
                        callback.onError(err)
                        null
                    }
                    if (callbackData != null) {
                        BaseCallee.onSuccessIntercept("File", "uploadFileForJsApi", teclaInnerContext, params, callbackData)
                        // Reached only after a successful decode and the success interceptor, the
                        // same order the other branches use.
                        callback.onFail(callbackData)
                    }
                }
            }
        }, methodStartTime)
    }

    /**
     * Same event-stream shape as the upload method, using download result types. The order of the
     * branches does not matter because each callback name is matched exactly.
     */
    fun downloadFileForJsApi(params: FileDownloadFileParams, callback: FileDownloadFileEvents) {
        val methodStartTime = TeclaUtils.getCurrentTimestamp()
        val teclaInnerContext = TeclaInnerContext(context!!)
        asyncMethod(teclaInnerContext, "File", "downloadFileForJsApi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, data: Any?, errorResult: TeclaErrorResult? ->
            when (callbackName) {
                "onCallback" -> {
                    // On the remote path the payload must be a JSON String; on the local path it
                    // must already be a FileDownloadFileResult.
                    val callbackData = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<FileDownloadFileResult>(data as String)
                        } else {
                            data as FileDownloadFileResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        // Both the interceptor and the caller are tagged with
                        // downloadFileForJsApi, so an error from any event in this stream reports
                        // the same method name.
                        BaseCallee.onErrorIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, err)
                        callback.onError(err)
                        null
                    }
                    if (callbackData != null) {
                        BaseCallee.onSuccessIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, callbackData)
                        callback.onCallback(callbackData)
                    }
                }
                "onError" -> {
                    BaseCallee.onErrorIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, errorResult!!)
                    // The dispatcher's error is forwarded unchanged, after the interceptor has
                    // seen it.
                    callback.onError(errorResult)
                }
                "onFail" -> {
                    val callbackData = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<FileDownloadFileFailedResult>(data as String)
                        } else {
                            data as FileDownloadFileFailedResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, err)
                        callback.onError(err)
                        null
                    }
                    if (callbackData != null) {
                        BaseCallee.onSuccessIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, callbackData)
                        // Delivered through onFail, not onError, so callers that handle only
                        // onError miss decoded failure payloads.
                        callback.onFail(callbackData)
                    }
                }
                "downloadTaskStateChange" -> {
                    // Intermediate events can arrive any number of times, and each one is decoded
                    // and intercepted on its own.
                    val callbackData = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<FileDownloadTaskStateChangeResult>(data as String)
                        } else {
                            data as FileDownloadTaskStateChangeResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, err)
                        callback.onError(err)
                        null
                    }
                    if (callbackData != null) {
                        BaseCallee.onSuccessIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, callbackData)
                        // Each successful state change also counts as one onSuccessIntercept call
                        // for this invocation.
                        callback.downloadTaskStateChange(callbackData)
                    }
                }
                "downloadTaskHeadersReceived" -> {
                    val callbackData = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<FileDownloadTaskHeadersReceivedResult>(data as String)
                        } else {
                            data as FileDownloadTaskHeadersReceivedResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, err)
                        callback.onError(err)
                        null
                    }
                    if (callbackData != null) {
                        BaseCallee.onSuccessIntercept("File", "downloadFileForJsApi", teclaInnerContext, params, callbackData)
                        // Header events reach the caller only after the success interceptor, like
                        // every other decoded event.
                        callback.downloadTaskHeadersReceived(callbackData)
                    }
                }
            }
        }, methodStartTime)
    }

    /**
     * Single-result shape again: only onCallback and onError are handled, and the result type is
     * FileOperateDownloadTaskResult.
     */
    fun operateDownloadTaskForJsApi(params: FileOperateDownloadTaskParams, callback: FileOperateDownloadTaskEvents) {
        val methodStartTime = TeclaUtils.getCurrentTimestamp()
        val teclaInnerContext = TeclaInnerContext(context!!)
        asyncMethod(teclaInnerContext, "File", "operateDownloadTaskForJsApi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, data: Any?, errorResult: TeclaErrorResult? ->
            if (callbackName == "onCallback") {
                // For example, with a local wrapper and data that is a String, the cast in the
                // else branch throws. The caller then receives onError(unknownError) and never
                // receives onCallback for that event.
                val callbackData = try {
                    if (this.wrapper!!.isRemote) {
                        JsonUtils.decodeFromString<FileOperateDownloadTaskResult>(data as String)
                    } else {
                        data as FileOperateDownloadTaskResult
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val err = TeclaErrorResult.StandardError.unknownError()
                    // The failure is reported under operateDownloadTaskForJsApi, the name this
                    // invocation was dispatched with.
                    BaseCallee.onErrorIntercept("File", "operateDownloadTaskForJsApi", teclaInnerContext, params, err)
                    callback.onError(err)
                    null
                }
                if (callbackData != null) {
                    BaseCallee.onSuccessIntercept("File", "operateDownloadTaskForJsApi", teclaInnerContext, params, callbackData)
                    callback.onCallback(callbackData)
                }
            } else if (callbackName == "onError") {
                // Requires errorResult to be non-null, as in the other methods.
                BaseCallee.onErrorIntercept("File", "operateDownloadTaskForJsApi", teclaInnerContext, params, errorResult!!)
                callback.onError(errorResult)
            }
        }, methodStartTime)
    }

    /**
     * Single-result shape with FileOperateUploadTaskResult; any callback name other than
     * onCallback or onError is ignored.
     */
    fun operateUploadTaskForJsApi(params: FileOperateUploadTaskParams, callback: FileOperateUploadTaskEvents) {
        val methodStartTime = TeclaUtils.getCurrentTimestamp()
        val teclaInnerContext = TeclaInnerContext(context!!)
        asyncMethod(teclaInnerContext, "File", "operateUploadTaskForJsApi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, data: Any?, errorResult: TeclaErrorResult? ->
            if (callbackName == "onCallback") {
                val callbackData = try {
                    if (this.wrapper!!.isRemote) {
                        JsonUtils.decodeFromString<FileOperateUploadTaskResult>(data as String)
                    } else {
                        // A mismatched local object ends in the catch below instead of reaching
                        // the caller.
                        data as FileOperateUploadTaskResult
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val err = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("File", "operateUploadTaskForJsApi", teclaInnerContext, params, err)
                    callback.onError(err)
                    null
                }
                if (callbackData != null) {
                    BaseCallee.onSuccessIntercept("File", "operateUploadTaskForJsApi", teclaInnerContext, params, callbackData)
                    callback.onCallback(callbackData)
                }
            } else if (callbackName == "onError") {
                // Dispatcher errors are intercepted first and then passed to the caller unchanged.
                BaseCallee.onErrorIntercept("File", "operateUploadTaskForJsApi", teclaInnerContext, params, errorResult!!)
                callback.onError(errorResult)
            }
        }, methodStartTime)
    }

    /**
     * Single-result shape with FileChooseFileFromDiskResult; it follows the same decode, intercept
     * and forward steps as the other single-result methods.
     */
    fun chooseFileFromDiskForJsApi(params: FileChooseFileFromDiskParams, callback: FileChooseFileFromDiskEvents) {
        val methodStartTime = TeclaUtils.getCurrentTimestamp()
        val teclaInnerContext = TeclaInnerContext(context!!)
        asyncMethod(teclaInnerContext, "File", "chooseFileFromDiskForJsApi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, data: Any?, errorResult: TeclaErrorResult? ->
            if (callbackName == "onCallback") {
                val callbackData = try {
                    if (this.wrapper!!.isRemote) {
                        JsonUtils.decodeFromString<FileChooseFileFromDiskResult>(data as String)
                    } else {
                        data as FileChooseFileFromDiskResult
                    }
                } catch (e: Throwable) {
                    // The stack trace is logged under TAG before the error is reported, so the
                    // logged cause can be matched with the generic error the caller receives.
                    Logger.e(TAG, e.stackTraceToString())
                    val err = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("File", "chooseFileFromDiskForJsApi", teclaInnerContext, params, err)
                    callback.onError(err)
                    null
                }
                if (callbackData != null) {
                    BaseCallee.onSuccessIntercept("File", "chooseFileFromDiskForJsApi", teclaInnerContext, params, callbackData)
                    // Called at most once per onCallback event, and only when decoding succeeded.
                    callback.onCallback(callbackData)
                }
            } else if (callbackName == "onError") {
                // As elsewhere, the !! here is not guarded by a try, so errorResult must be
                // present whenever the onError name is sent.
                BaseCallee.onErrorIntercept("File", "chooseFileFromDiskForJsApi", teclaInnerContext, params, errorResult!!)
                callback.onError(errorResult)
            }
        }, methodStartTime)
    }
}
