/*
 * Enum read and written as a plain JSON string through its nested serializer, matching by value.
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
@Serializable(AlertImageType.AlertImageTypeSerializer::class)
enum class AlertImageType(val value: String) {
/**
 * No constants are declared, so entries is empty.
 */
;

    companion object {
        /**
         * Returns null for every input, since there is nothing to match.
         */
        fun cast2Enum(value: String?): AlertImageType? = entries.firstOrNull { it.value == value }
    }

    object AlertImageTypeSerializer : KSerializer<AlertImageType> {
        /**
         * Primitive string descriptor, so encoders see a string, not an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AlertImageType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: AlertImageType) = encoder.encodeString(value.value)

        /**
         * Every decoded string throws IllegalArgumentException, because cast2Enum can never find a
         * constant.
         */
        override fun deserialize(decoder: Decoder): AlertImageType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("AlertImageType: unknown value " + s)
        }
    }
}
