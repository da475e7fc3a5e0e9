/*
 * Reacts to the subtitle switch by syncing the title controller and showing or hiding the subtitle
 * container. When turned on, it scrolls to the newest item after the next layout. Only a
 * click-originated change also toggles the video window mode.
 */
package com.pelrilia.leopard.livecall.subtitle

import android.view.View
import android.view.ViewTreeObserver

class LiveCallSubtitleChatComponentSubscribe9(private val component: LiveCallSubtitleChatComponent) {

    suspend operator fun invoke(subtitleOn: Boolean, changeSubtitleOnFromClick: Boolean) {
        component.findTitleControllerForSubtitle()?.switchLiveCallSubtitleOnOff(subtitleOn, changeSubtitleOnFromClick)
        component.subtitleContainer?.visibility = if (subtitleOn) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 监听RecyclerView的布局变化
        if (subtitleOn) {
            // Waiting for layout lets the newly visible list measure before scrolling.
            component.recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so the scroll happens once
                    // per switch-on and not on every later layout.
                    component.recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val itemCount = component.subtitleAdapter?.itemCount ?: 0
                    if (itemCount > 0) {
                        component.recyclerView?.scrollToPosition(itemCount - 1) // 滚动到底部
                    }
                }
            })
        }

        if (changeSubtitleOnFromClick) {
            val container = component.findLiveCallContainer()
            container?.toggleVideoWindowMode(subtitleOn)
        }
    }
}
