/*
 * Exposes device and app queries (update, app info, client ID, device IDs, hardware, memory,
 * network, system settings, window, installed apps, root status) as one callee named "DeviceInfo".
 * Each query is sent by its method name through helpers inherited from TeclaBaseCallee. Sync and
 * suspend methods get a JSON string back and decode it with JsonUtils into a TeclaResult. Callback
 * methods go through asyncMethod: the reply is decoded from JSON when the wrapper is remote, or
 * cast directly when it is local. Success and error interceptors in BaseCallee run before the
 * caller's callback. Instances come from the companion's createAbility, whose factory starts
 * TeclaAPIRegisterCenter initialisation before building the object.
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
 * Callee whose constructor passes the context and name to TeclaBaseCallee; the inherited context
 * and wrapper properties are read with !! by the callback methods, so both must be set before any
 * callback-style call.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
class DeviceInfo constructor(context: TeclaContext, name: String): TeclaBaseCallee(context, name) {


    /**
     * Holds the log tag and the createAbility entry point that callers use to obtain a DeviceInfo
     * instance.
     */
    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
    companion object {
        /**
         * Used only by the Logger.e calls in the callback methods' catch blocks, which log a stack
         * trace when a reply cannot be decoded or cast.
         */
        private const val TAG = "DeviceInfo[Tecla]"

        /**
         * Returns the DeviceInfo callee for the given context. BaseCallee.createAbility receives
         * the name and a factory lambda, and whatever it returns is cast to DeviceInfo.
         */
        fun createAbility(context: TeclaContext): DeviceInfo {
            // The unchecked cast "as DeviceInfo" throws ClassCastException if
            // BaseCallee.createAbility returns an object of another type for this name.
            return BaseCallee.createAbility(context, "DeviceInfo") {
                // Runs inside the factory, so registry initialisation starts each time the factory
                // is invoked, before the new instance is constructed.
                TeclaAPIRegisterCenter.startInit()
                // The name given to the constructor matches the one passed to
                // BaseCallee.createAbility and the first argument of every dispatch call in this
                // class.
                val ability = DeviceInfo(context, "DeviceInfo")
                ability
            } as DeviceInfo
        }
    }

    /**
     *
     * 升级当前包。
     *
     * @param params api参数
     */
    fun applyUpdate(params:DeviceInfoApplyUpdateParams): TeclaResult<Boolean> {
        // Blocking call: syncMethodWithResult sends the callee name, method name and params, then
        // the lambda turns the returned JSON text into a Boolean wrapped in TeclaResult.
        return syncMethodWithResult("DeviceInfo","applyUpdate",params){ jsonStr ->
            val decodeFromString: Boolean = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 升级当前包。
     *
     * @param params api参数
     */
    suspend fun applyUpdateAsync(params:DeviceInfoApplyUpdateParams): TeclaResult<Boolean> {
        // Dispatches the same "applyUpdate" method name as the blocking version, so both reach one
        // target; only the waiting differs, since this one suspends instead of blocking.
        return suspendMethodWithResult("DeviceInfo","applyUpdate",params){ jsonStr ->
            val decodeFromString: Boolean = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 获取应用信息。
     *
     */
    fun getAppInfo(): TeclaResult<DeviceInfoAppInfoResult> {
        // No arguments, so null is sent as params; the returned JSON is decoded into
        // DeviceInfoAppInfoResult.
        return syncMethodWithResult("DeviceInfo","getAppInfo",null){ jsonStr ->
            val decodeFromString: DeviceInfoAppInfoResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 获取应用信息。
     *
     */
    suspend fun getAppInfoAsync(): TeclaResult<DeviceInfoAppInfoResult> {
        // Suspending form of getAppInfo with the same method name, null params and the same
        // decoding.
        return suspendMethodWithResult("DeviceInfo","getAppInfo",null){ jsonStr ->
            val decodeFromString: DeviceInfoAppInfoResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     *  获取 clientId。
     *
     */
    fun getClientId(): TeclaResult<String> {
        // The reply is decoded as a JSON string value, so the payload must be a quoted JSON string
        // and not bare text for the decode to produce a String.
        return syncMethodWithResult("DeviceInfo","getClientId",null){ jsonStr ->
            val decodeFromString: String = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     *  获取 clientId。
     *
     */
    suspend fun getClientIdAsync(): TeclaResult<String> {
        // Suspending form of getClientId; the decoding is the same, so the same JSON string
        // payload is expected.
        return suspendMethodWithResult("DeviceInfo","getClientId",null){ jsonStr ->
            val decodeFromString: String = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     *  获取客户端信息。
     *
     * @param callback 事件参数
     */
    fun getClientInfo(callback:DeviceInfoGetClientInfoEvent) {
        // Passed as the last argument of asyncMethod, so each call is tagged with the time at
        // which it started.
        val identity = TeclaUtils.getCurrentTimestamp()
        // Wraps this.context in a new TeclaInnerContext; the !! throws NullPointerException before
        // anything is sent if the inherited context is null. The same wrapper object is handed to
        // every interceptor call for this request.
        val context = TeclaInnerContext(this.context!!)
        // The lambda handles the reply by callback name. Only "onCallback" and "onError" have
        // branches, so any other name falls through the when and is ignored without reaching the
        // caller's callback.
        return asyncMethod(context,"DeviceInfo","getClientInfo",null,callback,TeclaCallback.withCallback(wrapper){ callbackName,data ,teclaError ->
            when (callbackName) {
                "onCallback" -> {
                // The whole decode sits in a try, so any Throwable becomes a standard unknown
                // error instead of escaping into the reply dispatcher.
                val result: DeviceInfoClientInfo? = try {
                    // A remote wrapper delivers the payload as JSON text to decode, and a local
                    // one delivers the typed object itself. Because wrapper!! is inside the try, a
                    // null wrapper is also caught and reported as unknownError.
                    val dataObj = if(this.wrapper!!.isRemote) {
                        val decodeFromString: DeviceInfoClientInfo = JsonUtils.decodeFromString(data as String)
                        decodeFromString
                    } else {
                        data as DeviceInfoClientInfo
                    }
                        // The try expression evaluates to the decoded or cast object, which
                        // becomes result.
                        dataObj                } catch (e: Throwable) {
                    // Error path order: log the stack trace, build unknownError, run the error
                    // interceptor, notify the caller, then yield null so the success branch below
                    // is skipped.
                    Logger.e(TAG, e.stackTraceToString())
                    val teclaErrorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("DeviceInfo","getClientInfo",context,null,teclaErrorResult)
                    callback.onError(teclaErrorResult)
                    null
                }
                // A null result means the catch has already reported an error, so each
                // "onCallback" reply ends in exactly one of onCallback or onError on the caller's
                // callback.
                if (result != null) {
                    // The success interceptor sees the decoded result before the caller does;
                    // params is null because this method takes none.
                    BaseCallee.onSuccessIntercept("DeviceInfo","getClientInfo",context,null,result)
                    callback.onCallback(result)
                }
                }
                 "onError" -> {
                    // An error reported by the reply is passed to the interceptor first and then
                    // to the caller unchanged; no decoding happens on this path.
                    BaseCallee.onErrorIntercept("DeviceInfo","getClientInfo",context,null,teclaError!!)
                    callback.onError(teclaError)
                }
            }
        },identity)
    }

    /**
     *
     * 查询设备基础信息。
     *
     * @param params api参数
     */
    fun getDeviceBaseInfo(params:DeviceInfoGetDeviceBaseInfoParams): TeclaResult<DeviceInfoGetDeviceBaseInfoResult> {
        return syncMethodWithResult("DeviceInfo","getDeviceBaseInfo",params){ jsonStr ->
            val decodeFromString: DeviceInfoGetDeviceBaseInfoResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 查询设备基础信息。
     *
     * @param params api参数
     */
    suspend fun getDeviceBaseInfoAsync(params:DeviceInfoGetDeviceBaseInfoParams): TeclaResult<DeviceInfoGetDeviceBaseInfoResult> {
        return suspendMethodWithResult("DeviceInfo","getDeviceBaseInfo",params){ jsonStr ->
            val decodeFromString: DeviceInfoGetDeviceBaseInfoResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     *  获取用户的设备号。
     *
     * @param callback 事件参数
     */
    fun getDeviceID(callback:DeviceInfoGetDeviceIDEvent) {
        // Same flow as getClientInfo, but the payload is decoded or cast to
        // DeviceInfoGetDeviceIDRet.
        val identity = TeclaUtils.getCurrentTimestamp()
        val context = TeclaInnerContext(this.context!!)
        return asyncMethod(context,"DeviceInfo","getDeviceID",null,callback,TeclaCallback.withCallback(wrapper){ callbackName,data ,teclaError ->
            when (callbackName) {
                "onCallback" -> {
                // As in the other callback methods, a decode or cast failure yields null and
                // reports unknownError instead of a result.
                val result: DeviceInfoGetDeviceIDRet? = try {
                    val dataObj = if(this.wrapper!!.isRemote) {
                        val decodeFromString: DeviceInfoGetDeviceIDRet = JsonUtils.decodeFromString(data as String)
                        decodeFromString
                    } else {
                        data as DeviceInfoGetDeviceIDRet
                    }
                        dataObj                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val teclaErrorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("DeviceInfo","getDeviceID",context,null,teclaErrorResult)
                    callback.onError(teclaErrorResult)
                    null
                }
                if (result != null) {
                    // Success is intercepted with null params before the caller's onCallback runs.
                    BaseCallee.onSuccessIntercept("DeviceInfo","getDeviceID",context,null,result)
                    callback.onCallback(result)
                }
                }
                 "onError" -> {
                    BaseCallee.onErrorIntercept("DeviceInfo","getDeviceID",context,null,teclaError!!)
                    callback.onError(teclaError)
                }
            }
        },identity)
    }

    /**
     *
     *  JSAPI 获取用户的设备号。
     *
     * @param params JSAPI参数
     * @param callback 事件参数
     */
    fun getDeviceIDForJSAPI(params:DeviceInfoGetDeviceIDParam,callback:DeviceInfoGetDeviceIDForJSAPIEvent) {
        // Unlike the other callback methods, this one sends real params, and every interceptor
        // call below receives them too.
        val identity = TeclaUtils.getCurrentTimestamp()
        val context = TeclaInnerContext(this.context!!)
        // The params object goes both to the dispatch and, through the closure, to the
        // interceptors, so all of them see the same request arguments.
        return asyncMethod(context,"DeviceInfo","getDeviceIDForJSAPI",params,callback,TeclaCallback.withCallback(wrapper){ callbackName,data ,teclaError ->
            when (callbackName) {
                "onCallback" -> {
                val result: DeviceInfoGetDeviceIDResult? = try {
                    val dataObj = if(this.wrapper!!.isRemote) {
                        val decodeFromString: DeviceInfoGetDeviceIDResult = JsonUtils.decodeFromString(data as String)
                        decodeFromString
                    } else {
                        data as DeviceInfoGetDeviceIDResult
                    }
                        dataObj                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val teclaErrorResult = TeclaErrorResult.StandardError.unknownError()
                    // On a decode or cast failure the error interceptor also receives params,
                    // which lets it tell apart failures for different requests.
                    BaseCallee.onErrorIntercept("DeviceInfo","getDeviceIDForJSAPI",context,params,teclaErrorResult)
                    callback.onError(teclaErrorResult)
                    null
                }
                if (result != null) {
                    // The success interceptor gets the params along with the
                    // DeviceInfoGetDeviceIDResult.
                    BaseCallee.onSuccessIntercept("DeviceInfo","getDeviceIDForJSAPI",context,params,result)
                    callback.onCallback(result)
                }
                }
                 "onError" -> {
                    // Bridge-reported errors reach the interceptor with the original params before
                    // the caller's onError.
                    BaseCallee.onErrorIntercept("DeviceInfo","getDeviceIDForJSAPI",context,params,teclaError!!)
                    callback.onError(teclaError)
                }
            }
        },identity)
    }

    /**
     *
     * 查询设备综合信息。
     *
     * @param callback 事件参数
     */
    fun getDeviceInfo(callback:DeviceInfoGetDeviceInfoEvent) {
        // Same callback flow as getClientInfo, decoding to DeviceInfoGetDeviceInfoResult with no
        // params.
        val identity = TeclaUtils.getCurrentTimestamp()
        val context = TeclaInnerContext(this.context!!)
        return asyncMethod(context,"DeviceInfo","getDeviceInfo",null,callback,TeclaCallback.withCallback(wrapper){ callbackName,data ,teclaError ->
            when (callbackName) {
                "onCallback" -> {
                // A remote JSON payload or a local object must match
                // DeviceInfoGetDeviceInfoResult, otherwise the catch turns the failure into
                // unknownError.
                val result: DeviceInfoGetDeviceInfoResult? = try {
                    val dataObj = if(this.wrapper!!.isRemote) {
                        val decodeFromString: DeviceInfoGetDeviceInfoResult = JsonUtils.decodeFromString(data as String)
                        decodeFromString
                    } else {
                        data as DeviceInfoGetDeviceInfoResult
                    }
                        dataObj                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val teclaErrorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("DeviceInfo","getDeviceInfo",context,null,teclaErrorResult)
                    callback.onError(teclaErrorResult)
                    null
                }
                if (result != null) {
                    BaseCallee.onSuccessIntercept("DeviceInfo","getDeviceInfo",context,null,result)
                    callback.onCallback(result)
                }
                }
                 "onError" -> {
                    BaseCallee.onErrorIntercept("DeviceInfo","getDeviceInfo",context,null,teclaError!!)
                    callback.onError(teclaError)
                }
            }
        },identity)
    }

    /**
     *
     * 查询设备硬件信息。
     *
     */
    fun getHardwareInfo(): TeclaResult<DeviceInfoGetHardwareInfoResult> {
        return syncMethodWithResult("DeviceInfo","getHardwareInfo",null){ jsonStr ->
            val decodeFromString: DeviceInfoGetHardwareInfoResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 查询设备硬件信息。
     *
     */
    suspend fun getHardwareInfoAsync(): TeclaResult<DeviceInfoGetHardwareInfoResult> {
        return suspendMethodWithResult("DeviceInfo","getHardwareInfo",null){ jsonStr ->
            val decodeFromString: DeviceInfoGetHardwareInfoResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     *  获取内存信息。
     *
     * @param callback 事件参数
     */
    fun getMemoryInfo(callback:DeviceInfoGetMemoryInfoEvent) {
        // Same callback flow as getClientInfo, decoding to DeviceInfoGetMemoryInfoResult.
        val identity = TeclaUtils.getCurrentTimestamp()
        val context = TeclaInnerContext(this.context!!)
        return asyncMethod(context,"DeviceInfo","getMemoryInfo",null,callback,TeclaCallback.withCallback(wrapper){ callbackName,data ,teclaError ->
            when (callbackName) {
                "onCallback" -> {
                // A decode or cast failure is caught, logged and reported as unknownError; success
                // yields the typed memory result.
                val result: DeviceInfoGetMemoryInfoResult? = try {
                    val dataObj = if(this.wrapper!!.isRemote) {
                        val decodeFromString: DeviceInfoGetMemoryInfoResult = JsonUtils.decodeFromString(data as String)
                        decodeFromString
                    } else {
                        data as DeviceInfoGetMemoryInfoResult
                    }
                        dataObj                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val teclaErrorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("DeviceInfo","getMemoryInfo",context,null,teclaErrorResult)
                    callback.onError(teclaErrorResult)
                    null
                }
                if (result != null) {
                    BaseCallee.onSuccessIntercept("DeviceInfo","getMemoryInfo",context,null,result)
                    callback.onCallback(result)
                }
                }
                 "onError" -> {
                    BaseCallee.onErrorIntercept("DeviceInfo","getMemoryInfo",context,null,teclaError!!)
                    callback.onError(teclaError)
                }
            }
        },identity)
    }

    /**
     *
     *  获取网络类型。
     *
     * @param callback 事件参数
     */
    fun getNetworkType(callback:DeviceInfoGetNetworkEvent) {
        // Callback parameter type DeviceInfoGetNetworkEvent; the reply is decoded to
        // DeviceInfoGetNetworkTypeResult.
        val identity = TeclaUtils.getCurrentTimestamp()
        val context = TeclaInnerContext(this.context!!)
        return asyncMethod(context,"DeviceInfo","getNetworkType",null,callback,TeclaCallback.withCallback(wrapper){ callbackName,data ,teclaError ->
            when (callbackName) {
                "onCallback" -> {
                // Remote replies are parsed from JSON text and local replies are cast; either
                // failure ends in onError with unknownError.
                val result: DeviceInfoGetNetworkTypeResult? = try {
                    val dataObj = if(this.wrapper!!.isRemote) {
                        val decodeFromString: DeviceInfoGetNetworkTypeResult = JsonUtils.decodeFromString(data as String)
                        decodeFromString
                    } else {
                        data as DeviceInfoGetNetworkTypeResult
                    }
                        dataObj                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val teclaErrorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("DeviceInfo","getNetworkType",context,null,teclaErrorResult)
                    callback.onError(teclaErrorResult)
                    null
                }
                if (result != null) {
                    BaseCallee.onSuccessIntercept("DeviceInfo","getNetworkType",context,null,result)
                    callback.onCallback(result)
                }
                }
                 "onError" -> {
                    BaseCallee.onErrorIntercept("DeviceInfo","getNetworkType",context,null,teclaError!!)
                    callback.onError(teclaError)
                }
            }
        },identity)
    }

    /**
     *
     *  获取网络类型，返回给外部 JSAPI 调用的格式。
     *
     * @param callback 事件参数
     */
    fun getNetworkTypeForJsapi(callback:DeviceInfoGetNetworkTypeForJsapiEvent) {
        // Uses its own method name and result type, so its reply format is separate from
        // getNetworkType.
        val identity = TeclaUtils.getCurrentTimestamp()
        val context = TeclaInnerContext(this.context!!)
        return asyncMethod(context,"DeviceInfo","getNetworkTypeForJsapi",null,callback,TeclaCallback.withCallback(wrapper){ callbackName,data ,teclaError ->
            when (callbackName) {
                "onCallback" -> {
                // Same remote-or-local decoding as the other callback methods, into
                // DeviceInfoGetNetworkTypeForJsapiResult.
                val result: DeviceInfoGetNetworkTypeForJsapiResult? = try {
                    val dataObj = if(this.wrapper!!.isRemote) {
                        val decodeFromString: DeviceInfoGetNetworkTypeForJsapiResult = JsonUtils.decodeFromString(data as String)
                        decodeFromString
                    } else {
                        data as DeviceInfoGetNetworkTypeForJsapiResult
                    }
                    // This inner result holds the same object as dataObj and is the try's value;
                    // it shadows the outer result only inside this block.
                    val  result = dataObj
                                        result                } catch (e: Throwable) {
                    Logger.e(TAG, e.stackTraceToString())
                    val teclaErrorResult = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("DeviceInfo","getNetworkTypeForJsapi",context,null,teclaErrorResult)
                    callback.onError(teclaErrorResult)
                    null
                }
                if (result != null) {
                    // The success interceptor runs before the caller's onCallback, with null
                    // params.
                    BaseCallee.onSuccessIntercept("DeviceInfo","getNetworkTypeForJsapi",context,null,result)
                    callback.onCallback(result)
                }
                }
                 "onError" -> {
                    BaseCallee.onErrorIntercept("DeviceInfo","getNetworkTypeForJsapi",context,null,teclaError!!)
                    callback.onError(teclaError)
                }
            }
        },identity)
    }

    /**
     *
     * 查询设备系统配置信息。
     *
     * @param params api参数
     */
    fun getSystemSetting(params:DeviceInfoGetSystemSettingParams): TeclaResult<DeviceInfoGetSystemSettingRes> {
        // Blocking query whose params are sent as given; the reply JSON is decoded into
        // DeviceInfoGetSystemSettingRes.
        return syncMethodWithResult("DeviceInfo","getSystemSetting",params){ jsonStr ->
            val decodeFromString: DeviceInfoGetSystemSettingRes = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 查询设备系统配置信息。
     *
     * @param params api参数
     */
    suspend fun getSystemSettingAsync(params:DeviceInfoGetSystemSettingParams): TeclaResult<DeviceInfoGetSystemSettingRes> {
        // Suspending form of getSystemSetting using the same method name and decoding.
        return suspendMethodWithResult("DeviceInfo","getSystemSetting",params){ jsonStr ->
            val decodeFromString: DeviceInfoGetSystemSettingRes = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 获取 window 信息。
     *
     */
    fun getWindowInfo(): TeclaResult<DeviceInfoGeWindowInfoResult> {
        // No params; the window information is decoded from the returned JSON into
        // DeviceInfoGeWindowInfoResult.
        return syncMethodWithResult("DeviceInfo","getWindowInfo",null){ jsonStr ->
            val decodeFromString: DeviceInfoGeWindowInfoResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 获取 window 信息。
     *
     */
    suspend fun getWindowInfoAsync(): TeclaResult<DeviceInfoGeWindowInfoResult> {
        // Suspending form of getWindowInfo with identical dispatch and decoding.
        return suspendMethodWithResult("DeviceInfo","getWindowInfo",null){ jsonStr ->
            val decodeFromString: DeviceInfoGeWindowInfoResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 是否已安装某个应用。
     *
     * @param params api参数
     */
    fun isInstalledApp(params:DeviceInfoIsInstalledAppParams): TeclaResult<Boolean> {
        // Blocking check; the reply JSON must be a JSON boolean for the decode into Boolean to
        // succeed.
        return syncMethodWithResult("DeviceInfo","isInstalledApp",params){ jsonStr ->
            val decodeFromString: Boolean = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 是否已安装某个应用。
     *
     * @param params api参数
     */
    suspend fun isInstalledAppAsync(params:DeviceInfoIsInstalledAppParams): TeclaResult<Boolean> {
        // Suspending form of isInstalledApp; same params and Boolean decoding.
        return suspendMethodWithResult("DeviceInfo","isInstalledApp",params){ jsonStr ->
            val decodeFromString: Boolean = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 是否是高危移动设备。
     *
     */
    fun isSystemRoot(): TeclaResult<DeviceInfoSystemRootResult> {
        // No params; the JSON reply is decoded into DeviceInfoSystemRootResult rather than a bare
        // Boolean.
        return syncMethodWithResult("DeviceInfo","isSystemRoot",null){ jsonStr ->
            val decodeFromString: DeviceInfoSystemRootResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

    /**
     *
     * 是否是高危移动设备。
     *
     */
    suspend fun isSystemRootAsync(): TeclaResult<DeviceInfoSystemRootResult> {
        // Suspending form of isSystemRoot with the same method name and decoding.
        return suspendMethodWithResult("DeviceInfo","isSystemRoot",null){ jsonStr ->
            val decodeFromString: DeviceInfoSystemRootResult = JsonUtils.decodeFromString(jsonStr)
            decodeFromString
        }
    }

}
