package com.pelrilia.leopard.flashApp.fragment.square.comment.post.panel

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Where the post detail panel stands: hidden, at half height or at full height.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
enum class FeedPostDetailPanelState {
    Hidden,
    Half,
    Full
}
