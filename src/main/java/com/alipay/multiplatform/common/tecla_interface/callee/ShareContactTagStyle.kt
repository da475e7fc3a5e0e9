/*
 * Carries ShareContactTagStyle on the wire as its value string. A primitive serializer encodes
 * value and decodes by lookup in cast2Enum, rejecting unmatched strings with an exception.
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
@Serializable(ShareContactTagStyle.ShareContactTagStyleSerializer::class)
enum class ShareContactTagStyle(val value: String) {
    /**
     * The sole entry, written as "style0"; the semicolon ends the entry list.
     */
    style0("style0");

    companion object {
        /**
         * "style0" maps to style0; "style1", "Style0" or null map to null.
         */
        fun cast2Enum(value: String?): ShareContactTagStyle? = entries.firstOrNull { it.value == value }
    }

    object ShareContactTagStyleSerializer : KSerializer<ShareContactTagStyle> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ShareContactTagStyle", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ShareContactTagStyle) = encoder.encodeString(value.value)

        /**
         * Those null cases surface here as "ShareContactTagStyle: unknown value ..." exceptions.
         */
        override fun deserialize(decoder: Decoder): ShareContactTagStyle = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("ShareContactTagStyle: unknown value " + s)
        }
    }
}
