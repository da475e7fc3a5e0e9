/*
 * Callback for an image tap, given the tapped image's URL and a list of image URL strings.
 */
package com.pelrilia.leopard.lpmarkdown.api

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface ImageClickListener {
    fun onImageClick(imageUrl: String, imageList: List<String>)
}
