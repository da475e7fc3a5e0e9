/*
 * Exposes one asynchronous call, jinniStartApp, as a Tecla callee. A caller obtains the instance
 * through createAbility, then invokes jinniStartApp, which hands the request to asyncMethod
 * together with a wrapped callback. That wrapper turns the raw reply into a typed result, runs the
 * success or error intercept hook, and only then forwards the outcome to the caller's callback.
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

@MpaasClassInfo(BundleName = "android-phone-product_voiceshortcut_api", ExportJarName = "api", Level = "container", Product = "语音快捷")
class JinniSchemaTeclaApi(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {
    companion object {
      private const val TAG = "JinniSchemaTeclaApi[Tecla]"

      /**
       * The factory lambda runs TeclaAPIRegisterCenter.startInit before constructing the callee;
       * the cast throws if BaseCallee.createAbility returns a different callee type.
       */
      fun createAbility(context: TeclaContext): JinniSchemaTeclaApi {
        return BaseCallee.createAbility(context, _NAME) {
          TeclaAPIRegisterCenter.startInit()
          JinniSchemaTeclaApi(context, _NAME)
        } as JinniSchemaTeclaApi
      }


      /**
       * Serves as both the ability name and the service name reported to the intercept hooks.
       */
      private const val _NAME = "JinniSchemaTeclaApi"
    }
    fun jinniStartApp(params: JinniSchemaTeclaApiJinniSchemaParams, callback: JinniSchemaTeclaApiJinniSchemaAsyncEvent){
        // The timestamp is taken before dispatch and passed as the last argument to asyncMethod.
        val now = TeclaUtils.getCurrentTimestamp()
        // Throws NullPointerException if the callee has no context.
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(innerContext, _NAME, "jinniStartApp", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, value, error ->
          if (callbackName == "onCallback") {
            val result = try {
              // A remote wrapper delivers the result as a JSON string
              if (this.wrapper!!.isRemote) {
                JsonUtils.decodeFromString<JinniSchemaTeclaApiJinniSchemaResult>(value as String)
              } else {
                value as JinniSchemaTeclaApiJinniSchemaResult
              }
            } catch (th: Throwable) {
              Logger.e(TAG, th.stackTraceToString())
              val errorResult = TeclaErrorResult.StandardError.unknownError()
              BaseCallee.onErrorIntercept(_NAME, "jinniStartApp", innerContext, params, errorResult)
              callback.onError(errorResult)
              null
            }
            if (result != null) {
              BaseCallee.onSuccessIntercept(_NAME, "jinniStartApp", innerContext, params, result)
              callback.onCallback(result)
            }
          } else if (callbackName == "onError") {
            // Assumes every onError delivery carries a non-null error; a null error throws here.
            BaseCallee.onErrorIntercept(_NAME, "jinniStartApp", innerContext, params, error!!)
            callback.onError(error)
          }
        }, now)
    }
}
