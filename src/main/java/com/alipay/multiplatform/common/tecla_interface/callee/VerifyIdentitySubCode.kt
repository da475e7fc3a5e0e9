/*
 * Converts VerifyIdentitySubCode to and from its string value, so it crosses the Tecla boundary as
 * a plain string; the serializer hands decoding to cast2Enum.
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
@Serializable(VerifyIdentitySubCode.VerifyIdentitySubCodeSerializer::class)
enum class VerifyIdentitySubCode(val value: String) {
;

    companion object {
        /**
         * Exact, case-sensitive match on value; a null argument, or a string that no constant
         * carries, yields null.
         */
        fun cast2Enum(value: String?): VerifyIdentitySubCode? = entries.firstOrNull { it.value == value }
    }

    object VerifyIdentitySubCodeSerializer : KSerializer<VerifyIdentitySubCode> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("VerifyIdentitySubCode", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: VerifyIdentitySubCode) = encoder.encodeString(value.value)

        /**
         * A string with no matching constant makes decoding fail with IllegalArgumentException,
         * with that string in the message.
         */
        override fun deserialize(decoder: Decoder): VerifyIdentitySubCode = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("VerifyIdentitySubCode: unknown value " + s)
        }
    }
}
