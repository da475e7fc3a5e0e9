/*
 * Two composables that connect a back action to the platform. NavBackHandler prints its enabled
 * flag and hands both arguments to a_2.a. PredictiveBackHandler builds one PredictiveBackCallBack
 * around a State holding the latest onBack. It keeps that callback's enabled flag in step through
 * a keyed effect, and registers it with the dispatcher and lifecycle owner it finds. When the
 * registration effect is disposed, the callback is removed. Each function hands o()?.a a lambda
 * that calls a private helper, which calls the function again with the original arguments.
 */
package com.alipay.multiplatform.kmp.navigation.backhandler

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalLifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.DisposableEffectResult as l0
import app.expr.l2
import androidx.compose.runtime.DisposableEffectScope as m0
import app.expr.m3
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.expr.p0
import androidx.compose.runtime.State as z3
import kotlinx.coroutines.flow.Flow as f_2
import androidx.lifecycle.LifecycleOwner as r
import x.v.s
import x.w.a_2
import x.w.d_2

fun NavBackHandler(
    enabled: Boolean,
    onBack: () -> Unit,
    composer: Composer?,
    changed: Int,
) {
    val restartComposer = composer!!.H(-1572791121)
    // Bits under mask 6 describe enabled; they are filled in only when the caller left them zero.
    // Example: changed 0 with j(enabled) true gives dirty 4; with j false it gives 2.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (restartComposer.j(enabled)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits under mask 0x30 describe onBack in the same way, using 32 or 16.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.u(onBack)) 32 else 16)
    }
    // Mask 0x13 also covers bit 0, so the body is skipped only when enabled bits are 2, onBack
    // bits are 16, bit 0 is clear and a() holds. Example: 2 or 16 gives 18, which matches; 4 or 16
    // gives 20, and 20 and 0x13 is 16, so the body runs.
    if ((dirty and 0x13) == 18 && restartComposer.a()) {
        restartComposer.e()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(-1572791121, dirty, -1, "com.alipay.multiplatform.kmp.navigation.backhandler.NavBackHandler (NavBackHandler.android.kt:24)")
        }
        // Printed on every run of the body, not only when enabled changes.
        System.out.println("-----AUINavHost-----NavBackHandler--android-- $enabled")
        // Mask 0x7e keeps the enabled and onBack bits and drops bit 0 and anything above bit 6.
        a_2.a(enabled, onBack, restartComposer, dirty and 0x7e, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    // The lambda passes the caller's original changed value, not the computed dirty.
    restartComposer.o()?.a { nextComposer, scopeChanged ->
        NavBackHandlerUpdate_android(enabled, onBack, changed, nextComposer, scopeChanged)
    }
}


