/*
 * Exposes a deleteApp call that forwards its parameters through the inherited asyncMethod and
 * turns the named callback that comes back into typed results for the caller. Each reply is routed
 * by its name: onDeleteAppComplete is converted to a result object and reported as success, while
 * onError, or a failed conversion, is reported as an error. Both outcomes pass through
 * BaseCallee's success or error intercept before the caller's callback is invoked. Instances come
 * only from createAbility, because the constructor is private.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp", ExportJarName = "api", Level = "product", Product = "宫格&更多")
class UsualManagerService private constructor(context: TeclaContext, abilityName: String): TeclaBaseCallee(context, abilityName) {
    companion object {
        private const val TAG = "UsualManagerService[Tecla]"

        fun createAbility(context: TeclaContext): UsualManagerService {
            // The lambda starts TeclaAPIRegisterCenter initialisation before building the
            // instance; the returned value is cast, so anything other than a UsualManagerService
            // throws ClassCastException.
            return BaseCallee.createAbility(context, "UsualManagerService") {
                TeclaAPIRegisterCenter.startInit()
                UsualManagerService(context, "UsualManagerService")
            } as UsualManagerService
        }
    }

    fun deleteApp(params: UsualManagerServiceDeleteAppParams, callback: UsualManagerServiceDeleteAppResultEvents) {
        val time = TeclaUtils.getCurrentTimestamp()
        // Throws if the callee's context is null; the same inner context is passed to every
        // intercept call made for this request.
        val innerContext = TeclaInnerContext(this.context!!)
        asyncMethod(innerContext, "UsualManagerService", "deleteApp", params, callback, TeclaCallback.withCallback(this.wrapper) { callbackName, result, error ->
            when (callbackName) {
                "onDeleteAppComplete" -> {
                    // Remote callers deliver the result as JSON, local ones as the object itself
                    val data: UsualManagerServiceDeleteAppResult? = try {
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<UsualManagerServiceDeleteAppResult>(result as String)
                        } else {
                            result as UsualManagerServiceDeleteAppResult
                        }
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val unknownError = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("UsualManagerService", "deleteApp", innerContext, params, unknownError)
                        callback.onError(unknownError)
                        null
                    }
                    if (data != null) {
                        BaseCallee.onSuccessIntercept("UsualManagerService", "deleteApp", innerContext, params, data)
                        callback.onDeleteAppComplete(data)
                    }
                }
                "onError" -> {
                    // A null error on onError throws here rather than reaching the intercept or
                    // the callback.
                    BaseCallee.onErrorIntercept("UsualManagerService", "deleteApp", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }, time)
    }
    
}
