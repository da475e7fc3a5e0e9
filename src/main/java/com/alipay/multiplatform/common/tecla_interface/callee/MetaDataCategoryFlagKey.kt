/*
 * Carries MetaDataCategoryFlagKey as a string in both directions. cast2Enum resolves a string to a
 * constant or null, and MetaDataCategoryFlagKeySerializer encodes the value and decodes through
 * that same lookup.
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
@Serializable(MetaDataCategoryFlagKey.MetaDataCategoryFlagKeySerializer::class)
enum class MetaDataCategoryFlagKey(val value: String) {
;

    companion object {
        fun cast2Enum(value: String?): MetaDataCategoryFlagKey? = entries.firstOrNull { it.value == value }
    }

    object MetaDataCategoryFlagKeySerializer : KSerializer<MetaDataCategoryFlagKey> {
        /**
         * A STRING primitive descriptor, so the format sees an ordinary string field rather than
         * an enum.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MetaDataCategoryFlagKey", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: MetaDataCategoryFlagKey) = encoder.encodeString(value.value)

        /**
         * Where cast2Enum would return null, this throws IllegalArgumentException instead.
         */
        override fun deserialize(decoder: Decoder): MetaDataCategoryFlagKey = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("MetaDataCategoryFlagKey: unknown value " + s)
        }
    }
}
