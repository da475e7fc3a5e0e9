/*
 * Scrolls, shows and hides the component's sticky header container in response to sticky-state
 * changes coming from the list.
 */
package com.pelrilia.leopard.livecall

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.recyclerview.OnStickyChangeListener

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", BundleName = "multiplatform-phone-product_lens", Product = ":multiplatform-phone-product_lens")
class StickyVisibilityListener(private val component: LiveCallHistoryComponent) : OnStickyChangeListener {

    override fun onInVisible() {
        component.stickyHeadContainer.reset()
        component.stickyHeadContainer.visibility = View.INVISIBLE
    }

    override fun onScrollable(scrollHeight: Int) {
        // Scrolling is applied whatever the drawer lock mode; only the visibility change depends
        // on it.
        component.stickyHeadContainer.scrollChild(scrollHeight)
        // When drawerLockMode is 2, the container scrolls but is not made visible.
        if (component.drawerLockMode != 2) {
            // The check avoids setting visibility again on every scroll callback.
            if (component.stickyHeadContainer.visibility != View.VISIBLE) {
                component.stickyHeadContainer.visibility = View.VISIBLE
            }
        }
    }
}
