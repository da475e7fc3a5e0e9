/*
 * Turns a ModalBottomSheetValue into a new ModalBottomSheetState on every call. It passes that
 * state the Density, the AnimationSpec, the predicate and the skipHalfExpanded flag captured at
 * construction. The constructor stores these inputs unless a patch redirect takes over, in which
 * case only afterSuper runs here.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.unit.Density
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetState
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue

class ModalBottomSheetStateFactory(
    coroutineScope: AnimationSpec<Float>,
    content: (ModalBottomSheetValue) -> Boolean,
    skipHalfExpanded: Boolean,
    animationSpec: Density,
) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var animationSpec: Density
    lateinit var coroutineScope: AnimationSpec<Float>
    lateinit var content: (ModalBottomSheetValue) -> Boolean

    /**
     * Starts as false and keeps that value when the redirect branch of the constructor skips
     * assignment.
     */
    @JvmField
    var skipHalfExpanded: Boolean = false

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(coroutineScope, content, skipHalfExpanded, animationSpec))
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.animationSpec = animationSpec
            this.coroutineScope = coroutineScope
            this.content = content
            this.skipHalfExpanded = skipHalfExpanded
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // Any input that is not a ModalBottomSheetValue, including null, throws at this cast
        // instead of producing a default state.
        val d = o as ModalBottomSheetValue
        // The arguments go in this order: the value, the Density stored as animationSpec, the
        // AnimationSpec stored as coroutineScope, then content and skipHalfExpanded.
        return ModalBottomSheetState(
            d,
            animationSpec,
            coroutineScope,
            content,
            skipHalfExpanded
        )
    }

}
