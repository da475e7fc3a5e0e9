/*
 * Exposes device abilities (vibration, motion and shake listening, phone calls, SMS, battery,
 * screen brightness and wake lock, carrier name, SofaGroup, root check) to callers through the
 * Tecla bridge inherited from TeclaBaseCallee. Each call forwards the ability name "Device" plus a
 * method name and params to one of the inherited dispatchers: asyncMethod for event-based calls,
 * or syncMethodWithResult, syncMethodWithoutResult and their suspend counterparts for direct
 * results. Async replies come back as a type string with a result and an error; the callback picks
 * the matching event method, decodes the payload and runs the success or error interceptor before
 * notifying the caller. Instances exist only through createAbility, because the constructor is
 * private.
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

/**
 * 设备相关接口
 */
@MpaasClassInfo(BundleName="multiplatform-common-mpaas_common_teclabilities_api",ExportJarName="api",Level="base-component",Product="API服务")
class Device private constructor(
    context: TeclaContext, name: String,
): TeclaBaseCallee(context, name) {
    
    /**
     * Holds the log tag and the only way to obtain a Device, since callers cannot use the private
     * constructor.
     */
    companion object {
        /**
         * Used only when a reply payload fails to decode, so the stack trace is logged under this
         * tag.
         */
        private const val TAG = "Device[Tecla]"

        /**
         * Tecla 内部创建本能力实例
         */
        fun createAbility(context: TeclaContext): Device {
            // Hands the ability name and a factory lambda to BaseCallee.createAbility and casts
            // what it returns to Device; the cast throws if that call returns an object of another
            // type.
            return BaseCallee.createAbility(context, "Device") {
                // Starts TeclaAPIRegisterCenter initialisation inside the factory, before the
                // instance is built, so it runs only when the factory lambda is actually invoked.
                TeclaAPIRegisterCenter.startInit()
                // The name passed here must equal the "Device" string used in every dispatch call
                // below, because that string is what each method sends as the ability name.
                Device(context, "Device")
            } as Device
        }
    }

    // 震动篇

    /**
     * 设备振动
     * @param params DeviceVibrateParams
     * @param event DeviceVibrateEvent[onSuccess,onError]
     */
    fun vibrate(params: DeviceVibrateParams, event: DeviceVibrateEvent) {
        // The timestamp is taken first and passed through unchanged as the last argument to
        // asyncMethod.
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        // A fresh inner context is built for each call and shared by the dispatch and both
        // interceptors; context!! throws immediately if the inherited context is null, before
        // anything is dispatched.
        val innerContext = TeclaInnerContext(context!!)
        // The callback dispatches on the reply type string: "onSuccess" and "onError" are handled,
        // and any other type is ignored with no event fired; the vibrate reply carries no payload,
        // so result is never read here.
        asyncMethod(innerContext, "Device", "vibrate", params, event, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onSuccess") {
                // The success interceptor receives null as the result because a plain vibrate
                // reports success without data; it runs before the caller's onSuccess.
                BaseCallee.onSuccessIntercept("Device", "vibrate", innerContext, params, null)
                event.onSuccess()
            } else if (type == "onError") {
                // error!! assumes the bridge always supplies an error object with an "onError"
                // reply; a null error would throw here, and neither the interceptor nor
                // event.onError would run.
                BaseCallee.onErrorIntercept("Device", "vibrate", innerContext, params, error!!)
                event.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 封装 JsApi 震动方式
     * @param params DeviceVibrateForJsapiParams
     * @param event DeviceVibrateForJsapiEvent[onCallback,onError]
     */
    fun vibrateForJsapi(params: DeviceVibrateForJsapiParams, event: DeviceVibrateForJsapiEvent) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // The success branch for this method is "onCallback", not "onSuccess", so the type string
        // must match what the event interface DeviceVibrateForJsapiEvent declares.
        asyncMethod(innerContext, "Device", "vibrateForJsapi", params, event, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onCallback") {
                // The decoded value is nullable so the catch branch can yield null and the
                // notification below is skipped after an error has already been reported.
                val jsonDecodeFromString: DeviceVibrateForJsapiResult? = try {
                    // Remote replies arrive as a JSON string and local replies as the typed
                    // object; because the wrapper!! check sits inside the try, a null wrapper also
                    // ends up in the catch and is reported as an unknown error.
                    if (this.wrapper!!.isRemote()) {
                        // For example, a remote reply string that does not decode as
                        // DeviceVibrateForJsapiResult makes decodeFromString throw, and the catch
                        // below turns that into one onError call.
                        JsonUtils.decodeFromString<DeviceVibrateForJsapiResult>(result as String)
                    } else {
                        // A local reply of any other type fails this cast with ClassCastException,
                        // which the catch handles the same way as a JSON failure.
                        result as DeviceVibrateForJsapiResult
                    }
                } catch (e: Throwable) {
                    // The catch takes Throwable, so casting errors, decoding errors and the
                    // null-wrapper case all go through this one path.
                    Logger.e(TAG, e.stackTraceToString())
                    // The original exception is only logged; the caller receives a generic unknown
                    // error, not the exception itself.
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    // The error interceptor runs before the caller's onError, in the same order
                    // the plain error branch uses.
                    BaseCallee.onErrorIntercept("Device", "vibrateForJsapi", innerContext, params, errorResult)
                    event.onError(errorResult)
                    // Returning null is the signal that an error was already delivered, so the
                    // success path below does not also fire.
                    null
                }
                // Exactly one of onError (from the catch) or onCallback (here) fires for each
                // "onCallback" reply.
                if (jsonDecodeFromString != null) {
                    // Unlike plain vibrate, the interceptor here receives the decoded result
                    // object.
                    BaseCallee.onSuccessIntercept("Device", "vibrateForJsapi", innerContext, params, jsonDecodeFromString)
                    event.onCallback(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                // This branch handles errors reported by the bridge itself, as opposed to decoding
                // failures on an otherwise successful reply.
                BaseCallee.onErrorIntercept("Device", "vibrateForJsapi", innerContext, params, error!!)
                event.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 长震动
     */
    fun vibrateLong(event: DeviceVibrateEvent) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // vibrateLong sends null params, so both interceptors below also receive null for params.
        asyncMethod(innerContext, "Device", "vibrateLong", null, event, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onSuccess") {
                // Success carries no payload, so the interceptor gets null for both params and
                // result.
                BaseCallee.onSuccessIntercept("Device", "vibrateLong", innerContext, null, null)
                event.onSuccess()
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "vibrateLong", innerContext, null, error!!)
                event.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 封装 JsApi 长震动方式
     * @param params DeviceVibrateForJsapiParams
     * @param event DeviceVibrateForJsapiEvent[onCallback,onError]
     */
    fun vibrateLongForJsapi(params: DeviceVibrateForJsapiParams, event: DeviceVibrateForJsapiEvent) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // Same decode-then-notify flow as vibrateForJsapi, including the "onCallback" success type
        // and the same result type; only the method name sent to the bridge differs.
        asyncMethod(innerContext, "Device", "vibrateLongForJsapi", params, event, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onCallback") {
                val jsonDecodeFromString: DeviceVibrateForJsapiResult? = try {
                    if (this.wrapper!!.isRemote()) {
                        JsonUtils.decodeFromString<DeviceVibrateForJsapiResult>(result as String)
                    } else {
                        result as DeviceVibrateForJsapiResult
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("Device", "vibrateLongForJsapi", innerContext, params, errorResult)
                    event.onError(errorResult)
                    null
                }
                if (jsonDecodeFromString != null) {
                    BaseCallee.onSuccessIntercept("Device", "vibrateLongForJsapi", innerContext, params, jsonDecodeFromString)
                    event.onCallback(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "vibrateLongForJsapi", innerContext, params, error!!)
                event.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 短震动
     */
    fun vibrateShort(event: DeviceVibrateEvent) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // Mirrors vibrateLong with null params and no success payload; only the method name
        // "vibrateShort" differs.
        asyncMethod(innerContext, "Device", "vibrateShort", null, event, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onSuccess") {
                BaseCallee.onSuccessIntercept("Device", "vibrateShort", innerContext, null, null)
                event.onSuccess()
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "vibrateShort", innerContext, null, error!!)
                event.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 封装 JsApi 短震动方式
     * @param params DeviceVibrateForJsapiParams
     * @param event DeviceVibrateForJsapiEvent[onCallback,onError]
     */
    fun vibrateShortForJsapi(params: DeviceVibrateForJsapiParams, event: DeviceVibrateForJsapiEvent) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // Same decoding path as the other JsApi vibration methods; the method name string is the
        // only difference.
        asyncMethod(innerContext, "Device", "vibrateShortForJsapi", params, event, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onCallback") {
                val jsonDecodeFromString: DeviceVibrateForJsapiResult? = try {
                    if (this.wrapper!!.isRemote()) {
                        JsonUtils.decodeFromString<DeviceVibrateForJsapiResult>(result as String)
                    } else {
                        result as DeviceVibrateForJsapiResult
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("Device", "vibrateShortForJsapi", innerContext, params, errorResult)
                    event.onError(errorResult)
                    null
                }
                if (jsonDecodeFromString != null) {
                    BaseCallee.onSuccessIntercept("Device", "vibrateShortForJsapi", innerContext, params, jsonDecodeFromString)
                    event.onCallback(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "vibrateShortForJsapi", innerContext, params, error!!)
                event.onError(error)
            }
        }, startTimestamp)
    }

    // 重力加速度篇

    /**
     * 监听设备运动变化
     */
    fun startDeviceMotionListening(params: DeviceStartMotionListeningParams, events: DeviceStartMotionListeningEvents) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // The success type for this listener is "onDeviceMotionChange"; every reply of that type
        // is decoded and delivered separately, each one passing through the success interceptor.
        asyncMethod(innerContext, "Device", "startDeviceMotionListening", params, events, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onDeviceMotionChange") {
                // Each motion reply is decoded on its own, so one malformed payload produces a
                // single onError without blocking later well-formed replies that reach this
                // callback.
                val jsonDecodeFromString: DeviceMotionChangeResult? = try {
                    if (this.wrapper!!.isRemote()) {
                        JsonUtils.decodeFromString<DeviceMotionChangeResult>(result as String)
                    } else {
                        result as DeviceMotionChangeResult
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    // Decoding failures are reported through the same onError callback as bridge
                    // errors, so a listener cannot tell the two apart except through the error
                    // value.
                    BaseCallee.onErrorIntercept("Device", "startDeviceMotionListening", innerContext, params, errorResult)
                    events.onError(errorResult)
                    null
                }
                if (jsonDecodeFromString != null) {
                    BaseCallee.onSuccessIntercept("Device", "startDeviceMotionListening", innerContext, params, jsonDecodeFromString)
                    // The interceptor runs before every delivery to the listener, not only the
                    // first.
                    events.onDeviceMotionChange(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "startDeviceMotionListening", innerContext, params, error!!)
                events.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 停止监听设备运动变化
     */
    fun stopDeviceMotionListening(): TeclaResult<Unit> {
        // Sends the stop request synchronously under the same method name as the suspend variant
        // and returns only a TeclaResult with no payload.
        return syncMethodWithoutResult("Device", "stopDeviceMotionListening", null)
    }

    /**
     * 停止监听设备运动变化
     */
    suspend fun stopDeviceMotionListeningAsync(): TeclaResult<Unit> {
        // Uses the same bridge method name "stopDeviceMotionListening" as the blocking version;
        // only the dispatcher differs.
        return suspendMethodWithoutResult("Device", "stopDeviceMotionListening", null)
    }

    /**
     * 监听设备摇动
     */
    fun startDeviceShakeListener(events: DeviceStartShakeListeningEvents) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // The shake listener sends null params; each "onDeviceShake" reply fires the interceptor
        // and onDeviceShake with no data, since result is not read.
        asyncMethod(innerContext, "Device", "startDeviceShakeListener", null, events, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onDeviceShake") {
                // Both params and result are null for the interceptor because a shake carries no
                // payload.
                BaseCallee.onSuccessIntercept("Device", "startDeviceShakeListener", innerContext, null, null)
                events.onDeviceShake()
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "startDeviceShakeListener", innerContext, null, error!!)
                events.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 停止监听
     */
    fun stopDeviceShakeListener(): TeclaResult<Unit> {
        // Synchronous stop for the shake listener; it shares the method name with the suspend
        // variant below.
        return syncMethodWithoutResult("Device", "stopDeviceShakeListener", null)
    }

    /**
     * 停止监听
     */
    suspend fun stopDeviceShakeListenerAsync(): TeclaResult<Unit> {
        // Suspending counterpart that sends the same method name as stopDeviceShakeListener.
        return suspendMethodWithoutResult("Device", "stopDeviceShakeListener", null)
    }

    // 电话短信篇

    /**
     * 打电话
     * @param params DeviceMakePhoneCallParams
     */
    fun makePhoneCall(params: DeviceMakePhoneCallParams): TeclaResult<Boolean> {
        // The decoder lambda receives the reply as a String and parses it as JSON; for example a
        // reply of "true" decodes to true.
        return syncMethodWithResult("Device", "makePhoneCall", params) { result: String ->
            JsonUtils.decodeFromString<Boolean>(result)
        }
    }

    /**
     * 打电话
     * @param params DeviceMakePhoneCallParams
     */
    suspend fun makePhoneCallAsync(params: DeviceMakePhoneCallParams): TeclaResult<Boolean> {
        // Sends the same method name as makePhoneCall, so both variants reach the same handler and
        // decode the reply the same way.
        return suspendMethodWithResult("Device", "makePhoneCall", params) { result: String ->
            JsonUtils.decodeFromString<Boolean>(result)
        }
    }

    /**
     * 发送短信
     * @param params DeviceSendSmsParams
     * @param event DeviceSendSmsEvent
     */
    fun sendSMS(params: DeviceSendSmsParams, event: DeviceSendSmsEvent) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // sendSMS reports success through "onSuccess" with a Boolean payload rather than an empty
        // success.
        asyncMethod(innerContext, "Device", "sendSMS", params, event, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onSuccess") {
                // In remote mode a reply string such as "false" decodes to false and is still
                // delivered through onSuccess, so a false value is not an error here.
                val jsonDecodeFromString: Boolean? = try {
                    if (this.wrapper!!.isRemote()) {
                        JsonUtils.decodeFromString<Boolean>(result as String)
                    } else {
                        // In local mode the payload must already be a Boolean; any other type
                        // throws and is reported as an unknown error.
                        result as Boolean
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("Device", "sendSMS", innerContext, params, errorResult)
                    // After this onError the null result stops onSuccess from also firing.
                    event.onError(errorResult)
                    null
                }
                if (jsonDecodeFromString != null) {
                    BaseCallee.onSuccessIntercept("Device", "sendSMS", innerContext, params, jsonDecodeFromString)
                    event.onSuccess(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "sendSMS", innerContext, params, error!!)
                event.onError(error)
            }
        }, startTimestamp)
    }

    // 电池篇

    /**
     * 获取电池信息
     */
    fun getBatteryInfo(event: DeviceGetBatteryInfoEvent) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // getBatteryInfo takes no params, so null is sent and passed to every interceptor call in
        // this method.
        asyncMethod(innerContext, "Device", "getBatteryInfo", null, event, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onSuccess") {
                // Decodes to DeviceGetBatteryInfoResult using the same remote-or-local rule as the
                // other async methods.
                val jsonDecodeFromString: DeviceGetBatteryInfoResult? = try {
                    if (this.wrapper!!.isRemote()) {
                        JsonUtils.decodeFromString<DeviceGetBatteryInfoResult>(result as String)
                    } else {
                        result as DeviceGetBatteryInfoResult
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    // Decode failures pass null params to the error interceptor, matching the
                    // dispatch call.
                    BaseCallee.onErrorIntercept("Device", "getBatteryInfo", innerContext, null, errorResult)
                    event.onError(errorResult)
                    null
                }
                if (jsonDecodeFromString != null) {
                    BaseCallee.onSuccessIntercept("Device", "getBatteryInfo", innerContext, null, jsonDecodeFromString)
                    event.onSuccess(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "getBatteryInfo", innerContext, null, error!!)
                event.onError(error)
            }
        }, startTimestamp)
    }

    // 屏幕篇 get

    /**
     * 获取系统的屏幕亮度
     */
    fun getScreenBrightness(events: DeviceScreenBrightnessEvents) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // Success arrives as "onCallback" with a DeviceScreenBrightnessRet payload; no params are
        // sent.
        asyncMethod(innerContext, "Device", "getScreenBrightness", null, events, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onCallback") {
                // Remote replies are parsed from JSON and local ones are cast directly to
                // DeviceScreenBrightnessRet.
                val jsonDecodeFromString: DeviceScreenBrightnessRet? = try {
                    if (this.wrapper!!.isRemote()) {
                        JsonUtils.decodeFromString<DeviceScreenBrightnessRet>(result as String)
                    } else {
                        result as DeviceScreenBrightnessRet
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("Device", "getScreenBrightness", innerContext, null, errorResult)
                    events.onError(errorResult)
                    null
                }
                if (jsonDecodeFromString != null) {
                    BaseCallee.onSuccessIntercept("Device", "getScreenBrightness", innerContext, null, jsonDecodeFromString)
                    events.onCallback(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "getScreenBrightness", innerContext, null, error!!)
                events.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 获取系统的屏幕亮度
     */
    fun getScreenBrightnessForJsapi(events: DeviceScreenBrightnessEvents) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // Uses the same events type and result type as getScreenBrightness; only the method name
        // sent to the bridge differs.
        asyncMethod(innerContext, "Device", "getScreenBrightnessForJsapi", null, events, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onCallback") {
                // The decode and error handling here match getScreenBrightness step for step.
                val jsonDecodeFromString: DeviceScreenBrightnessRet? = try {
                    if (this.wrapper!!.isRemote()) {
                        JsonUtils.decodeFromString<DeviceScreenBrightnessRet>(result as String)
                    } else {
                        result as DeviceScreenBrightnessRet
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("Device", "getScreenBrightnessForJsapi", innerContext, null, errorResult)
                    events.onError(errorResult)
                    null
                }
                if (jsonDecodeFromString != null) {
                    BaseCallee.onSuccessIntercept("Device", "getScreenBrightnessForJsapi", innerContext, null, jsonDecodeFromString)
                    events.onCallback(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "getScreenBrightnessForJsapi", innerContext, null, error!!)
                events.onError(error)
            }
        }, startTimestamp)
    }

    /**
     * 获取机器的carrierName
     */
    fun getCarrierName(): TeclaResult<String> {
        // The reply is itself JSON, so a carrier name arrives as a quoted JSON string and is
        // unquoted by decodeFromString.
        return syncMethodWithResult("Device", "getCarrierName", null) { result: String ->
            JsonUtils.decodeFromString<String>(result)
        }
    }

    /**
     * 获取机器的carrierName
     */
    suspend fun getCarrierNameAsync(): TeclaResult<String> {
        // Suspending form of getCarrierName that sends the same method name and uses the same
        // decoder.
        return suspendMethodWithResult("Device", "getCarrierName", null) { result: String ->
            JsonUtils.decodeFromString<String>(result)
        }
    }

    /**
     * 获取SofaGroup
     */
    fun getSofaGroup(): TeclaResult<String> {
        // Decodes the reply as a JSON string in the same way as getCarrierName.
        return syncMethodWithResult("Device", "getSofaGroup", null) { result: String ->
            JsonUtils.decodeFromString<String>(result)
        }
    }

    /**
     * 获取SofaGroup
     */
    suspend fun getSofaGroupAsync(): TeclaResult<String> {
        // Suspending form of getSofaGroup that sends the same method name.
        return suspendMethodWithResult("Device", "getSofaGroup", null) { result: String ->
            JsonUtils.decodeFromString<String>(result)
        }
    }

    /**
     * 判断系统是否已 root
     */
    fun isSystemRoot(): TeclaResult<Boolean> {
        // The reply must be a JSON boolean literal; any other text makes the decoder throw inside
        // the dispatcher.
        return syncMethodWithResult("Device", "isSystemRoot", null) { result: String ->
            JsonUtils.decodeFromString<Boolean>(result)
        }
    }

    /**
     * 判断系统是否已 root
     */
    suspend fun isSystemRootAsync(): TeclaResult<Boolean> {
        // Suspending form of isSystemRoot that sends the same method name and decoder.
        return suspendMethodWithResult("Device", "isSystemRoot", null) { result: String ->
            JsonUtils.decodeFromString<Boolean>(result)
        }
    }

    // 屏幕篇 set

    /**
     * 设置屏幕常亮
     * @param params DeviceSetScreenAutolockParams
     */
    fun setScreenAutolock(params: DeviceSetScreenAutolockParams): TeclaResult<Boolean> {
        // Returns the bridge's Boolean reply decoded from JSON; whether false means failure is
        // decided by the handler, not here.
        return syncMethodWithResult("Device", "setScreenAutolock", params) { result: String ->
            JsonUtils.decodeFromString<Boolean>(result)
        }
    }

    /**
     * 设置屏幕常亮
     * @param params DeviceSetScreenAutolockParams
     */
    suspend fun setScreenAutolockAsync(params: DeviceSetScreenAutolockParams): TeclaResult<Boolean> {
        // Suspending form of setScreenAutolock that sends the same method name.
        return suspendMethodWithResult("Device", "setScreenAutolock", params) { result: String ->
            JsonUtils.decodeFromString<Boolean>(result)
        }
    }

    /**
     * 设置屏幕亮度
     * @param params DeviceSetScreenBrightnessParams
     */
    fun setScreenBrightness(params: DeviceSetScreenBrightnessParams): TeclaResult<Boolean> {
        // Synchronous brightness change; compare setScreenBrightnessForJsapi, which reports
        // through events instead of a return value.
        return syncMethodWithResult("Device", "setScreenBrightness", params) { result: String ->
            JsonUtils.decodeFromString<Boolean>(result)
        }
    }

    /**
     * 设置屏幕亮度
     * @param params DeviceSetScreenBrightnessParams
     */
    suspend fun setScreenBrightnessAsync(params: DeviceSetScreenBrightnessParams): TeclaResult<Boolean> {
        // Suspending form of setScreenBrightness that sends the same method name.
        return suspendMethodWithResult("Device", "setScreenBrightness", params) { result: String ->
            JsonUtils.decodeFromString<Boolean>(result)
        }
    }

    /**
     * 设置屏幕亮度（JsApi）
     * @param params DeviceSetScreenBrightnessParams
     * @param events DeviceSetScreenBrightnessEvents[onCallback,onError]
     */
    fun setScreenBrightnessForJsapi(params: DeviceSetScreenBrightnessParams, events: DeviceSetScreenBrightnessEvents) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        // Async variant that shares its params type with setScreenBrightness but sends its own
        // method name and delivers a DeviceSetScreenBrightnessResult through "onCallback".
        asyncMethod(innerContext, "Device", "setScreenBrightnessForJsapi", params, events, TeclaCallback.withCallback(wrapper) { type, result, error ->
            if (type == "onCallback") {
                // Decoded the same way as the other async results: parsed from JSON when remote,
                // cast when local.
                val jsonDecodeFromString: DeviceSetScreenBrightnessResult? = try {
                    if (this.wrapper!!.isRemote()) {
                        JsonUtils.decodeFromString<DeviceSetScreenBrightnessResult>(result as String)
                    } else {
                        result as DeviceSetScreenBrightnessResult
                    }
                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val errorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("Device", "setScreenBrightnessForJsapi", innerContext, params, errorResult)
                    events.onError(errorResult)
                    null
                }
                if (jsonDecodeFromString != null) {
                    BaseCallee.onSuccessIntercept("Device", "setScreenBrightnessForJsapi", innerContext, params, jsonDecodeFromString)
                    // Runs only when decoding produced a value, after the success interceptor has
                    // seen the same object.
                    events.onCallback(jsonDecodeFromString)
                }
            } else if (type == "onError") {
                BaseCallee.onErrorIntercept("Device", "setScreenBrightnessForJsapi", innerContext, params, error!!)
                // Bridge-reported errors reach the caller only after the error interceptor has
                // run, the same order used by every async method here.
                events.onError(error)
            }
        }, startTimestamp)
    }
}
