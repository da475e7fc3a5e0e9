/*
 * Ties each VerifyIdentityCode constant to a wire string: cast2Enum looks a constant up by that
 * string, and the attached serializer writes the string and reads it back through cast2Enum.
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
@Serializable(VerifyIdentityCode.VerifyIdentityCodeSerializer::class)
enum class VerifyIdentityCode(val value: String) {
/**
 * The semicolon ends the constant list; Kotlin needs it before the companion and serializer
 * members that follow.
 */
;

    companion object {
        fun cast2Enum(value: String?): VerifyIdentityCode? = entries.firstOrNull { it.value == value }
    }

    object VerifyIdentityCodeSerializer : KSerializer<VerifyIdentityCode> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("VerifyIdentityCode", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: VerifyIdentityCode) = encoder.encodeString(value.value)

        /**
         * Unknown strings throw IllegalArgumentException here, while cast2Enum on its own returns
         * null.
         */
        override fun deserialize(decoder: Decoder): VerifyIdentityCode = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("VerifyIdentityCode: unknown value " + s)
        }
    }
}
