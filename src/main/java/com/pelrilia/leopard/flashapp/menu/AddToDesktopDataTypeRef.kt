/*
 * Gives fastjson a concrete subclass that captures the generic type Map<String, Any?>, so parsed
 * JSON keeps its map type.
 */
package com.pelrilia.leopard.flashApp.menu

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AddToDesktopDataTypeRef : TypeReference<Map<String, Any?>>()
