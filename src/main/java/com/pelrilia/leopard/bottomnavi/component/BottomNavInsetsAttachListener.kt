package com.pelrilia.leopard.bottomnavi.component

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Once the view is attached, requests insets and posts the insets fallback runnable after 500 ms.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BottomNavInsetsAttachListener(
    private val component: BottomNaviComponent,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first makes this one-shot, so a later re-attach does not request insets
        // or post the fallback again.
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
        v.postDelayed(component.insetsFallbackRunnable, 500)
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
