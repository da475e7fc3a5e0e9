/*
 * Declares the two calls other components use to show the praise list's empty screen or failure
 * screen, each toggled through this component service.
 */
package com.pelrilia.leopard.flashApp.fragment.record.praise

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PraiseErrorService : ComponentService {
    /**
     * 设置空状态
     */
    fun setEmptyState(empty: Boolean)
    
    /**
     * 显示错误状态
     */
    fun showErrorState()
}
