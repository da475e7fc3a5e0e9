package com.pelrilia.leopard.component.framwork

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 组件事件
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface ComponentEvent {
}
