/*
 * Requests a fresh window-insets dispatch when the view is attached to a window. It removes itself
 * first, so later attach events do not trigger it again; detach events are ignored.
 */
package com.pelrilia.leopard.chat

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal class InputPanelInsetsAttachListener : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
