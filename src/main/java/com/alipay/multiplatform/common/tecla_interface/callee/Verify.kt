/*
 * Exposes a Verify ability whose unifiedStart request runs asynchronously through the base callee,
 * and routes the outcome back to the caller's event handler. createAbility builds the instance
 * through BaseCallee.createAbility and starts the API registry before constructing it.
 * unifiedStart wraps the stored context and passes asyncMethod a callback. When that callback
 * fires, handleCallback turns the payload into a VerifyResult or an error, runs the matching
 * intercept hook, and then notifies the caller.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.serializer

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(BundleName = "multiplatform-phone-mpaas_verify_kmp", ExportJarName = "api", Level = "product", Product = "核身")
class Verify private constructor(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {

    companion object {
        private const val TAG = "Verify[Tecla]"

        fun createAbility(context: TeclaContext): Verify {
            // The factory lambda starts TeclaAPIRegisterCenter initialisation before the Verify
            // instance exists, and the result is cast back to Verify.
            return BaseCallee.createAbility(context, "Verify") {
                TeclaAPIRegisterCenter.startInit()
                Verify(context, "Verify")
            } as Verify
        }

        private fun handleCallback(
            context: TeclaInnerContext,
            data: VerifyUnifiedStartParams,
            cb: VerifyUnifiedStartEvents,
            callback: TeclaCallback,
            callbackName: String,
            param: Any?,
            err: TeclaErrorResult?
        ) {
            // Only "onVerifyResult" and "onError" are handled; any other callback name is silently
            // ignored.
            if (callbackName == "onVerifyResult") {
                run {
                    var returnValue: VerifyResult? = null
                    try {
                        // A null wrapper throws inside the try, so it is reported through the same
                        // unknown-error path as a failed decode.
                        if (callback.wrapper!!.isRemote) {
                            // Remote callers deliver the result as a JSON string
                            val json = Json {
                                // Extra fields sent by the remote side are skipped instead of
                                // failing the decode.
                                ignoreUnknownKeys = true
                            }
                            returnValue = json.decodeFromString(VerifyResult.serializer(), param as String)
                        } else {
                            // Local callers pass the object itself; a null or wrongly typed param
                            // throws here and is caught below.
                            returnValue = param as VerifyResult
                        }
                    } catch (t: Throwable) {
                        Logger.e(TAG, t.stackTraceToString())
                        // On any failure returnValue stays null, so the success branch is skipped
                        // and only onError reaches the caller.
                        val error = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Verify", "unifiedStart", context, data, error)
                        cb.onError(error)
                    }

                    if (returnValue != null) {
                        BaseCallee.onSuccessIntercept("Verify", "unifiedStart", context, data, returnValue)
                        cb.onVerifyResult(returnValue)
                    }
                }
            } else if (callbackName == "onError") {
                // The error intercept runs before the caller's handler, and err must be non-null
                // for this callback name.
                BaseCallee.onErrorIntercept("Verify", "unifiedStart", context, data, err!!)
                cb.onError(err)
            }
        }
    }

    fun unifiedStart(params: VerifyUnifiedStartParams, callback: VerifyUnifiedStartEvents) {

        // Taken before dispatch so asyncMethod receives the start time of the whole call.
        val startTime = TeclaUtils.getCurrentTimestamp()

        val context = TeclaInnerContext(this.context!!)

        this.asyncMethod(
            context,
            "Verify",
            "unifiedStart",
            params,
            callback,
            TeclaCallback.withCallback(wrapper) { callbackName, param, err ->
                handleCallback(
                    context,
                    params,
                    callback,
                    this,
                    callbackName,
                    param,
                    err
                )
            },
            startTime
        )
    }

}
