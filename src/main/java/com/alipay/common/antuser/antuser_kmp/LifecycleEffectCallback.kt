/*
 * Handles two cases chosen by mode. Mode 0 calls controller.onStart() and returns a
 * DisposeCallback with mode 5. Any other mode casts the argument to a focus state, stores its
 * value with setFocused and then passes it to onFocusChanged.
 */
package com.alipay.common.antuser.antuser_kmp

import kotlin.jvm.functions.Function1

class LifecycleEffectCallback(
    val controller: FocusStateHolder,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                // DisposableEffect start: returns the dispose callback
                o as x.b1.m0
                controller.onStart()
                return DisposeCallback(controller, 5)
            }
            else -> {
                val focusState = o as x.t1.b0
                val focused = focusState.a()
                // setFocused runs before onFocusChanged, so the stored value is already updated
                // when the change is reported.
                controller.setFocused(focused)
                controller.onFocusChanged(focusState.a())
                return Unit
            }
        }
    }
}
