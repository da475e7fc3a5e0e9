package com.pelrilia.leopard.candyjar.view.tlv

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * A field of a streamed chunk in TLV form; code is the fixed two-character type written before
 * each field's length and value.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Product = "默认业务", Level = "product")
enum class TlvType(val code: String) {
    CHUNK_ID("01"),
    HTML_FRAGMENT("02"),
    HAS_NEXT("03"),
    SESSION_ID("04"),
    QUERY_ID("05"),
    SOURCE("06"),
    THEME("07"),
    SCENE("08"),
    STATUS("09"),
    DEBUG("10"),
    ASYNC_SCRIPTS("11"),
    DELTA_MODE("12"),
    DELTA_CONTENT("13")
}
