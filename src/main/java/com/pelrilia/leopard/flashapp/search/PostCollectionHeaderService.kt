package com.pelrilia.leopard.flashApp.search

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1",
)
/**
 * Registered by PostCollectionHeaderComponent in defineServices. bindHeader shows the header.
 * hideHeader hides it while keeping its layout space.
 */
interface PostCollectionHeaderService : ComponentService {
    /**
     * Show collection header, also fill the data
     *
     * @param coverUrl header cover image url
     * @param title header title
     * @param subTitle header sub title
     */
    fun bindHeader(coverUrl: String, title: String, subTitle: String)

    /**
     * Hide collection header
     */
    fun hideHeader()
}
