package com.pelrilia.leopard.appwall.service

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 灵应详情服务
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
interface AppFlashDetailService : ComponentService {
    /**
     * Defaults to a no-op, so implementers need not override it.
     */
    fun finishActivity() {}

    fun tryInterruptBySync(queryId: String, data: String)
}
