/*
 * Binds a RemoteLogAbility implementation to the "RemoteLog" API info for its single synchronous
 * API, commitEventLog; other names return null.
 */
package com.alipay.multiplatform.common.tecla_interface.wrapper

import com.alipay.multiplatform.common.tecla.base.ITeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaData
import com.alipay.multiplatform.common.tecla.base.TeclaExecuteResult
import com.alipay.multiplatform.common.tecla.base.TeclabilityWrapper
import com.alipay.multiplatform.common.tecla.registry.TeclaApiInfoCenter
import com.alipay.multiplatform.common.tecla_interface.callee.RemoteLogAbility
import com.alipay.multiplatform.common.tecla_interface.callee.RemoteLogEventParams

class RemoteLogAbilityWrapper(impl: RemoteLogAbility) : TeclabilityWrapper<RemoteLogAbility>(impl) {
    init {
        // Throws NullPointerException at construction when no "RemoteLog" model is registered.
        apiInfoMap = TeclaApiInfoCenter.getAPIInfoModel("RemoteLog")!!.apiInfoMap
    }

    override fun getWRAPPER_TAG(): String = "[Tecla]RemoteLogAbilityWrapper"

    /**
     * A missing requestData becomes an empty map and null values are dropped, so createFromMap
     * always gets a non-null Map<String, Any>: null gives {}, and {"a": 1, "b": null} gives {"a":
     * 1}.
     */
    @Suppress("UNCHECKED_CAST")
    override fun dynamicExecute(api: String, context: TeclaContext, params: TeclaData, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "commitEventLog" -> dynamicExecute(context, api, { RemoteLogEventParams.createFromMap((params.requestData ?: emptyMap()).filterValues { it != null } as Map<String, Any>) }, callback)
            else -> null
        }

    /**
     * The cast of params to RemoteLogEventParams throws if params is null or of another class.
     */
    override fun staticExecute(api: String, context: TeclaContext, params: ITeclaAPIEntity?, callback: TeclaCallback?): TeclaExecuteResult<Any?>? =
        when (api) {
            "commitEventLog" -> syncStaticExecute(context, api, params) { abilityImpl.commitEventLog(context, params as RemoteLogEventParams) }
            else -> null
        }
}
