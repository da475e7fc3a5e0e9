/*
 * Exposes an add-to-home request as a Tecla callee and routes the named callback results back to
 * the caller's event handler. createAbility builds the callee through BaseCallee.createAbility and
 * starts API registration before constructing it. teclaAddToHome hands the request to asyncMethod
 * with a callback that picks a branch by callback name. On "onAddHomeComplete" the value is
 * decoded from JSON for remote wrappers or cast directly otherwise. Both success and error
 * outcomes pass through BaseCallee intercept hooks before reaching the caller's callback.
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

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformapp_kmp", ExportJarName = "api", Level = "product", Product = "宫格&更多")
class AddHomeService private constructor(
    context: TeclaContext,
    abilityName: String
) : TeclaBaseCallee(context, abilityName) {
    companion object {
        private const val TAG = "AddHomeService[Tecla]"

        /**
         * The factory lambda calls TeclaAPIRegisterCenter.startInit before building the instance,
         * and the value returned by BaseCallee.createAbility is cast back to AddHomeService.
         */
        fun createAbility(context: TeclaContext): AddHomeService {
            return BaseCallee.createAbility(context, "AddHomeService") {
                TeclaAPIRegisterCenter.startInit()
                AddHomeService(context, "AddHomeService")
            } as AddHomeService
        }
    }
    
    fun teclaAddToHome(params: AddHomeServiceAddHomeParams, callback: AddHomeServiceAddHomeResultEvents) {
        // The start timestamp is taken before any setup and passed as the last argument to
        // asyncMethod.
        val begin = TeclaUtils.getCurrentTimestamp()
        // The non-null assertion throws if the callee's context is null.
        val inner = TeclaInnerContext(context!!)
        asyncMethod(inner, "AddHomeService", "teclaAddToHome", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, value, result ->
            when (callbackName) {
                "onAddHomeComplete" -> {
                    // The response is null only when decoding or casting failed; the catch block
                    // has already reported that error, so the success path below is skipped.
                    val response = try {
                        this.wrapper!!.let { wrapper ->
                            // Remote callers deliver the result as a JSON string
                            if (wrapper.isRemote) {
                                value.let {
                                    JsonUtils.decodeFromString<AddHomeServiceAddHomeResult>(it as String)
                                }
                            } else {
                                value as AddHomeServiceAddHomeResult
                            }
                        }
                    } catch (exception: Throwable) {
                        Logger.e(TAG, exception.stackTraceToString())
                        // A failure is reported as a standard unknown error: it goes through
                        // onErrorIntercept, then callback.onError, and the branch yields null.
                        TeclaErrorResult.StandardError.unknownError().let {
                            BaseCallee.onErrorIntercept("AddHomeService", "teclaAddToHome", inner, params, it)
                            callback.onError(it)
                            null
                        }
                    }
                    if (response != null) {
                        BaseCallee.onSuccessIntercept("AddHomeService", "teclaAddToHome", inner, params, response)
                        callback.onAddHomeComplete(response)
                    }
                    Unit
                }
                "onError" -> {
                    // This assumes an "onError" callback always carries a result; a null result
                    // throws at this assertion.
                    BaseCallee.onErrorIntercept("AddHomeService", "teclaAddToHome", inner, params, result!!)
                    callback.onError(result)
                }
                else -> Unit
            }
        }, begin)
    }

}
