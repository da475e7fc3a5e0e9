/*
 * Carries SocialPageSettingKeyType as its value string through kotlinx.serialization. Decoding
 * looks the string up with cast2Enum and fails with an exception for unknown strings instead of
 * yielding null.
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
@Serializable(SocialPageSettingKeyType.SocialPageSettingKeyTypeSerializer::class)
enum class SocialPageSettingKeyType(val value: String) {
/**
 * Terminates the entry list; this is required because further members follow in the enum body.
 */
;

    companion object {
        /**
         * Exact, case-sensitive comparison of value; unmatched or null input returns null.
         */
        fun cast2Enum(value: String?): SocialPageSettingKeyType? = entries.firstOrNull { it.value == value }
    }

    object SocialPageSettingKeyTypeSerializer : KSerializer<SocialPageSettingKeyType> {
        /**
         * STRING kind: formats encode the type as a bare string value.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SocialPageSettingKeyType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: SocialPageSettingKeyType) = encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): SocialPageSettingKeyType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("SocialPageSettingKeyType: unknown value " + s)
        }
    }
}
