/*
 * Exposes a "UserModelService" ability as typed Kotlin calls that go through the base callee's
 * dispatch methods. Each query or setter has a blocking form and a suspending form; both pass the
 * service name, method name and optional params to the base class, then decode the returned JSON
 * string into the declared result type. Instances are built only through createAbility, which
 * starts API registration before constructing one. The version update is callback-driven: each
 * response passes through the shared success or error interceptor before the caller's callback
 * runs.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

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

class UserModelService: TeclaBaseCallee {

    /**
     * Private, so callers must obtain instances through createAbility.
     */
    private constructor(context: TeclaContext, abilityName: String)
            :super(context,abilityName)

    companion object {

        private const val TAG = "UserModelService[Tecla]"

        fun createAbility(context: TeclaContext): com.alipay.multiplatform.common.tecla_interface.callee.UserModelService {

            // The factory lambda runs TeclaAPIRegisterCenter.startInit() before building the
            // instance, and the result is cast back from the base factory's general return type.
            return BaseCallee.createAbility(context, "UserModelService"
                ) {
                    TeclaAPIRegisterCenter.startInit()
                    com.alipay.multiplatform.common.tecla_interface.callee.UserModelService(context, "UserModelService")
                } as com.alipay.multiplatform.common.tecla_interface.callee.UserModelService
        }
    }


    /**
     * Takes no params (null payload), and the lambda decodes the raw response string into a list
     * of tags.
     */
    fun getUserModelTag(): TeclaResult<List<String>> {
        return syncMethodWithResult("UserModelService", "getUserModelTag", null
        ) { JsonUtils.decodeFromString<List<String>>(it) }
    }

    /**
     * Uses the same remote method name as getUserModelTag, so both forms reach one handler; only
     * the waiting style differs.
     */
    suspend fun getUserModelTagAsync(): TeclaResult<List<String>> {
        return suspendMethodWithResult("UserModelService", "getUserModelTag", null
        ) { JsonUtils.decodeFromString<List<String>>(it) }
    }



    fun getUserModelVersion(): TeclaResult<String> {
        return syncMethodWithResult("UserModelService", "getUserModelVersion", null
        ) { JsonUtils.decodeFromString<String>(it) }
    }

    suspend fun getUserModelVersionAsync(): TeclaResult<String> {
        return suspendMethodWithResult("UserModelService", "getUserModelVersion", null
        ) { JsonUtils.decodeFromString<String>(it) }
    }



    /**
     * The params object is sent as the request payload, and the reply is decoded as a Boolean.
     */
    fun setUserModelTag(params: UserModelServiceUserModelTagParams
        ): TeclaResult<Boolean> {
        return syncMethodWithResult("UserModelService", "setUserModelTag", params
        ) { JsonUtils.decodeFromString<Boolean>(it) }
    }

    suspend fun setUserModelTagAsync(params: UserModelServiceUserModelTagParams
        ): TeclaResult<Boolean> {
        return suspendMethodWithResult("UserModelService", "setUserModelTag", params
        ) { JsonUtils.decodeFromString<Boolean>(it) }
    }



    fun updateUserModelVersion(params: UserModelServiceUserModelVersionParams
        ,
        callback: UserModelServiceUpdateUserModelVersionEvent){
        // Captured before dispatch and passed as the last argument to asyncMethod.
        val requestTimestamp = TeclaUtils.getCurrentTimestamp()

        // context!! throws NullPointerException if this callee holds no context.
        val callerContext = TeclaInnerContext(context!!)
        asyncMethod(callerContext, "UserModelService", "updateUserModelVersion", params, callback,
            TeclaCallback.withCallback(wrapper) { callbackName, response, errorResult ->
                when (callbackName) {
                    "onSuccess" -> {

                        // Remote replies arrive as JSON strings and must be decoded, while local
                        // replies are already Boolean and are only cast; a failed decode or cast
                        // lands in the catch.
                        val result: Boolean? = try {
                            if (this.wrapper!!.isRemote) {
                                JsonUtils.decodeFromString<Boolean>(response as kotlin.String)
                            } else {
                                response as Boolean  // 本地场景无需解析
                            }
                        } catch (t: Throwable) {
                            Logger.e(TAG, t.stackTraceToString())
                            // On failure, an unknown error is reported to the interceptor and the
                            // callback, and result becomes null so the success path below is
                            // skipped.
                            val teclaErrorResult = TeclaErrorResult.StandardError.unknownError()
                            BaseCallee.onErrorIntercept(
                                "UserModelService",
                                "updateUserModelVersion",
                                callerContext,
                                params,
                                teclaErrorResult
                            )
                            callback.onError(teclaErrorResult)
                            null
                        }
                        // Runs only when decoding produced a value, so one onSuccess response
                        // yields either onError or onSuccess, never both.
                        result?.let {
                            BaseCallee.onSuccessIntercept("UserModelService", "updateUserModelVersion",
                                callerContext, params, result)
                            callback.onSuccess(result)
                        }
                    }

                    "onError" -> {

                        // errorResult!! requires that an "onError" callback always carries an
                        // error result; a null here throws. Callback names other than these two
                        // are ignored.
                        BaseCallee.onErrorIntercept(
                            "UserModelService",
                            "updateUserModelVersion",
                            callerContext,
                            params,
                            errorResult!!
                        )
                        callback.onError(errorResult)
                    }
                }
            },
            requestTimestamp
        )
    }

}
