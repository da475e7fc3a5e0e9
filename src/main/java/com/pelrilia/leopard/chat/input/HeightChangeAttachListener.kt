/*
 * Removes the given pre-draw listener from the given view's tree observer once a view detaches
 * from its window, so the listener stops running; attaching does nothing.
 */
package com.pelrilia.leopard.chat.input

import android.view.View
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")

class HeightChangeAttachListener(private val view: View, private val preDrawListener: ViewTreeObserver.OnPreDrawListener) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        // The listener is removed from the stored view's observer, not from v.
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }
}
