package com.pelrilia.leopard.creative.my

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * @desc 作品删除结果
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal class DeleteCreationResult
