/*
 * Provides a Socket callee whose six public calls each pass their params and a wrapped
 * TeclaCallback to asyncMethod, then send named callbacks back to the caller's events object.
 * Instances come from createAbility, which runs TeclaAPIRegisterCenter.startInit before it
 * constructs the callee. When a callback fires, a private companion handler switches on its name
 * and turns the payload into a typed result. It JSON-decodes a string when the callback wrapper is
 * remote and casts the object when the wrapper is local. The result goes through
 * BaseCallee.onSuccessIntercept before the matching event method, while a payload that cannot be
 * decoded or cast is logged and becomes a standard unknown error sent through onErrorIntercept and
 * events.onError. The same TeclaInnerContext object and params go to asyncMethod and to every
 * intercept for that call.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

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

/**
 * Callee for the Socket module with no fields of its own. Everything one call needs (context,
 * params, events and callback) is captured in the lambda each public method builds, and that
 * lambda hands it to a companion handler.
 */
class Socket : TeclaBaseCallee {
    companion object {
        /**
         * Log tag used by every handler when a payload fails to decode or cast; the full stack
         * trace is written under it.
         */
        private const val TAG = "Socket[Tecla]"
        /**
         * Builds the callee through BaseCallee.createAbility under the name "Socket", with the
         * trailing lambda as the factory. The returned object is cast to Socket, so a result of
         * any other type throws ClassCastException here.
         */
        fun createAbility(context: TeclaContext): Socket {
            return BaseCallee.createAbility(context, "Socket") {
                // Registration start-up runs inside the factory and before the constructor, so it
                // runs each time the factory is invoked and always before a Socket instance is
                // created.
                TeclaAPIRegisterCenter.startInit()
                Socket(context, "Socket")
            } as Socket
        }

        /**
         * Handles callbacks for close, whose onSuccess payload is a Boolean. For example, a remote
         * wrapper that delivers the string "true" has it decoded to true, intercepted, and then
         * passed to events.onSuccess(true). A callbackName other than onSuccess or onError matches
         * no branch and is dropped silently.
         */
        private fun closeLambda2(context: TeclaInnerContext, params: SocketCloseParams, events: SocketCommonEvents,callback: TeclaCallback, callbackName: String, paramObject: Any?, paramError: TeclaErrorResult?) {
            when(callbackName) {
                "onSuccess" -> {
                    val parseParamObject = try {
                        var ret: Boolean? = null
                        // The wrapper decides the payload form: a remote wrapper delivers JSON
                        // text to decode, and a local one delivers the typed object itself. Both
                        // the wrapper!! check and the casts sit inside the try, so a null wrapper,
                        // a null payload or a payload of the wrong type all end in the catch below
                        // instead of escaping.
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<Boolean>(paramObject as String)
                        } else {
                            ret = paramObject as Boolean
                        }
                         ret

                    } catch (e: Throwable) {
                        // On failure the original exception is only logged. The caller gets a new
                        // unknownError, which passes through the error interceptor first and then
                        // reaches events.onError, and the try expression yields null.
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "close", context, params, error)
                        events.onError(error)
                        null
                    }
                    // A null here means the catch has already reported the failure, so this check
                    // stops one callback from producing both onError and onSuccess.
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "close", context, params, parseParamObject)
                        events.onSuccess(parseParamObject)
                    }
                }

                "onError" -> {
                    // onError needs a non-null paramError; a null one makes !! throw
                    // NullPointerException out of this handler, because this branch is not inside
                    // a try. The payload argument is not read here.
                    BaseCallee.onErrorIntercept("Socket", "close", context, params, paramError!!)
                    events.onError(paramError)
                }
            }
        }

        /**
         * Handles callbacks for closeForJsapi. onCallback carries a
         * SocketCloseForJsapiOnCallbackRet, which goes through the success interceptor to
         * events.onCallback, and onError passes paramError on unchanged.
         */
        private fun closeForJsapiLambda4(context: TeclaInnerContext, params: SocketCloseForJsapiParams, events: SocketCloseForJsapiEvents,callback: TeclaCallback, callbackName: String, paramObject: Any?, paramError: TeclaErrorResult?) {
            when(callbackName) {
                "onCallback" -> {
                    val parseParamObject = try {
                        var ret: SocketCloseForJsapiOnCallbackRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketCloseForJsapiOnCallbackRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketCloseForJsapiOnCallbackRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "closeForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "closeForJsapi", context, params, parseParamObject)
                        events.onCallback(parseParamObject)
                    }
                }

                "onError" -> {
                    BaseCallee.onErrorIntercept("Socket", "closeForJsapi", context, params, paramError!!)
                    events.onError(paramError)
                }
            }
        }

        /**
         * Handles callbacks for connect with the same decode-or-cast step, followed by intercept
         * and then notify. It recognises only onSuccess, carrying SocketConnectOnSuccessRet, and
         * onError.
         */
        private fun connectLambda0(context: TeclaInnerContext, params: SocketConnectParams, events: SocketConnectEvents,callback: TeclaCallback, callbackName: String, paramObject: Any?, paramError: TeclaErrorResult?) {
            when(callbackName) {
                "onSuccess" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectOnSuccessRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectOnSuccessRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectOnSuccessRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connect", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connect", context, params, parseParamObject)
                        events.onSuccess(parseParamObject)
                    }
                }

                "onError" -> {
                    BaseCallee.onErrorIntercept("Socket", "connect", context, params, paramError!!)
                    events.onError(paramError)
                }
            }
        }

        /**
         * Handles callbacks for connectForJsapi, which accepts eleven callback names. Each name
         * goes to the event method of the same name, but a decode failure in any branch goes to
         * events.onError. Every intercept uses the method name "connectForJsapi", which must match
         * the name given to asyncMethod.
         */
        private fun connectForJsapiLambda3(context: TeclaInnerContext, params: SocketConnectForJSapiParams, events: SocketConnectForJsapiEvents,callback: TeclaCallback, callbackName: String, paramObject: Any?, paramError: TeclaErrorResult?) {
            when(callbackName) {
                "socketMessage" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiSocketMessageRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiSocketMessageRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiSocketMessageRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.socketMessage(parseParamObject)
                    }
                }

                "socketError" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiSocketErrorRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiSocketErrorRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiSocketErrorRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.socketError(parseParamObject)
                    }
                }

                "socketClose" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiSocketCloseRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiSocketCloseRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiSocketCloseRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.socketClose(parseParamObject)
                    }
                }

                "socketOpen" -> {
                    BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, null)
                    events.socketOpen()
                }

                "onSuccess" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiOnSuccessRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiOnSuccessRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiOnSuccessRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.onSuccess(parseParamObject)
                    }
                }

                "onError" -> {
                    BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, paramError!!)
                    events.onError(paramError)
                }

                "onSocketTaskOpen" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiOnSocketTaskOpenRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiOnSocketTaskOpenRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiOnSocketTaskOpenRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.onSocketTaskOpen(parseParamObject)
                    }
                }

                "onSocketTaskMessage" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiOnSocketTaskMessageRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiOnSocketTaskMessageRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiOnSocketTaskMessageRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.onSocketTaskMessage(parseParamObject)
                    }
                }

                "onSocketTaskClose" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiOnSocketTaskCloseRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiOnSocketTaskCloseRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiOnSocketTaskCloseRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.onSocketTaskClose(parseParamObject)
                    }
                }

                "onSocketTaskError" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiOnSocketTaskErrorRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiOnSocketTaskErrorRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiOnSocketTaskErrorRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.onSocketTaskError(parseParamObject)
                    }
                }

                "onErrorCallback" -> {
                    val parseParamObject = try {
                        var ret: SocketConnectForJsapiOnErrorRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketConnectForJsapiOnErrorRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketConnectForJsapiOnErrorRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "connectForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "connectForJsapi", context, params, parseParamObject)
                        events.onErrorCallback(parseParamObject)
                    }
                }
            }
        }

        /**
         * Handles callbacks for send. Like close, it expects a Boolean on onSuccess, so a remote
         * payload of "false" decodes to false and is still delivered as a success, because false
         * is not null. A remote payload of the Int 1 fails the String cast and becomes
         * unknownError.
         */
        private fun sendLambda1(context: TeclaInnerContext, params: SocketSendMessageParams, events: SocketCommonEvents,callback: TeclaCallback, callbackName: String, paramObject: Any?, paramError: TeclaErrorResult?) {
            when(callbackName) {
                "onSuccess" -> {
                    val parseParamObject = try {
                        var ret: Boolean? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<Boolean>(paramObject as String)
                        } else {
                            ret = paramObject as Boolean
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "send", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "send", context, params, parseParamObject)
                        events.onSuccess(parseParamObject)
                    }
                }

                "onError" -> {
                    BaseCallee.onErrorIntercept("Socket", "send", context, params, paramError!!)
                    events.onError(paramError)
                }
            }
        }

        /**
         * Handles callbacks for sendForJsapi. onSuccess and onErrorCallback each decode into their
         * own result type, and onError passes on the given error. The interceptor method name
         * "sendForJsapi" must match the one passed to asyncMethod below.
         */
        private fun sendForJsapiLambda5(context: TeclaInnerContext, params: SocketSendForJsapiParams, events: SocketSendForJsapiEvents,callback: TeclaCallback, callbackName: String, paramObject: Any?, paramError: TeclaErrorResult?) {
            when(callbackName) {
                "onSuccess" -> {
                    val parseParamObject = try {
                        var ret: SocketSendForJsapiOnSuccessRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketSendForJsapiOnSuccessRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketSendForJsapiOnSuccessRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "sendForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "sendForJsapi", context, params, parseParamObject)
                        events.onSuccess(parseParamObject)
                    }
                }

                "onError" -> {
                    BaseCallee.onErrorIntercept("Socket", "sendForJsapi", context, params, paramError!!)
                    events.onError(paramError)
                }

                "onErrorCallback" -> {
                    val parseParamObject = try {
                        var ret: SocketSendForJsapiOnErrorRet? = null
                        if(callback.wrapper!!.isRemote) {
                            ret = JsonUtils.decodeFromString<SocketSendForJsapiOnErrorRet>(paramObject as String)
                        } else {
                            ret = paramObject as SocketSendForJsapiOnErrorRet
                        }
                         ret

                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error =  TeclaErrorResult.StandardError.unknownError()
                        BaseCallee.onErrorIntercept("Socket", "sendForJsapi", context, params, error)
                        events.onError(error)
                        null
                    }
                    if(parseParamObject != null) {
                        BaseCallee.onSuccessIntercept("Socket", "sendForJsapi", context, params, parseParamObject)
                        events.onErrorCallback(parseParamObject)
                    }
                }
            }
        }
    }

