/*
 * Binds an ABTestAbility implementation to the API info registered as "ABTest" and routes each API
 * name to it. dynamicExecute turns the untyped request map into the API's parameter class and
 * hands that builder to the base class; staticExecute casts an already typed entity and calls the
 * ability synchronously. Both return null for names not listed.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestAbility
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetExperimentParamsRequestParam
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestGetLogForSpmIDParam
import com.alipay.multiplatform.common.tecla_interface.callee.ABTestLogExperimentDataParam

class ABTestAbilityWrapper(impl: ABTestAbility) : TeclabilityWrapper<ABTestAbility>(impl) {
    init {
        // Throws NullPointerException during construction if TeclaApiInfoCenter has no model named
        // "ABTest".
        apiInfoMap = TeclaApiInfoCenter.getAPIInfoModel("ABTest")!!.apiInfoMap
    }

    override fun getWRAPPER_TAG(): String = "[Tecla]ABTestAbilityWrapper"

    @Suppress("UNCHECKED_CAST")
    override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? {
        // Nothing checks this unchecked cast entry by entry at runtime, so null values in the
        // request reach createFromMap unchanged; all branches share this one variable.
        val data = params.requestData as Map<String, Any>?
        return when (api) {
            "getExperimentParams" -> dynamicExecute(context, api, { ABTestGetExperimentParamsRequestParam.createFromMap(data) }, callback)
            "getExtInfoForSpmID", "getLogForSpmID" -> dynamicExecute(context, api, { ABTestGetLogForSpmIDParam.createFromMap(data) }, callback)
            "logExperimentData" -> dynamicExecute(context, api, { ABTestLogExperimentDataParam.createFromMap(data) }, callback)
            else -> null
        }
    }

    /**
     * Each lambda casts params to its API's class, so a null or mismatched entity throws there.
     * getExtInfoForSpmID and getLogForSpmID share a branch in dynamicExecute because both parse
     * ABTestGetLogForSpmIDParam, but they reach separate ability methods here.
     */
    override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "getExperimentParams" -> syncStaticExecute(context, api, params) { abilityImpl.getExperimentParams(context, params as ABTestGetExperimentParamsRequestParam) }
            "getExtInfoForSpmID" -> syncStaticExecute(context, api, params) { abilityImpl.getExtInfoForSpmID(context, params as ABTestGetLogForSpmIDParam) }
            "getLogForSpmID" -> syncStaticExecute(context, api, params) { abilityImpl.getLogForSpmID(context, params as ABTestGetLogForSpmIDParam) }
            "logExperimentData" -> syncStaticExecute(context, api, params) { abilityImpl.logExperimentData(context, params as ABTestLogExperimentDataParam) }
            else -> null
        }
}
