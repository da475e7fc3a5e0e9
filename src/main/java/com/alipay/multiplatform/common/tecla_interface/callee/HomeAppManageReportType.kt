/*
 * Gives HomeAppManageReportType a string wire form through kotlinx.serialization. Encoding emits
 * the constant's value rather than its name, and decoding maps the string back with cast2Enum.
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
@Serializable(HomeAppManageReportType.HomeAppManageReportTypeSerializer::class)
enum class HomeAppManageReportType(val value: String) {
;

    companion object {
        fun cast2Enum(value: String?): HomeAppManageReportType? = entries.firstOrNull { it.value == value }
    }

    object HomeAppManageReportTypeSerializer : KSerializer<HomeAppManageReportType> {
        /**
         * Declared as a primitive STRING, so formats write a bare string, not an enum descriptor.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("HomeAppManageReportType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: HomeAppManageReportType) = encoder.encodeString(value.value)

        /**
         * A string that no constant carries raises IllegalArgumentException naming the type and
         * the offending value.
         */
        override fun deserialize(decoder: Decoder): HomeAppManageReportType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("HomeAppManageReportType: unknown value " + s)
        }
    }
}
