/*
 * One-shot layout listener that moves the subtitle list to its last item once the next layout pass
 * finishes.
 */
package com.pelrilia.leopard.livecall.subtitle

import android.support.v7.widget.RecyclerView
import android.view.ViewTreeObserver
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class ScrollToBottomAfterLayoutListener(
    private val list: RecyclerView,
    private val component: LiveCallSubtitleChatComponent,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first, so later layouts do not keep pulling the list back to the bottom.
        list.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val adapter = component.subtitleAdapter
        // A null adapter counts as empty. With 0 items nothing scrolls; with 5 items it scrolls to
        // position 4.
        val count = adapter?.itemCount ?: 0
        if (count > 0) {
            list.scrollToPosition(count - 1)
        }
    }
}
