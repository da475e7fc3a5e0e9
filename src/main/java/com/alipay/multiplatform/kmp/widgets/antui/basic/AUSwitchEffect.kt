/*
 * Runs as a callable effect that takes a DisposableEffectScope. On each call it compares the float
 * read from animatable with targetValue, and only when they differ it passes an
 * AUSwitchEffectBlock for that pair to i.d along with the stored scope. It then returns an
 * AUSwitchOnDispose. The constructor and invoke both ask changeQuickRedirect through PatchProxy
 * before running their own code.
 */
package com.alipay.multiplatform.kmp.widgets.antui.basic

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

import kotlinx.coroutines.CoroutineScope

import androidx.compose.runtime.DisposableEffectScope as m0
import x.f0.a_2
import x.n6.i

/**
 * Disposable effect of the switch: starts the animation towards [targetValue]
 * when the animated value differs from it.
 */
class AUSwitchEffect : (m0) -> Any? {
    lateinit var animatable: a_2<Float, *>
    var targetValue: Float = 0f
    lateinit var scope: CoroutineScope

    constructor(animatable: a_2<Float, *>, targetValue: Float, scope: CoroutineScope) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // When the redirect returns a non-null code object, that object takes over
            // construction and the three fields below are not assigned here.
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(animatable, targetValue, scope))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.animatable = animatable
        this.targetValue = targetValue
        this.scope = scope
    }

    override fun invoke(effectScope: m0): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(effectScope, this, redirect, "1", Any::class.java, Any::class.java)
            // A supported redirect result replaces the whole effect body, including the returned
            // dispose object.
            if (result.isSupported) {
                return result.result
            }
        }
        val handleWidth = selectedHandleWidth
        val current = animatable
        val target = targetValue
        if ((current.l() as Number).toFloat() != target) {
            i.d(scope, null, null, AUSwitchEffectBlock(current, target, null), 3, null)
        }
        return AUSwitchOnDispose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
