/*
 * Encodes SecurityTrustedCryptoMode as its plain value string and decodes by matching that string
 * through cast2Enum. An unknown string therefore ends in IllegalArgumentException rather than a
 * null field.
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
@Serializable(SecurityTrustedCryptoMode.SecurityTrustedCryptoModeSerializer::class)
enum class SecurityTrustedCryptoMode(val value: String) {
/**
 * The semicolon terminates the entry list; without it Kotlin rejects the members below.
 */
;

    companion object {
        /**
         * Returns the first entry with an equal value; null input or no match gives null.
         */
        fun cast2Enum(value: String?): SecurityTrustedCryptoMode? = entries.firstOrNull { it.value == value }
    }

    object SecurityTrustedCryptoModeSerializer : KSerializer<SecurityTrustedCryptoMode> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SecurityTrustedCryptoMode", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: SecurityTrustedCryptoMode) = encoder.encodeString(value.value)

        /**
         * For example, "x" gives "SecurityTrustedCryptoMode: unknown value x".
         */
        override fun deserialize(decoder: Decoder): SecurityTrustedCryptoMode = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("SecurityTrustedCryptoMode: unknown value " + s)
        }
    }
}
