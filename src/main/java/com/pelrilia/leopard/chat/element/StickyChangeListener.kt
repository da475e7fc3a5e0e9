/*
 * Shows and hides the sticky header container as the chat list scrolls. When the header leaves
 * view it is reset and made invisible. While the list is scrollable, the child scrolls by the
 * offset and the container reappears unless the drawer is locked open.
 */
package com.pelrilia.leopard.chat.element

import android.view.View

import android.support.v4.widget.DrawerLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.recyclerview.OnStickyChangeListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class StickyChangeListener(private val component: ChatHistoryComponent) : OnStickyChangeListener {
    override fun onInVisible() {
        component.stickyHeadContainer.reset()
        component.stickyHeadContainer.visibility = View.INVISIBLE
    }

    override fun onScrollable(offset: Int) {
        component.stickyHeadContainer.scrollChild(offset)
        if (component.drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN && component.stickyHeadContainer.visibility != View.VISIBLE) {
            component.stickyHeadContainer.visibility = View.VISIBLE
        }
    }
}
