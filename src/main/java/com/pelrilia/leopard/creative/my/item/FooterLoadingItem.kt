/*
 * Marker for a loading footer row; it carries only a bottom margin, which starts at 0.
 */
package com.pelrilia.leopard.creative.my.item

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.Serializable

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class FooterLoadingItem : Serializable {

    var marginBottom = 0

}
