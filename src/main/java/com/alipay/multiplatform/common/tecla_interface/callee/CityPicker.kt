/*
 * Exposes a city-picker ability as typed Kotlin calls that forward to the dispatch helpers
 * inherited from TeclaBaseCallee, always passing the ability name "CityPicker" and a method name.
 * Sync and suspend variants share one method name and turn the raw reply into a typed TeclaResult,
 * decoding it from JSON where a value is returned. Callback-style methods wrap the caller's events
 * in a TeclaCallback. Each event's payload is decoded when the wrapper is remote and cast when it
 * is local, and the success or error intercept runs before the caller's handler. Instances come
 * from createAbility, which calls TeclaAPIRegisterCenter.startInit before constructing.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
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

/**
 * CityPicker
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
/**
 * The constructor is private, so outside code can only get an instance through createAbility in
 * the companion.
 */
class CityPicker private constructor(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {
    companion object {
        private const val TAG = "CityPicker[Tecla]"
        /**
         * BaseCallee.createAbility receives a factory lambda, and its result is cast back to
         * CityPicker. The cast throws ClassCastException if it returns any other type.
         */
        fun createAbility(context: TeclaContext): CityPicker = BaseCallee.createAbility(context, "CityPicker") {
                // startInit runs inside the factory, so it happens only when the factory is
                // invoked and always before the constructor.
                TeclaAPIRegisterCenter.startInit()
                CityPicker(context, "CityPicker")
            } as CityPicker
    }
    /**
     * Sync method: getCityLanguageSetting
     */
    fun getCityLanguageSetting(
        
    ): TeclaResult<String> = syncMethodWithResult("CityPicker", "getCityLanguageSetting", null) {
                // The raw reply is decoded from JSON as a plain String.
                // getCityLanguageSettingAsync sends the same method name, so both variants reach
                // the same handler.
                JsonUtils.decodeFromString<String>(it)
        }
    /**
     * Suspend method: getCityLanguageSettingAsync
     */
    suspend fun getCityLanguageSettingAsync(
        
    ): TeclaResult<String> = suspendMethodWithResult("CityPicker", "getCityLanguageSetting", null) {
                        // The suspend variant decodes exactly as the sync one, so both return an
                        // equal TeclaResult for the same reply.
                        JsonUtils.decodeFromString<String>(it)
        }
    /**
     * Sync method: getCurrentCity
     *
     */
    fun getCurrentCity(
        
    ): TeclaResult<CityPickerHomeCityInfoRet> = syncMethodWithResult("CityPicker", "getCurrentCity", null) {
                    // The reply is decoded into CityPickerHomeCityInfoRet. The suspend variant
                    // below sends the same method name.
                    JsonUtils.decodeFromString<CityPickerHomeCityInfoRet>(it)
        }
    /**
     * Suspend method: getCurrentCityAsync
     *
     */
    suspend fun getCurrentCityAsync(
        
    ): TeclaResult<CityPickerHomeCityInfoRet> = suspendMethodWithResult("CityPicker", "getCurrentCity", null) {
            JsonUtils.decodeFromString<CityPickerHomeCityInfoRet>(it)
        }
    /**
     * Async method: queryCityInfoWithCode
     *
     */
    fun queryCityInfoWithCode(
        params: CityPickerQueryCityInfoWithCodeParam,
        callback: CityPickerQueryCityInfoWithCodeEvents
    ) {
        // The timestamp is taken before dispatch and passed as the last argument of asyncMethod,
        // so it marks when the call began, not when a reply arrived.
        val currentTimestamp = TeclaUtils.getCurrentTimestamp()
        // context!! throws NullPointerException here if the callee has no context, before anything
        // is dispatched.
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "CityPicker", "queryCityInfoWithCode", params, callback, TeclaCallback.withCallback(
    wrapper
    ) { callbackName, data, error ->
            if (callbackName == "onQueryCallback") {
                // ret stays null when decoding or casting fails. That skips the success branch, so
                // the caller sees onError and never onQueryCallback for that event.
                var ret: CityPickerHomeCityInfoRet? = null
                try {
                    // remote callers deliver the result as a JSON string
                    ret = if (this.wrapper!!.isRemote) {
                        // A remote payload must be a String. A non-String fails the cast, and the
                        // catch below handles it like a JSON decoding error.
                        JsonUtils.decodeFromString<CityPickerHomeCityInfoRet>(data as String)
                    } else {
                        // A local payload is expected to already be the typed object and is used
                        // as-is.
                        data as CityPickerHomeCityInfoRet
                    }
                } catch (e: Throwable) {
                    // Any failure is logged and reported as the standard unknown error, never as
                    // the original exception.
                    Logger.e(TAG, e.stackTraceToString())
                    val unknownError = TeclaErrorResult.StandardError.unknownError()
                    // The intercept sees the error before the caller's onError, keeping the same
                    // order as the success path.
                    BaseCallee.onErrorIntercept("CityPicker", "queryCityInfoWithCode", innerContext, params, unknownError)
                    callback.onError(unknownError)
                }
                // Callback names other than onQueryCallback and onError reach neither branch and
                // are dropped without notice.
                if (ret != null) {
                    BaseCallee.onSuccessIntercept("CityPicker", "queryCityInfoWithCode", innerContext, params, ret)
                    callback.onQueryCallback(ret)
                }
            } else if (callbackName == "onError") {
                // Errors delivered by the dispatcher go through the error intercept with the
                // original request params, then to the caller.
                BaseCallee.onErrorIntercept("CityPicker", "queryCityInfoWithCode", innerContext, params, error!!)
                callback.onError(error)
            }
        }, currentTimestamp)
    }
    /**
     * Async method: registerCityChange
     */
    fun registerCityChange(
        callback: CityPickerCityChangeEvents
    ) {
        val currentTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // No params are sent, so every intercept for this method receives null as its params
        // argument.
        asyncMethod(innerContext, "CityPicker", "registerCityChange", null, callback, TeclaCallback.withCallback(
    wrapper
    ) { callbackName, data, error ->
            if (callbackName == "onCityChange") {
                // Each onCityChange event is decoded on its own, so one bad payload reports an
                // error without affecting later events.
                var ret: CityPickerHomeCityInfoRet? = null
                try {
                    // remote callers deliver the result as a JSON string
                    ret = if (this.wrapper!!.isRemote) {
                        JsonUtils.decodeFromString<CityPickerHomeCityInfoRet>(data as String)
                    } else {
                        data as CityPickerHomeCityInfoRet
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val unknownError = TeclaErrorResult.StandardError.unknownError()
                    // The unknown error is intercepted with null params, matching the null sent at
                    // dispatch.
                    BaseCallee.onErrorIntercept("CityPicker", "registerCityChange", innerContext, null, unknownError)
                    callback.onError(unknownError)
                }
                if (ret != null) {
                    BaseCallee.onSuccessIntercept("CityPicker", "registerCityChange", innerContext, null, ret)
                    callback.onCityChange(ret)
                }
            } else if (callbackName == "onError") {
                BaseCallee.onErrorIntercept("CityPicker", "registerCityChange", innerContext, null, error!!)
                callback.onError(error)
            }
        }, currentTimestamp)
    }
    /**
     * Async method: showCitySelectPage
     */
    fun showCitySelectPage(
        params: CityPickerShowCitySelectPageParam,
        callback: CityPickerShowCitySelectPageEvents
    ) {
        val currentTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // showCitySelectPage dispatches params and success results through the same decode and
        // intercept flow as queryCityInfoWithCode, but its success event is onCitySelect.
        asyncMethod(innerContext, "CityPicker", "showCitySelectPage", params, callback, TeclaCallback.withCallback(
    wrapper
    ) { callbackName, data, error ->
            if (callbackName == "onCitySelect") {
                var ret: CityPickerHomeCityInfoRet? = null
                try {
                    // remote callers deliver the result as a JSON string
                    ret = if (this.wrapper!!.isRemote) {
                        JsonUtils.decodeFromString<CityPickerHomeCityInfoRet>(data as String)
                    } else {
                        data as CityPickerHomeCityInfoRet
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val unknownError = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("CityPicker", "showCitySelectPage", innerContext, params, unknownError)
                    callback.onError(unknownError)
                }
                if (ret != null) {
                    // Only a decoded CityPickerHomeCityInfoRet reaches onCitySelect, after the
                    // success intercept.
                    BaseCallee.onSuccessIntercept("CityPicker", "showCitySelectPage", innerContext, params, ret)
                    callback.onCitySelect(ret)
                }
            } else if (callbackName == "onError") {
                BaseCallee.onErrorIntercept("CityPicker", "showCitySelectPage", innerContext, params, error!!)
                callback.onError(error)
            }
        }, currentTimestamp)
    }
    /**
     * Sync method: unregisterCityChange
     */
    fun unregisterCityChange(
        
    ): TeclaResult<Unit> = syncMethodWithoutResult("CityPicker", "unregisterCityChange", null)
    /**
     * Suspend method: unregisterCityChangeAsync
     */
    suspend fun unregisterCityChangeAsync(
        
    ): TeclaResult<Unit> = suspendMethodWithoutResult("CityPicker", "unregisterCityChange", null)
}
