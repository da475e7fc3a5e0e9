package com.pelrilia.leopard.flashApp.search

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 错误页组件公共能力
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PostCollectionErrorService : ComponentService {
    /** 调整错误页顶部边距 */
    fun setTopMargin(px: Int)

    /** 显示空数据视图 */
    fun showEmpty()

    /** 显示错误视图 */
    fun showError()
}
