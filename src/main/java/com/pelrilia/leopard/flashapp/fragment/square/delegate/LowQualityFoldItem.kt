package com.pelrilia.leopard.flashApp.fragment.square.delegate

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 低质量内容折叠分隔条数据
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LowQualityFoldItem(var expanded: Boolean = false)
