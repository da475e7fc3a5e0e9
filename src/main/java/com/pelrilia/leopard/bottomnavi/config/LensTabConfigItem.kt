/*
 * Lens tab item; its isEnable override always returns true, the same result as the base class
 * default.
 */
package com.pelrilia.leopard.bottomnavi.config

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LensTabConfigItem : BottomTabConfigItem() {
  override fun isEnable(): Boolean {
    return true
  }
}
