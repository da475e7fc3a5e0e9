/*
 * Maps YoungAntYoungGuideBizType constants to the string values that carry them: cast2Enum is the
 * lenient lookup that returns null, and the nested serializer is the strict one, encoding value
 * and throwing on strings it cannot map.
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
@Serializable(YoungAntYoungGuideBizType.YoungAntYoungGuideBizTypeSerializer::class)
enum class YoungAntYoungGuideBizType(val value: String) {
/**
 * Closes the constant list so the companion and serializer members can follow.
 */
;

    companion object {
        fun cast2Enum(value: String?): YoungAntYoungGuideBizType? = entries.firstOrNull { it.value == value }
    }

    object YoungAntYoungGuideBizTypeSerializer : KSerializer<YoungAntYoungGuideBizType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("YoungAntYoungGuideBizType", PrimitiveKind.STRING)

        /**
         * Writes only value, so the constant's name never appears in the output.
         */
        override fun serialize(encoder: Encoder, value: YoungAntYoungGuideBizType) = encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): YoungAntYoungGuideBizType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("YoungAntYoungGuideBizType: unknown value " + s)
        }
    }
}
