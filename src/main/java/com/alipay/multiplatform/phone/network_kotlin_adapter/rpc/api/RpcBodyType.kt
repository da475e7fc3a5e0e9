/*
 * Maps the two RPC body formats to and from their string values. A custom serializer writes each
 * entry as a plain string, and reading an unknown string fails instead of yielding null.
 */
package com.alipay.multiplatform.phone.network_kotlin_adapter.rpc.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Body format of an RPC request or response (the gateway's PB or JSON), carried as its string value. */
@Serializable(RpcBodyType.RpcBodyTypeSerializer::class)
enum class RpcBodyType(val value: String) {
    PB("PB"), JSON("JSON");

    companion object {
        /**
         * Matches the exact, case-sensitive string, so "json" or a null value gives null.
         */
        fun cast2Enum(value: String?): RpcBodyType? = entries.firstOrNull { it.value == value }
    }

    object RpcBodyTypeSerializer : KSerializer<RpcBodyType> {
        /**
         * A primitive string descriptor makes the enum encode as a bare string such as "PB", not
         * as an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RpcBodyType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: RpcBodyType) = encoder.encodeString(value.value)

        /**
         * Unlike cast2Enum, an unmatched string throws, so decoding a payload with any other body
         * type fails as a whole.
         */
        override fun deserialize(decoder: Decoder): RpcBodyType = decoder.decodeString().let { s ->
            cast2Enum(s) ?: throw IllegalArgumentException("RpcBodyType: unknown value " + s)
        }
    }
}
