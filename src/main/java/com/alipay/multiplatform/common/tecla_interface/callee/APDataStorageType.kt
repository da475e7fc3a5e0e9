/*
 * Enum whose JSON form is its string value, written and read by the nested serializer rather than
 * by the constant name.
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
@Serializable(APDataStorageType.APDataStorageTypeSerializer::class)
enum class APDataStorageType(val value: String) {
    common("common");

    companion object {
        /**
         * Linear exact match on value; null or an unknown string gives null.
         */
        fun cast2Enum(value: String?): APDataStorageType? = entries.firstOrNull { it.value == value }
    }

    object APDataStorageTypeSerializer : KSerializer<APDataStorageType> {
        /**
         * Declared as a primitive string so JSON holds a plain string.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("APDataStorageType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: APDataStorageType) = encoder.encodeString(value.value)

        /**
         * Unlike cast2Enum, an unknown string throws IllegalArgumentException instead of returning
         * null.
         */
        override fun deserialize(decoder: Decoder): APDataStorageType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("APDataStorageType: unknown value " + s)
        }
    }
}
