/*
 * Tracks whether the user is dragging the subtitle chat list, and keeps reporting the list's
 * scroll position to the component while that lasts.
 */
package com.pelrilia.leopard.livecall.subtitle

import android.support.v7.widget.RecyclerView
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class LiveCallSubtitleChatScrollListener(
    private val component: LiveCallSubtitleChatComponent,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                component.isUserScrolling = true
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                // Idle makes one last update before the flag clears. Settling is not matched, so a
                // fling after a drag keeps the flag set and its steps still report. Scrolls
                // started by code never set the flag.
                if (component.isUserScrolling) {
                    component.updateUserScrollState(recyclerView)
                }

                component.isUserScrolling = false
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (component.isUserScrolling) {
            component.updateUserScrollState(recyclerView)
        }
    }
}
