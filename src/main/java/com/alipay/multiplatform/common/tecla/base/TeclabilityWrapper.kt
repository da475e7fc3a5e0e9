package com.alipay.multiplatform.common.tecla.base

import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.model.TeclaApiFuncInfo
import com.alipay.multiplatform.common.tecla.model.ThreadMode
import java.util.concurrent.Executors

/**
 * Binds one ability implementation to the Tecla calls: [staticExecute] runs a typed request,
 * [dynamicExecute] first builds the request from a map. Generated per ability in tecla_interface.wrapper.
 */
abstract class TeclabilityWrapper<T>(val abilityImpl: T) {

    /** True when the implementation answers with JSON text (another runtime), false for local objects. */
    val isRemote: Boolean = false
        @JvmName("isRemoteValue") get

    fun isRemote(): Boolean = isRemote

    var apiInfoMap: Map<String, TeclaApiFuncInfo> = emptyMap()
        @JvmName("apiInfoMapValue") get
        @JvmName("assignApiInfoMap") set

    fun getApiInfoMap(): Map<String, TeclaApiFuncInfo> = apiInfoMap

    fun setApiInfoMap(map: Map<String, TeclaApiFuncInfo>) {
        apiInfoMap = map
    }

    abstract fun getWRAPPER_TAG(): String

    abstract fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>?

    abstract fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>?

    /** Builds the typed request of a dynamic call, checks it and runs it as a static call. */
    fun dynamicExecute(context: TeclaContext, api: String, paramsFactory: (() -> ITeclaAPIEntity?)?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? {
        val params = try {
            paramsFactory?.invoke()?.also { it.checkParam() }
        } catch (e: TeclaErrorResult) {
            return TeclaExecuteResult(null, e)
        } catch (e: Throwable) {
            return TeclaExecuteResult(null, TeclaErrorResult.StandardError.paramsInvalid(e.message ?: "参数错误"))
        }
        return staticExecute(api, context, params, callback)
    }

    /** Runs a sync ability method; a thrown [TeclaErrorResult] becomes the error of the result. */
    fun syncStaticExecute(context: TeclaContext, api: String, params: ITeclaAPIEntity?, block: () -> Any?): TeclaExecuteResult<Any?> {
        return try {
            TeclaExecuteResult(block())
        } catch (e: TeclaErrorResult) {
            TeclaExecuteResult(null, e)
        } catch (e: Throwable) {
            Logger.e(getWRAPPER_TAG(), "$api: ${e.stackTraceToString()}")
            TeclaExecuteResult(null, TeclaErrorResult.StandardError.unknownError())
        }
    }

    /** Starts an async ability method on the thread its registration asks for; the answer comes through [callback]. */
    fun asyncStaticExecute(context: TeclaContext, api: String, params: ITeclaAPIEntity?, block: () -> Any?, callback: TeclaCallback): TeclaExecuteResult<Any?> {
        val task = Runnable {
            try {
                block()
            } catch (e: TeclaErrorResult) {
                onErrorCallback(context, api, "onError", e, callback)
            } catch (e: Throwable) {
                Logger.e(getWRAPPER_TAG(), "$api: ${e.stackTraceToString()}")
                onErrorCallback(context, api, "onError", TeclaErrorResult.StandardError.unknownError(), callback)
            }
        }
        when (apiInfoMap[api]?.threadMode) {
            ThreadMode.MAIN, ThreadMode.UI -> mainHandler?.post(task) ?: task.run()
            else -> executor.execute(task)
        }
        return TeclaExecuteResult(null, null, true)
    }

    fun onSuccessCallback(context: TeclaContext, api: String, callbackName: String, result: Any?, callback: TeclaCallback) {
        callback.onCallback(callbackName, result, null)
    }

    fun onErrorCallback(context: TeclaContext, api: String, callbackName: String, error: TeclaErrorResult, callback: TeclaCallback) {
        callback.onCallback(callbackName, null, error)
    }

    fun onEventCallback(context: TeclaContext, api: String, callbackName: String, result: Any?, callback: TeclaCallback) {
        callback.onCallback(callbackName, result, null)
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler: android.os.Handler? by lazy {
            try {
                android.os.Handler(android.os.Looper.getMainLooper())
            } catch (e: Throwable) {
                null
            }
        }
    }
}
