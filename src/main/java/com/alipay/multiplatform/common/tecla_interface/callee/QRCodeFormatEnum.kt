/*
 * Gives QRCodeFormatEnum a string-primitive serializer. Each entry is written as its value, and
 * reading resolves the string with cast2Enum, failing with an exception on strings no entry
 * carries.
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
@Serializable(QRCodeFormatEnum.QRCodeFormatEnumSerializer::class)
enum class QRCodeFormatEnum(val value: String) {
/**
 * Required semicolon ending the entry list ahead of the enum's other members.
 */
;

    companion object {
        fun cast2Enum(value: String?): QRCodeFormatEnum? = entries.firstOrNull { it.value == value }
    }

    object QRCodeFormatEnumSerializer : KSerializer<QRCodeFormatEnum> {
        /**
         * The STRING descriptor makes formats expect a plain string here, not an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("QRCodeFormatEnum", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: QRCodeFormatEnum) = encoder.encodeString(value.value)

        /**
         * Decoding "x" raises "QRCodeFormatEnum: unknown value x".
         */
        override fun deserialize(decoder: Decoder): QRCodeFormatEnum = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("QRCodeFormatEnum: unknown value " + s)
        }
    }
}
