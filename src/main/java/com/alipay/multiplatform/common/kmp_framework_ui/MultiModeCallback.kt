/*
 * Function object that routes its argument by mode. Mode 0 reports State changes to an optional
 * ImageLoadCallback. Mode 1 passes the argument to a function. Mode 2 builds a value from an
 * integer held in target. Mode 3 stores the argument in an ObjectRef. Any other mode creates a nav
 * controller from a Context and hands it a Bundle. target must hold the type its mode expects, or
 * the cast throws. Only mode 2 and the fallback return something other than Unit.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import android.content.Context
import android.os.Bundle
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.excutor.image.ImageLoadCallback
import com.alipay.multiplatform.kmp.widgets.antui.image.State
import com.alipay.multiplatform.kmp.widgets.antui.navigation.createNavController
import kotlin.jvm.internal.Ref

class MultiModeCallback(
    target: Any?,
    mode: Int
) : Function1<Any?, Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val target: Any?

    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(target, mode))
        } else {
            null
        }
        // The fields are val, so on the patched path they come from the patch's slots 0 and 1
        // before afterSuper runs.
        if (code != null) {
            // A hot patch supplies the field values.
            this.mode = code.getFieldValue(0) as Int
            this.target = code.getFieldValue(1)
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.target = target
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(arg, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return when (mode) {
            0 -> {
                val stateInfo = arg as State
                // A null target is accepted. The argument is still cast to State, but each
                // callback call is skipped through ?. so nothing is reported.
                val imgCallback = target as ImageLoadCallback?
                when (stateInfo) {
                    is State.Success -> imgCallback?.onSuccess(stateInfo.result)
                    is State.Error -> imgCallback?.onError(stateInfo.result, stateInfo.e)
                    is State.Loading -> imgCallback?.onProcess(stateInfo.path, stateInfo.percentage)
                }
                Unit
            }
            1 -> {
                // The cast target receives the argument unchanged, and whatever it returns is
                // dropped.
                val newValue = arg as x.c3.o0
                (target as Function1<x.c3.o0, Any?>)(newValue)
                Unit
            }
            2 -> {
                // Offset with x = 0 and y taken from the state.
                val intStateVal = (target as x.b1.z3<Int>).value
                // The argument is ignored in this mode. The mask keeps a negative value inside the
                // low word, so -1 packs as 0x00000000FFFFFFFF rather than all ones. The packed
                // Long passes through x.o3.n.d and then x.o3.n.c, and that result is returned.
                x.o3.n.c(x.o3.n.d((0L shl 32) or (intStateVal.toLong() and 0xffffffffL)))
            }
            3 -> {
                // Each call overwrites the shared ObjectRef, so it only ever holds the argument
                // from the latest call.
                val layoutResult = arg as x.x2.q0
                (target as Ref.ObjectRef<Any?>).element = layoutResult
                Unit
            }
            else -> {
                // Every mode outside 0 to 3, including negative ones, lands here. F receives the
                // Bundle before the controller is returned to the caller.
                val sValue = arg as Bundle
                val navCtrl = createNavController(target as Context)
                navCtrl.F(sValue)
                navCtrl
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
