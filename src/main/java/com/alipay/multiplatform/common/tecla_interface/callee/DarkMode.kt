/*
 * Exposes the "DarkMode" ability through the Tecla calling layer: each method forwards a fixed
 * ability name and method name to an inherited call helper. Queries come in a blocking and a
 * suspend form that reach the same remote method, and a JsonUtils lambda decodes the returned
 * string into the typed result. Instances can only be obtained from createAbility, because the
 * constructor is private.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

// Tecla接口调用文件类，可以方便加载和使用Tecla Interface api。

@MpaasClassInfo(BundleName = "multiplatform-framework-ability-mpaas_framework_abilities_api", ExportJarName = "api", Product = "基础框架开放API服务", Level = "base-component")
class DarkMode private constructor(context: TeclaContext, abilityName: String) :
    TeclaBaseCallee(context, abilityName) {
    companion object {
        private const val TAG: String = "DarkMode[Tecla]"

        /**
         * The `as DarkMode` cast throws ClassCastException if BaseCallee.createAbility returns an
         * object of any other type for the name "DarkMode".
         */
        fun createAbility(context: TeclaContext) : DarkMode {
            return BaseCallee.createAbility(
                context,
                "DarkMode",
                {
                    // Registry initialization runs inside the factory lambda, so it happens only
                    // when BaseCallee.createAbility invokes the lambda, and always before the
                    // instance is constructed.
                    TeclaAPIRegisterCenter.startInit()
                    DarkMode(context, "DarkMode")
                }
            ) as DarkMode
        }
    }

    fun getDarkModeSetting(): TeclaResult<DarkModeType> {
        return syncMethodWithResult(
            "DarkMode",
            "getDarkModeSetting",
            null,
            { JsonUtils.decodeFromString<DarkModeType>(it) }
        )
    }

    /**
     * Targets the same "getDarkModeSetting" method as the blocking variant; only the calling style
     * differs.
     */
    suspend fun getDarkModeSettingAsync(): TeclaResult<DarkModeType> {
        return suspendMethodWithResult(
            "DarkMode",
            "getDarkModeSetting",
            null,
            { JsonUtils.decodeFromString<DarkModeType>(it) }
        )
    }

    fun getSupportDarkMode(): TeclaResult<Boolean> {
        return syncMethodWithResult(
            "DarkMode",
            "getSupportDarkMode",
            null,
            { JsonUtils.decodeFromString<Boolean>(it) }
        )
    }

    suspend fun getSupportDarkModeAsync(): TeclaResult<Boolean> {
        return suspendMethodWithResult(
            "DarkMode",
            "getSupportDarkMode",
            null,
            { JsonUtils.decodeFromString<Boolean>(it) }
        )
    }

    /**
     * Sends params as the payload through the helper that takes no decoder, so the result type
     * stays Any.
     */
    fun setDarkMode(params: DarkModeSetParams): TeclaResult<Any> {
        return syncMethodWithoutResult(
            "DarkMode",
            "setDarkMode",
            params,
        )
    }

    suspend fun setDarkModeAsync(params: DarkModeSetParams): TeclaResult<Any> {
        return suspendMethodWithoutResult(
            "DarkMode",
            "setDarkMode",
            params,
        )
    }

}
