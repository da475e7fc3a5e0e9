/*
 * Finishes a close animation: when it ends, the dialog is dismissed and currentText, fixed when
 * the listener was created, is handed to the callback.
 */
package com.pelrilia.leopard.chat.input.expand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Animation listener for closing from current state.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AnimateCloseFromCurrentListener(
    private val dialog: ExpandedInputDialog,
    private val currentText: String
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        dialog.dismiss()
        // Runs only after dismiss() returns, and is skipped when callback is null.
        dialog.callback?.onDismiss(currentText)
    }
}
