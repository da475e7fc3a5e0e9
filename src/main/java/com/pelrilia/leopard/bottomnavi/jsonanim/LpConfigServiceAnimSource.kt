/*
 * Reads animation JSON from the global ConfigService under a prefixed key, using an entry from the
 * defaults map as the fallback value. Blank or null results give null, and the text is wrapped in
 * a raw spec tagged with the config key. Any exception is logged with its cause and turned into
 * null.
 */
package com.pelrilia.leopard.bottomnavi.jsonanim

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class LpConfigServiceAnimSource(
    private val keyPrefix: String = "LP_",
    private val defaults: Map<String, String> = emptyMap()
) : LpAnimRawSpecSource {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("LpConfigAnimSource")

    override fun load(jsonName: String): LpAnimRawSpec? {
        return runCatching {
            // Example: with the default prefix, "home" is looked up as "LP_home".
            val configKey = "$keyPrefix$jsonName"
            // A name with no default falls back to an empty string, so a missing remote value ends
            // as null through the blank check.
            val fallback = defaults[jsonName].orEmpty()
            // The service is looked up again on each load rather than held in a field.
            val remoteJson = ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString(configKey, fallback)
            if (remoteJson.isNullOrBlank()) {
                null
            } else {
                // The cache token is the JSON itself, so a changed config value produces a
                // different token.
                LpAnimRawSpec(rawJson = remoteJson, sourceTag = "config:$configKey", cacheToken = remoteJson)
            }
        }.getOrElse {
            logger.error("get config animation failed, jsonName=$jsonName", it)
            null
        }
    }
}
