/*
 * A fastjson TypeReference that keeps the generic type Map<String?, Any?> at runtime, so parsed
 * JSON can be read as that map.
 */
package com.pelrilia.leopard.candyjar.view

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class PostCardDataTypeReference : TypeReference<Map<String?, Any?>>()
