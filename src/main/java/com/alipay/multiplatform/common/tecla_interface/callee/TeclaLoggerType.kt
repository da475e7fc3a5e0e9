/*
 * Carries TeclaLoggerType as its value string; decoding maps the string back through cast2Enum and
 * raises IllegalArgumentException for any unmatched string.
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
@Serializable(TeclaLoggerType.TeclaLoggerTypeSerializer::class)
enum class TeclaLoggerType(val value: String) {
/**
 * The semicolon ends the entry list ahead of the companion and serializer.
 */
;

    companion object {
        /**
         * Compares exactly against each value in declaration order; returns null when nothing
         * matches.
         */
        fun cast2Enum(value: String?): TeclaLoggerType? = entries.firstOrNull { it.value == value }
    }

    object TeclaLoggerTypeSerializer : KSerializer<TeclaLoggerType> {
        /**
         * STRING kind, so formats write a bare string.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TeclaLoggerType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: TeclaLoggerType) = encoder.encodeString(value.value)

        /**
         * For example, "x" yields "TeclaLoggerType: unknown value x".
         */
        override fun deserialize(decoder: Decoder): TeclaLoggerType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("TeclaLoggerType: unknown value " + s)
        }
    }
}
