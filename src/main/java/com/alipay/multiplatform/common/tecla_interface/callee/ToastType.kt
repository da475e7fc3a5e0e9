/*
 * Serializes ToastType as its value string and decodes by cast2Enum lookup, throwing
 * IllegalArgumentException on strings that match no entry.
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
@Serializable(ToastType.ToastTypeSerializer::class)
enum class ToastType(val value: String) {
    /**
     * The only entry; the name none and the wire string "none" coincide, and the semicolon ends
     * the list.
     */
    none("none");

    companion object {
        /**
         * "none" gives none; "None" or null gives null, since matching is exact.
         */
        fun cast2Enum(value: String?): ToastType? = entries.firstOrNull { it.value == value }
    }

    object ToastTypeSerializer : KSerializer<ToastType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ToastType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ToastType) = encoder.encodeString(value.value)

        /**
         * So "None" fails with "ToastType: unknown value None".
         */
        override fun deserialize(decoder: Decoder): ToastType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("ToastType: unknown value " + s)
        }
    }
}
