/*
 * Holds string keys for the lens detail page kinds and the business entrance tags. They are
 * compile-time constants in a companion object, so callers read them through the class name
 * without creating an instance.
 */
package com.pelrilia.leopard.lensdetail.constant

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName="com-pelrilia-android-phone-lifeassistant-product_lensdetail", ExportJarName="unknown", Level="product", Product=":com-pelrilia-android-phone-lifeassistant-product_lensdetail")
class LensDetailPageConstants {
    companion object {
        const val PAGE_DEFAULT = "default"
        const val PAGE_HTML = "html"
        const val PAGE_FUN_FACTS = "fun_facts"
        const val PAGE_HTML_FF = "html_ff"
        const val PAGE_AMA = "ama"
        const val PAGE_TEXT_RECOGNITION = "text_recognition"
        /**
         * Entrance tags are a separate set from the page keys above, and this class does not map
         * one to the other.
         */
        const val BIZ_ENTRANCE_LENS_DETAIL_AMA = "lensDetailAMA"
        const val BIZ_ENTRANCE_LENS_DETAIL_DETAIL = "lensDetailDetail"
        const val BIZ_ENTRANCE_LENS_DETAIL_FUN_FACTS = "lensDetailFunfact"
    }
}
