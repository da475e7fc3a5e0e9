/*
 * Starts image loading as the body of a DisposableEffect. Invoked with the DisposableEffectScope,
 * it logs the requested and current sizes and registers a lifecycle observer built from
 * observerState on the lifecycle owner. It then returns an AUImageDisposable that receives that
 * same observer, the owner and the size state. The constructor sets the fields directly; the
 * static hook only gets to run afterSuper.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageDisposable

class ImageCreationEffect(
    @JvmField var requestImageSize: x.o3.r?,
    @JvmField var imageKey: String,
    @JvmField var lifecycleOwner: LifecycleOwner,
    @JvmField var sizeState: x.b1.r1<x.o3.r>,
    @JvmField var observerState: x.b1.r1<*>
) : Function1<Any?, Any?> {

    /**
     * No field values are read back from the hook here, so the constructor arguments always stay
     * in place.
     */
    init {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(requestImageSize, imageKey, lifecycleOwner, sizeState, observerState))
                ?.afterSuper(this)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(p1: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(p1, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) return result.result
        }
        val disposableEffect = p1 as DisposableEffectScope
        val logger = AUExecutorManager.logger
        // sizeState is read only for the log line; a null requestImageSize, for example, prints as
        // null next to the stored size.
        val localSize = sizeState.value.toString()
        val effectHash = disposableEffect.hashCode()
        logger.d(
            "AUImage",
            "starting image creation，requestImageSize：$requestImageSize localSize：$localSize $imageKey $effectHash"
        )
        val lifecycleObserver = AwareImageLifecycleObserver(observerState, 0)
        // The observer is registered before the disposable is built and is then handed to it, so
        // the returned AUImageDisposable holds the same instance that was added to this lifecycle.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return AUImageDisposable("AUImage", requestImageSize, imageKey, disposableEffect, lifecycleOwner, lifecycleObserver, sizeState)
    }
}
