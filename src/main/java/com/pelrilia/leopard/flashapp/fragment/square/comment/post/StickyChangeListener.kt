/*
 * Applies sticky-header state changes to a single StickyHeadContainer. When the header should
 * disappear, it resets the container and hides it. When the header can scroll, it shifts the child
 * by the offset and shows the container.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post

import android.view.View
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.recyclerview.OnStickyChangeListener
import com.pelrilia.leopard.chat.recyclerview.StickyHeadContainer

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class StickyChangeListener constructor(
    container: StickyHeadContainer
): OnStickyChangeListener {

    private val container = container;

    override fun onInVisible() {
        container.reset()
        // INVISIBLE rather than GONE keeps the container's layout space, so hiding it does not
        // reflow surrounding views.
        container.visibility = View.INVISIBLE
    }

    override fun onScrollable(offset: Int) {
        container.scrollChild(offset)
        container.visibility = View.VISIBLE
    }
}
