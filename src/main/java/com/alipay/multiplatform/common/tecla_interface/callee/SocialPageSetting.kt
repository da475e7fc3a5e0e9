/*
 * Exposes two asynchronous calls on a callee obtained through BaseCallee.createAbility: one saves
 * social settings and the other saves the add-me setting. Each call records a timestamp, wraps the
 * context in a TeclaInnerContext, and builds a TeclaCallback on the shared wrapper that turns the
 * raw reply into a Boolean, then passes everything to asyncMethod. An "onCallback" reply is
 * decoded and sent through onSuccessIntercept and then to the caller's onCallback. An "onError"
 * reply or a failed decode goes through onErrorIntercept and then to onError, so the interceptor
 * runs before the caller's callback.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
class SocialPageSetting private constructor(context: TeclaContext, abilityName: String) :
    TeclaBaseCallee(context, abilityName) {

    companion object {
        /**
         * This tag is used only when logging a failure to decode a reply.
         */
        private const val TAG = "SocialPageSetting[Tecla]"

        /**
         * The constructor is private, so instances come from here. The lambda calls
         * TeclaAPIRegisterCenter.startInit before building the callee, and the result of
         * createAbility is cast back to SocialPageSetting.
         */
        fun createAbility(context: TeclaContext): SocialPageSetting {
            return BaseCallee.createAbility(context, "SocialPageSetting") {
                TeclaAPIRegisterCenter.startInit()
                SocialPageSetting(context, "SocialPageSetting")
            } as SocialPageSetting
        }
    }

    final fun saveSocialSettings(
        params: SocialPageSettingSaveSocialSettingsParams,
        callback: SocialPageSettingSaveSocialSettingsEvents
    ) {
        // The timestamp is taken before the callback is built and is passed as the last argument
        // to asyncMethod.
        val obj = TeclaUtils.getCurrentTimestamp()
        // Throws NullPointerException if the callee's context is null.
        val innerContext = TeclaInnerContext(context!!)
        // The callback dispatches on the callback name, and any name other than the two handled
        // below is ignored.
        val teclaCallback = TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
            when (callbackName) {
                "onCallback" -> {
                    // Example: a remote wrapper sending the string "true" decodes to true. A local
                    // wrapper sending a non-Boolean fails the cast and ends in unknownError. This
                    // value is null only when decoding failed and the error has already been
                    // reported.
                    val result: Boolean? = try {
                        // Remote wrappers deliver the result as a JSON string.
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<Boolean>(data as String)
                        } else {
                            data as Boolean
                        }
                    } catch (throwable: Throwable) {
                        Logger.e(TAG, throwable.stackTraceToString())
                        val r = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("SocialPageSetting", "saveSocialSettings", innerContext, params, r)
                        callback.onError(r)
                        null
                    }
                    // Skipping this step on null keeps a failed decode from also reporting
                    // success.
                    if (result != null) {
                        BaseCallee.onSuccessIntercept("SocialPageSetting", "saveSocialSettings", innerContext, params, result)
                        callback.onCallback(result)
                    }
                }
                "onError" -> {
                    // Throws NullPointerException if an "onError" reply carries no error.
                    BaseCallee.onErrorIntercept("SocialPageSetting", "saveSocialSettings", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }
        // The original callback and the wrapping teclaCallback are both handed to asyncMethod
        // along with the method name used by the interceptors.
        this.asyncMethod(innerContext, "SocialPageSetting", "saveSocialSettings", params, callback, teclaCallback, obj)
    }

    /**
     * Mirrors saveSocialSettings but takes the add-me params type and reports under its own method
     * name, while reusing the same events type.
     */
    final fun saveSocialSettingsAddMe(
        params: SocialPageSettingSaveSocialSettingsAddMeParams,
        callback: SocialPageSettingSaveSocialSettingsEvents
    ) {
        val obj = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        val teclaCallback = TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
            when (callbackName) {
                "onCallback" -> {
                    val result: Boolean? = try {
                        // Remote wrappers deliver the result as a JSON string.
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<Boolean>(data as String)
                        } else {
                            data as Boolean
                        }
                    } catch (throwable: Throwable) {
                        Logger.e(TAG, throwable.stackTraceToString())
                        val r = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("SocialPageSetting", "saveSocialSettingsAddMe", innerContext, params, r)
                        callback.onError(r)
                        null
                    }
                    if (result != null) {
                        BaseCallee.onSuccessIntercept("SocialPageSetting", "saveSocialSettingsAddMe", innerContext, params, result)
                        callback.onCallback(result)
                    }
                }
                "onError" -> {
                    BaseCallee.onErrorIntercept("SocialPageSetting", "saveSocialSettingsAddMe", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }
        // Uses the same dispatch as saveSocialSettings, under the "saveSocialSettingsAddMe" name.
        this.asyncMethod(innerContext, "SocialPageSetting", "saveSocialSettingsAddMe", params, callback, teclaCallback, obj)
    }
}
