/*
 * Defines a translate tab whose visibility follows ConfigHelper.isTranslateEnabled, queried on
 * every isEnable call, so getEnabledTabs sees the current value.
 */
package com.pelrilia.leopard.bottomnavi.config

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.ConfigHelper

/**
 * 翻译Tab配置，是否启用由 ConfigHelper 决定
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class TranslateSubTabConfigItem : SubTabConfigItem() {

    override fun isEnable(): Boolean  {
       return ConfigHelper.isTranslateEnabled()
    }
}
