/*
 * Adapts PromotionSpaceObjectInfo.configureJson into a one-argument function taking and returning
 * Any?. Construction and each call first consult the hot-patch redirect, and only a call no patch
 * claims reaches configureJson.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import kotlinx.serialization.json.JsonBuilder as f_2

public class PromotionSpaceObjectInfoLambda5 : Function1<Any?, Any?> {

    companion object {
        // Hot-patch redirect; when set, calls are routed to the patch.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The "0" index names this constructor to the patch, and a returned code runs its
            // post-super step on the new instance.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "0")
            if (code != null) {
                code.afterSuper(this)
            }
        }
    }

    public override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            // A supported result replaces the whole call, so configureJson is skipped.
            if (result.isSupported) {
                return result.result
            }
        }
        // The unchecked cast throws if p1 is null or not a JsonBuilder.
        return PromotionSpaceObjectInfo.configureJson(p1 as f_2)
    }
}
