/*
 * Represents MultimediaFileServiceStatusType on the wire by its value string. The nested
 * serializer writes value on encode. On decode it reads a string, resolves it with cast2Enum and
 * turns a miss into an exception.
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
@Serializable(MultimediaFileServiceStatusType.MultimediaFileServiceStatusTypeSerializer::class)
enum class MultimediaFileServiceStatusType(val value: String) {
;

    companion object {
        /**
         * Case-sensitive equality against each constant's value in declaration order; null or
         * unmatched input returns null.
         */
        fun cast2Enum(value: String?): MultimediaFileServiceStatusType? = entries.firstOrNull { it.value == value }
    }

    object MultimediaFileServiceStatusTypeSerializer : KSerializer<MultimediaFileServiceStatusType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MultimediaFileServiceStatusType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: MultimediaFileServiceStatusType) = encoder.encodeString(value.value)

        /**
         * The exception message names the type and the unmatched string.
         */
        override fun deserialize(decoder: Decoder): MultimediaFileServiceStatusType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("MultimediaFileServiceStatusType: unknown value " + s)
        }
    }
}
