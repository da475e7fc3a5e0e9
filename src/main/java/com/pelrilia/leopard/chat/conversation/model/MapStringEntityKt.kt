/*
 * Builds a MapStringEntity from a key and an optional value.
 */
package com.pelrilia.leopard.chat.conversation.model

@com.alipay.mobile.framework.MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName="api", Level="product", Product="默认业务")
fun MapStringEntity(
    key: String,
    value: String?
): MapStringEntity {
    val entry = MapStringEntity()

    entry.key = key

    // A null value is stored as an empty string, since the field is non-null.
    entry.value = if (value != null) {
        value
    } else {
        ""
    }

    return entry
}
