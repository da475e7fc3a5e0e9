/*
 * Converts ImageServiceImageQuality to and from its string value. The companion lookup serves both
 * callers holding raw strings and the custom serializer's decode step.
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
@Serializable(ImageServiceImageQuality.ImageServiceImageQualitySerializer::class)
enum class ImageServiceImageQuality(val value: String) {
/**
 * Ends the constant list; new constants go above it, each with a distinct value, since cast2Enum
 * returns the first match.
 */
;

    companion object {
        fun cast2Enum(value: String?): ImageServiceImageQuality? = entries.firstOrNull { it.value == value }
    }

    object ImageServiceImageQualitySerializer : KSerializer<ImageServiceImageQuality> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ImageServiceImageQuality", PrimitiveKind.STRING)

        /**
         * Writes value, so renaming a constant leaves its wire form unchanged.
         */
        override fun serialize(encoder: Encoder, value: ImageServiceImageQuality) = encoder.encodeString(value.value)

        /**
         * Throws for unmatched text.
         */
        override fun deserialize(decoder: Decoder): ImageServiceImageQuality = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("ImageServiceImageQuality: unknown value " + s)
        }
    }
}
