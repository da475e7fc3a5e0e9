/*
 * Promotion forwards promotion-related calls to an ability registered under the name "Promotion",
 * passing each call's name as a string. Each callback-based method records a start time, wraps the
 * context and hands asyncMethod a listener that dispatches on the callback name. For a result, the
 * listener decodes the data from a JSON string when the wrapper is remote or casts it when local.
 * It then runs the success or error interceptor before calling the caller's callback. Sync and
 * suspend methods delegate to base helpers, optionally giving a JSON decoder, and instances come
 * only from createAbility because the constructor is private.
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
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The constructor is private, so code outside this class can only get an instance through the
 * companion's createAbility, which also starts registry initialisation first.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
public class Promotion private constructor(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {

    /**
     * Sends params to "cdpFeedback" and reports a Boolean through onResult or an error through
     * onError; the other async methods follow the same steps with their own types and names.
     */
    fun cdpFeedback(params: PromotionCdpFeedbackParams, callback: PromotionCdpFeedbackEvents) {
        // The timestamp is taken before the context is wrapped and passed last to asyncMethod, so
        // the span it marks includes this method's own setup.
        val startTime = TeclaUtils.getCurrentTimestamp()
        // context!! throws right here, before anything is dispatched, if the callee has no
        // context.
        val innerContext = TeclaInnerContext(context!!)
        // The when handles only "onResult" and "onError"; any other callback name reaches neither
        // branch and is silently dropped.
        asyncMethod(innerContext, "Promotion", "cdpFeedback", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
            when (callbackName) {
                "onResult" -> {
                    // result stays null when decoding throws, which skips the success block below,
                    // so one onResult event yields either onError or onResult but never both.
                    var result: Boolean? = null
                    try {
                        // wrapper!! sits inside the try, so a missing wrapper is logged and
                        // reported as unknownError instead of escaping the listener.
                        val teclabilityWrapper = wrapper!!
                        result = if (teclabilityWrapper.isRemote) {
                            // Remote callers deliver the result as a JSON string.
                            val json = Json {
                                ignoreUnknownKeys = true
                            }
                            // Example: remote data "true" decodes to true, while "yes" or
                            // non-String data fails to decode or cast and ends in the catch block
                            // below.
                            json.decodeFromString<Boolean>(data as String)
                        } else {
                            // On the local path the object is expected to already be a Boolean;
                            // null or any other type throws and is reported as unknownError.
                            data as Boolean
                        }
                    } catch (t: Throwable) {
                        // The full stack trace is logged under TAG because the caller only
                        // receives a generic unknownError without the cause.
                        Logger.e(TAG, t.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        // The interceptor sees the same error object the callback receives, and
                        // always before the callback runs.
                        BaseCallee.onErrorIntercept("Promotion", "cdpFeedback", innerContext, params, error)
                        callback.onError(error)
                    }
                    // Reached only after a successful decode; the interceptor gets the decoded
                    // value before the caller does.
                    if (result != null) {
                        BaseCallee.onSuccessIntercept("Promotion", "cdpFeedback", innerContext, params, result)
                        callback.onResult(result)
                    }
                }
                "onError" -> {
                    // This branch requires a non-null error; error!! throws inside the listener
                    // otherwise, outside any try here.
                    BaseCallee.onErrorIntercept("Promotion", "cdpFeedback", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }, startTime)
    }

    /**
     * Same flow as cdpFeedback with its own params type and the method name
     * "cdpFeedbackForServer", reusing the Boolean feedback events.
     */
    fun cdpFeedbackForServer(params: PromotionCdpFeedbackForServerParams, callback: PromotionCdpFeedbackEvents) {
        val startTime = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Promotion", "cdpFeedbackForServer", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
            when (callbackName) {
                "onResult" -> {
                    var result: Boolean? = null
                    try {
                        val teclabilityWrapper = wrapper!!
                        result = if (teclabilityWrapper.isRemote) {
                            // Remote callers deliver the result as a JSON string.
                            val json = Json {
                                ignoreUnknownKeys = true
                            }
                            json.decodeFromString<Boolean>(data as String)
                        } else {
                            data as Boolean
                        }
                    } catch (t: Throwable) {
                        Logger.e(TAG, t.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Promotion", "cdpFeedbackForServer", innerContext, params, error)
                        callback.onError(error)
                    }
                    if (result != null) {
                        BaseCallee.onSuccessIntercept("Promotion", "cdpFeedbackForServer", innerContext, params, result)
                        callback.onResult(result)
                    }
                }
                "onError" -> {
                    BaseCallee.onErrorIntercept("Promotion", "cdpFeedbackForServer", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }, startTime)
    }

    /**
     * Also reuses PromotionCdpFeedbackEvents, so the caller gets a Boolean onResult just as for
     * the feedback methods.
     */
    fun cdpRemoveView(params: PromotionCdpRemoveViewParams, callback: PromotionCdpFeedbackEvents) {
        val startTime = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Promotion", "cdpRemoveView", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
            when (callbackName) {
                "onResult" -> {
                    var result: Boolean? = null
                    try {
                        val teclabilityWrapper = wrapper!!
                        result = if (teclabilityWrapper.isRemote) {
                            // Remote callers deliver the result as a JSON string.
                            val json = Json {
                                ignoreUnknownKeys = true
                            }
                            json.decodeFromString<Boolean>(data as String)
                        } else {
                            data as Boolean
                        }
                    } catch (t: Throwable) {
                        Logger.e(TAG, t.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Promotion", "cdpRemoveView", innerContext, params, error)
                        callback.onError(error)
                    }
                    if (result != null) {
                        BaseCallee.onSuccessIntercept("Promotion", "cdpRemoveView", innerContext, params, result)
                        callback.onResult(result)
                    }
                }
                "onError" -> {
                    BaseCallee.onErrorIntercept("Promotion", "cdpRemoveView", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }, startTime)
    }

    /**
     * Decodes a structured PromotionCheckAndShowCdpViewRes rather than a Boolean; otherwise the
     * steps match cdpFeedback.
     */
    fun checkAndShowCdpView(params: PromotionCheckAndShowCdpViewParams, callback: PromotionCheckAndShowCdpViewEvents) {
        val startTime = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Promotion", "checkAndShowCdpView", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
            when (callbackName) {
                "onResult" -> {
                    var result: PromotionCheckAndShowCdpViewRes? = null
                    try {
                        val teclabilityWrapper = wrapper!!
                        result = if (teclabilityWrapper.isRemote) {
                            // Remote callers deliver the result as a JSON string.
                            val json = Json {
                                // For this object type ignoreUnknownKeys matters: extra JSON
                                // fields from the remote side are dropped instead of failing the
                                // decode.
                                ignoreUnknownKeys = true
                            }
                            json.decodeFromString<PromotionCheckAndShowCdpViewRes>(data as String)
                        } else {
                            data as PromotionCheckAndShowCdpViewRes
                        }
                    } catch (t: Throwable) {
                        Logger.e(TAG, t.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Promotion", "checkAndShowCdpView", innerContext, params, error)
                        callback.onError(error)
                    }
                    if (result != null) {
                        BaseCallee.onSuccessIntercept("Promotion", "checkAndShowCdpView", innerContext, params, result)
                        callback.onResult(result)
                    }
                }
                "onError" -> {
                    BaseCallee.onErrorIntercept("Promotion", "checkAndShowCdpView", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }, startTime)
    }

    /**
     * The success event here is named "onCallback", not "onResult", and the decoded list is
     * delivered through callback.onCallback.
     */
    fun getCdpSpaceInfos(params: PromotionGetCdpSpaceInfosParams, callback: PromotionGetCdpSpaceInfosEvents) {
        val startTime = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Promotion", "getCdpSpaceInfos", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
            when (callbackName) {
                "onCallback" -> {
                    var result: List<PromotionSpaceInfo>? = null
                    try {
                        val teclabilityWrapper = wrapper!!
                        result = if (teclabilityWrapper.isRemote) {
                            // Remote callers deliver the result as a JSON string.
                            val json = Json {
                                ignoreUnknownKeys = true
                            }
                            json.decodeFromString<List<PromotionSpaceInfo>>(data as String)
                        } else {
                            // Because of type erasure this cast checks only that data is a List;
                            // element types are not checked until elements are used, which may be
                            // outside this try.
                            data as List<PromotionSpaceInfo>
                        }
                    } catch (t: Throwable) {
                        Logger.e(TAG, t.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Promotion", "getCdpSpaceInfos", innerContext, params, error)
                        callback.onError(error)
                    }
                    if (result != null) {
                        BaseCallee.onSuccessIntercept("Promotion", "getCdpSpaceInfos", innerContext, params, result)
                        callback.onCallback(result)
                    }
                }
                "onError" -> {
                    BaseCallee.onErrorIntercept("Promotion", "getCdpSpaceInfos", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }, startTime)
    }

    /**
     * Same flow with "onCallback" as the success event, producing a string-to-string map.
     */
    fun getUcdpLandingInfo(params: PromotionUcdpLandingParams, callback: PromotionUcdpLandingInfoEvents) {
        val startTime = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Promotion", "getUcdpLandingInfo", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
            when (callbackName) {
                "onCallback" -> {
                    var result: Map<String, String>? = null
                    try {
                        val teclabilityWrapper = wrapper!!
                        result = if (teclabilityWrapper.isRemote) {
                            // Remote callers deliver the result as a JSON string.
                            val json = Json {
                                ignoreUnknownKeys = true
                            }
                            json.decodeFromString<Map<String, String>>(data as String)
                        } else {
                            // As with the list, only the Map type is checked here; keys and values
                            // are not verified as strings at this point.
                            data as Map<String, String>
                        }
                    } catch (t: Throwable) {
                        Logger.e(TAG, t.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Promotion", "getUcdpLandingInfo", innerContext, params, error)
                        callback.onError(error)
                    }
                    if (result != null) {
                        BaseCallee.onSuccessIntercept("Promotion", "getUcdpLandingInfo", innerContext, params, result)
                        callback.onCallback(result)
                    }
                }
                "onError" -> {
                    BaseCallee.onErrorIntercept("Promotion", "getUcdpLandingInfo", innerContext, params, error!!)
                    callback.onError(error)
                }
            }
        }, startTime)
    }

    /**
     * Synchronous variant: the lambda is handed to syncMethodWithResult as the decoder that turns
     * a string into a PromotionSpaceInfo, ignoring unknown keys.
     */
    fun parseJsonToSpaceInfo(params: PromotionParseJsonToSpaceInfoParams): TeclaResult<PromotionSpaceInfo> {
        return syncMethodWithResult("Promotion", "parseJsonToSpaceInfo", params) {
            val json = Json {
                ignoreUnknownKeys = true
            }
            json.decodeFromString<PromotionSpaceInfo>(it)
        }
    }

    /**
     * The suspend variant passes the same method name "parseJsonToSpaceInfo" and the same decoder,
     * so both variants target one underlying method.
     */
    suspend fun parseJsonToSpaceInfoAsync(params: PromotionParseJsonToSpaceInfoParams): TeclaResult<PromotionSpaceInfo> {
        return suspendMethodWithResult("Promotion", "parseJsonToSpaceInfo", params) {
            val json = Json {
                ignoreUnknownKeys = true
            }
            json.decodeFromString<PromotionSpaceInfo>(it)
        }
    }

    /**
     * No decoder is given, so the returned TeclaResult carries no typed payload, hence the star
     * projection.
     */
    fun userFeedbackForServer(params: PromotionUserFeedbackForServerParams): TeclaResult<*> {
        return syncMethodWithoutResult("Promotion", "userFeedbackForServer", params)
    }

    /**
     * Suspend counterpart using the same method name "userFeedbackForServer" as the synchronous
     * call.
     */
    suspend fun userFeedbackForServerAsync(params: PromotionUserFeedbackForServerParams): TeclaResult<*> {
        return suspendMethodWithoutResult("Promotion", "userFeedbackForServer", params)
    }

    companion object {
        /**
         * Tag used by every decode-failure log in the async listeners.
         */
        private const val TAG = "Promotion[Tecla]"

        /**
         * The lambda builds the instance after TeclaAPIRegisterCenter.startInit; whatever
         * BaseCallee.createAbility returns is cast to Promotion, and the cast throws if it is
         * another type.
         */
        fun createAbility(context: TeclaContext): Promotion {
            return BaseCallee.createAbility(context, "Promotion") {
                TeclaAPIRegisterCenter.startInit()
                Promotion(context, "Promotion")
            } as Promotion
        }
    }
}
