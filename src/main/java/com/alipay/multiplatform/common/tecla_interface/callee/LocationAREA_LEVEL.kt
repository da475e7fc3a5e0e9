/*
 * Serializes LocationAREA_LEVEL as its value string. The nested LocationAREA_LEVELSerializer
 * encodes value and decodes by handing the read string to cast2Enum, which the companion also
 * offers to code working with raw strings.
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
@Serializable(LocationAREA_LEVEL.LocationAREA_LEVELSerializer::class)
enum class LocationAREA_LEVEL(val value: String) {
;

    companion object {
        /**
         * Returns the first constant in declaration order whose value equals the argument;
         * otherwise null.
         */
        fun cast2Enum(value: String?): LocationAREA_LEVEL? = entries.firstOrNull { it.value == value }
    }

    object LocationAREA_LEVELSerializer : KSerializer<LocationAREA_LEVEL> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocationAREA_LEVEL", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: LocationAREA_LEVEL) = encoder.encodeString(value.value)

        /**
         * Propagates IllegalArgumentException out of the decoder when nothing matches.
         */
        override fun deserialize(decoder: Decoder): LocationAREA_LEVEL = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("LocationAREA_LEVEL: unknown value " + s)
        }
    }
}
