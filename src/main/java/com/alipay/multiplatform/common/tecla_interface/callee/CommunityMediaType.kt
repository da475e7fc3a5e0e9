/*
 * Enum encoded as its value string by the nested serializer; decoding goes through cast2Enum.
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
@Serializable(CommunityMediaType.CommunityMediaTypeSerializer::class)
enum class CommunityMediaType(val value: String) {
/**
 * No constants are listed.
 */
;

    companion object {
        /**
         * Returns null for every input, because there are no entries to search.
         */
        fun cast2Enum(value: String?): CommunityMediaType? = entries.firstOrNull { it.value == value }
    }

    object CommunityMediaTypeSerializer : KSerializer<CommunityMediaType> {
        /**
         * Primitive string descriptor, so the value appears as a bare string.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CommunityMediaType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: CommunityMediaType) = encoder.encodeString(value.value)

        /**
         * Throws IllegalArgumentException on any decoded string, with the string in the message,
         * as no constant can match.
         */
        override fun deserialize(decoder: Decoder): CommunityMediaType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("CommunityMediaType: unknown value " + s)
        }
    }
}
