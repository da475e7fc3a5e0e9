package com.pelrilia.leopard.chat.extension

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * View kinds whose clicks ViewEvent handles.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object ViewType {
    /**
     * A footer button, by the footer data's type string; INEFFECTIVE_DIALOG is the feedback
     * dialog opened from the footer, UNKNOWN any other type.
     */
    enum class FooterType(val value: String) {
        RETRY("retry"),
        FAVORITE("favorite"),
        EFFECTIVE("effective"),
        INEFFECTIVE("ineffective"),
        INEFFECTIVE_DIALOG("ineffectiveDialog"),
        UNKNOWN("");

        companion object {
            @JvmStatic
            fun fromString(type: String?): FooterType = entries.firstOrNull { it.value == type } ?: UNKNOWN
        }
    }
}
