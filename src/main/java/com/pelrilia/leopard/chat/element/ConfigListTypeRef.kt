/*
 * Gives fastjson the full List<Map<String, String>> type, which this TypeReference subclass keeps
 * past generic erasure during parsing.
 */
package com.pelrilia.leopard.chat.element

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class ConfigListTypeRef : TypeReference<List<Map<String, String>>>()
