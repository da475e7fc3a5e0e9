/*
 * When invoked, sends a PullToRefreshHistory UI event to the component's view model so older
 * history can be loaded; it holds no state.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.LiveCallUIEvent

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class PullToRefreshHistoryAction(
    private val component: LiveCallSubtitleChatComponent,
) {
    operator fun invoke() {
        component.liveCallViewModel.dispatchUIEvent(LiveCallUIEvent.PullToRefreshHistory)
    }
}
