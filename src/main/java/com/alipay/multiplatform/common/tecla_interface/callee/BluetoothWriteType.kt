/*
 * Enum mapped to and from a JSON string by the nested serializer, keyed on each constant's value.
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
@Serializable(BluetoothWriteType.BluetoothWriteTypeSerializer::class)
enum class BluetoothWriteType(val value: String) {
/**
 * Empty constant list, so there is no instance to serialize.
 */
;

    companion object {
        /**
         * Any input, null included, gives null because entries is empty.
         */
        fun cast2Enum(value: String?): BluetoothWriteType? = entries.firstOrNull { it.value == value }
    }

    object BluetoothWriteTypeSerializer : KSerializer<BluetoothWriteType> {
        /**
         * Primitive STRING kind, so formats treat it as a scalar.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BluetoothWriteType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: BluetoothWriteType) = encoder.encodeString(value.value)

        /**
         * Rejects every decoded string with IllegalArgumentException, as the lookup never
         * succeeds.
         */
        override fun deserialize(decoder: Decoder): BluetoothWriteType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("BluetoothWriteType: unknown value " + s)
        }
    }
}
