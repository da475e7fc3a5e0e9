/*
 * Lets kotlinx.serialization carry QRCodeCorrectLevelEnum as its value string. The serializer
 * writes value on encode; on decode it looks the string up with cast2Enum and throws
 * IllegalArgumentException when the lookup returns null.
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
@Serializable(QRCodeCorrectLevelEnum.QRCodeCorrectLevelEnumSerializer::class)
enum class QRCodeCorrectLevelEnum(val value: String) {
/**
 * This semicolon ends the entry list so the companion object and serializer can follow.
 */
;

    companion object {
        /**
         * Scans entries in declaration order; comparison is exact, so null or differently cased
         * input yields null.
         */
        fun cast2Enum(value: String?): QRCodeCorrectLevelEnum? = entries.firstOrNull { it.value == value }
    }

    object QRCodeCorrectLevelEnumSerializer : KSerializer<QRCodeCorrectLevelEnum> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("QRCodeCorrectLevelEnum", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: QRCodeCorrectLevelEnum) = encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): QRCodeCorrectLevelEnum = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("QRCodeCorrectLevelEnum: unknown value " + s)
        }
    }
}
