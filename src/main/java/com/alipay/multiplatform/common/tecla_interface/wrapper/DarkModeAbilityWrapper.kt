/*
 * Binds a DarkModeAbility implementation to the API info registered as "DarkMode"; every API here
 * is synchronous. The two getters take no parameters. setDarkMode is built from the request map in
 * dynamicExecute or cast from a typed entity in staticExecute. Unlisted API names return null.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.callee.DarkModeAbility
import com.alipay.multiplatform.common.tecla_interface.callee.DarkModeSetParams

class DarkModeAbilityWrapper(impl: DarkModeAbility) : TeclabilityWrapper<DarkModeAbility>(impl) {
    init {
        // Construction throws NullPointerException when the "DarkMode" model is absent from
        // TeclaApiInfoCenter.
        apiInfoMap = TeclaApiInfoCenter.getAPIInfoModel("DarkMode")!!.apiInfoMap
    }

    override fun getWRAPPER_TAG(): String = "[Tecla]DarkModeAbilityWrapper"

    /**
     * The two getters get a null builder, since they read no request data.
     */
    override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "getDarkModeSetting", "getSupportDarkMode" -> dynamicExecute(context, api, null, callback)
            "setDarkMode" -> dynamicExecute(context, api, { DarkModeSetParams.createFromMap(params.requestData) }, callback)
            else -> null
        }

    /**
     * params still goes to syncStaticExecute for the getters, though their lambdas ignore it.
     */
    override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "getDarkModeSetting" -> syncStaticExecute(context, api, params) { abilityImpl.getDarkModeSetting(context) }
            "getSupportDarkMode" -> syncStaticExecute(context, api, params) { abilityImpl.getSupportDarkMode(context) }
            "setDarkMode" -> syncStaticExecute(context, api, params) { abilityImpl.setDarkMode(context, params as DarkModeSetParams) }
            else -> null
        }
}
