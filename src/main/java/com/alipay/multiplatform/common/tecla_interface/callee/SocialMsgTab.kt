/*
 * Exposes one asynchronous call, markAllSessionsRead, on the Tecla callee "SocialMsgTab" and turns
 * its raw callback events into typed results. The call passes an inner context and a wrapped
 * callback to asyncMethod. Each event then comes back through handleCallbackEvent, which decodes
 * the payload to a Boolean, runs the success or error intercept hook, and forwards the result to
 * the caller's callback. Instances are built through BaseCallee.createAbility, whose factory
 * lambda runs TeclaAPIRegisterCenter.startInit before construction.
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
import kotlinx.serialization.json.JsonBuilder as f_2

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
class SocialMsgTab(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {
    fun markAllSessionsRead(callback: SocialMsgTabMarkAllSessionsReadEvents) {
        val startTime = TeclaUtils.getCurrentTimestamp()
        // Throws NullPointerException here if the base context is null, before any async work
        // starts.
        val inner = TeclaInnerContext(context!!)
        // The lambda captures this same inner context, so the intercept hooks see the context of
        // this call.
        asyncMethod(inner, "SocialMsgTab", "markAllSessionsRead", null, callback, TeclaCallback.withCallback(wrapper) { eventName, eventData, errorResult ->
            handleCallbackEvent(inner, callback, this, eventName, eventData, errorResult)
        }, startTime)
    }

    companion object {
        private val TAG = "SocialMsgTab[Tecla]"

        fun handleCallbackEvent(context: TeclaInnerContext, callback: SocialMsgTabMarkAllSessionsReadEvents, innerCallback: TeclaCallback, eventName: String, eventData: Any?, errorResult: TeclaErrorResult?) {
            // Stays null if decoding throws, so the success path below is skipped once the error
            // has been reported.
            var data: Boolean? = null
            when (eventName) {
                "onCallback" -> {
                    try {
                        // A null wrapper throws inside the try, so it is reported as an unknown
                        // error rather than escaping.
                        data = if (innerCallback.wrapper!!.isRemote()) {
                            // remote results arrive as JSON text
                            val json = Json { ignoreUnknownKeys = true }
                            json.serializersModule
                            json.decodeFromString(Boolean.serializer(), eventData as String) as Boolean?
                        } else {
                            // A local payload must already be a Boolean; any other type throws
                            // ClassCastException, which is caught below.
                            eventData as Boolean
                        }
                    } catch (throwable: Throwable) {
                        Logger.e(TAG, throwable.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.Companion.onErrorIntercept("SocialMsgTab", "markAllSessionsRead", context, null, error)
                        callback.onError(error)
                    }
                    if (data != null) {
                        BaseCallee.Companion.onSuccessIntercept("SocialMsgTab", "markAllSessionsRead", context, null, data)
                        callback.onCallback(data)
                    }
                }
                "onError" -> {
                    // An onError event without an error result throws NullPointerException here.
                    BaseCallee.Companion.onErrorIntercept("SocialMsgTab", "markAllSessionsRead", context, null, errorResult!!)
                    callback.onError(errorResult)
                }
            }
        }

        fun createAbilityStatic(context: TeclaContext): SocialMsgTab {
            TeclaAPIRegisterCenter.startInit()
            return SocialMsgTab(context, "SocialMsgTab")
        }

        fun createAbility(context: TeclaContext): SocialMsgTab {
            // The cast throws ClassCastException if the returned ability is not a SocialMsgTab.
            return BaseCallee.Companion.createAbility(context, "SocialMsgTab") { createAbilityStatic(context) } as SocialMsgTab
        }
    }
}
