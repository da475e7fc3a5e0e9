/*
 * Sub-tab item whose isEnable queries ConfigHelper.isImaginationEnabled on every call instead of
 * caching it, so config changes show on the next check.
 */
package com.pelrilia.leopard.bottomnavi.config

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.ConfigHelper

@MpaasClassInfo(ExportJarName = "api",Product = "默认业务",Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ImaginationSubTabConfigItem : SubTabConfigItem() {
  override fun isEnable(): Boolean {
    return ConfigHelper.isImaginationEnabled()
  }
}
