/*
 * An EmptyItem with a fixed image and no-content title and no retry handler, plus a mediaType
 * string kept as given.
 */
package com.pelrilia.leopard.creative.my.item

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R

@MpaasClassInfo(ExportJarName = "api",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",Level = "product",Product = "默认业务")
class MediaEmptyItem(val mediaType: String) : EmptyItem(R.drawable.icon_empty_content, R.string.my_creation_no_content, null) {
}
