/*
 * Exposes two asynchronous abilities, clearAppStorage and testMCPParams, to callers through the
 * Tecla callee framework. Each method wraps the context, hands the call to asyncMethod, and
 * supplies a callback that turns the raw reply into a typed response before passing it to the
 * caller's event object. Success and error outcomes both pass through the BaseCallee interceptors
 * before the caller is notified. Instances come only from createAbility in the companion, which
 * starts the API register center before the constructor runs.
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

@MpaasClassInfo(
  BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api",
  ExportJarName = "api",
  Level = "base-component",
  Product = "基础框架开放API服务"
)
public class MCPFrameworkUtil : TeclaBaseCallee {

  /**
   * Private, so createAbility is the only way to build an instance.
   */
  private constructor(context: TeclaContext, abilityName: String) : super(context, abilityName)

  public fun clearAppStorage(params: MCPFrameworkUtilClearAppStorageParam, callback: MCPFrameworkUtilClearAppStorageEvent): Unit {
    // The timestamp is taken before dispatch and passed as the last argument to asyncMethod.
    val now = TeclaUtils.currentTimestamp
    val innerContext = TeclaInnerContext(context!!)
    // Only the names onResult and onError are handled, and the when has no else branch, so any
    // other callback name is ignored.
    asyncMethod(innerContext, "MCPFrameworkUtil", "clearAppStorage", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, data, errorResult ->
      when (callbackName) {
        "onResult" -> {
          // Remote callers deliver the result as JSON, local callers pass the object itself
          val resultParseResult = try {
            if (this.wrapper!!.isRemote) JsonUtils.decodeFromString<MCPFrameworkUtilClearAppStorageRsp>(data as String) else data as MCPFrameworkUtilClearAppStorageRsp
          } catch (throwable: Throwable) {
            Logger.e(TAG, throwable.stackTraceToString())
            val err = TeclaErrorResult.StandardError.unknownError()
            BaseCallee.onErrorIntercept("MCPFrameworkUtil", "clearAppStorage", innerContext, params, err)
            callback.onError(err)
            null
          }
          if (resultParseResult != null) {
            // The interceptor sees the parsed result before the caller does.
            BaseCallee.onSuccessIntercept("MCPFrameworkUtil", "clearAppStorage", innerContext, params, resultParseResult)
            callback.onResult(resultParseResult)
          }
        }

          "onError" -> {
            // This relies on an onError reply always carrying an errorResult. A null value would
            // throw here.
            BaseCallee.onErrorIntercept("MCPFrameworkUtil", "clearAppStorage", innerContext, params, errorResult!!)
            callback.onError(errorResult!!)
          }
      }
    }, now)
  }

  public fun testMCPParams(params: MCPFrameworkUtilTestMCPParamsParam, callback: MCPFrameworkUtilTestMCPParamsEvent): Unit {
    val now = TeclaUtils.currentTimestamp
    val innerContext = TeclaInnerContext(context!!)
    asyncMethod(innerContext, "MCPFrameworkUtil", "testMCPParams", params, callback, TeclaCallback.withCallback(wrapper) { callbackName, data, errorResult ->
      when (callbackName) {
        "onCallback" -> {
          // Remote callers deliver the result as JSON, local callers pass the object itself
          val resultParseResult = try {
            if (this.wrapper!!.isRemote) JsonUtils.decodeFromString<MCPFrameworkUtilTestMCPParamsRsp>(data as String) else data as MCPFrameworkUtilTestMCPParamsRsp
          } catch (throwable: Throwable) {
            Logger.e(TAG, throwable.stackTraceToString())
            val err = TeclaErrorResult.StandardError.unknownError()
            BaseCallee.onErrorIntercept("MCPFrameworkUtil", "testMCPParams", innerContext, params, err)
            callback.onError(err)
            null
          }
          if (resultParseResult != null) {
            BaseCallee.onSuccessIntercept("MCPFrameworkUtil", "testMCPParams", innerContext, params, resultParseResult)
            callback.onCallback(resultParseResult)
          }
        }

          "onError" -> {
            BaseCallee.onErrorIntercept("MCPFrameworkUtil", "testMCPParams", innerContext, params, errorResult!!)
            callback.onError(errorResult!!)
          }
      }
    }, now)
  }

  public companion object {
    /**
     * Used only when logging parse failures.
     */
    private const val TAG: String = "MCPFrameworkUtil[Tecla]"

    /**
     * The factory lambda calls TeclaAPIRegisterCenter.startInit before constructing the instance.
     * The cast throws if BaseCallee.createAbility returns any other type.
     */
    public fun createAbility(context: TeclaContext): MCPFrameworkUtil = BaseCallee.createAbility(context, "MCPFrameworkUtil") {
      TeclaAPIRegisterCenter.startInit()
      MCPFrameworkUtil(context, "MCPFrameworkUtil")
    } as MCPFrameworkUtil

  }
}
