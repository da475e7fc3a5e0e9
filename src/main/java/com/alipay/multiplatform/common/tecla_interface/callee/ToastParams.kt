/*
 * Holds the parameters for showing a toast and converts them between a key-value map, a JSON
 * string and the object itself. createFromMap reads each key through TeclaUtils and falls back to
 * the same defaults the property initializers use. transformToSelf parses JSON and returns null
 * when parsing fails. toJsonString and toMapData turn the current property values back into JSON
 * or a map.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
@Serializable
public class ToastParams: TeclaAPIEntity() {
    var content: String? = null
    
    /**
     * The 3000 default is repeated in createFromMap, so both places must change together to keep
     * map-built and constructed objects alike.
     */
    var duration: Int? = 3000

    var delay: Int? = 0

    var xOffset: Int? = null

    var yOffset: Int? = null

    /**
     * Starts as whatever cast2Enum returns for "none", which is the same fallback createFromMap
     * passes when "type" is absent.
     */
    var type: ToastType? = ToastType.cast2Enum("none")

    var image: String? = null

    /**
     * Encoded and decoded through TeclaBooleanIntAsBoolSerializer rather than the plain Boolean
     * serializer.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var mask: Boolean? = false

    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    var showInWindow: Boolean? = null
    override fun checkParam() {}

    /**
     * Json leaves encodeDefaults off here, so properties still equal to their initializers are
     * dropped from the output. For example, duration 3000 and delay 0 are omitted, while duration
     * 2000 is written. ignoreUnknownKeys only matters when decoding.
     */
    override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(this)
    }

    override fun toMapData(): Map<String, Any> {
        // Every key is present even when its value is null, so readers must check values rather
        // than key presence.
        return mapOf(
            "content" to (this.content),
            "duration" to (this.duration),
            "delay" to (this.delay),
            "xOffset" to (this.xOffset),
            "yOffset" to (this.yOffset),
            "type" to (this.type),
            "image" to (this.image),
            "mask" to (this.mask),
            "showInWindow" to (this.showInWindow),
        ) as Map<String, Any>
    }

    companion object {
        /**
         * A null map, or a missing key, gives the default passed for that key.
         */
        fun createFromMap(data: Map<String, Any>?): ToastParams {
            val toastParams = ToastParams()
            toastParams.content = TeclaUtils.getStringValueOrDefault(data, "content", null)
            toastParams.duration = TeclaUtils.getIntValueOrDefault(data, "duration", 3000)
            toastParams.delay = TeclaUtils.getIntValueOrDefault(data, "delay", 0)
            toastParams.xOffset = TeclaUtils.getIntValueOrDefault(data, "xOffset", null)
            toastParams.yOffset = TeclaUtils.getIntValueOrDefault(data, "yOffset", null)
            toastParams.type = ToastType.cast2Enum(
                TeclaUtils.getStringValueOrDefault(
                    data,
                    "type",
                    "none"
                )
            )
            toastParams.image = TeclaUtils.getStringValueOrDefault(data, "image", null)
            toastParams.mask = TeclaUtils.getBooleanValueOrDefault(data, "mask", false)
            toastParams.showInWindow = TeclaUtils.getBooleanValueOrDefault(data, "showInWindow", null)

            return toastParams
        }

        fun transformToSelf(jsonString: String): ToastParams? {
            // Any exception from malformed JSON or mismatched types is swallowed, so callers must
            // handle a null result.
            return try {
                Json {
                    ignoreUnknownKeys = true
                }.decodeFromString<ToastParams?>(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }
}
