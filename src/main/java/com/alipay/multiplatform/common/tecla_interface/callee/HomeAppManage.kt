/*
 * Exposes the HomeAppManage ability to callers by forwarding each call to the TeclaBaseCallee
 * helpers, with the module name, the method name and the parameters. deleteRecentApp and
 * getMineApps each come in a blocking form and a suspend form. The getMineApps pair decodes the
 * returned JSON string into a list of HomeAppManageAppRet with a lenient Json config.
 * saveMarketApps takes a listener instead. It routes the callback name it receives to a success
 * path or an error path, and passes each outcome through BaseCallee's interceptors before the
 * listener sees it.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Product = "API服务", Level = "base-component", ExportJarName = "api")
public class HomeAppManage(context: TeclaContext?, wrapper: String?): TeclaBaseCallee(context, (wrapper as String)) {

    @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", Product = "API服务", Level = "base-component", ExportJarName = "api")
    public companion object {

        private const val TAG: String = "HomeAppManage[Tecla]"

        public fun createAbility(context: TeclaContext): HomeAppManage {
            // The factory lambda starts TeclaAPIRegisterCenter initialisation before it builds the
            // callee, so registration has begun by the time the instance exists.
            return BaseCallee.createAbility(context, "HomeAppManage", {
                TeclaAPIRegisterCenter.startInit()
                HomeAppManage(context, "HomeAppManage")
            })
        }

    }

    public fun deleteRecentApp(params: HomeAppManageDeleteRecentAppParam): TeclaResult<*> {
        return syncMethodWithoutResult("HomeAppManage", "deleteRecentApp", params)
    }

    /**
     * Unlike the blocking variant, this one accepts a null param and hands it on unchanged.
     */
    public suspend fun deleteRecentAppAsync(param: HomeAppManageDeleteRecentAppParam?): TeclaResult<*> {
        return suspendMethodWithoutResult("HomeAppManage", "deleteRecentApp", param)
    }

    public fun getMineApps(): TeclaResult<List<HomeAppManageAppRet>> {
        // No arguments are sent (null). The lambda receives the raw string result and turns it
        // into the typed list.
        return syncMethodWithResult("HomeAppManage", "getMineApps", null) {
            Json(builderAction = HomeAppManageGetMineAppsJsonConfig).decodeFromString(ListSerializer(HomeAppManageAppRet.serializer()), it)
        }
    }

    public suspend fun getMineAppsAsync(): TeclaResult<List<HomeAppManageAppRet>> {
        return suspendMethodWithResult("HomeAppManage", "getMineApps", null) {
            Json(builderAction = HomeAppManageGetMineAppsAsyncJsonConfig).decodeFromString(ListSerializer(HomeAppManageAppRet.serializer()), it)
        }
    }

    public fun saveMarketApps(params: HomeAppManageSaveMarketAppsParam, callback: HomeAppManageSaveMarketAppsEvents) {
        // The timestamp is taken before any work and passed as the last argument of asyncMethod.
        val timestamp: Long = TeclaUtils.getCurrentTimestamp()
        // context!! throws if the callee was built with a null context.
        val innerContext: TeclaInnerContext = TeclaInnerContext(context!!)
        // Only the names "onCallback" and "onError" are acted on. Any other callback name is
        // silently ignored.
        asyncMethod(innerContext, "HomeAppManage", "saveMarketApps", params, callback, TeclaCallback.withCallback(wrapper) { callbackName: String, data: Any?, error: TeclaErrorResult? ->
            if (callbackName == "onCallback") {
                // ret stays null when decoding fails, so the success branch below is skipped and
                // the listener gets exactly one notification.
                var ret: Boolean? = null
                try {
                    // Remote wrappers deliver the result as JSON text, local ones as the value itself
                    ret = if (this.wrapper!!.isRemote) {
                        Json(builderAction = HomeAppManageSaveMarketAppsJsonConfig).decodeFromString(Boolean.serializer(), data as String)
                    } else {
                        // A null or non-Boolean value throws here and is handled by the catch
                        // below, the same as a malformed remote string.
                        data as Boolean
                    }
                } catch (t: Throwable) {
                    Logger.e(TAG, t.stackTraceToString())
                    // Every decoding failure becomes a generic unknown error. The original
                    // throwable survives only in the log line above.
                    val errorResult: TeclaErrorResult = TeclaErrorResult.StandardError.Companion.unknownError()
                    // The interceptor runs before the listener, which matches the order used on
                    // the success path.
                    BaseCallee.onErrorIntercept("HomeAppManage", "saveMarketApps", innerContext, params, errorResult)
                    callback.onError(errorResult)
                }
                if (ret != null) {
                    BaseCallee.onSuccessIntercept("HomeAppManage", "saveMarketApps", innerContext, params, ret)
                    callback.onCallback(ret)
                }
            } else if (callbackName == "onError") {
                // error!! assumes that an "onError" dispatch always carries a non-null error.
                BaseCallee.onErrorIntercept("HomeAppManage", "saveMarketApps", innerContext, params, error!!)
                callback.onError(error)
            }
        }, timestamp)
    }

}
