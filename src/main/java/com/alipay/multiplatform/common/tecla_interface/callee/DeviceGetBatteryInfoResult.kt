/*
 * Holds a battery reading, made of a charge level and a charging flag, both of which may be null.
 * It moves the reading between JSON text, an untyped key-value map and typed accessors.
 * transformToSelf and toJsonString read and write JSON through the generated serializer, and
 * createFromMap and toMapData do the same for maps.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.utils.TeclaBooleanIntAsBoolSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_common_teclabilities_api", ExportJarName = "api", Level = "base-component", Product = "API服务")
@Serializable
class DeviceGetBatteryInfoResult : TeclaAPIEntity() {
    companion object {
        // Returns null when the string cannot be decoded.
        fun transformToSelf(jsonString: String): DeviceGetBatteryInfoResult? {
            val json = Json {
                // Extra fields in incoming JSON are skipped instead of failing the decode.
                ignoreUnknownKeys = true
            }
            val result = try {
                // With the nullable serializer, a literal JSON null decodes to null rather than
                // throwing.
                json.decodeFromString(DeviceGetBatteryInfoResult.Companion.serializer().nullable, jsonString)
            } catch (e: Exception) {
                null
            }

            return result
        }

        fun createFromMap(map: Map<String, Any?>?): DeviceGetBatteryInfoResult {
            val result = DeviceGetBatteryInfoResult()
            // Each absent or unreadable key falls back to the null default passed here.
            result.setLevel(TeclaUtils.getDoubleValueOrDefault(map, "level", null))
            result.setCharging(TeclaUtils.getBooleanValueOrDefault(map, "isCharging", null))
            return result
        }
    }

    private var level: Double? = null

    fun getLevel(): Double? {
        return this.level
    }

    fun setLevel(level: Double?) {
        this.level = level
    }

    /**
     * This field is encoded and decoded by this custom serializer, not by the default Boolean one.
     */
    @Serializable(with = TeclaBooleanIntAsBoolSerializer::class)
    private var isCharging: Boolean? = null

    fun isCharging(): Boolean? {
        return this.isCharging
    }

    fun setCharging(isCharging: Boolean?) {
        this.isCharging = isCharging
    }

    public override fun toJsonString(): String {
        return Json {
            ignoreUnknownKeys = true
        }.encodeToString(DeviceGetBatteryInfoResult.Companion.serializer(), this)
    }

    public override fun toMapData(): Map<String, Any?> {
        // These are the same keys that createFromMap reads, and null values stay in the map as
        // entries.
        return mapOf("level" to this.level, "isCharging" to this.isCharging)
    }
}
