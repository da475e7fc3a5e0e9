/*
 * Serializes a string-to-string map as a JSON object and reads one back, turning every value into
 * a string. Writing wraps each value as a quoted JsonPrimitive. Reading accepts any JSON object,
 * keeps primitive content as it is, and turns nested structures into JSON text. Each non-string
 * value is reported through Logger.e.
 */
package com.alipay.multiplatform.common.tecla_interface.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
internal object TeclaMapSerializer : KSerializer<Map<String, String>> {
    
    private val serialDescriptor = PrimitiveSerialDescriptor("Map<String, String>", PrimitiveKind.STRING)
    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    override fun serialize(encoder: Encoder, `value`: Map<String, String>) {
        // 使用 JsonObject 进行序列化以确保所有类型都被转换为字符串
        val jsonObject = JsonObject(
            value.mapValues { (_, v) ->
                JsonPrimitive(v)
            }
        )
        encoder.encodeSerializableValue(JsonObject.serializer(), jsonObject)
    }

    override fun deserialize(decoder: Decoder): Map<String, String> {
        // Input that is not a JSON object, such as an array, fails this cast with a
        // ClassCastException.
        val jsonObject = decoder.decodeSerializableValue(JsonElement.serializer()) as JsonObject
        // mapValues keeps the object's key order in the returned map.
        return jsonObject.mapValues { (key, value) ->
            when (value) {
                is JsonPrimitive -> {
                    // 对于 JsonPrimitive，如果不是字符串类型，也需要转换
                    if (!value.isString) {
                        Logger.e("TeclaMapSerializer", "Unexpected value type - Key: $key, Value: $value")
                    }
                    // Non-string primitives are still returned as text: 42 becomes "42", true
                    // becomes "true", and a JSON null becomes "null".
                    value.content
                }
                else -> {
                    // 对于其他类型（对象、数组等），转换为 JSON 字符串
                    Logger.e("TeclaMapSerializer", "Unexpected value type - Key: $key, Value: $value")
                    // For example, a nested {"a":1} under a key is returned as the string {"a":1}.
                    value.toString()
                }
            }
        }
    }
}
