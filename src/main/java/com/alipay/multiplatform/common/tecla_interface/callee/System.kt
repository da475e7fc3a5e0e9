/*
 * Exposes the "System" ability to KMP code. textSize reads the current size synchronously and
 * decodes it from JSON. addListenerForChangeTextSize registers a callback whose raw replies are
 * decoded, passed to BaseCallee's success or error interceptor, and then delivered. Instances come
 * only from createAbility, which starts registry initialization before construction.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

/** Callee of the "System" ability (the members its callers use: the text size and its change listener). */
class System private constructor(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {
    companion object {
        /**
         * Log tag for decoding failures in the listener.
         */
        private const val TAG = "System[Tecla]"

        fun createAbility(context: TeclaContext): System = BaseCallee.createAbility(context, "System") {
            TeclaAPIRegisterCenter.startInit()
            System(context, "System")
        } as System
    }

    /** Sync method: getTextSize */
    val textSize: TeclaResult<SystemTextSize>
        get() = syncMethodWithResult("System", "getTextSize", null) { JsonUtils.decodeFromString<SystemTextSize>(it) }

    /** Async method: addListenerForChangeTextSize; every change of the system text size reaches the callback. */
    fun addListenerForChangeTextSize(callback: SystemChangeTextSizeEvents) {
        // Taken before the call and passed as asyncMethod's last argument.
        val currentTimestamp = TeclaUtils.getCurrentTimestamp()
        // Throws NullPointerException if the callee has no context; the same innerContext goes to
        // both interceptors.
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "System", "addListenerForChangeTextSize", null, callback, TeclaCallback.withCallback(
            wrapper
        ) { callbackName, data, error ->
            if (callbackName == "onChangeTextSize") {
                // Stays null when decoding fails, which skips the success branch below.
                var ret: SystemTextSize? = null
                try {
                    // Remote replies arrive as a JSON string and are decoded; local ones are
                    // already a SystemTextSize and are only cast. A null wrapper or a wrong data
                    // type throws inside the try.
                    ret = if (this.wrapper!!.isRemote) JsonUtils.decodeFromString<SystemTextSize>(data as String) else data as SystemTextSize
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    // A decoding failure is reported as a standard unknown error, first to the
                    // interceptor and then to the callback.
                    val unknownError = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("System", "addListenerForChangeTextSize", innerContext, null, unknownError)
                    callback.onError(unknownError)
                }
                if (ret != null) {
                    BaseCallee.onSuccessIntercept("System", "addListenerForChangeTextSize", innerContext, null, ret)
                    callback.onChangeTextSize(ret)
                }
            } else if (callbackName == "onError") {
                // Requires error to be non-null; the interceptor sees it before callback.onError
                // does.
                BaseCallee.onErrorIntercept("System", "addListenerForChangeTextSize", innerContext, null, error!!)
                callback.onError(error)
            }
        }, currentTimestamp)
    }
}
