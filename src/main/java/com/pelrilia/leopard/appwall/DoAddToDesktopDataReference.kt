package com.pelrilia.leopard.appwall

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * doAddToDesktop中解析数据用的Map类型引用
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class DoAddToDesktopDataReference : TypeReference<Map<String, Any?>>()
