/*
 * Lets ImageServiceOpenImageBrowserAnimationType travel as a plain string. Encode writes value,
 * and decode reads a string and resolves it through cast2Enum. The comparison is exact, so a
 * difference in case or whitespace does not match.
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
@Serializable(ImageServiceOpenImageBrowserAnimationType.ImageServiceOpenImageBrowserAnimationTypeSerializer::class)
enum class ImageServiceOpenImageBrowserAnimationType(val value: String) {
;

    companion object {
        /**
         * Returns null rather than throwing for a null or unmatched argument, leaving the choice
         * of fallback to the caller.
         */
        fun cast2Enum(value: String?): ImageServiceOpenImageBrowserAnimationType? = entries.firstOrNull { it.value == value }
    }

    object ImageServiceOpenImageBrowserAnimationTypeSerializer : KSerializer<ImageServiceOpenImageBrowserAnimationType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ImageServiceOpenImageBrowserAnimationType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ImageServiceOpenImageBrowserAnimationType) = encoder.encodeString(value.value)

        /**
         * Unlike cast2Enum, decoding has no null outcome: a miss becomes IllegalArgumentException.
         */
        override fun deserialize(decoder: Decoder): ImageServiceOpenImageBrowserAnimationType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("ImageServiceOpenImageBrowserAnimationType: unknown value " + s)
        }
    }
}
