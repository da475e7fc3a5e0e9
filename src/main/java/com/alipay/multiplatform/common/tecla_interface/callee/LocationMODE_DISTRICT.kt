/*
 * Translates LocationMODE_DISTRICT constants to and from strings. Only the constant's value field
 * is written, and reading looks the string up with cast2Enum and fails when the lookup misses.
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
@Serializable(LocationMODE_DISTRICT.LocationMODE_DISTRICTSerializer::class)
enum class LocationMODE_DISTRICT(val value: String) {
/**
 * Constants belong before this semicolon; keep their values unique so each string resolves to one
 * constant.
 */
;

    companion object {
        fun cast2Enum(value: String?): LocationMODE_DISTRICT? = entries.firstOrNull { it.value == value }
    }

    object LocationMODE_DISTRICTSerializer : KSerializer<LocationMODE_DISTRICT> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocationMODE_DISTRICT", PrimitiveKind.STRING)

        /**
         * Writes value, not name.
         */
        override fun serialize(encoder: Encoder, value: LocationMODE_DISTRICT) = encoder.encodeString(value.value)

        /**
         * Unknown text throws IllegalArgumentException.
         */
        override fun deserialize(decoder: Decoder): LocationMODE_DISTRICT = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("LocationMODE_DISTRICT: unknown value " + s)
        }
    }
}
