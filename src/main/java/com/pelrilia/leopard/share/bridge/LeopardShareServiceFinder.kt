/*
 * Returns whatever BizextShareReflection.createShareService produces, typed as Any?, so callers
 * cast it themselves; a null result is passed through unchanged.
 */
package com.pelrilia.leopard.share.bridge

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public object LeopardShareServiceFinder {
  public fun getService(): Any? = BizextShareReflection.createShareService()
}
