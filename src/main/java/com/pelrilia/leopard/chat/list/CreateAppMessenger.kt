/*
 * Declares a component service that shows and hides the create-app guide and reports whether it is
 * currently showing.
 */
package com.pelrilia.leopard.chat.list

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 创建应用引导的展示控制。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface CreateAppMessenger: ComponentService {

    fun showCreateAppGuide()

    fun hideCreateAppGuide()

    fun isShowingCreateAppGuide(): Boolean

}
