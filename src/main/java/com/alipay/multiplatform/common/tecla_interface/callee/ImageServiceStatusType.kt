/*
 * Pairs ImageServiceStatusType with a custom KSerializer, so its constants serialize as their
 * value strings and parse back by exact comparison against those strings.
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
@Serializable(ImageServiceStatusType.ImageServiceStatusTypeSerializer::class)
enum class ImageServiceStatusType(val value: String) {
;

    companion object {
        /**
         * A linear search over entries; a null input matches nothing because every value is a
         * non-null String.
         */
        fun cast2Enum(value: String?): ImageServiceStatusType? = entries.firstOrNull { it.value == value }
    }

    object ImageServiceStatusTypeSerializer : KSerializer<ImageServiceStatusType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ImageServiceStatusType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ImageServiceStatusType) = encoder.encodeString(value.value)

        /**
         * Any string without a matching constant aborts decoding with IllegalArgumentException.
         */
        override fun deserialize(decoder: Decoder): ImageServiceStatusType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("ImageServiceStatusType: unknown value " + s)
        }
    }
}
