package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 渲染的事件定义
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
interface RenderEvent
