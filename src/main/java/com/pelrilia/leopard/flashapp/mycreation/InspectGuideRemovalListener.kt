/*
 * Once the animation ends, the inspect guide view is detached from its ViewGroup parent; if the
 * view has no such parent, the callback does nothing.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class InspectGuideRemovalListener(
    private val view: View,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val container = view.parent as? ViewGroup ?: return
        container.removeView(view)
    }
}
