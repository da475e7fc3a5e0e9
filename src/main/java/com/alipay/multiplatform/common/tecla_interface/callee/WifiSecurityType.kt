/*
 * Serializes WifiSecurityType as its value string and resolves strings back to constants with
 * cast2Enum, which the serializer also uses when decoding.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Tecla enum carried as its string value. */
@Serializable(WifiSecurityType.WifiSecurityTypeSerializer::class)
enum class WifiSecurityType(val value: String) {
;

    companion object {
        /**
         * Returns the first constant whose value equals the argument, so if two constants shared a
         * value only the earlier one could ever be found.
         */
        fun cast2Enum(value: String?): WifiSecurityType? = entries.firstOrNull { it.value == value }
    }

    object WifiSecurityTypeSerializer : KSerializer<WifiSecurityType> {
        /**
         * The STRING primitive kind makes formats emit a bare string rather than an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("WifiSecurityType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: WifiSecurityType) = encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): WifiSecurityType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("WifiSecurityType: unknown value " + s)
        }
    }
}
