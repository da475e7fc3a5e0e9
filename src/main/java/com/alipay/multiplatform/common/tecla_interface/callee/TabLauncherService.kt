/*
 * Exposes tab-bar style and badge operations as typed calls: each method hands a service name, an
 * operation name and a parameter object to the base class's call helpers, along with a lambda that
 * parses the returned text as JSON into the declared result type. Every operation comes as a
 * blocking and a suspending pair that pass the same operation name string. Because the constructor
 * is private, callers get an instance only through createAbility.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class TabLauncherService private constructor(context: TeclaContext, abilityName: String) : TeclaBaseCallee(context, abilityName) {

    companion object {
        private const val TAG = "TabLauncherService[Tecla]"

        /**
         * The result of BaseCallee.createAbility is cast with "as", so a non-TabLauncherService
         * object returned under the "TabLauncherService" name would throw ClassCastException here
         * instead of returning null.
         */
        fun createAbility(context: TeclaContext): TabLauncherService {
            // The registry is initialised lazily, only when a new instance has to be built
            return BaseCallee.createAbility(
                context,
                "TabLauncherService"
            ) {
                // startInit runs before the constructor inside the factory lambda, so the registry
                // is started before this callee exists.
                TeclaAPIRegisterCenter.startInit()
                TabLauncherService(context, "TabLauncherService")
            } as TabLauncherService
        }
    }

    /**
     * Blocking call that returns a TeclaResult. The lambda receives the raw response string and
     * decodes it into TabLauncherServiceTabBarStyleInfo.
     */
    fun getTabBarStyleInfo(params: TabLauncherServiceTabBarTabInfo): TeclaResult<TabLauncherServiceTabBarStyleInfo> {
        return syncMethodWithResult(
            "TabLauncherService",
            "getTabBarStyleInfo",
            params,
            {
                JsonUtils.decodeFromString<TabLauncherServiceTabBarStyleInfo>(it)
            }
        )
    }
    /**
     * Passes "getTabBarStyleInfo" without the Async suffix, so it targets the same operation as
     * the blocking version, only through suspendMethodWithResult.
     */
    suspend fun getTabBarStyleInfoAsync(params: TabLauncherServiceTabBarTabInfo): TeclaResult<TabLauncherServiceTabBarStyleInfo> {
        return suspendMethodWithResult(
            "TabLauncherService",
            "getTabBarStyleInfo",
            params,
            {
                JsonUtils.decodeFromString<TabLauncherServiceTabBarStyleInfo>(it)
            }
        )
    }

    fun isTabProductBadgeEnable(params: TabLauncherServiceQueryTabBarBadgeInfoParams): TeclaResult<Boolean> {
        return syncMethodWithResult(
            "TabLauncherService",
            "isTabProductBadgeEnable",
            params,
            {
                // The response is JSON text, so a reply of "true" decodes to the Boolean true.
                JsonUtils.decodeFromString<Boolean>(it)
            }
        )
    }
    suspend fun isTabProductBadgeEnableAsync(params: TabLauncherServiceQueryTabBarBadgeInfoParams): TeclaResult<Boolean> {
        return suspendMethodWithResult(
            "TabLauncherService",
            "isTabProductBadgeEnable",
            params,
            { JsonUtils.decodeFromString<Boolean>(it) }
        )
    }

    /**
     * Uses the same parameter type as isTabProductBadgeEnable, so one query object can serve both
     * calls.
     */
    fun queryTabBarBadgeInfo(params: TabLauncherServiceQueryTabBarBadgeInfoParams): TeclaResult<TabLauncherServiceTabBarBadgeInfo> {
        return syncMethodWithResult(
            "TabLauncherService",
            "queryTabBarBadgeInfo",
            params,
            {
                JsonUtils.decodeFromString<TabLauncherServiceTabBarBadgeInfo>(it)
            }
        )
    }
    suspend fun queryTabBarBadgeInfoAsync(params: TabLauncherServiceQueryTabBarBadgeInfoParams): TeclaResult<TabLauncherServiceTabBarBadgeInfo> {
        return suspendMethodWithResult(
            "TabLauncherService",
            "queryTabBarBadgeInfo",
            params,
            {
                JsonUtils.decodeFromString<TabLauncherServiceTabBarBadgeInfo>(it)
            }
        )
    }

    fun updateProductBadgeInfo(params: TabLauncherServiceTabProductBadgeInfo): TeclaResult<Boolean> {
        return syncMethodWithResult(
            "TabLauncherService",
            "updateProductBadgeInfo",
            params,
            {
                JsonUtils.decodeFromString<Boolean>(it)
            }
        )
    }
    /**
     * The Boolean result is decoded from the response text in the same way as the blocking
     * updateProductBadgeInfo.
     */
    suspend fun updateProductBadgeInfoAsync(params: TabLauncherServiceTabProductBadgeInfo): TeclaResult<Boolean> {
        return suspendMethodWithResult(
            "TabLauncherService",
            "updateProductBadgeInfo",
            params,
            {
                JsonUtils.decodeFromString<Boolean>(it)
            }
        )
    }

}
