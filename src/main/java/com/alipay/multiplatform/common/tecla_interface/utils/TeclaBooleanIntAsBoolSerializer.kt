/*
 * Reads a Boolean leniently on iOS and strictly elsewhere, and always writes it as a JSON boolean.
 * On iOS the whole JsonElement is read and matched on its text content, so both quoted and
 * unquoted forms of 0, 1, true and false are accepted. Other platforms use the decoder's own
 * boolean reading.
 */
package com.alipay.multiplatform.common.tecla_interface.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.Platform
import com.alipay.multiplatform.common.tecla.PlatformType
import com.alipay.multiplatform.common.tecla.currentPlatform
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Special case for iOS: a boolean may be decoded as "0" or "1",
 * or as "true" or "false". All of these cases are supported.
 */
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_teclability_interface",
    ExportJarName = "api",
    Level = "framework",
    Product = "tecla"
)
internal object TeclaBooleanIntAsBoolSerializer : KSerializer<Boolean> {
    private val serialDescriptor = PrimitiveSerialDescriptor("BooleanIntAsBool", PrimitiveKind.BOOLEAN)
    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    override fun deserialize(decoder: Decoder): Boolean {
        if (Platform.currentPlatform() == PlatformType.IOS) {
            // Because of this cast, the iOS path works only with a JSON decoder, and any other
            // Decoder fails with a ClassCastException.
            return when (val value: JsonElement = (decoder as JsonDecoder).decodeJsonElement()) {
                is JsonPrimitive -> {
                    // content drops the quotes, so "1" and 1 both map to true, while a number such
                    // as 1.0 has content 1.0 and is rejected.
                    when (val content = value.content) {
                        "0" -> {
                            false
                        }

                        "1" -> {
                            true
                        }

                        "true" -> {
                            true
                        }

                        "false" -> {
                            false
                        }

                        else -> {
                            // JsonNull is also a JsonPrimitive, so a null value ends here with
                            // content null.
                            throw IllegalArgumentException("Unexpected JSON token: $value")
                        }
                    }
                }

                else -> {
                    // Objects and arrays are not primitives and are rejected here.
                    throw IllegalArgumentException("Unexpected JSON token: $value")
                }
            }
        } else {
            return decoder.decodeBoolean()
        }
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        // Writes a real boolean, which the iOS branch reads back through its true and false cases.
        encoder.encodeBoolean(value)
    }
}
