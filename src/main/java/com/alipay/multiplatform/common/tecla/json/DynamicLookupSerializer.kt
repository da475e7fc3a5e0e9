/*
 * Serializes values whose type is known only at runtime. Lists and maps are encoded element by
 * element with fresh instances of this serializer, so nested collections are dispatched the same
 * way at every level. Any other value uses a contextual serializer from the encoder's module if
 * one is registered, else the serializer of its runtime class. Decoding is not implemented and
 * throws unless a patch handles it. The descriptor is a contextual one for Any.
 */
package com.alipay.multiplatform.common.tecla.json

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

@MpaasClassInfo(
        BundleName = "multiplatform-common-mpaas_teclability",
        ExportJarName = "api",
        Level = "framework",
        Product = "tecla"
)
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class DynamicLookupSerializer : KSerializer<Any> {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The backing field is built once per instance; the getter returns it unless a patch supplies
     * another.
     */
    override val descriptor: SerialDescriptor = ContextualSerializer(Any::class, null, emptyArray()).descriptor
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val PatchResult = PatchProxy.proxy(this, redirect, "2", SerialDescriptor::class.java)
                if (PatchResult.isSupported) {
                    return PatchResult.result as SerialDescriptor
                }
            }

            return field
        }

    override fun deserialize(decoder: Decoder): Any {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val PatchResult = PatchProxy.proxy(decoder, this, redirect, "1", Decoder::class.java, Any::class.java)
            if (PatchResult.isSupported) {
                return PatchResult.result as Any
            }
        }

        // Reached whenever no patch takes the call, so this serializer works for encoding only.
        throw IllegalStateException("Unsupported")
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val PatchResult = PatchProxy.proxy(arrayOf(encoder, value, Encoder::class.java, Any::class.java, Void.TYPE), this, redirect, "3")
            // A supported patch has done the encoding itself, so nothing more is written.
            if (PatchResult.isSupported) {
                return
            }
        }

        // For example, a List holding a Map is encoded as a list whose element is re-dispatched to
        // the Map branch, and the map's values are dispatched again.
        when (value) {
            is List<*> -> {
                // The nullable wrapper lets null list elements be encoded; the list is copied
                // before the unchecked cast.
                val serializer = ListSerializer(DynamicLookupSerializer().nullable)
                encoder.encodeSerializableValue(serializer, value.toMutableList() as List<Any?>)
            }
            is Map<*,*> -> {
                // Keys go through the String serializer, so maps here are expected to have String
                // keys.
                val serializer = MapSerializer(String::class.serializer(), DynamicLookupSerializer())
                encoder.encodeSerializableValue(serializer, value.toMutableMap() as Map<String, Any>)
            }
            else -> {
                // 优先从 serializersModule 中查找，查不到再按类型获取
                val serializer = (encoder.serializersModule.getContextual(value::class)
                        ?: value::class.serializer()) as KSerializer<Any>
                // If neither the module nor the class provides a serializer, the class lookup
                // throws and encoding fails.
                encoder.encodeSerializableValue(serializer, value)
            }
        }
    }
}
