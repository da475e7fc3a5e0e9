/*
 * Pre-draw hook on the input view that removes itself on its first call, so it acts once, then
 * schedules the component's ASR init runnable 2000 ms later and returns true so drawing goes on.
 */
package com.pelrilia.leopard.chat.input

import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class InputPanelPreDrawListener(private val component: InputPanelComponent) : ViewTreeObserver.OnPreDrawListener {


    override fun onPreDraw(): Boolean {

        component.inputView?.viewTreeObserver?.removeOnPreDrawListener(this)
        UiHandler.postDelayed(component.initMarsAsrRunnable, 2000)
        return true
    }
}
