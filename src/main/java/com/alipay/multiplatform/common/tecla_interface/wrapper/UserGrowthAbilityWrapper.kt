/*
 * Routes Tecla API calls, named by string, to a UserGrowthAbility implementation for two APIs:
 * queryAppVersionsSync and showNewUserVersionAddHomeTip. Construction loads the "UserGrowth" API
 * info map from TeclaApiInfoCenter into the inherited apiInfoMap. dynamicExecute takes raw
 * TeclaData and gives the base class a request builder only for the tip API. staticExecute takes
 * an already built entity and runs it through syncStaticExecute with an invoker object. The
 * companion functions build the tip model from a request map and make the two calls on
 * abilityImpl.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import android.support.annotation.Keep
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.callee.UserGrowthAbility
import com.alipay.multiplatform.common.tecla_interface.callee.UserGrowthNewUserVersionAddHomeTipModel
import com.alipay.multiplatform.phone.user_growth_api.UserGrowthAbilityCall
import com.alipay.multiplatform.phone.user_growth_api.UserGrowthAbilityContextInvoker
import com.alipay.multiplatform.phone.user_growth_api.UserGrowthAbilityInvoker

@MpaasClassInfo(BundleName = "multiplatform-phone-user_growth_api", ExportJarName = "unknown", Level = "product", Product = "新沉流增长")
@Keep
class UserGrowthAbilityWrapper constructor(impl: UserGrowthAbility) : TeclabilityWrapper<UserGrowthAbility>(impl)  {
    override fun getWRAPPER_TAG(): String = "[Tecla]UserGrowthAbilityWrapper"
    init {
        val apiInfoModel = TeclaApiInfoCenter.getAPIInfoModel("UserGrowth")
        // The !! makes construction throw if no "UserGrowth" entry is registered, so the center
        // must hold that entry before a wrapper is created.
        this.apiInfoMap = apiInfoModel!!.apiInfoMap
    }

    /**
     * Returns null for any api name not listed; queryAppVersionsSync passes a null builder because
     * its call uses only the wrapper and context, not request data.
     */
    override fun dynamicExecute(
      api: String, context: TeclaContext, params: TeclaData,
      callback: TeclaCallback?
    ): TeclaExecuteResult<Any?>? {
        return when (api) {
            "queryAppVersionsSync" -> {
                dynamicExecute(context, api, null, null)
            }
            "showNewUserVersionAddHomeTip" -> {
                // Builds the request model from the raw request data
                dynamicExecute(context, api, UserGrowthAbilityCall(params, 1) as () -> ITeclaAPIEntity?, null)
            }
            else -> null
        }
    }

    /**
     * Both branches pass the api name as a literal equal to the matched case and run
     * synchronously; unknown names return null.
     */
    override fun staticExecute(
      api: String,
      context: TeclaContext,
      params: ITeclaAPIEntity?,
      callback: TeclaCallback?
    ): TeclaExecuteResult<Any?>? {
        return when (api) {
            "queryAppVersionsSync" -> {
                syncStaticExecute(context, "queryAppVersionsSync", params, UserGrowthAbilityInvoker(this, context))
            }
            "showNewUserVersionAddHomeTip" -> {
                syncStaticExecute(context, "showNewUserVersionAddHomeTip", params, UserGrowthAbilityContextInvoker(params, this, context))
            }
            else -> null
        }
    }

    companion object {
        /** The request builder of showNewUserVersionAddHomeTip (user_growth_api/UserGrowthAbilityCall, mode 1). */
        @JvmStatic
        fun toAddHomeTipModel(params: TeclaData): Any? = UserGrowthNewUserVersionAddHomeTipModel.createFromMap(params.requestData)

        /** The call of queryAppVersionsSync (user_growth_api/UserGrowthAbilityInvoker). */
        @JvmStatic
        fun queryAppVersions(wrapper: UserGrowthAbilityWrapper, context: TeclaContext): Any? = wrapper.abilityImpl.queryAppVersionsSync(context)

        /** The call of showNewUserVersionAddHomeTip (user_growth_api/UserGrowthAbilityContextInvoker). */
        @JvmStatic
        fun showAddHomeTip(params: ITeclaAPIEntity?, wrapper: UserGrowthAbilityWrapper, context: TeclaContext): Any? {
            // The cast throws if params is null or is not a
            // UserGrowthNewUserVersionAddHomeTipModel.
            val homeTipModel = params as UserGrowthNewUserVersionAddHomeTipModel
            return wrapper.abilityImpl.showNewUserVersionAddHomeTip(context, homeTipModel)
        }
    }
}
