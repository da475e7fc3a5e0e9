/*
 * An empty WebContentView implementation: it declares no members, so it uses whatever the
 * interface provides by default.
 */
package com.pelrilia.leopard.candyjar.view

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.core.WebContentView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class WebContentViewImpl : WebContentView
