/*
 * Gives fastjson a concrete TypeReference subclass, so parsing keeps the generic Map<String, Any>
 * type instead of losing it to erasure.
 */
package com.pelrilia.leopard.appwall

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    ExportJarName = "biz,token",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class ShareDataTypeReference : TypeReference<Map<String, Any>>()
