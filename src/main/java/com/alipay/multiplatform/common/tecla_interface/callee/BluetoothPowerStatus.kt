/*
 * Enum serialized as its value string via the nested serializer; cast2Enum gives the reverse
 * lookup for code that holds a raw string.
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
@Serializable(BluetoothPowerStatus.BluetoothPowerStatusSerializer::class)
enum class BluetoothPowerStatus(val value: String) {
/**
 * No constants exist in this enum.
 */
;

    companion object {
        /**
         * The firstOrNull search runs over an empty list, so the result is null whatever is
         * passed.
         */
        fun cast2Enum(value: String?): BluetoothPowerStatus? = entries.firstOrNull { it.value == value }
    }

    object BluetoothPowerStatusSerializer : KSerializer<BluetoothPowerStatus> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BluetoothPowerStatus", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: BluetoothPowerStatus) = encoder.encodeString(value.value)

        /**
         * Each string read fails with IllegalArgumentException, because the lookup it relies on
         * never matches.
         */
        override fun deserialize(decoder: Decoder): BluetoothPowerStatus = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("BluetoothPowerStatus: unknown value " + s)
        }
    }
}
