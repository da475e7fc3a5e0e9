/*
 * Exposes five asynchronous page-DOM queries as one callable ability. Each query records a start
 * time, wraps the non-null context in a TeclaInnerContext and hands its name, parameters and
 * caller callback to asyncMethod. It also passes a handler that turns the raw reply into a typed
 * result. The handler picks a branch by callback name, decodes the payload as JSON or casts it
 * directly depending on wrapper.isRemote, and runs the matching BaseCallee intercept before
 * notifying the caller. Instances come from the companion factory, which starts API registration
 * before building one.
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

/**
 * Every public method follows the same request and reply template and differs only in the method
 * name string and whether params is forwarded or null. The name string must stay identical across
 * the asyncMethod call and every intercept call in a method, so that all of them report the same
 * operation.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-edgemining_kmp_api", ExportJarName = "api", Level = "base-component", Product = "MaiFeature")
class EdgeMining(
  context: TeclaContext,
  abilityName: String,
) : TeclaBaseCallee(context, abilityName) {
  /**
   * 获取当前页面 dom document 文本
   */
  fun getPageAppxDom(params: EdgeMiningMAEdgeMiningContentScope, callback: EdgeMiningMAEdgeMiningGetPageDataEvents) {
    // Captured before any other work and passed as the last argument of asyncMethod, so the
    // recorded start covers building the context and dispatching the call.
    val startTime = TeclaUtils.getCurrentTimestamp()
    // The !! makes a non-null context a precondition: a null context throws here, before
    // asyncMethod is reached, and the caller callback is never invoked. The same innerContext is
    // shared with every intercept in the reply handler.
    val innerContext: TeclaInnerContext = TeclaInnerContext(context!!)
    // The reply lambda matches on the callback name string: onSuccess and onFail carry a payload
    // in data, onError carries a ready error in error, and any other name falls through to the
    // empty else branch and is dropped without notifying the caller.
    asyncMethod(innerContext, "EdgeMining", "getPageAppxDom", params, callback,
            TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
              when(callbackName) {
                "onSuccess" -> {
                  // Starts as null so that it can mark a failed conversion: if the try block
                  // throws, result stays null and the success delivery below is skipped.
                  var result: EdgeMiningMAEdgeMiningPageData? = null
                  // A wrong payload type, a malformed JSON string or a null wrapper all throw
                  // inside this block. For example, a remote reply whose data is not a String
                  // fails the cast and ends up in the catch below.
                  try {
                    result = when {
                      // remote callers deliver the payload as a JSON string
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningPageData>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningPageData
                    }
                  } catch(t: Throwable) {
                    // On a conversion failure the stack trace is logged, and the caller receives a
                    // generic unknownError through onErrorIntercept and then onError. The original
                    // exception never reaches the callback.
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageAppxDom", innerContext, params, tecterr)
                    callback.onError(tecterr)
                  }
                  // When conversion succeeds, the intercept runs before the caller's onSuccess, so
                  // the intercept observes each result before the caller does. At most one of the
                  // two paths, error or success, fires per reply.
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageAppxDom", innerContext, params, result)
                    callback.onSuccess(result)
                  }
                }
                "onFail" -> {
                  // A failure reply is decoded into the error type, using the same remote JSON or
                  // local cast rule as the success branch. A conversion problem here is likewise
                  // turned into an unknownError on onError, not onFail.
                  var result: EdgeMiningMAEdgeMiningError? = null
                  try {
                    result = when {
                      // Same rule as for success payloads: the remote path decodes a String, and
                      // the local path expects the typed object already.
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningError>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningError
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageAppxDom", innerContext, params, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageAppxDom", innerContext, params, result)
                    callback.onFail(result)
                  }
                }
                "onError" -> {
                  // The framework error object is forwarded unchanged to the intercept and then to
                  // the caller. The !! means this branch relies on error being non-null whenever
                  // the name is onError.
                  BaseCallee.onErrorIntercept("EdgeMining", "getPageAppxDom", innerContext, params, error!!)
                  callback.onError(error)
                }
                else -> { }
              }
            }, startTime)
  }
  /**
   * 获取当前页面 Dom 结构数据
   */
  fun getPageData(params: EdgeMiningMAEdgeMiningPageDataConfig, callback: EdgeMiningMAEdgeMiningGetPageDataEvents) {
    // Same template as getPageAppxDom. Here params is a page-data config and is forwarded both to
    // asyncMethod and to every intercept.
    val startTime = TeclaUtils.getCurrentTimestamp()
    val innerContext: TeclaInnerContext = TeclaInnerContext(context!!)
    asyncMethod(innerContext, "EdgeMining", "getPageData", params, callback,
            TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
              when(callbackName) {
                "onSuccess" -> {
                  var result: EdgeMiningMAEdgeMiningPageData? = null
                  try {
                    result = when {
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningPageData>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningPageData
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageData", innerContext, params, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageData", innerContext, params, result)
                    callback.onSuccess(result)
                  }
                }
                "onFail" -> {
                  var result: EdgeMiningMAEdgeMiningError? = null
                  try {
                    result = when {
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningError>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningError
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageData", innerContext, params, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageData", innerContext, params, result)
                    callback.onFail(result)
                  }
                }
                "onError" -> {
                  BaseCallee.onErrorIntercept("EdgeMining", "getPageData", innerContext, params, error!!)
                  callback.onError(error)
                }
                else -> { }
              }
            }, startTime)
  }
  /**
   * 获取当前页面 Dom 结构数据
   */
  fun getPageDataByDefault(callback: EdgeMiningMAEdgeMiningGetPageDataEvents) {
    // Takes no parameters. null is passed to asyncMethod and to each intercept in place of params,
    // so anything reading params for this method must accept null.
    val startTime = TeclaUtils.getCurrentTimestamp()
    val innerContext: TeclaInnerContext = TeclaInnerContext(context!!)
    asyncMethod(innerContext, "EdgeMining", "getPageDataByDefault", null, callback,
            TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
              when(callbackName) {
                "onSuccess" -> {
                  var result: EdgeMiningMAEdgeMiningPageData? = null
                  try {
                    result = when {
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningPageData>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningPageData
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    // params is null here as well, matching the null passed to asyncMethod.
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageDataByDefault", innerContext, null, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageDataByDefault", innerContext, null, result)
                    callback.onSuccess(result)
                  }
                }
                "onFail" -> {
                  var result: EdgeMiningMAEdgeMiningError? = null
                  try {
                    result = when {
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningError>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningError
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageDataByDefault", innerContext, null, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageDataByDefault", innerContext, null, result)
                    callback.onFail(result)
                  }
                }
                "onError" -> {
                  BaseCallee.onErrorIntercept("EdgeMining", "getPageDataByDefault", innerContext, null, error!!)
                  callback.onError(error)
                }
                else -> { }
              }
            }, startTime)
  }
  /**
   * 获取当前页面 dom 结构数据
   */
  fun getPageMiniUseDom(callback: EdgeMiningMAEdgeMiningGetPageDataEvents) {
    // Parameterless like getPageDataByDefault. It passes null params throughout and shares the
    // same success and failure payload types.
    val startTime = TeclaUtils.getCurrentTimestamp()
    val innerContext: TeclaInnerContext = TeclaInnerContext(context!!)
    asyncMethod(innerContext, "EdgeMining", "getPageMiniUseDom", null, callback,
            TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
              when(callbackName) {
                "onSuccess" -> {
                  var result: EdgeMiningMAEdgeMiningPageData? = null
                  try {
                    result = when {
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningPageData>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningPageData
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageMiniUseDom", innerContext, null, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageMiniUseDom", innerContext, null, result)
                    callback.onSuccess(result)
                  }
                }
                "onFail" -> {
                  var result: EdgeMiningMAEdgeMiningError? = null
                  try {
                    result = when {
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningError>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningError
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageMiniUseDom", innerContext, null, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageMiniUseDom", innerContext, null, result)
                    callback.onFail(result)
                  }
                }
                "onError" -> {
                  BaseCallee.onErrorIntercept("EdgeMining", "getPageMiniUseDom", innerContext, null, error!!)
                  callback.onError(error)
                }
                else -> { }
              }
            }, startTime)
  }
  /**
   * 获取当前页面 Dom 结构数据
   */
  fun getPageSnapshot(params: EdgeMiningMAEdgeMiningSnapshotConfig, callback: EdgeMiningMAEdgeMiningGetPageDataEvents) {
    // Forwards a snapshot config as params. Replies are decoded into the same page-data and error
    // types as the other queries.
    val startTime = TeclaUtils.getCurrentTimestamp()
    val innerContext: TeclaInnerContext = TeclaInnerContext(context!!)
    asyncMethod(innerContext, "EdgeMining", "getPageSnapshot", params, callback,
            TeclaCallback.withCallback(wrapper) { callbackName, data, error ->
              when(callbackName) {
                "onSuccess" -> {
                  var result: EdgeMiningMAEdgeMiningPageData? = null
                  try {
                    result = when {
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningPageData>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningPageData
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageSnapshot", innerContext, params, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageSnapshot", innerContext, params, result)
                    callback.onSuccess(result)
                  }
                }
                "onFail" -> {
                  var result: EdgeMiningMAEdgeMiningError? = null
                  try {
                    result = when {
                      this.wrapper!!.isRemote -> JsonUtils.decodeFromString<EdgeMiningMAEdgeMiningError>(data as String)
                      else -> data as EdgeMiningMAEdgeMiningError
                    }
                  } catch(t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    val tecterr = TeclaErrorResult.StandardError.unknownError()
                    BaseCallee.onErrorIntercept("EdgeMining", "getPageSnapshot", innerContext, params, tecterr)
                    callback.onError(tecterr)
                  }
                  if (result != null) {
                    BaseCallee.onSuccessIntercept("EdgeMining", "getPageSnapshot", innerContext, params, result)
                    callback.onFail(result)
                  }
                }
                "onError" -> {
                  BaseCallee.onErrorIntercept("EdgeMining", "getPageSnapshot", innerContext, params, error!!)
                  callback.onError(error)
                }
                else -> { }
              }
            }, startTime)
  }
  /**
   * Holds the log tag and the only factory shown for this class.
   */
  companion object  {
    /**
     * Used by every conversion-failure log call in the handlers.
     */
    private const val TAG = "EdgeMining[Tecla]"
    /**
     * Delegates to BaseCallee.createAbility with the ability name and a factory lambda. The
     * returned value is cast to EdgeMining, so a non-EdgeMining result for this name throws
     * ClassCastException.
     */
    fun createAbility(context: TeclaContext): EdgeMining {
      return BaseCallee.createAbility(context, "EdgeMining") {
        // Runs before the constructor inside the factory lambda, so API registration is started
        // before an instance built by this lambda exists.
        TeclaAPIRegisterCenter.startInit()
        // The ability name given here matches the name string used in every asyncMethod and
        // intercept call above.
        EdgeMining(context, "EdgeMining")
      } as EdgeMining
    }
  }

}