/**
 * Starts close asynchronously; the outcome arrives later through callback, never as a return
 * value.
 */
fun close(params: SocketCloseParams, callback: SocketCommonEvents) {
        // The timestamp is taken first, before the context is wrapped, so the value handed to
        // asyncMethod marks the start of the call.
        val timestamp = TeclaUtils.currentTimestamp
        // context!! throws NullPointerException when the callee has no context. A new
        // TeclaInnerContext is made for each call and captured by the lambda, so the request and
        // all of its later callbacks share it.
        val innerContext = TeclaInnerContext(context!!)
        // The this passed on is used as a TeclaCallback, and the handler reads its wrapper to
        // choose between JSON decoding and casting. The method name "close" here and in
        // closeLambda2 must stay the same.
        asyncMethod(innerContext, "Socket","close", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, paramObject, paramError ->
            closeLambda2(innerContext, params, callback, this, callbackName, paramObject, paramError)
        }, timestamp)
    }

/**
 * Starts connect; each callback is sent by name into connectLambda0 with the same innerContext and
 * params used for the request.
 */
fun connect(params: SocketConnectParams, callback: SocketConnectEvents) {
        val timestamp = TeclaUtils.currentTimestamp
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Socket","connect", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, paramObject, paramError ->
            connectLambda0(innerContext, params, callback, this, callbackName, paramObject, paramError)
        }, timestamp)
    }

