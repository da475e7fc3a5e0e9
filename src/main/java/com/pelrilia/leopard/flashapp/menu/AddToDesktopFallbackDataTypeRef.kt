/*
 * Subclasses fastjson's TypeReference so the type Map<String, Any?> survives erasure and JSON can
 * be parsed into such maps.
 */
package com.pelrilia.leopard.flashApp.menu

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AddToDesktopFallbackDataTypeRef : TypeReference<Map<String, Any?>>()
