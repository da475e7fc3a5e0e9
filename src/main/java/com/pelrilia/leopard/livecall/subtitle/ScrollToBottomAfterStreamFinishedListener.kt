/*
 * One-shot pre-draw listener used once a stream finishes: just before the next frame, it scrolls
 * the saved list fully down, unless the component has since switched to another list.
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
class ScrollToBottomAfterStreamFinishedListener(
    private val component: LiveCallSubtitleChatComponent,
    // component.recyclerView 可能已经被替换，为了防止滚动错误的ChatList，在保存一下RecyclerView的引用
    private val targetRecyclerView: RecyclerView,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // 先移除event listener
        component.cancelStreamFinishedPreDraw()

        if (component.recyclerView != targetRecyclerView) {
            return true
        }

        if (targetRecyclerView.isAttachedToWindow) {
            // Scrolling by the whole content range reaches the end from any offset, since
            // RecyclerView stops at the last item.
            targetRecyclerView.scrollBy(0, targetRecyclerView.computeVerticalScrollRange())
        }
        // Returning true on every path lets this frame draw.
        return true
    }
}