fun PredictiveBackHandler(
    enabled: Boolean,
    onBack: suspend (f_2<*>) -> Unit,
    composer: Composer?,
    changed: Int,
) {
    val restartComposer = composer!!.H(-842378008)
    var dirty: Int = if ((changed and 6) == 0) {
        (if (restartComposer.j(enabled)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.u(onBack)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && restartComposer.a()) {
        restartComposer.e()
    } else {
        if (isTraceInProgress()) {
            traceEventStart(-842378008, dirty, -1, "com.alipay.multiplatform.kmp.navigation.backhandler.PredictiveBackHandler (NavBackHandler.android.kt:34)")
        }
        // The shift moves the onBack bits into the low slot. Example: dirty 36 (4 or 32) shr 3 is
        // 4, and 4 and 0xe is 4.
        val currentOnBack: z3<suspend (f_2<*>) -> Unit> = m3.q(onBack, restartComposer, (dirty shr 3) and 0xe)
        var scopeValue: Any? = restartComposer.t()
        val composerCompanion = Composer.a
        // A coroutine scope is built with EmptyCoroutineContext only when t() returns the object
        // from Composer.a.a(); otherwise the stored scope is reused.
        if (scopeValue === composerCompanion.a()) {
            scopeValue = p0.j(EmptyCoroutineContext, restartComposer)
            restartComposer.L(scopeValue)
        }
        val onBackScope: CoroutineScope = scopeValue as CoroutineScope
        restartComposer.F(-250600119)
        var callbackValue: Any? = restartComposer.t()
        // The callback gets enabled only at creation, so later changes reach it only through the
        // effect built below.
        if (callbackValue === composerCompanion.a()) {
            callbackValue = PredictiveBackCallBack(
                enabled,
                onBackScope,
                currentOnBack
            )
            restartComposer.L(callbackValue)
        }
        val backCallBack: PredictiveBackCallBack = callbackValue as PredictiveBackCallBack
        restartComposer.g()
        val enabledKey: Boolean = enabled
        restartComposer.F(-250530136)
        val callbackChanged: Boolean = restartComposer.u(backCallBack)
        val enabledFlags: Int = dirty and 0xe
        // Example: dirty 20 gives enabledFlags 4, so the effect lambda is rebuilt even when
        // u(backCallBack) is false.
        val invalidEffect: Boolean = (enabledFlags == 4) or callbackChanged
        var effectValue: Any? = restartComposer.t()
        if (invalidEffect || effectValue === composerCompanion.a()) {
            // Keeps the callback's enabled state in sync with the latest value
            val syncEnabled: suspend CoroutineScope.() -> Unit = {
                backCallBack.setEnabled(enabled)
            }
            effectValue = syncEnabled
            restartComposer.L(effectValue)
        }
        @Suppress("UNCHECKED_CAST")
        val effect = effectValue as (CoroutineScope, Continuation<Unit>) -> Any?
        restartComposer.g()
        // Keyed on enabled, so setEnabled runs again whenever the flag changes.
        p0.f(enabledKey, effect, restartComposer, enabledFlags)
        // When a_5 yields null, composition fails with this exception instead of running without a
        // dispatcher.
        val dispatcherOwner = d_2.b.a(restartComposer, d_2.a_5)
            ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
        val onBackPressedDispatcher: s = dispatcherOwner.getOnBackPressedDispatcher()
        val lifecycleOwner: r = restartComposer.w(LocalLifecycleOwner) as r
        restartComposer.F(-250518400)
        // Uses a non-short-circuit or, so u is called on all three values every time.
        val invalidDisposable: Boolean = restartComposer.u(onBackPressedDispatcher) or
            restartComposer.u(lifecycleOwner) or
            restartComposer.u(backCallBack)
        var disposableValue: Any? = restartComposer.t()
        if (invalidDisposable || disposableValue === composerCompanion.a()) {
            val register: (m0) -> l0 = { effectScope ->
                registerOnBackCallback(onBackPressedDispatcher, lifecycleOwner, backCallBack, effectScope)
            }
            disposableValue = register
            restartComposer.L(disposableValue)
        }
        @Suppress("UNCHECKED_CAST")
        val disposableEffect = disposableValue as (m0) -> l0
        restartComposer.g()
        p0.a(lifecycleOwner, onBackPressedDispatcher, disposableEffect, restartComposer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    restartComposer.o()?.a { nextComposer, scopeChanged ->
        PredictiveBackHandlerUpdate_android(enabled, onBack, changed, nextComposer, scopeChanged)
    }
}


/**
 * Calls PredictiveBackHandler again; bit 0 is set on changed before it passes through l2.a.
 */
private fun PredictiveBackHandlerUpdate_android(
    enabled: Boolean,
    onBack: suspend (f_2<*>) -> Unit,
    changed: Int,
    composer: Composer?,
    scopeChanged: Int,
): Unit {
    PredictiveBackHandler(
        enabled,
        onBack,
        composer,
        l2.a(changed or 1)
    )
    return Unit
}


/**
 * Reads the State when called, so each new back instance gets the onBack from the most recent
 * composition.
 */
internal fun currentOnBackOf(currentOnBack: z3<suspend (f_2<*>) -> Unit>): suspend (f_2<*>) -> Unit {
    return currentOnBack.getValue()
}


private fun NavBackHandlerUpdate_android(
    enabled: Boolean,
    onBack: () -> Unit,
    changed: Int,
    composer: Composer?,
    scopeChanged: Int,
): Unit {
    NavBackHandler(
        enabled,
        onBack,
        composer,
        l2.a(changed or 1)
    )
    return Unit
}


private fun registerOnBackCallback(
    cb: s,
    lo: r,
    backCallback: PredictiveBackCallBack,
    effectScope: m0,
): l0 {
    // Registration happens when the effect runs; the returned object undoes it with remove() on
    // dispose.
    cb.h(lo, backCallback)
    return object : l0 {
        override fun dispose() {
            backCallback.remove()
        }
    }
}
