/*
 * Acts as a one-argument function that takes an entry cast to x.e0.f_2 and keeps a running float
 * per string key in the shared progressByRoute map. It returns the x.e0.n value built from the two
 * transition lambdas and that float. Each call reads the float stored under entry.b().f(), moves
 * it by one according to the pop flags, and writes the result under entry.c().f(). Successive
 * calls therefore chain through the map.
 */
@file:Suppress("UNCHECKED_CAST")

package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.navigation.ComposeNavigator

class HistoryStateCombiner(
    progressByRoute: MutableMap<String, Float>,
    navigator: ComposeNavigator,
    enterTransition: (x.e0.f_2<x.x4.w>) -> Any?,
    exitTransition: (x.e0.f_2<x.x4.w>) -> Any?,
    visibleRoutes: x.b1.z3<List<x.x4.w>>,
    isPop: x.b1.r1<Boolean>,
) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var progressByRoute: MutableMap<String, Float>
    lateinit var navigator: ComposeNavigator
    lateinit var enterTransition: (x.e0.f_2<x.x4.w>) -> Any?
    lateinit var exitTransition: (x.e0.f_2<x.x4.w>) -> Any?
    lateinit var visibleRoutes: x.b1.z3<List<x.x4.w>>
    lateinit var isPop: x.b1.r1<Boolean>

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(
                redirect,
                "0",
                arrayOf<Any?>(progressByRoute, navigator, enterTransition, exitTransition, visibleRoutes, isPop)
            )
        } else {
            null
        }
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.progressByRoute = progressByRoute
            this.navigator = navigator
            this.enterTransition = enterTransition
            this.exitTransition = exitTransition
            this.visibleRoutes = visibleRoutes
            this.isPop = isPop
        }
    }

    /**
     * When a redirect is installed and reports support, its result is returned and none of the
     * code below runs, so the map is left untouched.
     */
    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        val entry = o as x.e0.f_2<x.x4.w>
        // An entry whose entry.b() is not in visibleRoutes.value returns x.e0.b_2.e(...) at once,
        // without reading or writing progressByRoute.
        val initialState = if (entry.b() !in visibleRoutes.value) {
            return x.e0.b_2.e(x.e0.s.a.a(),x.e0.u.a.a())
        } else {
            entry.b().f()
        }

        // A key seen for the first time is inserted with 0f, so the map gains an entry for every
        // new key read here.
        val initialProgress = progressByRoute.getOrPut(initialState) { 0f }

        // Moves one step up when navigating forward and one step down when popping
        val animationSpec: Float = if (entry.c().f() != entry.b().f()) {
            val navigatorIsPop = navigator.isPop.value
            // Popping is assumed if either the navigator's isPop or this object's isPop is true.
            if (navigatorIsPop || isPop.value) {
                initialProgress - 1f
            } else {
                initialProgress + 1f
            }
        } else {
            initialProgress
        }

        // Example: with "A" at 2f, entry.b().f() == "A" and entry.c().f() == "B", a forward move
        // stores 3f under "B" and a pop stores 1f. If both keys are equal, 2f is written back
        // unchanged.
        progressByRoute[entry.c().f()] = animationSpec

        return x.e0.n(
            enterTransition(entry) as x.e0.s,
            exitTransition(entry) as x.e0.u,
            animationSpec,
            null

        )
    }

}
