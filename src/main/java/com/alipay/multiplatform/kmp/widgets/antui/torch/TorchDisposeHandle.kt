package com.alipay.multiplatform.kmp.widgets.antui.torch

import x.lifecycle.LifecycleObserver
import x.lifecycle.LifecycleOwner
import app.expr.DisposableHandle

internal class TorchDisposeHandle(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val onDispose: (reason: String) -> Unit
) : DisposableHandle {

    /**
     * The observer is removed first, then onDispose runs with the fixed reason "onDispose".
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        onDispose("onDispose")
    }
}
