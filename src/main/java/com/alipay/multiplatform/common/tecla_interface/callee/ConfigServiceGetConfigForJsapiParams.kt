/*
 * Holds two optional strings, a configuration key and a spm value, and converts them between
 * object, JSON text and a string-keyed map. Every method first reads the shared
 * changeQuickRedirect; when it is set and PatchProxy.proxy reports the call as supported, the
 * proxied result is returned instead of the local body. Otherwise JSON goes through
 * kotlinx.serialization, and maps use the keys "configKey" and "spm" in both directions.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The generated serializer is what toJsonString and transformToSelf use; both properties start as
 * null.
 */
@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
class ConfigServiceGetConfigForJsapiParams : TeclaAPIEntity(){

    /**
     * 请求的微配置key
     */
    public var configKey: String? = null

    /**
     * spm 位
     */
    public var spm: String? = null

    override fun toJsonString(): String {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(
                    this,
                    patchRedirect, "9",
                    String::class.java
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        // By the library's default, values equal to their defaults are not encoded, so configKey
        // "k" with spm null gives {"configKey":"k"}.
        val jsonIns = Json {
            ignoreUnknownKeys = true
        }
        return jsonIns.encodeToString(this)
    }

    companion object {
        /**
         * JvmField makes this a plain static field, the one switch every method here checks before
         * its own body.
         */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        public fun transformToSelf(jsonString: String): ConfigServiceGetConfigForJsapiParams? {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchProxyResult =
                    PatchProxy.proxy(
                        jsonString, this,
                        patchRedirect, "4",
                        String::class.java
                    ,ConfigServiceGetConfigForJsapiParams::class.java)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as ConfigServiceGetConfigForJsapiParams?
                }
            }
            // With ignoreUnknownKeys, {"configKey":"k","x":1} decodes to configKey "k" and spm
            // null instead of failing.
            val jsonIns = Json {
                ignoreUnknownKeys = true
            }
            // Malformed input yields null instead of an exception
            return try {
                // The nullable type argument lets the JSON literal null decode to a null result.
                jsonIns.decodeFromString<ConfigServiceGetConfigForJsapiParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }

        public fun createFromMap(data: Map<String, Any?>): ConfigServiceGetConfigForJsapiParams {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchProxyResult =
                    PatchProxy.proxy(
                        data, this,
                        patchRedirect, "2",
                        Map::class.java
                    ,ConfigServiceGetConfigForJsapiParams::class.java)
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result as ConfigServiceGetConfigForJsapiParams
                }
            }
            // A new entity is returned even for an empty map; each field is read by its key with
            // null as the fallback.
            val entity = ConfigServiceGetConfigForJsapiParams()
            entity.configKey =
                TeclaUtils.getStringValueOrDefault(data, "configKey", null)
            entity.spm =
                TeclaUtils.getStringValueOrDefault(data, "spm", null)
            return entity
        }
    }

    override fun checkParam() {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(
                    this,
                    patchRedirect, "4",
                    Void.TYPE
                )
            return
        }
    }

    override fun toMapData(): Map<String, Any?> {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(
                    this,
                    patchRedirect, "11",
                    Map::class.java
                )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Map<String, Any?>
            }
        }
        // Null properties keep their keys here, unlike in toJsonString, so the map always has both
        // entries and can be passed straight back to createFromMap.
        return mapOf(
            "configKey" to configKey,
            "spm" to spm,
        )
    }

}
