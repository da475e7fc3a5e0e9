/*
 * Exposes a remote call ability on top of TeclaBaseCallee. Both entry points pass params under the
 * "Rpc" and "syncExecute" names to base helpers and decode the returned JSON string into
 * RpcResponseResult. The constructor is private, so instances come from createAbility.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(
    BundleName = "multiplatform-phone-mpaas_network_kotlin_adapter",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-mpaas_network_kotlin_adapter"
)
public class Rpc private constructor(context: TeclaContext, teclaName: String) :
    TeclaBaseCallee(context, teclaName) {
    /**
     * The suspending variant targets the same "syncExecute" name as the blocking one; only the
     * base helper used differs.
     */
    public suspend fun syncExecuteAsync(params: RpcInvokeContextParams): TeclaResult<RpcResponseResult> = suspendMethodWithResult(
        "Rpc",
        "syncExecute",
        params
    ) { JsonUtils.decodeFromString<RpcResponseResult>(it) }

    public fun syncExecute(params: RpcInvokeContextParams): TeclaResult<RpcResponseResult> = syncMethodWithResult(
        "Rpc",
        "syncExecute",
        params
    ) { JsonUtils.decodeFromString<RpcResponseResult>(it) }

    public companion object {
        private val TAG: String = "Rpc[Tecla]"

        /**
         * The lambda runs TeclaAPIRegisterCenter.startInit before constructing, and the result is
         * cast, so a non-Rpc value throws ClassCastException.
         */
        public fun createAbility(context: TeclaContext): Rpc = BaseCallee.createAbility(context,
            "Rpc") {
            TeclaAPIRegisterCenter.startInit()
            Rpc(context, "Rpc")
        } as Rpc
    }
}
