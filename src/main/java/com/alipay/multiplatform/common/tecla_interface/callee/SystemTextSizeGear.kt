/*
 * Serializes SystemTextSizeGear as its value string; deserialize resolves the string through
 * cast2Enum and throws IllegalArgumentException when no entry carries it.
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
@Serializable(SystemTextSizeGear.SystemTextSizeGearSerializer::class)
enum class SystemTextSizeGear(val value: String) {
/**
 * Semicolon closing the entry list, needed before the companion object and serializer.
 */
;

    companion object {
        /**
         * Returns the first entry whose value equals the input; differently cased or null input
         * gives null.
         */
        fun cast2Enum(value: String?): SystemTextSizeGear? = entries.firstOrNull { it.value == value }
    }

    object SystemTextSizeGearSerializer : KSerializer<SystemTextSizeGear> {
        /**
         * STRING kind: the type is a bare string on the wire.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SystemTextSizeGear", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: SystemTextSizeGear) = encoder.encodeString(value.value)

        /**
         * Decoding "x" throws "SystemTextSizeGear: unknown value x".
         */
        override fun deserialize(decoder: Decoder): SystemTextSizeGear = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("SystemTextSizeGear: unknown value " + s)
        }
    }
}
