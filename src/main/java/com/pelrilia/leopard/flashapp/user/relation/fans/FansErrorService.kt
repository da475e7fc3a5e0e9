/*
 * Contract through which other fans-page components drive the error view: setEmpty switches the
 * empty state, and showError displays the failure layout.
 */
package com.pelrilia.leopard.flashApp.user.relation.fans

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 对外暴露的错误/空视图展示能力接口。
 *
 * 该 Service 用于通知错误视图更新空态或展示错误页。
 *
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Product = "默认业务", Level = "product")
internal interface FansErrorService : ComponentService {
    fun setEmpty(isEmpty: Boolean)
    fun showError()
}
