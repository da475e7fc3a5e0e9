/*
 * Sends a clear-history request through asyncMethod and turns its raw callbacks into typed events.
 * createAbility gets the instance from BaseCallee.createAbility, passing a factory lambda that
 * starts API registration and then builds the service. In clearHistory, the callback name picks
 * the branch. On completion, the result is decoded from JSON when the wrapper is remote, or cast
 * directly otherwise. Both success and error pass through the BaseCallee interceptors before they
 * reach the caller's callback.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

class TaskManagerHistoryService : TeclaBaseCallee {
    companion object {
        private const val TAG: String = "TaskManagerHistoryService[Tecla]"

        fun createAbility(context: TeclaContext): TaskManagerHistoryService {
            return (BaseCallee.createAbility(context, "TaskManagerHistoryService") {
                // 注册API
                TeclaAPIRegisterCenter.startInit()
                // 创建实例
                TaskManagerHistoryService(context, "TaskManagerHistoryService")
            } as TaskManagerHistoryService)
        }
    }

    /**
     * The constructor is private, so code outside this class can get an instance only through
     * createAbility.
     */
    private constructor (context: TeclaContext, abilityName: String) : super(context, abilityName) {}

    fun clearHistory(callback: TaskManagerHistoryServiceClearHistoryResultEvents) {
        // The timestamp is taken before the context is set up and is passed as the last argument
        // to asyncMethod.
        val startTime = TeclaUtils.getCurrentTimestamp()
        // The !! throws NullPointerException if no context is set, before any request is sent.
        val context = getContext()!!
        val ctx = TeclaInnerContext(context)

        asyncMethod(
            ctx,
            "TaskManagerHistoryService",
            "clearHistory",
            null,
            callback,
            TeclaCallback.withCallback(getWrapper()) { callbackName: String, result: Any?, error: TeclaErrorResult? ->
                when (callbackName) {
                    "onClearHistoryComplete" -> {
                        // tmpResult stays null when decoding or casting fails, so the success
                        // branch below is skipped once the error has been reported.
                        var tmpResult: TaskManagerHistoryServiceClearHistoryResult? = null
                        try {
                            // Remote callers deliver the result as a JSON string
                            tmpResult = when (this.getWrapper()!!.isRemote()) {
                                true -> JsonUtils.decodeFromString<TaskManagerHistoryServiceClearHistoryResult>(
                                    result as String
                                )
                                // A local caller must pass the typed object itself; any other type
                                // throws ClassCastException, which the catch below handles.
                                false -> result as TaskManagerHistoryServiceClearHistoryResult
                            }
                        } catch (t: Throwable) {
                            Logger.e(TAG, t.stackTraceToString())
                            val err = TeclaErrorResult.StandardError.unknownError()
                            // The error interceptor runs before callback.onError, in the same
                            // order as the onError branch.
                            BaseCallee.onErrorIntercept("TaskManagerHistoryService", "clearHistory", ctx, null, err)
                            callback.onError(err)
                        }
                        if (tmpResult != null) {
                            BaseCallee.onSuccessIntercept(
                                "TaskManagerHistoryService",
                                "clearHistory",
                                ctx,
                                null,
                                tmpResult
                            )
                            callback.onClearHistoryComplete(tmpResult)
                        }
                    }

                    "onError" -> {
                        // The !! requires onError to carry a non-null error; callback names other
                        // than these two fall through the when and are ignored.
                        BaseCallee.onErrorIntercept("TaskManagerHistoryService", "clearHistory", ctx, null, error!!)
                        callback.onError(error)
                    }
                }
            },
            startTime
        )
    }

}
