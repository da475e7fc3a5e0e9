/*
 * Lets PermissionFortressBizAuthStatusEnum be stored and sent as a string. The companion's
 * cast2Enum turns a string into a constant or null. The nested serializer builds encode on the
 * value field and decode on cast2Enum.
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
@Serializable(PermissionFortressBizAuthStatusEnum.PermissionFortressBizAuthStatusEnumSerializer::class)
enum class PermissionFortressBizAuthStatusEnum(val value: String) {
;

    companion object {
        /**
         * Returns the first constant whose value equals the input exactly; null and unmatched
         * strings both return null.
         */
        fun cast2Enum(value: String?): PermissionFortressBizAuthStatusEnum? = entries.firstOrNull { it.value == value }
    }

    object PermissionFortressBizAuthStatusEnumSerializer : KSerializer<PermissionFortressBizAuthStatusEnum> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PermissionFortressBizAuthStatusEnum", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: PermissionFortressBizAuthStatusEnum) = encoder.encodeString(value.value)

        /**
         * A string with no match surfaces as IllegalArgumentException from decoding.
         */
        override fun deserialize(decoder: Decoder): PermissionFortressBizAuthStatusEnum = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("PermissionFortressBizAuthStatusEnum: unknown value " + s)
        }
    }
}
