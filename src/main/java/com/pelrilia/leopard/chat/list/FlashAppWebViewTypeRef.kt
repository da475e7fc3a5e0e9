/*
 * Keeps the generic type Map<String, Int> for fastjson parsing, since the TypeReference subclass
 * holds the type argument that erasure would drop.
 */
package com.pelrilia.leopard.chat.list

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class FlashAppWebViewTypeRef : TypeReference<Map<String, Int>>()
