/*
 * Enum exchanged as its string value; the nested serializer converts both ways and cast2Enum does
 * lookups.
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
@Serializable(BluetoothAuthStatus.BluetoothAuthStatusSerializer::class)
enum class BluetoothAuthStatus(val value: String) {
/**
 * Declares no constants.
 */
;

    companion object {
        /**
         * Always null here, as entries has no elements to compare.
         */
        fun cast2Enum(value: String?): BluetoothAuthStatus? = entries.firstOrNull { it.value == value }
    }

    object BluetoothAuthStatusSerializer : KSerializer<BluetoothAuthStatus> {
        /**
         * A primitive string descriptor makes the serial form a bare string.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BluetoothAuthStatus", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: BluetoothAuthStatus) = encoder.encodeString(value.value)

        /**
         * cast2Enum cannot match, so deserializing any string ends in IllegalArgumentException
         * with that string in the message.
         */
        override fun deserialize(decoder: Decoder): BluetoothAuthStatus = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("BluetoothAuthStatus: unknown value " + s)
        }
    }
}
