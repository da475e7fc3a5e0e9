/*
 * Converts PermissionFortressPermissionType to its value string for serialization and back again.
 * Decoding relies on cast2Enum, so the accepted strings are exactly the declared values.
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
@Serializable(PermissionFortressPermissionType.PermissionFortressPermissionTypeSerializer::class)
enum class PermissionFortressPermissionType(val value: String) {
/**
 * Declare constants before this semicolon, each with the string it should serialize as.
 */
;

    companion object {
        fun cast2Enum(value: String?): PermissionFortressPermissionType? = entries.firstOrNull { it.value == value }
    }

    object PermissionFortressPermissionTypeSerializer : KSerializer<PermissionFortressPermissionType> {
        /**
         * Primitive STRING kind: encoded as a bare string.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PermissionFortressPermissionType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: PermissionFortressPermissionType) = encoder.encodeString(value.value)

        /**
         * Unmatched input throws IllegalArgumentException.
         */
        override fun deserialize(decoder: Decoder): PermissionFortressPermissionType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("PermissionFortressPermissionType: unknown value " + s)
        }
    }
}
