/*
 * Converts between DowngradeResultType and the string it travels as. cast2Enum finds the constant
 * whose value equals a given string, and DowngradeResultTypeSerializer uses that lookup on decode
 * and the value field on encode.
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
@Serializable(DowngradeResultType.DowngradeResultTypeSerializer::class)
enum class DowngradeResultType(val value: String) {
;

    companion object {
        /**
         * Scans entries in declaration order and returns the first exact match; null or any
         * unmatched string yields null.
         */
        fun cast2Enum(value: String?): DowngradeResultType? = entries.firstOrNull { it.value == value }
    }

    object DowngradeResultTypeSerializer : KSerializer<DowngradeResultType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DowngradeResultType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: DowngradeResultType) = encoder.encodeString(value.value)

        /**
         * Unknown strings fail the decode with IllegalArgumentException.
         */
        override fun deserialize(decoder: Decoder): DowngradeResultType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("DowngradeResultType: unknown value " + s)
        }
    }
}
