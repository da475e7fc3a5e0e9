/*
 * Binds NavigateActionType to its string form. Encode emits the constant's value, and decode reads
 * a string and returns the constant cast2Enum finds, or throws when none is found.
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
@Serializable(NavigateActionType.NavigateActionTypeSerializer::class)
enum class NavigateActionType(val value: String) {
/**
 * End of the constant list; entries added here also become lookup and decode targets.
 */
;

    companion object {
        fun cast2Enum(value: String?): NavigateActionType? = entries.firstOrNull { it.value == value }
    }

    object NavigateActionTypeSerializer : KSerializer<NavigateActionType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("NavigateActionType", PrimitiveKind.STRING)

        /**
         * Only value reaches the encoder; the constant's name is never written.
         */
        override fun serialize(encoder: Encoder, value: NavigateActionType) = encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): NavigateActionType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("NavigateActionType: unknown value " + s)
        }
    }
}
