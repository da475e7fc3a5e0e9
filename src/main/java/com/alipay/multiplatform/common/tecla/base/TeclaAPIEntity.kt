/*
 * Gives API entities default behaviour: no map data, an empty JSON string, and a parameter check
 * that accepts anything, so subclasses override only what they need. The companion decodes JSON
 * text into a requested type with kotlinx.serialization and returns null whenever decoding throws.
 */
package com.alipay.multiplatform.common.tecla.base

import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json as b_2
import kotlinx.serialization.serializer

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability", ExportJarName = "api", Level = "framework", Product = "tecla")
public open class TeclaAPIEntity : ITeclaAPIEntity {

    public var jsapiOriginalResult: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null

    override fun toMapData(): kotlin.collections.Map<kotlin.String, kotlin.Any?>? {
        return null
    }

    override fun toJsonString(): kotlin.String? {
        return ""
    }

    /**
     * Overrides may throw TeclaErrorResult to reject parameters, and the annotation exposes that
     * to Java callers.
     */
    @Throws(TeclaErrorResult::class)
    override fun checkParam() {
    }

    companion object {

        // Decodes the JSON string into T; returns null when decoding fails.
        public inline fun <reified T> transformToSelf(jsonString: kotlin.String): T? {
            // ignoreUnknownKeys lets {"a":1,"b":2} decode into a type that declares only a,
            // instead of failing.
            val json: b_2 = b_2 { ignoreUnknownKeys = true }
            try {
                // The serializer is looked up through the module from typeOf<T>(), so the reified
                // type picks it at each call site.
                return json.decodeFromString(json.serializersModule.serializer(typeOf<T>()), jsonString) as T
            }
            catch (e: Exception) {
                // Malformed text and type mismatches both end here, so a null result does not say
                // which one happened.
                return null
            }
        }

        // Same, with the caller's Json settings.
        public inline fun <reified T> transformToSelf(jsonString: kotlin.String, crossinline config: kotlinx.serialization.json.JsonBuilder.() -> Unit): T? =
            try { b_2 { config() }.decodeFromString(serializer<T>(), jsonString) } catch (e: Exception) { null }

        // Same, with the caller's serializer.
        public fun <T> transformToSelf(serializer: kotlinx.serialization.KSerializer<T>, jsonString: kotlin.String): T? =
            try { b_2 { ignoreUnknownKeys = true }.decodeFromString(serializer, jsonString) } catch (e: Exception) { null }
    }

}
