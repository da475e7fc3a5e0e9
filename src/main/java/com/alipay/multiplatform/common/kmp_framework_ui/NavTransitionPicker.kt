/*
 * Chooses a navigation transition for an entry cast to x.e0.f_2. Mode 0 yields an enter transition
 * from the destination of entry.c(), and any other mode an exit transition from the destination of
 * entry.b(). The destination is passed to x.x4.y0.Companion.e, and the first non-null transition
 * found on a ComposeNavigator.Destination or ComposeNavGraph element of the result is used. If
 * none is found, one of the two fallback lambdas supplies it. Both pop flags are read on every
 * call, so the same object can return different transitions as those states change.
 */
@file:Suppress("UNCHECKED_CAST")

package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.navigation.ComposeNavGraphNavigator
import com.alipay.multiplatform.kmp.widgets.antui.navigation.ComposeNavigator

class NavTransitionPicker(
    navigator: ComposeNavigator,
    enterTransition: (x.e0.f_2<x.x4.w>) -> Any?,
    exitTransition: (x.e0.f_2<x.x4.w>) -> Any?,
    isPop: x.b1.r1<Boolean>,
    mode: Int,
) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only 0 is treated specially, and every other value selects the exit path.
     */
    @JvmField
    val mode: Int

    @JvmField
    val navigator: ComposeNavigator

    /** Fallback used while popping. */
    @JvmField
    val enterTransition: (x.e0.f_2<x.x4.w>) -> Any?

    /** Fallback used while navigating forward. */
    @JvmField
    val exitTransition: (x.e0.f_2<x.x4.w>) -> Any?

    @JvmField
    val isPop: x.b1.r1<Boolean>

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(navigator, enterTransition, exitTransition, isPop, mode))
        } else {
            null
        }
        if (code != null) {
            // Because these fields are vals, a redirect must supply all five through getFieldValue
            // before afterSuper. Its indices put mode first, then navigator, the two lambdas and
            // isPop, which differs from both the constructor's parameter order and the proxied
            // array.
            this.mode = code.getFieldValue(0) as Int
            this.navigator = code.getFieldValue(1) as ComposeNavigator
            this.enterTransition = code.getFieldValue(2) as (x.e0.f_2<x.x4.w>) -> Any?
            this.exitTransition = code.getFieldValue(3) as (x.e0.f_2<x.x4.w>) -> Any?
            this.isPop = code.getFieldValue(4) as x.b1.r1<Boolean>
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.navigator = navigator
            this.enterTransition = enterTransition
            this.exitTransition = exitTransition
            this.isPop = isPop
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
        val entry = o as x.e0.f_2<x.x4.w>
        // Mode 0 picks an enter transition, any other mode an exit transition
        val entryDestination = when (mode) {
            // A selected side whose d() is not a ComposeNavigator.Destination makes the cast below
            // throw, and so does a null entry.c() or entry.b().
            0 -> (entry.c() as x.x4.w).d()
            else -> (entry.b() as x.x4.w).d()
        } as ComposeNavigator.Destination
        when (mode) {
            0 -> {
                val navigatorIsPop = navigator.isPop.value
                // Both flags must be false for the forward branch. If either one is true, the pop
                // members are searched.
                if (navigatorIsPop || isPop.value) {
                    // Elements of any other type are skipped, as are elements whose
                    // popEnterTransition is null or returns null. A later ComposeNavGraph element
                    // can therefore supply the transition when the destination itself has none.
                    return x.x4.y0.Companion.e(entryDestination).firstNotNullOfOrNull {
                            when (it) {
                                is ComposeNavigator.Destination -> it.popEnterTransition?.invoke(entry)
                                is ComposeNavGraphNavigator.ComposeNavGraph -> it.popEnterTransition?.invoke(entry)
                                else -> null
                            }
                        } ?: (enterTransition(entry) as x.e0.s?)
                }
                // The forward enter case searches enterTransition the same way. The fallback may
                // return null because the cast is to x.e0.s?, but a non-null value of another type
                // throws.
                return x.x4.y0.Companion.e(entryDestination).firstNotNullOfOrNull {
                        when (it) {
                            is ComposeNavigator.Destination -> it.enterTransition?.invoke(entry)
                            is ComposeNavGraphNavigator.ComposeNavGraph -> it.enterTransition?.invoke(entry)
                            else -> null
                        }
                    } ?: (exitTransition(entry) as x.e0.s?)
            }
            else -> {
                // The exit side mirrors mode 0: the flags choose between popExitTransition and
                // exitTransition, and the fallback result is cast to x.e0.u? instead.
                val navigatorIsPop = navigator.isPop.value
                if (navigatorIsPop || isPop.value) {
                    return x.x4.y0.Companion.e(entryDestination).firstNotNullOfOrNull {
                            when (it) {
                                is ComposeNavigator.Destination -> it.popExitTransition?.invoke(entry)
                                is ComposeNavGraphNavigator.ComposeNavGraph -> it.popExitTransition?.invoke(
                                    entry
                                )
                                else -> null
                            }
                        } ?: (enterTransition(entry) as x.e0.u?)
                }
                return x.x4.y0.Companion.e(entryDestination).firstNotNullOfOrNull {
                        when (it) {
                            is ComposeNavigator.Destination -> it.exitTransition?.invoke(entry)
                            is ComposeNavGraphNavigator.ComposeNavGraph -> it.exitTransition?.invoke(entry)
                            else -> null
                        }
                    } ?: (exitTransition(entry) as x.e0.u?)
            }
        }
    }

}
