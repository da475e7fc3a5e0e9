/*
 * Zero-argument action on one shared state, with behaviour fixed by step. Step 0 passes the state
 * and a new value from x.c3.o0 to the AUInputBox accessor, and steps 1 and 2 read state.value as a
 * Float. Step 3 inverts a Boolean value, and every other step writes false. The constructor and
 * invoke can both be replaced through changeQuickRedirect.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.multiplatform.kmp.widgets.antui.basic.`_access$AUInputBox$lambda$2`
import com.alipay.multiplatform.kmp.widgets.antui.pop.floatMenuDimension

/**
 * Actions on a shared [state]; [step] selects which one runs.
 */
class ToggleStateAction(
    state: x.b1.r1,
    step: Int
) : () -> Any? {
    @JvmField
    val step: Int

    @JvmField
    val state: x.b1.r1

    /**
     * With a ConstructorCode, step is field value 0 and state is field value 1, the reverse of the
     * argument array (state, step).
     */
    init {
        val redirect = changeQuickRedirect
        val code: ConstructorCode? = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(state, step))
        } else {
            null
        }
        if (code != null) {
            this.step = code.getFieldValue(0) as Int
            this.state = code.getFieldValue(1) as x.b1.r1
            code.afterSuper(this)
        } else {
            this.step = step
            this.state = state
        }
    }

    override fun invoke(): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val target = state
        when (step) {
            0 -> {
                // Clears the input text
                `_access$AUInputBox$lambda$2`(target, x.c3.o0("", 0L, null, 6, null))
                return Unit
            }
            // Step 1 throws NullPointerException when the value is null, whereas step 2 returns 0f
            // in that case; both throw ClassCastException for a non-Float value.
            1 -> {
                val v = target.value as Float?
                return v!!
            }
            2 -> {
                val v = target.value as Float?
                return v ?: 0f
            }
            3 -> {
                val dimension = floatMenuDimension
                // Each call flips the value, so true becomes false and the next call makes it true
                // again; a null or non-Boolean value makes the cast throw.
                target.value = !(target.value as Boolean)
                return Unit
            }
            // Step 4 and every other value, including negative steps, write false, so repeated
            // calls leave the value false.
            4 -> {
                val dimension = floatMenuDimension
                target.value = false
                return Unit
            }
            else -> {
                val dimension = floatMenuDimension
                target.value = false
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
