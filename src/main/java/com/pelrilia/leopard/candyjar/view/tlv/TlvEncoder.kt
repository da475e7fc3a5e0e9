package com.pelrilia.leopard.candyjar.view.tlv

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * TLV 编码器
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
class TlvEncoder {

    private val buffer = StringBuilder()

    /**
     * 追加字段
     * @param type TLV 类型
     * @param value 值（为 null 时忽略）
     */
    fun appendField(type: TlvType, value: String?): TlvEncoder {
        // A null value leaves out the whole field, but an empty string is still written, with
        // length "000000".
        if (value == null) return this
        buffer.append(type.code)
        // The length is the UTF-16 char count, zero-padded to 6 digits: "abc" gives "000003".
        // padStart never truncates, so a value of 1,000,000 or more chars writes a 7-digit length.
        buffer.append(value.length.toString().padStart(6, '0'))
        buffer.append(value)
        return this
    }

    /**
     * 构建最终 TLV 字符串
     */
    fun build(): String = buffer.toString()
}
