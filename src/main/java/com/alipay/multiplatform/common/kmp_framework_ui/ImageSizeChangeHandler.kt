/*
 * Handles image sizing as one function object whose mode picks the job. The three-argument
 * constructor fixes mode at 1. In that mode invoke logs the start of image creation and returns a
 * new object built from the requested size, label and size state. The four-argument constructor
 * takes any mode. There invoke treats its argument as a newly measured IntSize, logs it under an
 * AUImage or AUImageView tag and copies it into localSizeState, the same state object the caller
 * passed in.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.logger.LoggerExecutor
import com.alipay.multiplatform.kmp.widgets.antui.image.`AUImageViewKt$AUImageView_nlVkivw$lambda$42$lambda$41$$inlined$onDispose$1`

// mode 0: size change of AUImage, 1: image creation effect, other: size change of AUImageView
class ImageSizeChangeHandler : Function1<Any?, Any?> {
    val mode: Int
    var requestedSize: IntSize? = null
    var label: String? = null
    var localSizeState: MutableState<IntSize>? = null

    constructor(requestedSize: IntSize?, label: String?, localSizeState: MutableState<IntSize>?) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(requestedSize, label, localSizeState))
        } else {
            null
        }
        if (code != null) {
            mode = code.getFieldValue(0) as Int
            code.afterSuper(this)
        } else {
            mode = 1
            this.requestedSize = requestedSize
            this.label = label
            this.localSizeState = localSizeState
        }
    }

    /**
     * Parameter order differs from the first constructor, with label before requestedSize. A
     * redirected call reads mode, requestedSize, label and localSizeState from indexes 0 to 3.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(label: String?, requestedSize: IntSize?, localSizeState: MutableState<IntSize>?, mode: Int) {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "1", arrayOf<Any?>(label, requestedSize, localSizeState, mode))
        } else {
            null
        }
        if (code != null) {
            this.mode = code.getFieldValue(0) as Int
            this.requestedSize = code.getFieldValue(1) as IntSize?
            this.label = code.getFieldValue(2) as String?
            this.localSizeState = code.getFieldValue(3) as MutableState<IntSize>?
            code.afterSuper(this)
        } else {
            this.mode = mode
            this.label = label
            this.requestedSize = requestedSize
            this.localSizeState = localSizeState
        }
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "2", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // localSizeState must be set in every mode; a null one throws NullPointerException before
        // mode is checked.
        val localSizeState = this.localSizeState!!
        if (mode == 1) {
            val logger: LoggerExecutor = AUExecutorManager.logger
            logger.d(
                "AUImageView",
                "starting image creation\uff0crequestImageSize\uff1a$requestedSize localSize\uff1a${localSizeState.value} $label "
            )
            // In this mode the argument o is ignored, and this object is returned to the caller in
            // place of Unit.
            return `AUImageViewKt$AUImageView_nlVkivw$lambda$42$lambda$41$$inlined$onDispose$1`(
                "AUImageView",
                requestedSize,
                label,
                localSizeState
            )
        }
        val newSize = o as IntSize?
        val tag = if (mode == 0) "AUImage" else "AUImageView"
        val logger: LoggerExecutor = AUExecutorManager.logger
        logger.d(tag, "onSizeChanged $label, localSize: ${localSizeState.value}, newSize: $newSize")
        // A non-null requestedSize freezes the state, and an equal size skips the write. For
        // example, with the state at 0x0, newSize 100x50 stores 100x50, and a repeat of 100x50
        // stores nothing. A null o reaches newSize!! and throws, because the non-null state never
        // equals null.
        if (requestedSize == null && localSizeState.value != newSize) {
            localSizeState.value = newSize!!
        }
        return Unit
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
