/*
 * At the end of a close animation, clears the dialog's isAnimating flag, dismisses the dialog, and
 * passes currentText (the text captured when the listener was built) to the callback's onDismiss.
 */
package com.pelrilia.leopard.chat.input.expand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Animation listener for closing with text synchronization.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AnimateCloseListener(
    private val dialog: ExpandedInputDialog,
    private val currentText: String
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        dialog.isAnimating = false
        dialog.dismiss()
        dialog.callback?.onDismiss(currentText)
    }
}
