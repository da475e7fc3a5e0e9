/*
 * Exposes the Community ability so callers can open a media editor asynchronously. createAbility
 * builds the callee through BaseCallee's factory, and openMediaEditor hands the request to
 * asyncMethod together with a single callback. That callback routes each result by its callback
 * name, intercepts it, then reports it to the caller. When the wrapper is remote, results come
 * back as JSON strings and are decoded; otherwise they arrive as typed objects.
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

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Product = "tecla", Level = "framework")
class Community(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {

    companion object {
        private const val TAG = "Community[Tecla]"

        /**
         * The factory lambda runs TeclaAPIRegisterCenter.startInit before it constructs the
         * instance, and "Community" serves as both the module name and the ability name.
         */
        fun createAbility(context: TeclaContext): Community {
            val module = "Community"

            return BaseCallee.createAbility(context, module) {
                TeclaAPIRegisterCenter.startInit()
                Community(context, module)
            }
        }
    }

    fun openMediaEditor(params: CommunityMediasReqParams, callback: CommunityMediasRespAsyncAPIEvents) {
        val methodName = "openMediaEditor"
        // The timestamp is taken before dispatch and passed as asyncMethod's last argument.
        val startTime: Long = TeclaUtils.getCurrentTimestamp()
        // The !! throws if context is null, before anything is dispatched.
        val innerContext = TeclaInnerContext(context!!)
        this.asyncMethod(innerContext, "Community", methodName, params, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, data: Any?, errorResult: TeclaErrorResult? ->
            when (callbackName) {
                "onSucc" -> {
                    var ret: CommunityMediasEditSuccessRet? = null
                    try {
                        // A decode or cast failure leaves ret null, so the catch reports
                        // unknownError through onError and the onSucc block below is skipped. Each
                        // event therefore reaches exactly one caller method.
                        ret = if (this.wrapper!!.isRemote) JsonUtils.decodeFromString<CommunityMediasEditSuccessRet>(data as String) else data as CommunityMediasEditSuccessRet
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        onErrorIntercept("Community", "openMediaEditor", innerContext, params, error)
                        callback.onError(error)
                    }
                    if (ret != null) {
                        onSuccessIntercept("Community", "openMediaEditor", innerContext, params, ret)
                        callback.onSucc(ret)
                    }
                }
                "onFail" -> {
                    var ret: CommunityMediasEditFailureRet? = null
                    try {
                        // This follows the same pattern as the onSucc branch, but with the failure
                        // type, and a successful decode ends in callback.onFail.
                        ret = if (this.wrapper!!.isRemote) JsonUtils.decodeFromString<CommunityMediasEditFailureRet>(data as String) else data as CommunityMediasEditFailureRet
                    } catch (e: Throwable) {
                        Logger.e(TAG, e.stackTraceToString())
                        val error = TeclaErrorResult.StandardError.unknownError()
                        onErrorIntercept("Community", "openMediaEditor", innerContext, params, error)
                        callback.onError(error)
                    }
                    if (ret != null) {
                        onSuccessIntercept("Community", "openMediaEditor", innerContext, params, ret)
                        callback.onFail(ret)
                    }
                }
                "onError" -> {
                    // This assumes onError always carries an errorResult, since a null one throws
                    // here. Callback names other than these three match no branch and are dropped.
                    onErrorIntercept("Community", "openMediaEditor", innerContext, params, errorResult!!)
                    callback.onError(errorResult)
                }
            }
        }, startTime)
    }

}
