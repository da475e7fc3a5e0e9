/*
 * Encodes values whose type is only known at runtime by branching on their class. Lists, arrays
 * and maps are encoded with a fresh DynamicLookupSerializer for their elements, so nesting
 * recurses to any depth. Any other value uses a contextual serializer registered in the encoder's
 * serializersModule, or else its class's own serializer. Only encoding is supported.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * 动态类型序列化器（用于处理 Any 类型）
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@MpaasClassInfo(
    BundleName = "multiplatform-common-mpaas_content_api",
    Product = "内容KMP基础框架",
    Level = "product",
    ExportJarName = "unknown"
)
internal class DynamicLookupSerializer : KSerializer<Any> {
    /**
     * Taken from a contextual serializer for Any, so formats see a contextual kind instead of a
     * fixed structure.
     */
    override val descriptor: SerialDescriptor =
        ContextualSerializer(Any::class, null, emptyArray()).descriptor

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Any) {
        when (value) {
            is List<*> -> {
                val emptyList = value.toMutableList()
                // Elements are wrapped with nullable, so null entries are written as null. For
                // listOf(1, null), 1 reaches the else branch with Int::class and null is encoded
                // directly.
                val listSerializer = ListSerializer(DynamicLookupSerializer().nullable)
                emptyList.let { encoder.encodeSerializableValue(listSerializer, it as List<Any?>) }
            }
            is Array<*> -> {
                // Unlike the list branch, array elements use the non-null serializer.
                val arraySerializer = ArraySerializer(kotlin.Any::class, DynamicLookupSerializer())
                value.let { encoder.encodeSerializableValue(arraySerializer, it as Array<Any>) }
            }
            is Map<*, *> -> {
                val emptyMap = value.toMutableMap()
                // Keys go through the String serializer and values through this serializer. The
                // cast on the next line treats every key as a String.
                val dynamicMapSerializer = MapSerializer(String::class.serializer(), DynamicLookupSerializer())
                emptyMap.let { encoder.encodeSerializableValue(dynamicMapSerializer, it as Map<String, Any>) }
            }
            else -> {
                // 尝试使用上下文序列化
                val dynamicSerializer =
                    encoder.serializersModule.getContextual(
                        value::class
                    )
                    ?: value::class.serializer()
                // A registered contextual serializer takes precedence over the class's own
                // serializer, so a module can override how a type is written.
                value.let { encoder.encodeSerializableValue(dynamicSerializer as KSerializer<Any>, it) }
            }
        }
    }

    override fun deserialize(decoder: Decoder): Any {
        // Decoding through this serializer always throws IllegalStateException.
        throw IllegalStateException("Unsupported")
    }
}
