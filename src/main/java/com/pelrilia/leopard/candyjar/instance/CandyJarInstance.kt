/*
 * Abstract base for app instances, whose URL string CandyJarRuntime.findInstance compares against
 * ids.
 */
package com.pelrilia.leopard.candyjar.instance

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
abstract class CandyJarInstance {

    abstract fun getUrl2(): String

}
