/*
 * Exposes a callee ability registered as "ClientTag" whose methods forward calls, by ability and
 * method name, to the base callee machinery inherited from TeclaBaseCallee. getTagValue and
 * getTagValueAsync both request "getTagValue" and decode the JSON result into a String, one
 * blocking and one suspending. getTagValueWithRpc dispatches asynchronously and routes each named
 * callback to the caller's events object. Every success or error in that path goes through a
 * BaseCallee interceptor before the caller is notified.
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
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Level = "base-component", Product = "基础框架开放API服务")
class ClientTag private constructor(
    context: TeclaContext,
    abilityName: String
) : TeclaBaseCallee(context, abilityName) {

    companion object {

        private const val TAG = "ClientTag[Tecla]"

        /**
         * The factory lambda starts registry initialisation before building the instance. The
         * result of BaseCallee.createAbility is cast to ClientTag, so the cast throws if it
         * returns any other type.
         */
        fun createAbility(context: TeclaContext): ClientTag {
            return BaseCallee.createAbility(context, "ClientTag", {
                    TeclaAPIRegisterCenter.startInit()
                    ClientTag(context, "ClientTag")
                }) as ClientTag
        }

    }

    fun getTagValue(params: ClientTagGetTagValueParams): TeclaResult<String> {
        // The raw result is JSON and is decoded into a String, so a non-string payload fails
        // decoding.
        return syncMethodWithResult("ClientTag", "getTagValue", params, { JsonUtils.decodeFromString<String>(it) })
    }

    suspend fun getTagValueAsync(params: ClientTagGetTagValueParams): TeclaResult<String> {
        return suspendMethodWithResult("ClientTag", "getTagValue", params, { JsonUtils.decodeFromString<String>(it) })
    }

    fun getTagValueWithRpc(params: ClientTagGetTagValueWithRpcParams, callback: ClientTagGetTagValueWithRpcEvents) {
        // Taken before the context is built and passed to asyncMethod, so the timing covers the
        // whole dispatch.
        val touchTimeMill = TeclaUtils.getCurrentTimestamp()
        // Throws NullPointerException if the callee has no context.
        val context = this.getContext()!!
        val teclaInnerContext = TeclaInnerContext(context)
        asyncMethod(teclaInnerContext, "ClientTag", "getTagValueWithRpc", params, callback, TeclaCallback.withCallback(this.getWrapper()) { callbackName: String, callbackParams: Any?, errorResult: TeclaErrorResult? ->
            if (callbackName == "onGetTagValueWithRpc") {
                // Null only when converting the payload failed, in which case the error has
                // already been reported.
                val data = try {
                    // A remote caller delivers the result as a JSON string
                    if (this.getWrapper()!!.isRemote()) {
                        JsonUtils.decodeFromString<ClientTagGetTagValueWithRpcResult>(callbackParams as String)
                    } else {
                        callbackParams as ClientTagGetTagValueWithRpcResult
                    }
                } catch (t: Throwable) {
                    // A failed decode or cast becomes a standard unknownError for the interceptor
                    // and then the caller, instead of an exception escaping the callback.
                    Logger.e(TAG, t.stackTraceToString())
                    val errorResultUnknownError =
                        TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept(
                        "ClientTag",
                        "getTagValueWithRpc",
                        teclaInnerContext,
                        params,
                        errorResultUnknownError
                    )
                    callback.onError(errorResultUnknownError)
                    null
                }
                // Skipping success on null prevents a second notification after onError.
                if (data != null) {
                    BaseCallee.onSuccessIntercept(
                        "ClientTag",
                        "getTagValueWithRpc",
                        teclaInnerContext,
                        params,
                        data
                    )
                    callback.onGetTagValueWithRpc(data)
                }
            } else if (callbackName == "onError") {
                // Assumes an "onError" callback always carries an error result, and throws
                // otherwise. Callback names other than these two are ignored.
                BaseCallee.onErrorIntercept(
                    "ClientTag",
                    "getTagValueWithRpc",
                    teclaInnerContext,
                    params,
                    errorResult!!
                )
                callback.onError(errorResult)
            }
        }, touchTimeMill)
    }

}
