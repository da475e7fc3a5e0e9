/*
 * Serializes RemoteLogLevel as its value string through a custom primitive serializer; decoding
 * resolves strings with cast2Enum and throws on unmatched ones.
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
@Serializable(RemoteLogLevel.RemoteLogLevelSerializer::class)
enum class RemoteLogLevel(val value: String) {
    /**
     * The sole entry; its value "normal" is what goes on the wire, and the semicolon ends the
     * entry list.
     */
    normal("normal");

    companion object {
        /**
         * Case-sensitive: "normal" gives normal, while "Normal" or null gives null.
         */
        fun cast2Enum(value: String?): RemoteLogLevel? = entries.firstOrNull { it.value == value }
    }

    object RemoteLogLevelSerializer : KSerializer<RemoteLogLevel> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RemoteLogLevel", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: RemoteLogLevel) = encoder.encodeString(value.value)

        /**
         * So decoding "Normal" throws "RemoteLogLevel: unknown value Normal".
         */
        override fun deserialize(decoder: Decoder): RemoteLogLevel = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("RemoteLogLevel: unknown value " + s)
        }
    }
}
