/*
 * Reads the KMP switches from the host framework's config service, and looks the service up again
 * on every call rather than keeping it. A failed lookup is logged, and then each getter falls
 * back: strings and booleans get the given default, the JSON getters get null and getABTestValues
 * gets an empty map.
 */
package com.alipay.multiplatform.kmp.service.config

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import com.alipay.mobile.base.config.ConfigService as FrameworkConfigService

/** The KMP pages' switches: read from the framework's config service; a missing service or key gives the default. */
object ConfigService {
    private const val TAG = "KMPConfigService"

    private fun service(): FrameworkConfigService? = try {
        LauncherApplicationAgent.getInstance().microApplicationContext
            .findServiceByInterface<FrameworkConfigService>(FrameworkConfigService::class.java.name)
    } catch (e: Throwable) {
        Logger.e(TAG, "config service unavailable", e)
        null
    }

    fun getConfig(key: String, defaultValue: String?): String? = service()?.getConfig(key) ?: defaultValue

    /**
     * The text is trimmed and lower-cased before matching, so " On " gives true, while "maybe" or
     * a missing key gives defaultValue.
     */
    fun getConfigBoolean(key: String, defaultValue: Boolean): Boolean =
        when (service()?.getConfig(key)?.trim()?.lowercase()) {
            "true", "1", "yes", "y", "on" -> true
            "false", "0", "no", "n", "off" -> false
            else -> defaultValue
        }

    /**
     * A value that is valid JSON of another kind, such as an array or a number, also gives null
     * here.
     */
    fun getConfigJSONObject(key: String): JsonObject? = parse(key) as? JsonObject

    fun getConfigJSONArray(key: String): JsonArray? = parse(key) as? JsonArray

    /** The AB-test value of each key that has one. */
    fun getABTestValues(keys: List<String>): Map<String, String> {
        val service = service() ?: return emptyMap()
        // Keys whose AB value is null are dropped, and if a key is listed twice the map keeps its
        // last pair.
        return keys.mapNotNull { key -> service.getConfigForAB(key, null)?.let { key to it } }.toMap()
    }

    /**
     * Missing or blank text gives null without parsing. Text that is not JSON is logged and also
     * gives null, so both typed getters see null.
     */
    private fun parse(key: String) = service()?.getConfig(key)?.takeIf { it.isNotBlank() }?.let {
        try {
            Json.parseToJsonElement(it)
        } catch (e: Exception) {
            Logger.e(TAG, "config $key is not JSON", e)
            null
        }
    }
}
