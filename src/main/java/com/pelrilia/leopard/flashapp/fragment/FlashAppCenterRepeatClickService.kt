/*
 * Contract for delivering a repeated bottom-tab click to the flash-app center;
 * FlashAppCenterRepeatClickComponent implements it by forwarding to the pager.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService

/**
 * 用于通知“闪应用底部 Tab 重复点击”的服务。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
interface FlashAppCenterRepeatClickService : ComponentService {
    fun onBottomTabRepeatClick()
}
