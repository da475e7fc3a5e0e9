package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 渲染事件订阅者
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "")
interface RenderEventSubscriber {
    /**
     * 渲染事件回调
     */
    fun onRenderEvent(event: RenderEvent)
}
