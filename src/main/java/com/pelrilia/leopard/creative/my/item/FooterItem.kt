/*
 * Footer row data: its text, an icon flag that defaults to visible, and a bottom margin set after
 * construction.
 */
package com.pelrilia.leopard.creative.my.item

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(ExportJarName = "api",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",Level = "product",Product = "默认业务")
class FooterItem @JvmOverloads constructor(
    val text: CharSequence,
    val isIconVisible: Boolean = true,
) : Serializable {
    var marginBottom = 0

}
