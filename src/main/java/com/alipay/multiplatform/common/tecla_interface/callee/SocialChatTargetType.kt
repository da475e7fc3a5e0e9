/*
 * Writes SocialChatTargetType as its value string and reads it back through cast2Enum. A string
 * with no matching entry makes deserialize throw IllegalArgumentException instead of producing
 * null.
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
@Serializable(SocialChatTargetType.SocialChatTargetTypeSerializer::class)
enum class SocialChatTargetType(val value: String) {
/**
 * The semicolon closes the entry list so the enum body can declare the companion and serializer.
 */
;

    companion object {
        /**
         * Compares against each entry's value with case-sensitive equality; null never matches.
         */
        fun cast2Enum(value: String?): SocialChatTargetType? = entries.firstOrNull { it.value == value }
    }

    object SocialChatTargetTypeSerializer : KSerializer<SocialChatTargetType> {
        /**
         * Primitive STRING descriptor: formats see a bare string, not an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SocialChatTargetType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: SocialChatTargetType) = encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): SocialChatTargetType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("SocialChatTargetType: unknown value " + s)
        }
    }
}
