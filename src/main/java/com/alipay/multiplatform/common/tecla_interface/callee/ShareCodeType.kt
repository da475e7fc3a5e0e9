/*
 * Serializes ShareCodeType as its value string; decoding goes through cast2Enum and throws
 * IllegalArgumentException for any string no entry carries.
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
@Serializable(ShareCodeType.ShareCodeTypeSerializer::class)
enum class ShareCodeType(val value: String) {
    /**
     * The only entry; its name and wire value are both "HmCode", and the semicolon closes the
     * list.
     */
    HmCode("HmCode");

    companion object {
        /**
         * Exact match: "HmCode" yields HmCode, while "hmcode" or null yields null.
         */
        fun cast2Enum(value: String?): ShareCodeType? = entries.firstOrNull { it.value == value }
    }

    object ShareCodeTypeSerializer : KSerializer<ShareCodeType> {
        /**
         * STRING kind: formats read and write the type as a bare string.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ShareCodeType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ShareCodeType) = encoder.encodeString(value.value)

        /**
         * Decoding "hmcode" therefore fails with "ShareCodeType: unknown value hmcode".
         */
        override fun deserialize(decoder: Decoder): ShareCodeType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("ShareCodeType: unknown value " + s)
        }
    }
}
