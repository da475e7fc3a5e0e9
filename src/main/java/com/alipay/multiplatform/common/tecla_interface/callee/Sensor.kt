/*
 * Exposes device-motion and shake-watching calls through the Tecla bridge. Callers get an instance
 * from createAbility, which hands BaseCallee.createAbility a factory that starts the register
 * center before building the object. The two listening methods pass their params and listener to
 * asyncMethod together with a TeclaCallback. That callback's handler, in the companion, routes
 * each named callback to the listener: it decodes JSON text when the wrapper is remote and casts
 * the object otherwise. Each successful delivery goes through BaseCallee.onSuccessIntercept, and
 * each error through onErrorIntercept, before the listener sees it. Stopping is offered as a
 * blocking call and as a suspend call, and both decode a JSON string into the stop result.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.builtins.serializer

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
import kotlinx.serialization.json.Json

/**
 * The constructor is private, and the only construction shown is in createSensor, so other code
 * reaches an instance through createAbility.
 */
@MpaasClassInfo(BundleName = "multiplatform-open-device-mpaas_open_device_api", ExportJarName = "api", Level = "base-component", Product = "开放设备API服务")
class Sensor private constructor(
    context: TeclaContext,
    name: String,
) : TeclaBaseCallee(context, name) {
    fun startDeviceMotionListening(params: SensorStartDeviceMotionListeningParams, callback: SensorStartDeviceMotionListeningEvents) {
        // Taken on entry, before the inner context is built, and handed to asyncMethod as the
        // start time of this call.
        val timestamp = TeclaUtils.getCurrentTimestamp()
        // Throws if the callee's context is null. This one inner context is captured by the
        // handler below, so asyncMethod and every later callback for this call pass the same
        // context to the intercepts.
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(
            innerContext,
            "Sensor",
            "startDeviceMotionListening",
            params,
            callback,
            TeclaCallback.withCallback(
                wrapper
            ) { callbackName, data, error ->
                startDeviceMotionListeningCallback(innerContext, params, callback, this, callbackName, data, error)
            },
            timestamp
        )
    }

    /**
     * Sends null params and blocks for the result. The string that syncMethodWithResult produces
     * is decoded by stopDeviceMotionListeningParser; a decode failure is left to
     * syncMethodWithResult.
     */
    fun stopDeviceMotionListening(): TeclaResult<SensorStopDeviceMotionListeningResult> {
        return syncMethodWithResult(
            "Sensor",
            "stopDeviceMotionListening",
            null
        ) { stopDeviceMotionListeningParser(it) }
    }

    /**
     * Uses the same bridge method name as the blocking variant, so the two differ only in how the
     * call is awaited. Its parser has the same body.
     */
    suspend fun stopDeviceMotionListeningAsync(): TeclaResult<SensorStopDeviceMotionListeningResult> {
        return suspendMethodWithResult(
            "Sensor",
            "stopDeviceMotionListening",
            null
        ) { stopDeviceMotionListeningAsyncParser(it) }
    }

    /**
     * Same flow as startDeviceMotionListening. The handler passes the callback object as `this`,
     * and its wrapper's isRemote flag later picks JSON decoding or a direct cast.
     */
    fun watchShake(params: SensorWatchShakeParams, callback: SensorWatchShakeEvent) {
        val timestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(
            innerContext,
            "Sensor",
            "watchShake",
            params,
            callback,
            TeclaCallback.withCallback(
                wrapper
            ) { callbackName, data, error ->
                watchShakeCallback(innerContext, params, callback, this, callbackName, data, error)
            },
            timestamp
        )
    }

    companion object {
        /**
         * Tag used when logging payload decode failures in both handlers.
         */
        private const val TAG = "Sensor[Tecla]"

        // Routes a named callback to the listener; remote wrappers deliver the payload as JSON text.
        private fun startDeviceMotionListeningCallback(
            context: TeclaInnerContext,
            params: SensorStartDeviceMotionListeningParams,
            events: SensorStartDeviceMotionListeningEvents,
            callback: TeclaCallback,
            method: String,
            json: Any?,
            result: TeclaErrorResult?,
        ) {
            // Has no else branch, so a callback name not listed here is dropped without reaching
            // the listener or any intercept.
            when (method) {
                "onCallback" -> {
                    // Stays null when decoding fails, which is how the check after the catch skips
                    // the success path.
                    var callbackResult: SensorStartDeviceMotionListeningReuslt? = null
                    try {
                        // The wrapper!! and the cast of json to String sit inside the try. A
                        // missing wrapper or a null or non-string payload is therefore caught and
                        // reported as an unknown error instead of escaping.
                        callbackResult = if (callback.wrapper!!.isRemote) {
                            // A new decoder is built for each delivery. ignoreUnknownKeys lets a
                            // payload that carries fields the result class doesn't declare still
                            // decode instead of throwing.
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                SensorStartDeviceMotionListeningReuslt.serializer(),
                                json as String
                            )
                        } else {
                            // For a local wrapper the payload is already an object. A payload of
                            // another type fails the cast, and the catch below handles it.
                            json as SensorStartDeviceMotionListeningReuslt
                        }
                    } catch (exception: Throwable) {
                        // Catches any Throwable, so the listener only ever gets a generic unknown
                        // error. The stack trace goes to the log alone.
                        Logger.e(TAG, exception.stackTraceToString())
                        val result = TeclaErrorResult.StandardError.unknownError()
                        // The intercept runs before the listener, the same order as on the success
                        // path.
                        BaseCallee.onErrorIntercept("Sensor", "startDeviceMotionListening", context, params, result)
                        events.onError(result)
                    }
                    // Each delivery ends in exactly one of two paths: the catch has already
                    // reported an error, or this branch reports success.
                    if (callbackResult != null) {
                        BaseCallee.onSuccessIntercept("Sensor", "startDeviceMotionListening", context, params, callbackResult)
                        events.onCallback(callbackResult)
                    }
                }
                "onError" -> {
                    // Unlike the decode branches, this sits outside any try. The handler expects
                    // the bridge to supply an error result for "onError", and a null here throws a
                    // NullPointerException.
                    BaseCallee.onErrorIntercept("Sensor", "startDeviceMotionListening", context, params, result!!)
                    events.onError(result)
                }
                "deviceMotionChange" -> {
                    // Motion updates are decoded like "onCallback". The intercepts still log them
                    // under "startDeviceMotionListening", since that is the call that registered
                    // the listener.
                    var callbackResult1: SensorDeviceMotionChangeResult? = null
                    try {
                        callbackResult1 = if (callback.wrapper!!.isRemote) {
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                SensorDeviceMotionChangeResult.serializer(),
                                json as String
                            )
                        } else {
                            json as SensorDeviceMotionChangeResult
                        }
                    } catch (exception: Throwable) {
                        Logger.e(TAG, exception.stackTraceToString())
                        val result = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Sensor", "startDeviceMotionListening", context, params, result)
                        events.onError(result)
                    }
                    if (callbackResult1 != null) {
                        BaseCallee.onSuccessIntercept("Sensor", "startDeviceMotionListening", context, params, callbackResult1)
                        events.deviceMotionChange(callbackResult1)
                    }
                }
            }
        }

        /**
         * Used only by the blocking stop call. It ignores keys the result class doesn't declare
         * and throws on malformed JSON.
         */
        private fun stopDeviceMotionListeningParser(it: String): SensorStopDeviceMotionListeningResult {
            return Json { ignoreUnknownKeys = true }.decodeFromString(
                SensorStopDeviceMotionListeningResult.serializer(),
                it
            )
        }

        /**
         * Used only by the suspend stop call. It decodes the same way as
         * stopDeviceMotionListeningParser.
         */
        private fun stopDeviceMotionListeningAsyncParser(it: String): SensorStopDeviceMotionListeningResult {
            return Json { ignoreUnknownKeys = true }.decodeFromString(
                SensorStopDeviceMotionListeningResult.serializer(),
                it
            )
        }

        // Routes a named callback to the listener; remote wrappers deliver the payload as JSON text.
        private fun watchShakeCallback(
            context: TeclaInnerContext,
            params: SensorWatchShakeParams,
            event: SensorWatchShakeEvent,
            callback: TeclaCallback,
            method: String,
            json: Any?,
            result: TeclaErrorResult?,
        ) {
            // Handles five callback names: the two generic ones and three sensor events. All are
            // attributed to "watchShake" in the intercepts.
            when (method) {
                "onCallback" -> {
                    // Null after the try means decoding failed and onError has already been
                    // called.
                    var callbackResult: SensorWatchShakeCallbackResult? = null
                    try {
                        callbackResult = if (callback.wrapper!!.isRemote) {
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                SensorWatchShakeCallbackResult.serializer(),
                                json as String
                            )
                        } else {
                            json as SensorWatchShakeCallbackResult
                        }
                    } catch (exception: Throwable) {
                        Logger.e(TAG, exception.stackTraceToString())
                        val result = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Sensor", "watchShake", context, params, result)
                        event.onError(result)
                    }
                    if (callbackResult != null) {
                        BaseCallee.onSuccessIntercept("Sensor", "watchShake", context, params, callbackResult)
                        event.onCallback(callbackResult)
                    }
                }
                "onError" -> {
                    // As with motion listening, the error result must be present here, because
                    // result!! is outside any try.
                    BaseCallee.onErrorIntercept("Sensor", "watchShake", context, params, result!!)
                    event.onError(result)
                }
                "accelerometerChange" -> {
                    // Accelerometer updates take the same decode, intercept and deliver path, and
                    // are passed to accelerometerChange.
                    var callbackResult1: SensorWatchShakeAccelerometerChangeResult? = null
                    try {
                        callbackResult1 = if (callback.wrapper!!.isRemote) {
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                SensorWatchShakeAccelerometerChangeResult.serializer(),
                                json as String
                            )
                        } else {
                            json as SensorWatchShakeAccelerometerChangeResult
                        }
                    } catch (exception: Throwable) {
                        Logger.e(TAG, exception.stackTraceToString())
                        val result = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Sensor", "watchShake", context, params, result)
                        event.onError(result)
                    }
                    if (callbackResult1 != null) {
                        BaseCallee.onSuccessIntercept("Sensor", "watchShake", context, params, callbackResult1)
                        event.accelerometerChange(callbackResult1)
                    }
                }
                "gyroscopeChange" -> {
                    // Gyroscope updates use their own result type. A payload of another type fails
                    // the decode or the cast and becomes an unknown error.
                    var callbackResult2: SensorWatchShakeGyroscopeChangeResult? = null
                    try {
                        callbackResult2 = if (callback.wrapper!!.isRemote) {
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                SensorWatchShakeGyroscopeChangeResult.serializer(),
                                json as String
                            )
                        } else {
                            json as SensorWatchShakeGyroscopeChangeResult
                        }
                    } catch (exception: Throwable) {
                        Logger.e(TAG, exception.stackTraceToString())
                        val result = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Sensor", "watchShake", context, params, result)
                        event.onError(result)
                    }
                    if (callbackResult2 != null) {
                        BaseCallee.onSuccessIntercept("Sensor", "watchShake", context, params, callbackResult2)
                        event.gyroscopeChange(callbackResult2)
                    }
                }
                "compassChange" -> {
                    // Compass updates follow the same pattern and are delivered to compassChange
                    // only after a successful decode.
                    var callbackResult3: SensorWatchShakeCompassChangeResult? = null
                    try {
                        callbackResult3 = if (callback.wrapper!!.isRemote) {
                            Json { ignoreUnknownKeys = true }.decodeFromString(
                                SensorWatchShakeCompassChangeResult.serializer(),
                                json as String
                            )
                        } else {
                            json as SensorWatchShakeCompassChangeResult
                        }
                    } catch (exception: Throwable) {
                        Logger.e(TAG, exception.stackTraceToString())
                        val result = TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Sensor", "watchShake", context, params, result)
                        event.onError(result)
                    }
                    if (callbackResult3 != null) {
                        BaseCallee.onSuccessIntercept("Sensor", "watchShake", context, params, callbackResult3)
                        event.compassChange(callbackResult3)
                    }
                }
            }
        }

        /**
         * Starts the register center's initialization before constructing, so that step runs
         * whenever a new instance is built. The callee name is fixed as "Sensor".
         */
        private fun createSensor(context: TeclaContext): Sensor {
            TeclaAPIRegisterCenter.startInit()
            return Sensor(context, "Sensor")
        }

        /**
         * The public entry point. The factory lambda is given to BaseCallee.createAbility under
         * the name "Sensor", and that call decides when createSensor actually runs.
         */
        fun createAbility(context: TeclaContext): Sensor {
            return BaseCallee.createAbility(context, "Sensor") { createSensor(context) }
        }
    }

}
