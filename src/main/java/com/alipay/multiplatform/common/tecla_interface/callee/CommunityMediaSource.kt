/*
 * Enum that travels as a plain string: serialize writes value and deserialize looks the string up
 * with cast2Enum.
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
@Serializable(CommunityMediaSource.CommunityMediaSourceSerializer::class)
enum class CommunityMediaSource(val value: String) {
/**
 * The enum has no constants.
 */
;

    companion object {
        /**
         * Exact value match over entries; empty here, so it returns null for any string.
         */
        fun cast2Enum(value: String?): CommunityMediaSource? = entries.firstOrNull { it.value == value }
    }

    object CommunityMediaSourceSerializer : KSerializer<CommunityMediaSource> {
        /**
         * Describes the serial form as a primitive string.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CommunityMediaSource", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: CommunityMediaSource) = encoder.encodeString(value.value)

        /**
         * Since cast2Enum finds nothing, each decode throws IllegalArgumentException quoting the
         * input.
         */
        override fun deserialize(decoder: Decoder): CommunityMediaSource = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("CommunityMediaSource: unknown value " + s)
        }
    }
}
