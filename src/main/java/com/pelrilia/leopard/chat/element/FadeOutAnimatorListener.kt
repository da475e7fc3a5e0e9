/*
 * Finishes an automatic dismissal of a guide pop: when the fade-out animation ends, it logs and
 * records the reason dismiss_auto, then schedules the component's removal.
 */
package com.pelrilia.leopard.chat.element

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FadeOutAnimatorListener(
    private val component: HomeGuidePopComponent,
    private val container: ViewGroup,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        component.logMonitorInfo("dismiss", "reason" to "dismiss_auto")
        component.monitorModel?.finishSuccessWithDismissReason("dismiss_auto")
        // Posted rather than run directly, so removal happens after this animator callback
        // returns.
        container.post(component.removeRunnable)
    }
}
