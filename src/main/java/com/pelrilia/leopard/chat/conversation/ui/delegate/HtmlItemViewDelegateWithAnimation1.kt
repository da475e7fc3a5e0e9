/*
 * Animator listener that sets a view to GONE when an exit animation ends. For an enter animation
 * it does nothing and leaves visibility as the caller set it.
 */
package com.pelrilia.leopard.chat.conversation.ui.delegate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务", ExportJarName = "api")
class HtmlItemViewDelegateWithAnimation1(
    private val enter: Boolean,
    private val view: View,
): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!enter) {
            view.visibility = View.GONE
        }
    }
}
