/*
 * The three dark-mode settings, written and read as their string values by the nested serializer.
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
@Serializable(DarkModeType.DarkModeTypeSerializer::class)
enum class DarkModeType(val value: String) {
    /**
     * Each constant's value equals its name, so name and serial form agree.
     */
    dark("dark"),
    followSystem("followSystem"),
    light("light");

    companion object {
        /**
         * Exact, case-sensitive match, so "Dark" or null gives null.
         */
        fun cast2Enum(value: String?): DarkModeType? = entries.firstOrNull { it.value == value }
    }

    object DarkModeTypeSerializer : KSerializer<DarkModeType> {
        /**
         * Primitive string descriptor, so JSON holds e.g. "light" rather than an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DarkModeType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: DarkModeType) = encoder.encodeString(value.value)

        /**
         * An unknown string such as "auto" throws IllegalArgumentException, while cast2Enum would
         * return null.
         */
        override fun deserialize(decoder: Decoder): DarkModeType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("DarkModeType: unknown value " + s)
        }
    }
}
