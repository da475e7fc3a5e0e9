/*
 * Captures the type Map<String, Long> as a fastjson TypeReference so parsing keeps key and value
 * types.
 */
package com.pelrilia.leopard.chat.element

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName="com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName="api",
    Level="product",
    Product="默认业务")
class ItemTimesMapType : TypeReference<Map<String, Long>>()
