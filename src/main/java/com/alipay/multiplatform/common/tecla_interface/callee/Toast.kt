/*
 * Calls the Toast ability's loading methods through the base callee. The constructor is private,
 * so instances come only from createAbility. Each method sends the ability name "Toast" and a
 * method name, either synchronously or by suspending.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaResult
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class Toast private constructor(teclaContext: TeclaContext, abilityName: String): TeclaBaseCallee(teclaContext, abilityName) {
    companion object {
        private const val TAG = "Toast[Tecla]"
        fun createAbility(context: TeclaContext): Toast {
            // The factory lambda starts the register center's initialisation before it constructs
            // the instance. The returned base type is then cast to Toast.
            return BaseCallee.createAbility(context, "Toast") {
                TeclaAPIRegisterCenter.startInit()
                return@createAbility Toast(context, "Toast")
            } as Toast
        }
    }

    fun hideLoading(): TeclaResult<Unit> {
        // hideLoading takes no arguments, so null is sent as its params.
        return this.syncMethodWithoutResult("Toast", "hideLoading", null)
    }

    suspend fun hideLoadingAsync(): TeclaResult<Unit> {
        return this.suspendMethodWithoutResult("Toast", "hideLoading", null)
    }

    fun showLoading(params: ToastParams): TeclaResult<Unit> {
        return this.syncMethodWithoutResult("Toast", "showLoading", params)
    }

    /**
     * Unlike showLoading, this variant accepts null params and passes them through unchanged.
     */
    suspend fun showLoadingAsync(params: ToastParams?): TeclaResult<Unit> {
        return this.suspendMethodWithoutResult("Toast", "showLoading", params)
    }

}
