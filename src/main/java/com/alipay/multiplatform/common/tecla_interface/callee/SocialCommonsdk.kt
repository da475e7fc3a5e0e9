/*
 * Exposes two asynchronous social queries, for the contact list and the group list, as a callee
 * ability built through a companion factory. Each query timestamps the call, wraps the current
 * context and passes asyncMethod an adapter callback. The adapter turns the raw result into a
 * model: it decodes JSON text when the wrapper is remote and casts the object otherwise. It then
 * runs the success or error interceptor before forwarding to the caller's listener. A conversion
 * failure becomes an unknown standard error that follows the same error path.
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

@MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
class SocialCommonsdk(context: TeclaContext, abilityName: String)  : TeclaBaseCallee(context, abilityName) {

    companion object {
        /**
         * Used only to log the stack trace when a result cannot be converted.
         */
        private const val TAG = "SocialCommonsdk[Tecla]"

        fun createAbility(context: TeclaContext): SocialCommonsdk {
            // The lambda starts registry initialisation before constructing the instance under the
            // ability name "SocialCommonsdk".
            return BaseCallee.createAbility(context, "SocialCommonsdk") {
                TeclaAPIRegisterCenter.startInit()
                SocialCommonsdk(context, "SocialCommonsdk")
            }
        }

    }

    /**
    * <p>通讯录接口</p>
    */
    fun getSocialContactList(callback: SocialCommonsdkContactModelListEvents) {
        // This timestamp is passed as the last argument of asyncMethod.
        val ctx = TeclaUtils.getCurrentTimestamp()
        // context!! throws if the callee has no context, before any async work starts.
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "SocialCommonsdk", "getSocialContactList", 
            null, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, value: Any?, error: TeclaErrorResult? ->
                if (callbackName == "onCallback") {
                    // Any Throwable, including a failed cast or JSON decode, is caught, so data
                    // ends up null and the success branch below is skipped.
                    val data = try {
                        // Remote results arrive as JSON, local ones as the model object itself
                        if (this.wrapper!!.isRemote) {
                            // If a remote value is not a String, the cast throws and lands in the
                            // catch block.
                            JsonUtils.decodeFromString<SocialCommonsdkContactModelData>(value as String)
                        } else {
                            value as SocialCommonsdkContactModelData
                        }
                    } catch (t: Throwable) {
                        Logger.e(TAG, t.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        // The error interceptor runs before the listener, matching the order of
                        // the normal onError branch.
                        BaseCallee.onErrorIntercept("SocialCommonsdk", "getSocialContactList", innerContext, null, err)
                        callback.onError(err)
                        null
                    }
                    // The success interceptor sees the decoded model before the listener does.
                    // Callback names other than onCallback and onError are ignored.
                    data?.apply {
                        BaseCallee.onSuccessIntercept("SocialCommonsdk", "getSocialContactList", innerContext, null, this)
                        callback.onCallback(this)
                    }
                } else if (callbackName == "onError") {
                    // error!! assumes every onError delivery carries an error; a null one throws
                    // inside the adapter.
                    BaseCallee.onErrorIntercept("SocialCommonsdk", "getSocialContactList", innerContext, null, error!!)
                    callback.onError(error)
                }
            }, ctx)
    }

    /**
    * <p>群组接口</p>
    */
    fun getSocialGroupList(callback: SocialCommonsdkGroupModelListEvents) {
        // Mirrors getSocialContactList step for step, only with the group model type and method
        // name.
        val ctx = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "SocialCommonsdk", "getSocialGroupList", 
            null, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, value: Any?, error: TeclaErrorResult? ->
                if (callbackName == "onCallback") {
                    val data = try {
                        // Remote results arrive as JSON, local ones as the model object itself
                        if (this.wrapper!!.isRemote) {
                            JsonUtils.decodeFromString<SocialCommonsdkGroupModelData>(value as String)
                        } else {
                            value as SocialCommonsdkGroupModelData
                        }
                    } catch (t: Throwable) {
                        Logger.e(TAG, t.stackTraceToString())
                        val err = TeclaErrorResult.StandardError.unknownError()
                        // A group result that cannot be converted reports the same unknown
                        // standard error as the contact query.
                        BaseCallee.onErrorIntercept("SocialCommonsdk", "getSocialGroupList", innerContext, null, err)
                        callback.onError(err)
                        null
                    }
                    data?.apply {
                        BaseCallee.onSuccessIntercept("SocialCommonsdk", "getSocialGroupList", innerContext, null, this)
                        callback.onCallback(this)
                    }
                } else if (callbackName == "onError") {
                    // A null error would throw here, as in the contact query.
                    BaseCallee.onErrorIntercept("SocialCommonsdk", "getSocialGroupList", innerContext, null, error!!)
                    callback.onError(error)
                }
            }, ctx)
    }

}
