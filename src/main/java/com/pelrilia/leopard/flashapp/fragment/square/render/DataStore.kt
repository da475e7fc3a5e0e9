/*
 * Declares DataStore as an empty interface with no members of its own.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface DataStore
