/*
 * Exposes one stored map from string keys to long values in the home_guide_pop store, both as a
 * property object and as a delegated variable.
 */
package com.pelrilia.leopard.sp

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.middleware.api.sp.GlobalKv

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object HomeGuidPopSp : GlobalKv(
    "home_guide_pop"
) {
    /**
     * The anonymous subclass keeps the full generic Map<String, Long> type for fastjson.
     */
    val itemTimesProperty = obj("item_times", object : TypeReference<Map<String, Long>>() {})
    var itemTimes by itemTimesProperty
}
