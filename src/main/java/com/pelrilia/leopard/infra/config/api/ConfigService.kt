/*
 * Declares typed configuration reads by string key as a ServiceProvider, returning String, Boolean
 * or Int. Each type has three overloads: key only, key with a default, and key with a default plus
 * an optional change listener.
 */
package com.pelrilia.leopard.infra.config.api

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.spi.api.ServiceProvider

/**
 * 配置服务
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration"
)
interface ConfigService : ServiceProvider {
    fun getConfigString(key: String): String
    fun getConfigString(key: String, defaultValue: String): String
    fun getConfigBoolean(key: String): Boolean
    fun getConfigBoolean(key: String,defaultValue: Boolean): Boolean
    fun getConfigInt(key: String): Int
    fun getConfigInt(key: String,defaultValue: Int): Int

    /**
     * The listener is nullable, so callers may pass null. Its type is OnConfigChangeListener,
     * nested in LeopardConfigService, and the Boolean and Int overloads below use the same type.
     */
    fun getConfigString(key: String,defaultValue: String,listener: LeopardConfigService.OnConfigChangeListener?): String
    fun getConfigBoolean(key: String,defaultValue: Boolean,listener: LeopardConfigService.OnConfigChangeListener?): Boolean
    fun getConfigInt(key: String,defaultValue: Int,listener: LeopardConfigService.OnConfigChangeListener?): Int
}
