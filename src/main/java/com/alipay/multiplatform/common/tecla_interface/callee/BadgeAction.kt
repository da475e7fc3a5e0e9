/*
 * Enum carried as a JSON string through the nested serializer, which maps between constants and
 * their value strings.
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
@Serializable(BadgeAction.BadgeActionSerializer::class)
enum class BadgeAction(val value: String) {
/**
 * The constant list is empty.
 */
;

    companion object {
        /**
         * With no entries, the search finds nothing and returns null for any string, null
         * included.
         */
        fun cast2Enum(value: String?): BadgeAction? = entries.firstOrNull { it.value == value }
    }

    object BadgeActionSerializer : KSerializer<BadgeAction> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BadgeAction", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: BadgeAction) = encoder.encodeString(value.value)

        /**
         * Throws IllegalArgumentException for each decoded string, naming it in the message, since
         * cast2Enum always gives null.
         */
        override fun deserialize(decoder: Decoder): BadgeAction = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("BadgeAction: unknown value " + s)
        }
    }
}
