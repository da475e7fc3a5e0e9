/*
 * Serializes PermissionFortressTriggerType as a single string primitive. Encoding emits the
 * entry's value, and decoding maps the string back through cast2Enum, raising an exception on any
 * string that matches no entry.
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
@Serializable(PermissionFortressTriggerType.PermissionFortressTriggerTypeSerializer::class)
enum class PermissionFortressTriggerType(val value: String) {
/**
 * Kotlin needs this semicolon to end the entry list before the enum body declares further members.
 */
;

    companion object {
        /**
         * Returns the first entry whose value equals the argument, compared case-sensitively;
         * returns null when none does.
         */
        fun cast2Enum(value: String?): PermissionFortressTriggerType? = entries.firstOrNull { it.value == value }
    }

    object PermissionFortressTriggerTypeSerializer : KSerializer<PermissionFortressTriggerType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PermissionFortressTriggerType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: PermissionFortressTriggerType) = encoder.encodeString(value.value)

        /**
         * Unknown strings throw rather than decode to null.
         */
        override fun deserialize(decoder: Decoder): PermissionFortressTriggerType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("PermissionFortressTriggerType: unknown value " + s)
        }
    }
}
