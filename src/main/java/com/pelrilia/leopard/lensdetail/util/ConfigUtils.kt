/*
 * Reads the boolean config key lens_detail_use_cache through getConfigBoolean, passing true as the
 * default value.
 */
package com.pelrilia.leopard.lensdetail.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.getConfigBoolean

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-product_lensdetail",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":com-pelrilia-android-phone-lifeassistant-product_lensdetail"
)
object ConfigUtils {

    private const val KEY_USE_CACHE = "lens_detail_use_cache"

    fun useCache(): Boolean = KEY_USE_CACHE.getConfigBoolean(true)
}
