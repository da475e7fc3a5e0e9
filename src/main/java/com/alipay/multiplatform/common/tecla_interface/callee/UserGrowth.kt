/*
 * Exposes the UserGrowth ability as typed Kotlin methods, each in a blocking and a suspending
 * form. Both forms forward to the TeclaBaseCallee helpers under the ability name "UserGrowth" and
 * a method name. The query reply comes back as a string that the trailing lambda decodes with
 * JsonUtils into UserGrowthQueryAppVersionsResult. The tip call only returns TeclaResult<Unit>.
 * The constructor is private, so instances come from the companion factories.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.phone.user_growth_api.UserGrowthAbilityCall
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(BundleName = "multiplatform-phone-user_growth_api", ExportJarName = "api", Level = "product", Product = "新沉流增长")
class UserGrowth private constructor(context: TeclaContext, abilityName: String)
        : TeclaBaseCallee(context, abilityName) {

    /**
     * 同步调用相关
     */
    fun queryAppVersionsSync(): TeclaResult<UserGrowthQueryAppVersionsResult> {
        // null goes in as the argument because this query takes no params, and the lambda turns
        // the raw reply string into the typed result.
        return syncMethodWithResult("UserGrowth", "queryAppVersionsSync", null) {
            JsonUtils.decodeFromString<UserGrowthQueryAppVersionsResult>(it)
        }
    }

    /**
     * 异步调用相关
     */
    suspend fun queryAppVersionsSyncAsync(): TeclaResult<UserGrowthQueryAppVersionsResult> {
        // This uses the same method name as the blocking call, so both forms reach one handler and
        // differ only in how the caller waits.
        return suspendMethodWithResult("UserGrowth", "queryAppVersionsSync", null) {
            JsonUtils.decodeFromString<UserGrowthQueryAppVersionsResult>(it)
        }
    }


    /**
     * 同步调用相关
     */
    fun showNewUserVersionAddHomeTip(params: UserGrowthNewUserVersionAddHomeTipModel): TeclaResult<Unit> {
        // The params object is handed over as given, and the caller learns only success or failure
        // through TeclaResult<Unit>.
        return syncMethodWithoutResult("UserGrowth", "showNewUserVersionAddHomeTip", params)
    }

    /**
     * 异步调用相关
     */
    suspend fun showNewUserVersionAddHomeTipAsync(params: UserGrowthNewUserVersionAddHomeTipModel) : TeclaResult<Unit> {
        return suspendMethodWithoutResult("UserGrowth", "showNewUserVersionAddHomeTip", params)
    }


    companion object {
        private const val TAG = "UserGrowth[Tecla]"


        fun createAbility(context: TeclaContext): UserGrowth {
            // The factory initialises the API registry before the callee is built
            return BaseCallee.createAbility(context, "UserGrowth", UserGrowthAbilityCall(context, 0) as () -> UserGrowth)
        }

        /** The first-request factory of createAbility (user_growth_api/UserGrowthAbilityCall, mode 0). */
        fun createDefaultAbility(context: TeclaContext): Any {
            TeclaAPIRegisterCenter.startInit()

            // This "UserGrowth" literal must stay in step with the name in createAbility and in
            // every forwarded call.
            return UserGrowth(context, "UserGrowth")
        }
    }
}
