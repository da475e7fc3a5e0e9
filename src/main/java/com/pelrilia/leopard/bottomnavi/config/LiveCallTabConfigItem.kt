/*
 * Live call tab item whose isEnable fetches the API from LiveCallInstance on each call and returns
 * its isLiveCallEnable result, caching nothing.
 */
package com.pelrilia.leopard.bottomnavi.config

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.LiveCallInstance

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LiveCallTabConfigItem : BottomTabConfigItem() {
  override fun isEnable(): Boolean {
    return LiveCallInstance.getLiveCallApi().isLiveCallEnable()
  }
}