/**
 * Starts connectForJsapi. Its handler accepts eleven callback names, and each delivered callback
 * is handled on its own, with no state kept between callbacks.
 */
fun connectForJsapi(params: SocketConnectForJSapiParams, callback: SocketConnectForJsapiEvents) {
        val timestamp = TeclaUtils.currentTimestamp
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Socket","connectForJsapi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, paramObject, paramError ->
            connectForJsapiLambda3(innerContext, params, callback, this, callbackName, paramObject, paramError)
        }, timestamp)
    }

/**
 * Starts closeForJsapi, whose success-shaped callback name is onCallback, not onSuccess.
 */
fun closeForJsapi(params: SocketCloseForJsapiParams, callback: SocketCloseForJsapiEvents) {
        val timestamp = TeclaUtils.currentTimestamp
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Socket","closeForJsapi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, paramObject, paramError ->
            closeForJsapiLambda4(innerContext, params, callback, this, callbackName, paramObject, paramError)
        }, timestamp)
    }

/**
 * Starts send with the same SocketCommonEvents type as close; its handler differs from
 * closeLambda2 only in the method name passed to the interceptors.
 */
fun send(params: SocketSendMessageParams, callback: SocketCommonEvents) {
        val timestamp = TeclaUtils.currentTimestamp
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Socket","send", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, paramObject, paramError ->
            sendLambda1(innerContext, params, callback, this, callbackName, paramObject, paramError)
        }, timestamp)
    }

/**
 * Starts sendForJsapi; its handler recognises three callback names: onSuccess, onError and
 * onErrorCallback.
 */
fun sendForJsapi(params: SocketSendForJsapiParams, callback: SocketSendForJsapiEvents) {
        val timestamp = TeclaUtils.currentTimestamp
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, "Socket","sendForJsapi", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, paramObject, paramError ->
            sendForJsapiLambda5(innerContext, params, callback, this, callbackName, paramObject, paramError)
        }, timestamp)
    }

/**
 * Secondary constructor that the createAbility factory calls with the name "Socket"; it only
 * forwards context and name to the base callee. The context and wrapper read by the public methods
 * are not declared in this class.
 */
constructor(context: TeclaContext, name: String) : super(context, name)
}
