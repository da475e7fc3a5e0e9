/*
 * Wraps a one-argument callback as a Function1 whose behaviour at invoke time is chosen by the
 * mode given at construction. The constructor and invoke both consult the shared companion
 * changeQuickRedirect first. When PatchProxy returns a result, that result supplies the field
 * values or the return value. Otherwise the constructor arguments are stored unchanged and the
 * mode branch runs against the caller's visibleState.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.dialog.AUInputDialogKt
import androidx.compose.runtime.MutableState as r1
import x.c3.o0
import app.codec.q0

/**
 * Mode 0 forwards a new text field value and records whether it holds any text;
 * any other mode stores and forwards a text layout result.
 */
class AUInputChangeHandler(
    onChange: (Any) -> Unit,
    visibleState: r1<Any?>,
    mode: Int
) : Function1<Any?, Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val onChange: (Any) -> Unit

    @JvmField
    val visibleState: r1<Any?>

    init {
        // Hot-patch hook: a registered redirect may supply the field values.
        val redirect = changeQuickRedirect
        // The "0" tag marks the constructor; a non-null result means the fields below are read
        // from it by index instead of from the arguments.
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(onChange, visibleState, mode))
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            @Suppress("UNCHECKED_CAST")
            this.onChange = code.getFieldValue(1) as (Any) -> Unit
            @Suppress("UNCHECKED_CAST")
            this.visibleState = code.getFieldValue(2) as r1<Any?>
            // afterSuper is called only after all three vals have been assigned.
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.onChange = onChange
            this.visibleState = visibleState
        }
    }

    override fun invoke(value: Any?): Any? {
        // Hot-patch hook: a registered redirect may replace this call.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(value, this, redirect, "1", Any::class.java, Any::class.java)
            // An unsupported result falls through to the normal mode branches.
            if (result.isSupported) {
                return result.result
            }
        }
        return when (mode) {
            0 -> {
                val newValue = value as o0
                onChange(newValue)
                // The flag is newValue.h().isNotEmpty(), and it is passed only after onChange has
                // already run with the same value.
                AUInputDialogKt.`_access$AUInputDialog$lambda$2`(visibleState, newValue.h().isNotEmpty())
                Unit
            }
            else -> {
                val layoutResult = value as q0
                // The state is written before onChange is called, so a callback that reads
                // visibleState already sees layoutResult.
                visibleState.value = layoutResult
                onChange(layoutResult)
                Unit
            }
        }
    }

    /**
     * Shared by every instance, so setting it affects all later constructions and invoke calls.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
