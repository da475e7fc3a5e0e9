/*
 * Turns scroll position changes from the gesture-aware list into the component's follow-the-bottom
 * state. Each change sets isScrollToBottom and schedules an auto-resize sync. The ScrollIndicator
 * service, when one is found, is shown on leaving the bottom and hidden on reaching it.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.ScrollIndicator
import com.pelrilia.leopard.chat.stream.GestureControlRecyclerView
import com.pelrilia.leopard.creative.ui.process.ConfigHelper

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
class ListBlockScrollListener(private val listComponent: ListComponent) :
    GestureControlRecyclerView.OnScrollStateListener {
    override fun awayFromBottom() {
        if (listComponent.suppressFollowModeChange) {
            return
        }
        // Follow mode is dropped only if auto-resize is on, the arrow config is set, or the
        // keyboard is hidden. With the keyboard up and both flags off, scrolling away keeps it.
        if (listComponent.mainChatListAutoResizeEnabled || ConfigHelper.getStreamingInputShowShowArrow()
            || !listComponent.isKeyboardShown) {
            listComponent.isScrollToBottom = false
            listComponent.scheduleAutoResizeSync()
            val scrollIndicator: ScrollIndicator? = listComponent.componentContext.findService(ScrollIndicator::class)
            if (scrollIndicator != null) {
                scrollIndicator.show()
            }
        }
    }

    override fun onScrollToBottom() {
        // Unlike the other two callbacks, reaching the bottom is not blocked by
        // suppressFollowModeChange.
        listComponent.isScrollToBottom = true
        listComponent.scheduleAutoResizeSync()
        val scrollIndicator: ScrollIndicator? = listComponent.componentContext.findService(ScrollIndicator::class)
        if (scrollIndicator != null) {
            scrollIndicator.hide()
        }
    }

    override fun onScrollToTop() {
        if (listComponent.suppressFollowModeChange) {
            return
        }
        listComponent.isScrollToBottom = false
        listComponent.scheduleAutoResizeSync()
    }
}
