/*
 * Serializes ScopeTargetType as a bare int holding the enum constant's ordinal, and turns the int
 * back into a constant through entries on read. Stored data therefore stays valid only while the
 * enum keeps its declaration order.
 */
package com.alipay.multiplatform.common.mpaas_content_api.messageCenter

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_content_api", ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架")
// 使用扩展能力来自定义序列化逻辑
object AsOrdinalSerializer: KSerializer<ScopeTargetType> {

    /**
     * Declared as a primitive INT descriptor because the encoded form is a single integer.
     */
    private val serialDescriptor = PrimitiveSerialDescriptor("ScopeTargetType",
        PrimitiveKind.INT)

    override val descriptor: SerialDescriptor
        get() = serialDescriptor

    override fun serialize(encoder: Encoder, value: ScopeTargetType) {
        // The third declared constant is written as 2.
        encoder.encodeInt(value.ordinal)
    }

    override fun deserialize(decoder: Decoder): ScopeTargetType {
        val ord = decoder.decodeInt()
        // Decoding 2 returns entries[2]. A negative or too-large value throws
        // IndexOutOfBoundsException.
        return ScopeTargetType.entries[ord] // 使用 ordinal 来获取对应的枚举值
    }
}
