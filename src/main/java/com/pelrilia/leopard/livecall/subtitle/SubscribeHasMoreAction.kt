/*
 * Handles hasMore updates by logging the value and enabling pull-to-refresh only while more
 * history exists; a null layout is skipped.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-phone-product_lens"
)
class SubscribeHasMoreAction(
    private val component: LiveCallSubtitleChatComponent,
) {
    operator fun invoke(hasMore: Boolean) {
        component.logger.info("selectSubscribe harMore: ${hasMore}")
        component.swipeRefreshLayout?.isEnabled = hasMore
    }
}
