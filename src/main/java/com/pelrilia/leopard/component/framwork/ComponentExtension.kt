/*
 * Empty interface with no members, usable as a marker type for component extensions.
 */
package com.pelrilia.leopard.component.framwork

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ComponentExtension {
}
