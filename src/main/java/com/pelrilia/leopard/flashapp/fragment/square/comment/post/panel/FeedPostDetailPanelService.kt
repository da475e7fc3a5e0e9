/*
 * Declares the operations other components use to drive the post detail panel: read its current
 * state, show it with params at a starting state, dismiss it, and reset it.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
    ExportJarName = "api"
)
interface FeedPostDetailPanelService : ComponentService {

    val panelState: FeedPostDetailPanelState

    fun show(params: FeedPostDetailParams, initialState: FeedPostDetailPanelState)

    fun dismiss()

    fun resetPanel()
}
