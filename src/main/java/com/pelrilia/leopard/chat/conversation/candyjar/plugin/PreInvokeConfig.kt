/*
 * Reports whether the pre-invoke switch is on by reading the boolean key through the globally
 * found ConfigService on every call, with no caching and true passed as the fallback.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Pre-invoke 预调用配置
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product",
    Product = "默认业务")
public object PreInvokeConfig {

    private const val KEY_ENABLE = "candyjar_pre_invoke_enable"

    fun isEnabled(): Boolean {
        return ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(KEY_ENABLE, true)
    }
}
