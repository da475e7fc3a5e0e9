/*
 * Reports image load results when an observed lifecycle pauses. The observer keeps a source and a
 * mode. On ON_PAUSE it passes an AwareImageData to reportImageData: when mode is nonzero it takes
 * source directly, and when mode is 0 it reads the value of source as a MutableState. Every other
 * event is ignored. The constructor and onStateChanged both first hand the call to PatchProxy
 * whenever changeQuickRedirect is set.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.image.AwareImageData
import com.alipay.multiplatform.kmp.widgets.antui.image.reportImageData

class AwareImageLifecycleObserver(
    source: Any?,
    mode: Int,
) : LifecycleEventObserver {
    val mode: Int
    val source: Any?

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(source, mode))
        } else {
            null
        }
        if (code != null) {
            // A redirected constructor reads mode from index 0 and source from index 1, the
            // reverse of the argument order, and then calls afterSuper on the new object.
            this.mode = code.getFieldValue(0) as Int
            this.source = code.getFieldValue(1)
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.source = source
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The two arguments are followed by their declared parameter types and by Void.TYPE as
            // the return type.
            val args = arrayOf<Any?>(
                source,
                event,
                LifecycleOwner::class.java,
                Lifecycle.Event::class.java,
                Void.TYPE
            )
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return
            }
        }
        // 组件onPause时会调用reportImageData将图片加载结果上报
        if (mode != 0) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                // this.source is needed here because the parameter named source shadows it with
                // the LifecycleOwner; a source of another type throws ClassCastException.
                reportImageData(this.source as AwareImageData)
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            val state = this.source as MutableState<*>
            reportImageData(state.value as AwareImageData)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
