/*
 * Callback interface that a caller can set on the render service to receive the URL string of a
 * tapped link.
 */
package com.pelrilia.leopard.lpmarkdown.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface LinkClickListener {
    fun onLinkClick(url: String)
}
