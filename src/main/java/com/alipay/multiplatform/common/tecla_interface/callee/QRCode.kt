/*
 * Exposes two asynchronous QR code operations, generating an image from a code and generating a
 * trip code, as a callee that forwards each request through asyncMethod and maps the raw callback
 * back onto the caller's typed events. Instances come from createAbility, whose factory runs
 * TeclaAPIRegisterCenter.startInit before building the object under the ability name "QRCode".
 * Both methods follow the same path: take a timestamp, wrap the context, pass the request on, then
 * decode the callback result as a JSON string when the wrapper is remote or cast it when local.
 * Each result reaches the matching success or error interceptor before the caller's event fires,
 * and any other callback name is ignored.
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

@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-common-mpaas_teclability_interface", Level = "framework", Product = "tecla")
public class QRCode(
    context: TeclaContext,
    abilityName: String,
): TeclaBaseCallee(context, abilityName) {

    public companion object {

        public fun createAbility(context: TeclaContext): QRCode {
            // The created ability is cast to QRCode, so a different type returned here raises
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            return BaseCallee.createAbility(context, "QRCode") {
                // startInit runs inside the factory, so it happens before construction each time
                // the factory is invoked.
                TeclaAPIRegisterCenter.startInit();
                QRCode(
                context = context,
                abilityName = "QRCode"
                )
            } as QRCode
        }

        private const val TAG = "QRCode[Tecla]"

    }

    /**
     * 生成二维码图片
     *
     * @param params 传参
     * @param callback event定义
     */
    public fun generateImageFromCode(
        params: QRCodeGenerateImageParam,
        callback: QRCodeGenerateImageEvents,
    ) {
        // The timestamp is read before the context is wrapped and is passed as the last argument
        // of asyncMethod.
        val currentTimestamp = TeclaUtils.currentTimestamp
        // context!! throws NullPointerException before any request is sent if the callee has no
        // context.
        val innerContext = TeclaInnerContext(this.context!!)
        asyncMethod(
            innerContext, "QRCode", "generateImageFromCode", params, callback,
            TeclaCallback.withCallback(wrapper) { callbackName, result, exception ->
                when (callbackName) {
                    "onCallback" -> {
                        var callbackRet: QRCodeGenerateImageRet? = null
                        try {
                            // A remote wrapper delivers the result as a JSON string, while a local
                            // one delivers the typed object itself.
                            callbackRet = if (this.wrapper!!.isRemote()) {
                                JsonUtils.decodeFromString<QRCodeGenerateImageRet>(result as String)
                            } else {
                                @Suppress("UNCHECKED_CAST") result as QRCodeGenerateImageRet
                            }
                        } catch (throwable: Throwable) {
                            Logger.e(TAG, throwable.stackTraceToString())
                            // If decoding or the cast fails, the caller gets a standard unknown
                            // error; callbackRet stays null, so the success branch below is
                            // skipped.
                            TeclaErrorResult.StandardError.unknownError().also {
                                onErrorIntercept("QRCode", "generateImageFromCode", innerContext, params, it)
                                callback.onError(it)
                            }
                        }
                        callbackRet?.let {
                            // The success interceptor runs before the caller's onCallback.
                            onSuccessIntercept("QRCode", "generateImageFromCode", innerContext, params, callbackRet)
                            callback.onCallback(it)
                        }
                    }
                    "onError" -> {
                        // An incoming error goes through the error interceptor first and is then
                        // handed to the caller.
                        onErrorIntercept("QRCode", "generateImageFromCode", innerContext, params, exception!!)
                        callback.onError(exception)
                    }
                    else -> Unit
                }
            }, currentTimestamp
        )
    }


    /**
     * 二维码生成器
     *
     * @param params 传参
     * @param callback event定义
     */
    public fun generateTripCode(
        params: QRCodeMakeCodeParam,
        callback: QRCodeMakeCodeEvent,
    ) {
        val currentTimestamp = TeclaUtils.currentTimestamp
        val innerContext = TeclaInnerContext(this.context!!)
        asyncMethod(
            innerContext, "QRCode", "generateTripCode", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, result, exception ->
                when (callbackName) {
                    "makeCallback" -> {
                        // This mirrors generateImageFromCode, but success arrives under the name
                        // makeCallback and decodes to QRCodeCallBackResult.
                        var callbackRet: QRCodeCallBackResult? = null 
                        try { 
                            callbackRet = if (this.wrapper!!.isRemote()) {
                                JsonUtils.decodeFromString<QRCodeCallBackResult>(result as String) 
                            } else {
                                @Suppress("UNCHECKED_CAST") result as QRCodeCallBackResult
                            }
                        } catch (throwable: Throwable) {
                            Logger.e(TAG, throwable.stackTraceToString())
                            TeclaErrorResult.StandardError.unknownError().also {
                                // A decode failure is reported as unknownError to both the
                                // interceptor and the caller.
                                onErrorIntercept("QRCode", "generateTripCode", innerContext, params, it)
                                callback.onError(it)
                            }
                        }
                        // makeCallback fires only when decoding succeeded, after the success
                        // interceptor.
                        callbackRet?.let {
                            onSuccessIntercept("QRCode", "generateTripCode", innerContext, params, callbackRet)
                            callback.makeCallback(it)
                        }
                    } 
                    "onError" -> {
                        // The error path is the same as in generateImageFromCode, tagged with
                        // generateTripCode.
                        onErrorIntercept("QRCode", "generateTripCode", innerContext, params, exception!!)
                        callback.onError(exception)
                    }
                    else -> Unit
                }
            }, currentTimestamp
        )
    }


}
