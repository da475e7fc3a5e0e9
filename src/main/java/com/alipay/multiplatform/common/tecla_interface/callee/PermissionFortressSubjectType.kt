/*
 * Converts PermissionFortressSubjectType to and from its value string for kotlinx.serialization.
 * serialize writes value, and deserialize looks the read string up through cast2Enum, throwing
 * when no entry matches instead of returning null.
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
@Serializable(PermissionFortressSubjectType.PermissionFortressSubjectTypeSerializer::class)
enum class PermissionFortressSubjectType(val value: String) {
/**
 * The semicolon closes the entry list, which Kotlin requires before the companion and serializer
 * members.
 */
;

    companion object {
        /**
         * Exact, case-sensitive match on value; returns null for null or unmatched input.
         */
        fun cast2Enum(value: String?): PermissionFortressSubjectType? = entries.firstOrNull { it.value == value }
    }

    object PermissionFortressSubjectTypeSerializer : KSerializer<PermissionFortressSubjectType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PermissionFortressSubjectType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: PermissionFortressSubjectType) = encoder.encodeString(value.value)

        /**
         * Unmatched input such as "x" throws IllegalArgumentException with the message
         * "PermissionFortressSubjectType: unknown value x".
         */
        override fun deserialize(decoder: Decoder): PermissionFortressSubjectType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("PermissionFortressSubjectType: unknown value " + s)
        }
    }
}
