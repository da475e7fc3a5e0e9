/*
 * Runs once before the next draw. It unregisters itself, asks the component to remove loading
 * items and re-snaps the current section only when that reports a removal.
 */
package com.pelrilia.leopard.flashApp.fragment.square

import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class RemoveLoadingItemPreDrawListener(
    private val viewTreeObserver: ViewTreeObserver,
    private val component: PagerSnapSquareListComponent
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
        }
        if (component.removeLoadingItems()) {
            component.snapCurrentSection()
        }
        // Returning true lets the frame draw.
        return true
    }
}
