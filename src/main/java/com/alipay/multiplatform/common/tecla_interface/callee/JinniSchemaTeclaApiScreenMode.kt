/*
 * Maps JinniSchemaTeclaApiScreenMode to the text it carries on the wire and back, both through
 * cast2Enum and through the nested serializer used by kotlinx.serialization.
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
@Serializable(JinniSchemaTeclaApiScreenMode.JinniSchemaTeclaApiScreenModeSerializer::class)
enum class JinniSchemaTeclaApiScreenMode(val value: String) {
    /**
     * The value matches the constant name, so the wire text is "AUTO".
     */
    AUTO("AUTO");

    companion object {
        /**
         * Exact match only: "AUTO" gives AUTO, while "auto" or null give null.
         */
        fun cast2Enum(value: String?): JinniSchemaTeclaApiScreenMode? = entries.firstOrNull { it.value == value }
    }

    object JinniSchemaTeclaApiScreenModeSerializer : KSerializer<JinniSchemaTeclaApiScreenMode> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JinniSchemaTeclaApiScreenMode", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: JinniSchemaTeclaApiScreenMode) = encoder.encodeString(value.value)

        /**
         * Decoding "auto" throws IllegalArgumentException with the message
         * "JinniSchemaTeclaApiScreenMode: unknown value auto".
         */
        override fun deserialize(decoder: Decoder): JinniSchemaTeclaApiScreenMode = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("JinniSchemaTeclaApiScreenMode: unknown value " + s)
        }
    }
}
