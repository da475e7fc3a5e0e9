/*
 * When the open animation ends, clears the dialog's isAnimating flag and then asks the expanded
 * input field for focus; focus is skipped if that field is null.
 */
package com.pelrilia.leopard.chat.input.expand

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Animation listener for open animation end.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AnimateOpenListener(
    private val dialog: ExpandedInputDialog
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        dialog.isAnimating = false
        dialog.etExpandedInput?.requestFocus()
    }
}
