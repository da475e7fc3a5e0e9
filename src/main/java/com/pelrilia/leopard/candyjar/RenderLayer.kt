/*
 * Internal interface whose implementers expose a single no-argument render call.
 */
package com.pelrilia.leopard.candyJar

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "biz,token", Level = "product", Product = "默认业务",BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")internal interface RenderLayer {
    fun render()
}
