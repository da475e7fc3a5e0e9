/*
 * Serializes SocialPageSettingAddMeKeyType as a primitive string. serialize emits value, and
 * deserialize passes the decoded string to cast2Enum, throwing IllegalArgumentException whenever
 * the lookup yields null.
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
@Serializable(SocialPageSettingAddMeKeyType.SocialPageSettingAddMeKeyTypeSerializer::class)
enum class SocialPageSettingAddMeKeyType(val value: String) {
/**
 * The semicolon ends the entry list, which Kotlin needs before the companion and serializer.
 */
;

    companion object {
        /**
         * Returns the first entry with an equal value, else null; null input never matches.
         */
        fun cast2Enum(value: String?): SocialPageSettingAddMeKeyType? = entries.firstOrNull { it.value == value }
    }

    object SocialPageSettingAddMeKeyTypeSerializer : KSerializer<SocialPageSettingAddMeKeyType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SocialPageSettingAddMeKeyType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: SocialPageSettingAddMeKeyType) = encoder.encodeString(value.value)

        /**
         * The message names the type and the input, for example "SocialPageSettingAddMeKeyType:
         * unknown value x".
         */
        override fun deserialize(decoder: Decoder): SocialPageSettingAddMeKeyType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("SocialPageSettingAddMeKeyType: unknown value " + s)
        }
    }
}
