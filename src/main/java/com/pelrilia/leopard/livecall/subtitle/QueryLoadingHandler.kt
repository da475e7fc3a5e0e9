/*
 * Reacts to a query-loading state value. When it asks to show loading for a non-empty query id, it
 * resets the scroll flag, adds a user loading placeholder for that id and scrolls to the bottom
 * after layout.
 */
package com.pelrilia.leopard.livecall.subtitle

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.container.QueryLoading

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class QueryLoadingHandler(private val component: LiveCallSubtitleChatComponent) {

  suspend operator fun invoke(loading: QueryLoading?) {
    component.logger.info("selectSubscribe queryLoadingInfo: $loading")
    if (loading == null) return

    val show = loading.showQueryLoading
    val queryId = loading.chatQueryId
    // A false flag, a null id or an empty id ends the call here, so nothing is added and the
    // scroll flag stays as it was.
    if (!show || queryId.isNullOrEmpty()) return

    component.userHasScrolled = false
    component.subtitleAdapter?.addUserLoadingPlaceholder(queryId)
    component.scrollToBottomAfterLayout()
  }
}
