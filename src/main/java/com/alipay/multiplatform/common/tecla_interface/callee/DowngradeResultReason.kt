/*
 * Maps each DowngradeResultReason constant to a wire string and back. cast2Enum looks a string up,
 * and the nested serializer writes the value string on encode. On decode it runs cast2Enum and
 * throws when there is no match.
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
@Serializable(DowngradeResultReason.DowngradeResultReasonSerializer::class)
enum class DowngradeResultReason(val value: String) {
/**
 * The semicolon closes the constant list; any constant added goes before it with its wire string
 * in parentheses.
 */
;

    companion object {
        /**
         * The first exact, case-sensitive match wins; null never matches because every value is a
         * non-null String.
         */
        fun cast2Enum(value: String?): DowngradeResultReason? = entries.firstOrNull { it.value == value }
    }

    object DowngradeResultReasonSerializer : KSerializer<DowngradeResultReason> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DowngradeResultReason", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: DowngradeResultReason) = encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): DowngradeResultReason = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("DowngradeResultReason: unknown value " + s)
        }
    }
}
