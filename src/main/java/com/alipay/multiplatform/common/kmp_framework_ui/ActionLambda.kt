/*
 * Implements a one-argument function whose behaviour is fixed at construction by caseIndex. invoke
 * casts its argument to the type that case expects, then returns Unit, the argument itself, a
 * derived value, or the result of a call. Both the constructor and invoke first check the shared,
 * mutable changeQuickRedirect in the companion. When that hook is set and the proxy takes over,
 * its outcome replaces the normal path.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager

class ActionLambda : Function1<Any?, Any?> {
    @JvmField
    val caseIndex: Int

    /**
     * When a redirect is installed and the proxy returns a non-null object, caseIndex comes from
     * field 0 of that object instead of the parameter, and afterSuper runs on this instance;
     * otherwise the parameter is stored as given.
     */
    constructor(caseIndex: Int) {
        // Hot-patch redirect hook
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(caseIndex)) else null
        if (code != null) {
            this.caseIndex = code.getFieldValue(0) as Int
            code.afterSuper(this)
        } else {
            this.caseIndex = caseIndex
        }
    }

    override fun invoke(p1: Any?): Any? {
        // Hot-patch redirect hook
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Only a result marked supported returns early; an unsupported result falls through to
            // the when below.
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return when (caseIndex) {
            0 -> {
                // The cast works as a type check and throws ClassCastException on a mismatched
                // argument, as it does in every case that casts.
                p1 as x.x4.w
                p1.f()
            }
            1 -> {
                p1 as x.e0.f_2
                // Cases 1 and 3 are identical and use nothing from the argument after the cast;
                // case 2 differs only in calling k instead of m.
                x.e0.q.m(x.f0.k.j(700, 0, null, 6, null), 0.0f, 2, null)
            }
            2 -> {
                p1 as x.e0.f_2
                x.e0.q.k(x.f0.k.j(700, 0, null, 6, null), 0.0f, 2, null)
            }
            3 -> {
                p1 as x.e0.f_2
                x.e0.q.m(x.f0.k.j(700, 0, null, 6, null), 0.0f, 2, null)
            }
            4 -> {
                p1 as x.u1.e_2
                Unit
            }
            5 -> {
                p1 as x.u1.e_2
                Unit
            }
            6 -> {
                // Returns the argument unchanged once the cast confirms it is a String, empty
                // strings included.
                p1 as String
            }
            // Escapes every dot, so "a.b" becomes "a\.b" and the dots match literally in a regular
            // expression; other metacharacters are left as they are.
            7 -> {
                (p1 as String).replace(".", "\\.")
            }
            8 -> {
                (p1 as Regex).pattern
            }
            9 -> {
                p1 as x.u1.e_2
                Unit
            }
            10 -> {
                val arrowSemantics = p1 as x.u2.a0
                // The call's return value is dropped and the case yields Unit.
                x.u2.y.S(arrowSemantics, true)
                Unit
            }
            11 -> {
                p1 as Boolean
                Unit
            }
            12 -> {
                p1 as Boolean
                Unit
            }
            13 -> {
                p1 as Boolean
                Unit
            }
            14 -> {
                p1 as Boolean
                Unit
            }
            15 -> {
                p1 as x.x2.q0
                Unit
            }
            16 -> {
                p1 as x.x1.f_2
                // Any Throwable from the executor manager is swallowed, so this case and the
                // identical case 20 still return Unit.
                try {
                    AUExecutorManager.compose.setTextDrawStarted(true)
                } catch (e: Throwable) {
                    // Marking the text draw as started is best effort
                }
                Unit
            }
            17 -> {
                p1 as x.x2.q0
                Unit
            }
            18 -> {
                p1 as x.x2.q0
                Unit
            }
            19 -> {
                p1 as x.x2.q0
                Unit
            }
            20 -> {
                p1 as x.x1.f_2
                try {
                    AUExecutorManager.compose.setTextDrawStarted(true)
                } catch (e: Throwable) {
                    // Marking the text draw as started is best effort
                }
                Unit
            }
            21 -> {
                p1 as x.x2.q0
                Unit
            }
            22 -> {
                p1 as x.x1.f_2
                Unit
            }
            23 -> {
                // No cast here, so any argument, null included, gives true.
                true
            }
            else -> {
                // Every caseIndex outside 0..23, negative values included, lands here.
                p1 as x.x1.c_2
                Unit
            }
        }
    }

    companion object {
        /**
         * Shared by all instances, so assigning it changes how every later construction and
         * invocation behaves.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
